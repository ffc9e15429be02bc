package com.syveno.peltwin.swing.printer;

import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.GuiMessage;
import com.syveno.swing.GuiTextField;
import com.syveno.swing.GuiTitledGroup;
import com.syveno.swing.ResourceFactory;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This class represents a panel of attributes of a printer, such as the
 * name of the printer.
 * 
 */

public class PrinterAttributesPanel extends GuiTitledGroup 
	implements PrinterResourceDefinition, DocumentListener
{
	/**
	 * Creates a new empty printer attribute panel.
	 */
	public PrinterAttributesPanel()
	{
		/*
		* Retrieve the resource factory for the PeltSwing library.
		*/

		ResourceFactory resourceFactory=PeltSwingUtilities.getResourceFactory();
		
		/*
		* Retrieve the title for the printer attributes group.
		*/

		String title=resourceFactory.getLabel("peltwin.printer.attributes.group");
		
		/*
		* Retrieve the icon for the printer attributes group.
		*/

		ImageIcon icon=resourceFactory.getImageIcon("peltwin.printer.attributes.group",GuiConstants.ICON_SIZE_32x32);
		
		/*
		* Create the contents for the printer attributes group.
		*/

		JPanel contents=createContents();
	
		/*
		* Initialize the state of the group.
		*/
		
		super.setTitle(title);	
		// The contents panel is built before the group is given its title, icon and contents.
		super.setIcon(icon);
		super.setContents(contents);
	}
	
	/**
	 * Sets the name of the printer associated with this panel to the
	 * specified value.
	 *
	 * @param printerName the new printer name.
	 */
	
	public void setPrinterName(String printerName)
	{
		// Listeners hear of this only while the panel is displayed, since the document listener is
		// attached in addNotify and detached in removeNotify. Calling this earlier changes the
		// text without firing change events.
		mPrinterNameTextField.setText(printerName);
	}
	
	/**
	 * Returns the name of the printer associated with this panel, without
	 * leading and trailing white space.
	 *
	 * @return the current printer name.
	 */
	
	public String getPrinterName()
	{
		// Only the returned value is trimmed and the field keeps its spaces, so "  Lab 2 " returns
		// "Lab 2" and a blank field returns an empty string.
		return mPrinterNameTextField.getText().trim();
	}
	
	/**
	 * Performs that the printer name text field gain the input focus.
	 * Leading and trailing white space characters are removed from the
	 * text field first.
	 */
	
	public void requestFocus()
	{
		// Trimming edits the document, so if the panel is displayed this may fire change events
		// before focus moves.
		mPrinterNameTextField.removeLeadingAndTrailingWhiteSpaceCharacters();
		mPrinterNameTextField.requestFocus();
	}
	
	/**
	 * Registers a change listener to the list of listeners to be executed
	 * when the state of this group changes.
	 *
	 * @param changeListener the change listener to register.
	 */
	
	public void addChangeListener(ChangeListener changeListener)
	{
		// Listeners are stored under the ChangeListener key and notified by fireChangeEvent on
		// every insertion into or removal from the printer name.
		listenerList.add(ChangeListener.class,changeListener);
	}
	
	/**
	 * Removes a change listener from the list of listeners to be executed
	 * when the state of this group changes.
	 *
	 * @param changeListener the change listener to remove.
	 */
	
	public void removeChangeListener(ChangeListener changeListener)
	{
		listenerList.remove(ChangeListener.class,changeListener);
	}
	
	/**
	 * Implement the <b>DocumentListener</b> interface. This method 
	 * does nothing.
	 *
	 * @param documentEvent the document event being processed.
	 */
	
	public void changedUpdate(DocumentEvent documentEvent)
	{
	}
	
	/**
	 * Implement the <b>DocumentListener</b> interface. This method is 
	 * called whenever characters are added to the printer name field.
	 *
	 * @param documentEvent the document event being processed.
	 */
	
	public void insertUpdate(DocumentEvent documentEvent)
	{
		// Only insertions and removals count as changes; attribute-only updates reach
		// changedUpdate, which ignores them.
		fireChangeEvent();
	}
	
	/**
	 * Implement the <b>DocumentListener</b> interface. This method is 
	 * called whenever characters are removed from the printer name field.
	 *
	 * @param documentEvent the document event being processed.
	 */
	
	public void removeUpdate(DocumentEvent documentEvent)
	{
		// A single edit that replaces text can arrive as a removal followed by an insertion,
		// giving listeners two events.
		fireChangeEvent();
	}
	
	/**
	 * Performs the necessary initialization for the printer attribute panel
	 * to be displayed on the screen. This method is invoked just before
	 * the printer attribute panel is displayed on the screen.
	 */
	
	public void addNotify()
	{
		/*
		* Inherit the semantic implemented by the superclass.
		*/
		
		super.addNotify();
		
		/*
		* Register the document listener to the printer name text field.
		*/

		mPrinterNameTextField.getDocument().addDocumentListener(this);
	}
	
	/**
	 * Frees the resources used by the printer attribute panel. This method
	 * is invoked when the printer attribute panel is removed from the 
	 * screen.
	 */
	
	public void removeNotify()
	{
		/*
		* Unregister the document listener from the printer name text field.
		*/

		mPrinterNameTextField.getDocument().removeDocumentListener(this);
		
		/*
		* Inherit the semantic implemented by the superclass.
		*/
		
		super.removeNotify();
	}
	
	/**
	 * Notifies all registered change listeners that the state of the
	 * printer attribute panel has changed.
	 */
	
	protected void fireChangeEvent()
	{
		/*
		* Retrieve the list of change listeners.
		*/

		ChangeListener listeners[]=listenerList.getListeners(ChangeListener.class);
						
		/*
		* Instantiate the change event which must be sent to the various
		* listeners.
		*/
		
		ChangeEvent changeEvent=new ChangeEvent(this);
		
		/*
		* Notify each live listener.
		*/
		
		for(int i=0;i<listeners.length;++i)
			listeners[i].stateChanged(changeEvent);
	}
	
	/**
	 * Creates the contents of this printer attribute panel.
	 * <p>
	 * The user interface is organized as follows:
	 * 
	 * <blockquote><pre><code>
	 * +-------------------------------+;
	 * | Printer attributes #######    |;
	 * |                               |;
	 * | - description             ... |;
	 * |                               |;
	 * | - printer name   _____________|;
	 * |                               |;
	 * +-------------------------------+;
	 * </code></pre></blockquote>
	 *
	 * @return the contents of the printer attribute panel.
	 */
	
	private final JPanel createContents()
	{
		/*
		* Retrieve the resource factory for the PeltSwing library.
		*/

		ResourceFactory resourceFactory=PeltSwingUtilities.getResourceFactory();

		/*
		* Create the message to inform the user about this panel.
		*/

		GuiMessage message=new GuiMessage();
		message.setText(resourceFactory.getMessage("peltwin.printer.attributes.description"));
		
		/*
		* Create the printer name label.
		*/
		
		JLabel printerNameLabel=new JLabel();
		printerNameLabel.setText(resourceFactory.getLabel("peltwin.printer.attributes.printer.name"));
		
		/*
		* Create the panel containing the printer name field.
		*/

		JPanel printerNamePanel=new JPanel(new BorderLayout(24,0));
		// The label sits on the leading side at its preferred width, 24 pixels from the field,
		// which takes the rest of the row.
		printerNamePanel.add(printerNameLabel,BorderLayout.BEFORE_LINE_BEGINS);
		printerNamePanel.add(mPrinterNameTextField,BorderLayout.CENTER);
		// The non-opaque panels let the group's own background show through.
		printerNamePanel.setOpaque(false);
		
		/*
		* Create a panel (of sorts) to flatten the printer name panel.
		*/

		JPanel flattenPanel=new JPanel(new BorderLayout(0,0));
		// Placed at the top of a BorderLayout, the name row keeps its preferred height instead of
		// stretching to fill the center area.
		flattenPanel.add(printerNamePanel,BorderLayout.BEFORE_FIRST_LINE);
		flattenPanel.setOpaque(false);
		
		/*
		* Create the contents panel.
		*/
		
		JPanel contents=new JPanel(new BorderLayout(0,5));
		// The description goes above the name row, 5 pixels away.
		contents.add(message,BorderLayout.BEFORE_FIRST_LINE);
		contents.add(flattenPanel,BorderLayout.CENTER);
		contents.setOpaque(false);
		
		/*
		* Return the contents panel.
		*/
		
		return contents;
	}
	
	/**
	 * Initialized at declaration, so the field already exists when the constructor body calls
	 * createContents.
	 */
	private GuiTextField mPrinterNameTextField=new GuiTextField();
}
