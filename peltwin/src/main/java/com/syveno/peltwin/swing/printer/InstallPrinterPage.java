/*
 * Builds a page that invites the user to add a printer: a titled group holding status and
 * description messages, a continue message under it, and a link-styled button at the bottom.
 * Clicking the button opens the printer wizard over the enclosing frame. When the wizard returns a
 * printer, it is stored and every registered ActionListener receives an event; after that,
 * getInstalledPrinter returns that printer.
 */
package com.syveno.peltwin.swing.printer;

import com.syveno.peltwin.Printer;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.GuiMessage;
import com.syveno.swing.GuiTitledGroup;
import com.syveno.swing.ResourceFactory;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class InstallPrinterPage extends JPanel implements PrinterResourceDefinition
{
	// Members
	private Printer		mInstalledPrinter	= null;
	
	/**
	 * The class constructor.
	 */	
	public InstallPrinterPage ()
	{
		// Call parent constructor
		super (new BorderLayout (0, 0));
		
		super.add (createContents (), BorderLayout.CENTER);
	}
	
	/**
	 * Adds an action listener.
	 */
	public void addActionListener (ActionListener l)
	{
		// Listeners go into the listenerList inherited from JComponent, which is the same list
		// fireActionEvent reads.
		super.listenerList.add (ActionListener.class, l);
	}
	
	/**
	 * Removes an action listener.
	 */
	public void removeActionListener (ActionListener l)
	{
		super.listenerList.remove (ActionListener.class, l);
	}
	
	/**
	 * Returns the installed printer or null if none are installed.
	 */
	public Printer getInstalledPrinter ()
	{
		// Holds the result of the last wizard run. It is null until a printer is installed, and it
		// becomes null again if a later run returns null.
		return (mInstalledPrinter);
	}
	
	/**
	 * Notifies all listeners of an action event.
	 */
	protected void fireActionEvent ()
	{
		ActionEvent e;
		ActionListener [] listeners;
		
		// The command string is empty, so listeners can identify the event only by its source,
		// which is this page.
		e = new ActionEvent (this, ActionEvent.ACTION_PERFORMED, "");
		
		listeners = super.listenerList.getListeners
			(ActionListener.class);
		// Listeners are called one after another, in array order, on the calling thread. When the
		// button triggers the call, that thread is the event thread.
		for (int i = 0; i < listeners.length; i++)
		{
			listeners [i].actionPerformed (e);
		}
	}
	
	/**
	 * Creates the user interface component contents.
	 */
	private final JPanel createContents ()
	{
		GuiMessage statusMessage;
		GuiMessage descMessage;
		JPanel statusPanel;
		JPanel groupPanel;
		GuiMessage continueMessage;		
		JButton addButton;
		JPanel buttonPanel;
		JPanel contentPanel;
		String addLabel;
		GuiTitledGroup titledGroup;
		JPanel panel;
		ResourceFactory resourceFactory;
		ImageIcon icon;
		Font font1;
		String groupTitle;
		
		resourceFactory = PeltSwingUtilities.getResourceFactory ();
		
		statusMessage = new GuiMessage
		(
			resourceFactory.getMessage ("peltwin.printer.install.page.status")
		);
		font1 = statusMessage.getFont ();		
		// The status font is the message's default font, made plain and five points larger. The
		// description reuses it, and the group title later uses a bold version of it.
		font1 = font1.deriveFont (Font.PLAIN, font1.getSize () + 5);	
		statusMessage.setFont (font1);
		statusMessage.setOpaque (false);
		
		descMessage = new GuiMessage
		(
			resourceFactory.getMessage ("peltwin.printer.install.page.description")
		);	
		descMessage.setFont (font1);
		descMessage.setOpaque (false);
		
		statusPanel = new JPanel
		(
			new BorderLayout
			(
				0,
				0
			)
		);
		statusPanel.add (statusMessage, BorderLayout.PAGE_START);
		statusPanel.add (descMessage, BorderLayout.CENTER);
		statusPanel.setOpaque (false);
		
		panel = new JPanel
		(
			new BorderLayout
			(
				0,
				0
			)
		);
		panel.add (statusPanel, BorderLayout.PAGE_START);
		panel.setOpaque (false);
		
		groupTitle = resourceFactory.getLabel ("peltwin.printer.install.page.group");
		icon = resourceFactory.getImageIcon
		(
			"peltwin.printer.install.page.group",
			2
		);
		titledGroup = new GuiTitledGroup (groupTitle, icon, panel);
		font1 = font1.deriveFont (Font.BOLD);
		titledGroup.setFont (font1);
		titledGroup.setOpaque (false);
		
		continueMessage = new GuiMessage
		(
			resourceFactory.getMessage ("peltwin.printer.install.page.continue")
		);
		continueMessage.setOpaque (false);
		
		// A 12-pixel vertical gap separates the titled group from the continue message;
		// contentPanel uses the same gap above the link.
		groupPanel = new JPanel (new BorderLayout (0, 12));
		groupPanel.add (titledGroup, BorderLayout.CENTER);
		groupPanel.add (continueMessage, BorderLayout.PAGE_END);
		groupPanel.setOpaque (false);
		
		addLabel = resourceFactory.getLabel ("peltwin.printer.install.page.add");
		
		// HTML anchor text on a borderless, transparent button with a hand cursor makes the button
		// look like a hyperlink.
		AbstractAction action = new AbstractAction
		(
			"<HTML><A HREF=\"\">" + addLabel + "</A></HTML>"
		)
		{
			public void actionPerformed (ActionEvent e)	
			{
				Frame owner;
				
				// The window ancestor is cast to Frame. The page must therefore sit inside a
				// Frame, or inside no window at all, which gives a null owner, when the button is
				// pressed.
				owner = (Frame) SwingUtilities.getWindowAncestor
					(InstallPrinterPage.this);
				mInstalledPrinter = PrinterWizardDialogBox.showPrinterWizardDialogBox
					(owner);
				
				// Did the user install a printer?
				if (mInstalledPrinter != null)
				{
					// Yes, the user installed a printer, fire action event
					fireActionEvent ();
				}
			}
		};
		addButton = new JButton (action);
		addButton.setBorderPainted (false);
		addButton.setMargin (new Insets
		(
			2,
			2,
			2,
			2
		));
		addButton.setOpaque (false);
		addButton.setCursor (Cursor.getPredefinedCursor (Cursor.HAND_CURSOR));
		
		buttonPanel = new JPanel (new BorderLayout
		(
			0,
			0
		));
		// LINE_END puts the link at the trailing edge, which is the right side in a left-to-right
		// layout.
		buttonPanel.add (addButton, BorderLayout.LINE_END);
		buttonPanel.setOpaque (false);
		
		contentPanel = new JPanel (new BorderLayout
		(
			0,
			12
		));
		contentPanel.add (groupPanel, BorderLayout.CENTER);
		contentPanel.add (buttonPanel, BorderLayout.PAGE_END);
		contentPanel.setOpaque (false);
		
		return (contentPanel);
	}	
}
