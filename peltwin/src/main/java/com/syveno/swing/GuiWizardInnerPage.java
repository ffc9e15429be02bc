package com.syveno.swing;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

/**
 * Wrapper panel to simplify writing
 * individual "inner" wizard pages
 * (the pages that appear between the
 * first and last). These have a
 * header panel attached to them, but
 * no "Cancel", "Next", et al buttons;
 * these can be added by the client
 * to each instance of this class, or
 * it can be handled by the aggregating
 * automata.
 *
 * @see GuiWizardPage
 * @see GuiWizardAutomata
 * @see GuiWizardDialogBox
 */
public class GuiWizardInnerPage
	extends GuiWizardPage
{
	/**
	 * The dialog header panel.
	 */
	private GuiWizardHeaderPanel mHeader;
	
	/**
	 * The contents pane (where you add
	 * whatever you want to add to the
	 * page (using {@link #setContents}).
	 */
	private JPanel mContentsPane;
	
	/**
	 * Creates a new instance.
	 */
	public GuiWizardInnerPage()
	{
		mHeader = new GuiWizardHeaderPanel();
		mContentsPane = new JPanel(new BorderLayout(0, 0));
		
		mContentsPane.setOpaque(false);
		// 24 px left and right padding lines the contents up with the header title's 24 px indent.
		mContentsPane.setBorder(new EmptyBorder(0, 24, 0, 24));
		
		// A 24 px vertical gap separates the header, the contents and the separator.
		super.setLayout(new BorderLayout(0, 24));
		
		super.add(mHeader, BorderLayout.PAGE_START);
		super.add(mContentsPane, BorderLayout.CENTER);
		super.add(new JSeparator(JSeparator.HORIZONTAL), BorderLayout.PAGE_END);
		
		// The page is non-opaque so the dialog background shows through.
		super.setOpaque(false);
	}
	
	/**
	 * @return <TT>false</TT>.
	 */
	public boolean isFirstPage()
	{
		// An inner page is never an entry or exit page, so the automata never starts on it and
		// Finish is never enabled on it.
		return false;
	}
	
	/**
	 * @return <TT>false</TT>.
	 */
	public boolean isLastPage()
	{
		return false;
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
		mHeader.setTitle(pTitle);
	}
	
	/**
	 * Sets the message to use for the dialog
	 * header panel for a particular wizard page.
	 *
	 * @param pMessage The message.
	 */
	public void setDescription(String pMessage)
	{
		mHeader.setMessage(pMessage);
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
		mHeader.setImage(pImage);
	}
	
	/**
	 * @param pContents The panel
	 * to add to <TT>mContentsPane</TT>.
	 */
	public void setContents(JPanel pContents)
	{
		// Any earlier contents are removed, so a page holds at most one contents panel.
		mContentsPane.invalidate();
		mContentsPane.removeAll();
		
		mContentsPane.add(pContents, BorderLayout.CENTER);
		mContentsPane.revalidate();
	}
}
