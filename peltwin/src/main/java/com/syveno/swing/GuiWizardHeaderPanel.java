package com.syveno.swing;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.SystemColor;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * The standard wizard header
 * panel: the image on the right,
 * the title, and the message below it.
 * "Cancel", "Next", and "Finish" buttons
 * are not provided.
 *
 * @see GuiWizardPage
 */
public class GuiWizardHeaderPanel
	extends JPanel
{
	/**
	 * The main title of the wizard page.
	 */
	private GuiMessage mTitle;
	
	/**
	 * The message pertaining to the wizard page.
	 */
	private GuiMessage mMessage;
	
	/**
	 * The image - this is placed
	 * at the right-hand side of the
	 * header panel.
	 */
	private JLabel mImage;
	
	/**
	 * Constructs a new default instance.
	 */
	public GuiWizardHeaderPanel()
	{
		super(new BorderLayout(0, 0));
	
		mTitle   = new GuiMessage();
		mMessage = new GuiMessage();
		mImage   = new JLabel();
		
		mTitle  .setRows(1);
		mMessage.setRows(2);
		
		// Box that holds the title
		// and message
		
		Box lTAM = Box.createVerticalBox();
		
		// The message is indented twice as far as the title (48 px against 24 px).
		mTitle	.setBorder(new EmptyBorder(0, 24, 0,  0));
		mMessage.setBorder(new EmptyBorder(0, 48, 0,  0));

		mTitle	.setAlignmentX(LEFT_ALIGNMENT);
		mMessage.setAlignmentX(LEFT_ALIGNMENT);

		lTAM.add(mTitle);
		lTAM.add(mMessage);
		
		// The panel's own font is the base. The title is bold and 2 points larger, for example 12
		// pt becomes 14 pt.
		Font lDefaultFont = super.getFont();
		
		// Set text properties...
		
		mTitle  .setFont(lDefaultFont.deriveFont(Font.BOLD, lDefaultFont.getSize() + 2));
		mMessage.setFont(lDefaultFont);
		
		// System colours are used for the text to match the SystemColor.window background set
		// below.
		mTitle  .setForeground(SystemColor.windowText);
		mMessage.setForeground(SystemColor.windowText);
		
		JPanel lWrapper = new JPanel(new BorderLayout(0, 0));
		
		// PAGE_START keeps the title and message at the top when the image makes the panel taller.
		lWrapper.add(lTAM, BorderLayout.PAGE_START);
		lWrapper.setOpaque(false);
		
		// Set header panel properties...
		
		super.setBackground(SystemColor.window);
		
		super.add(lWrapper, BorderLayout.CENTER);
		super.add(mImage,   BorderLayout.LINE_END);
	}
	
	/**
	 * Sets the title to use for the dialog
	 * header panel for a particular
	 * wizard page.
	 *
	 * @param pTitle The title.
	 */
	public void setTitle(String pTitle)
	{
		mTitle.setText(pTitle);
	}
	
	/**
	 * Sets the message to use for the dialog
	 * header panel for a particular wizard page.
	 *
	 * @param pMessage The message.
	 */
	public void setMessage(String pMessage)
	{
		mMessage.setText(pMessage);
	}
	
	/**
	 * Sets the image to use for the dialog
	 * header panel for a particular wizard
	 * page.
	 *
	 * @param pImage The image.
	 */
	public void setImage(ImageIcon pImage)
	{
		mImage.setIcon(pImage);
	}
}
