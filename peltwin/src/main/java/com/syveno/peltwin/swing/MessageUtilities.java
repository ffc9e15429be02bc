package com.syveno.peltwin.swing;

import com.syveno.framework.lu.Framework;
import com.syveno.swing.GuiDialog;
import com.syveno.swing.GuiOptionPane;
import com.syveno.swing.ResourceFactory;

import java.awt.Component;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Shows localized modal message dialogs whose buttons are the labels below, and maps the chosen
 * label back to a JOptionPane result.
 */
public class MessageUtilities implements GeneralResourceDefinition {
	
	/** The resource factory instance to use */
	public static final ResourceFactory sResourceFactory = ResourceFactory.getResourceFactory(Framework.getFramework().getWorkspace());
	
	/** Localized labels to use for the options */
	private static final Object OPTION_OK = sResourceFactory.getLabel("general.ok");
	private static final Object OPTION_CANCEL = sResourceFactory.getLabel("general.cancel");
	private static final Object OPTION_YES = sResourceFactory.getLabel("general.yes");
	private static final Object OPTION_NO = sResourceFactory.getLabel("general.no");
	
	/** Quick reference to the different combinations of options */
	private static final Object[] OPTIONS_OK = {OPTION_OK};
	/**
	 * The first entry of each array is the preselected button: OK or Yes.
	 */
	private static final Object[] OPTIONS_OK_CANCEL = {OPTION_OK, OPTION_CANCEL};
	private static final Object[] OPTIONS_YES_NO = {OPTION_YES, OPTION_NO};
	private static final Object[] OPTIONS_YES_NO_CANCEL = {OPTION_YES, OPTION_NO, OPTION_CANCEL};
	
	/**
	 * Message displaying method with one message
	 * 
	 * @param pParent The parent component, used to compute a visual position for the modal dialog
	 * @param pTitle The title of the message
	 * @param pMessage The message itself
	 * @param pMessageType One of the following constants:
	 * <UL>
	 * <LI>GuiOptionPane.ERROR_MESSAGE</LI>
	 * <LI>GuiOptionPane.INFORMATION_MESSAGE</LI>
	 * <LI>GuiOptionPane.WARNING_MESSAGE</LI>
	 * <LI>GuiOptionPane.QUESTION_MESSAGE</LI>
	 * <LI>GuiOptionPane.PLAIN_MESSAGE</LI>
	 * </UL>
	 * @param pOptionType One of the following constants:
	 * <UL>
	 * <LI>JOptionPane.YES_NO_OPTION <code>(0)</code></LI>
	 * <LI>JOptionPane.YES_NO_CANCEL_OPTION <code>(1)</code></LI>
	 * <LI>JOptionPane.OK_CANCEL_OPTION <code>(2)</code></LI>
	 * </UL>
	 * @return The option selected by the user
	 */
	public static final int showMessage(Component pParent, String pTitle, String pMessage, int pMessageType, int pOptionType) {
		// A single message is shown as a one-line array.
		return showMessage(pParent, pTitle, new String[] {pMessage}, pMessageType, pOptionType);
	}
	
	/**
	 * Message displaying method with several lines
	 * 
	 * @param pParent The parent component, used to compute a visual position for the modal dialog
	 * @param pTitle The title of the message
	 * @param pMessage The message itself, provided as an array of strings of which every item will be displayed on a separate line
	 * @param pMessageType One of the following constants:
	 * <UL>
	 * <LI>GuiOptionPane.ERROR_MESSAGE</LI>
	 * <LI>GuiOptionPane.INFORMATION_MESSAGE</LI>
	 * <LI>GuiOptionPane.WARNING_MESSAGE</LI>
	 * <LI>GuiOptionPane.QUESTION_MESSAGE</LI>
	 * <LI>GuiOptionPane.PLAIN_MESSAGE</LI>
	 * </UL>
	 * @param pOptionType One of the following constants (any other value shows a single OK button):
	 * <UL>
	 * <LI>JOptionPane.YES_NO_OPTION <code>(0)</code></LI>
	 * <LI>JOptionPane.YES_NO_CANCEL_OPTION <code>(1)</code></LI>
	 * <LI>JOptionPane.OK_CANCEL_OPTION <code>(2)</code></LI>
	 * </UL>
	 * @return One of the following values:
	 * <UL>
	 * <LI>JOptionPane.YES_OPTION (also for OK)</LI>
	 * <LI>JOptionPane.NO_OPTION</LI>
	 * <LI>JOptionPane.CANCEL_OPTION</LI>
	 * </UL>
	 */
	public static final int showMessage(Component pParent, String pTitle, String[] pMessage, int pMessageType, int pOptionType) {
		// Determine the options
		JDialog	wDialog;
		Object[]	wOptions;
		switch(pOptionType) {
			case JOptionPane.OK_CANCEL_OPTION:
				wOptions = OPTIONS_OK_CANCEL;
				break;
			case JOptionPane.YES_NO_OPTION:
				wOptions = OPTIONS_YES_NO;
				break;
			case JOptionPane.YES_NO_CANCEL_OPTION:
				wOptions = OPTIONS_YES_NO_CANCEL;
				break;
			default:
				// Any other option type, including JOptionPane.DEFAULT_OPTION (-1), shows OK
				// alone.
				wOptions = OPTIONS_OK;
		}
		// Play an audio beep if we have an error
		if (pMessageType == JOptionPane.ERROR_MESSAGE) {
			// This compares against JOptionPane.ERROR_MESSAGE, so a GuiOptionPane constant beeps
			// only if it has the same value.
			Toolkit.getDefaultToolkit().beep();
		}
		// Create the dialog
		GuiOptionPane wOptionPane = new GuiOptionPane(pMessage, pMessageType, pOptionType, null, wOptions, wOptions[0]);
		// The options array replaces the buttons pOptionType would give, and wOptions[0] is
		// preselected.
		wDialog = wOptionPane.createDialog(pParent, pTitle);
		// Packing before centering lets the centering use the dialog's final size.
		wDialog.pack();
		wDialog.setResizable(false);
		GuiDialog.centerInScreen(wDialog);
		// The value below is read only after this returns, which relies on the dialog being modal
		// as the parameter doc says.
		wDialog.setVisible(true);
		wDialog.dispose();
		// Determine the values returned
		int wReturnedValue;
		Object wValue = wOptionPane.getValue();
		// The chosen value is matched with equals against the label objects; OK and Yes both give
		// YES_OPTION, which equals OK_OPTION (0).
		if(wValue == null) {
			wReturnedValue = JOptionPane.CANCEL_OPTION;
		} else if(wValue.equals(OPTION_OK)) {
			wReturnedValue = JOptionPane.YES_OPTION;
		} else if(wValue.equals(OPTION_CANCEL)) {
			wReturnedValue = JOptionPane.CANCEL_OPTION;
		} else if(wValue.equals(OPTION_YES)) {
			wReturnedValue = JOptionPane.YES_OPTION;
		} else if(wValue.equals(OPTION_NO)) {
			wReturnedValue = JOptionPane.NO_OPTION;
		} else {
			// Any value that matches no label counts as cancel.
			wReturnedValue = JOptionPane.CANCEL_OPTION;
		}
		return wReturnedValue;
	}
}
