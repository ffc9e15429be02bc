package com.syveno.peltwin.swing.printer;

import com.syveno.peltwin.PrinterPort;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.setting_module.SettingPaths;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.GuiMessage;
import com.syveno.swing.GuiSingleLineScrollableLabel;
import com.syveno.swing.GuiTextField;
import com.syveno.swing.GuiTitledGroup;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.OverlayLayout;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This class implements a group containing the information of a printer.
 * 
 */

public class PrinterInformationGroup extends GuiTitledGroup 
	implements PrinterResourceDefinition, DocumentListener
{
	/**
	 * Creates a new empty printer information group.
	 */
	
	public PrinterInformationGroup()
	{
		/*
		* Initialize the state of this panel.
		*/
		
		mEditable=false;
		
		/*
		* Initialize the look of this panel.
		*/
		
		updateLook();
		
		/*
		* Retrieve the resource factory for the PeltSwing library.
		*/

		ResourceFactory resourceFactory=PeltSwingUtilities.getResourceFactory();
		
		/*
		* Retrieve the title for this printer information group.
		*/

		String title=resourceFactory.getLabel("peltwin.printer.information.group");
		
		/*
		* Retrieve the icon for the printer information group.
		*/

		ImageIcon icon=resourceFactory.getImageIcon("peltwin.printer.information.group",GuiConstants.ICON_SIZE_32x32);
	
		/*
		* Initialize the state of the group.
		*/
		
		super.setTitle(title);	
		// updateLook already ran in the constructor, which works because the name label and text
		// field are built at declaration.
		super.setIcon(icon);
		super.setContents(createContents());
	}
	
	/**
	 * Sets the name of the printer associated with this panel to the
	 * specified value.
	 *
	 * @param printerName the new printer name.
	 */
	
	public void setPrinterName(String printerName)
	{
		// The read-only label and the text field are kept equal, so switching the editable mode
		// shows the same name. Setting the field fires change events while the group is displayed.
		mPrinterName.setText(printerName);
		mPrinterNameTextField.setText(printerName);
	}
	
	/**
	 * Returns the name of the printer associated with this panel.
	 *
	 * @return the current printer name.
	 */
	
	public String getPrinterName()
	{
		// The value is returned untrimmed, and in read-only mode it is still the last name passed
		// to setPrinterName.
		return mPrinterNameTextField.getText();
	}
	
	/**
	 * Sets the emulations supported by the printer associated with this 
	 * group to the specified strings.
	 * 
	 * @param emulations the emulations to set.
	 */
	
	public void setSupportedEmulations( ConstantString[] emulations)
	{	
		/*
		* Retrieve the resource ID prefix for the emulation setting.
		*/
	
		String prefix=PeltSwingUtilities.convertSettingTypeToResourceIdPrefix(SettingPaths.SP_EMULATION_EMULATION);

		/*
		* Build the text containing the emulation.
		*/

		StringBuffer text=new StringBuffer();

		// An empty array leaves the text empty.
		for(int i=0;i<emulations.length;++i)
		{
			// The separator goes only between entries, so three emulations give "A, B, C".
			if(i!=0)
				text.append(", ");
		
			// Each value is turned into display text using the resource prefix of the emulation
			// setting.
			text.append(PeltSwingUtilities.convertSettingValueToString(prefix,emulations[i]));
		}
		
		mSupportedEmulations.setText(text.toString());
	}
	
	/**
	 * Sets the description of the printer associated with this group to the 
	 * specified string.
	 * 
	 * @param description the description of the printer.
	 */
	
	public void setPrinterDescription(String description)
	{
		/*
		* Initialize the text containing the printer model.
		*/
		
		mPrinterModel.setText(description);
	}
	
	/**
	 * Sets the model of the printer associated with this group. The contents of
	 * this group is updated accordingly.
	 * 
	 * @param model the model of the printer associated with this group.
	 */
	public void setPrinterModel(ConstantString model)
	{
		/*
		* Retrieve the resource factory for the PeltSwing library.
		*/
		
		ResourceFactory resourceFactory=PeltSwingUtilities.getResourceFactory();
	
		/*
		* Retrieve the resource ID for the model name.
		*/
	
		String resourceId=PeltSwingUtilities.convertDeviceModelToResourceId(model);
	
		/*
		* Retrieve the name describing this printer model.
		*/
	
		String description=resourceFactory.getLabel(resourceId);
	
		/*
		* Initialize the text containing the printer model.
		*/
		
		mPrinterModel.setText(description);
	}
	
	/**
	 * Sets the port of the printer associated with this group.
	 * 
	 * @param port the port of the printer associated with this group.
	 */
	
	public void setPrinterPort(PrinterPort port)
	{
		String description=PeltSwingUtilities.convertPrinterPortToString(port);
		mPrinterPort.setText(description);
	}
	
	/**
	 * Specifies whether the printer associated with this group supports
	 * feedback or not depending on the value of the <b>feedbackEnabled</b>
	 * flag.
	 * 
	 * @param feedbackEnabled <b>true</b> if the printer associated with this
	 * group supports feedback. <b>false</b> otherwise.
	 */
	
	public void setFeedbackEnabled(boolean feedbackEnabled)
	{
		/*
		* Retrieve the resource factory for the PeltSwing library.
		*/

		ResourceFactory resourceFactory=PeltSwingUtilities.getResourceFactory();
		
		/*
		* Retrieve the value converted to a string.
		*/

		String text=feedbackEnabled ? 
			resourceFactory.getLabel("peltwin.printer.information.printer.feedback.yes"):
			resourceFactory.getLabel("peltwin.printer.information.printer.feedback.no");
			
		/*
		* Initialize the corresponding label.
		*/
		
		mFeedbackEnabled.setText(text);	
	}
	
	/**
	 * Sets whether the printer name affected by this group is modifiable 
	 * or not.
	 * 
	 * @param editable <b>true</b> if the printer name is supposed to be 
	 * modifiable. <b>false</b> otherwise.
	 */
	
	public void setEditable(boolean editable)
	{
		/*
		* Initialize and update the look of this panel.
		*/
		
		mEditable=editable;
		// Only visibility changes here. The name label and text field keep their contents.
		updateLook();
	}
	
	/**
	 * Returns whether the printer name affected by this group is modifiable 
	 * or not.
	 * 
	 * @return <b>true</b> if the printer name is supposed to be modifiable. 
	 * <b>false</b> otherwise.
	 */
	
	public boolean isEditable()
	{
		/*
		* Return the value.
		*/
		
		return mEditable;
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
		// Insertions and removals in the name field both notify listeners, including those caused
		// by setPrinterName while the group is displayed.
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
		fireChangeEvent();
	}
	
	/**
	 * Registers a change listener to the list of listeners to be executed
	 * when the state of this group changes.
	 *
	 * @param changeListener the change listener to register.
	 */
	
	public void addChangeListener(ChangeListener changeListener)
	{
		// Change events come only from the name field's document and only while the group is
		// displayed.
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
	 * Performs that the printer name text field gain the input focus.
	 */
	
	public void requestFocus()
	{
		// Unlike the attributes panel, no whitespace is trimmed before focusing.
		mPrinterNameTextField.requestFocus();
	}
	
	/**
	 * Performs the necessary initialization for the printer information  
	 * group to be displayed on the screen. This method is invoked just
	 * before the printer information group is displayed on the screen.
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
	 * Frees the resources used by the printer information group. This 
	 * method is invoked when the printer information group is removed
	 * from the screen.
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
	 * printer information group has changed.
	 */
	
	protected void fireChangeEvent()
	{
		/*
		* Instantiate the change event which must be sent to the various
		* listeners.
		*/
		
		ChangeEvent changeEvent=new ChangeEvent(this);
		
		/*
		* Retrieve the list of change listeners.
		*/

		ChangeListener listeners[]=listenerList.getListeners(ChangeListener.class);
						
		/*
		* Notify each live listener.
		*/
		
		for(int i=0;i<listeners.length;++i)
			listeners[i].stateChanged(changeEvent);
	}
	
	/**
	 * Creates the contents of this printer information group.
	 * <p>
	 * The user interface is organized as follows:
	 * 
	 * <blockquote><pre><code>
	 * +-------------------------------+;
	 * | Printer information ######    |;
	 * |                               |;
	 * |   - name                  ... |;
	 * |   - model                 ... |;
	 * |   - port                  ... |;
	 * |   - feedback enabled      ... |;
	 * |   - supported emulations  ... |;
	 * |                               |;
	 * +-------------------------------+;
	 * </code></pre></blockquote>
	 *
	 * @return the contents of the printer information group.
	 */
	
	private final JPanel createContents()
	{
		/*
		* Retrieve the resource factory for the PeltSwing library.
		*/

		ResourceFactory resourceFactory=PeltSwingUtilities.getResourceFactory();
		
		/*
		* Create the labels for the name, the model, the port, the feedback
		* status and the supported emulations of the printer associated
		* with this group.
		*/
		
		JLabel nameLabel=new JLabel();
		nameLabel.setText(resourceFactory.getLabel("peltwin.printer.information.printer.name"));
		
		JLabel modelLabel=new JLabel();
		modelLabel.setText(resourceFactory.getLabel("peltwin.printer.information.printer.model"));
		
		JLabel portLabel=new JLabel();
		portLabel.setText(resourceFactory.getLabel("peltwin.printer.information.printer.port"));
		
		JLabel statusLabel=new JLabel();
		statusLabel.setText(resourceFactory.getLabel("peltwin.printer.information.printer.feedback"));
		
		JLabel emulationsLabel=new JLabel();
		emulationsLabel.setText(resourceFactory.getLabel("peltwin.printer.information.supported.emulations"));
		// The emulation list can wrap over several lines, so its caption stays at the top.
		emulationsLabel.setVerticalAlignment(SwingConstants.TOP);
		
		/*
		* Create the message panel listing the supported emulations of the 
		* printer associated with this group.
		*/
		
		JScrollPane scrollPane=new JScrollPane(mSupportedEmulations,JScrollPane.VERTICAL_SCROLLBAR_NEVER,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// The viewport and the scroll pane are both made transparent, and the pane has no border
		// or scroll bars, so the message blends into the group.
		scrollPane.setOpaque(false);
		scrollPane.getViewport().setOpaque(false);
		scrollPane.setBorder(new EmptyBorder(0,0,0,0));
		
		/*
		* Assemble the labels panel.
		*/
		
		JPanel labelsPanel=new JPanel(new GridLayout(0,1));
		// The two GridLayout columns pair up by position, so the captions here must stay in the
		// same order as the values in valuesPanel: name, model, port, feedback.
		labelsPanel.add(nameLabel);
		labelsPanel.add(modelLabel);
		labelsPanel.add(portLabel);
		labelsPanel.add(statusLabel);
		labelsPanel.setOpaque(false);
		
		/*
		* Create the panel containing the printer name.
		*/
		
		JPanel printerNamePanel=new JPanel();
		// The read-only label and the text field share one cell, and updateLook keeps exactly one
		// of them visible.
		printerNamePanel.setLayout(new OverlayLayout(printerNamePanel));
		printerNamePanel.add(mPrinterName);
		printerNamePanel.add(mPrinterNameTextField);
		printerNamePanel.setOpaque(false);
		
		/*
		* Create the panel containing the values of the printer name,
		* the printer model, port and feedback.
		*/
		
		JPanel valuesPanel=new JPanel(new GridLayout(0,1));
		// Keep the same order as labelsPanel so each value lines up with its caption.
		valuesPanel.add(printerNamePanel);
		valuesPanel.add(mPrinterModel);
		valuesPanel.add(mPrinterPort);
		valuesPanel.add(mFeedbackEnabled);
		valuesPanel.setOpaque(false);
		
		/*
		* Create the panel containing the printer name, printer model, port
		* and feedback enabled information.
		*/
		
		JPanel firstPanel=new JPanel(new BorderLayout(12,0));
		firstPanel.add(labelsPanel,BorderLayout.BEFORE_LINE_BEGINS);
		firstPanel.add(valuesPanel,BorderLayout.CENTER);
		firstPanel.setOpaque(false);
		
		/*
		* Compute the preferred sizes of the labels panel and the
		* emulations label.
		*/
		
		labelsPanel.validate();
		// The captions are laid out first so their preferred sizes are up to date.
		emulationsLabel.validate();
		
		Dimension labelsPanelSize=labelsPanel.getPreferredSize();
		Dimension emulationsLabelSize=emulationsLabel.getPreferredSize();
		
		/*
		* Determine the max preferred width.
		*/
		
		int width=Math.max(labelsPanelSize.width,emulationsLabelSize.width);
		
		/*
		* Give the labels panel and the emulations label the same width.
		*/

		labelsPanel.setPreferredSize(new Dimension(width,labelsPanelSize.height));
		// Both caption columns get the wider of the two widths. For example, 90 and 120 become 120
		// each, so with the same 12-pixel gaps the name values and the emulation list start at the
		// same x.
		emulationsLabel.setPreferredSize(new Dimension(width,emulationsLabelSize.height));
		
		/*
		* Assemble the emulations panel.
		*/
		
		JPanel emulationsPanel=new JPanel(new BorderLayout(12,0));
		emulationsPanel.add(emulationsLabel,BorderLayout.BEFORE_LINE_BEGINS);
		emulationsPanel.add(scrollPane,BorderLayout.CENTER);
		emulationsPanel.setOpaque(false);
		
		/*
		* Assemble all these informations together.
		*/
		
		JPanel contents=new JPanel(new BorderLayout(0,2));
		// The four fixed rows keep their preferred height at the top, and the emulation list takes
		// the remaining space 2 pixels below.
		contents.add(firstPanel,BorderLayout.BEFORE_FIRST_LINE);
		contents.add(emulationsPanel,BorderLayout.CENTER);
		contents.setOpaque(false);
		
		return contents;
	}
	
	/**
	 * Updates the look of this printer information group given the state
	 * of this group.
	 */
	
	private final void updateLook()
	{
		/*
		* Test whether the printer name is supposed to be edited or not.
		*/
		
		if(mEditable)
		{
			/*
			* Initialize the visible state of the labels.
			*/
			
			mPrinterName.setVisible(false);
			// Editable mode shows only the text field.
			mPrinterNameTextField.setVisible(true);
		}
		else
		{
			/*
			* Initialize the visible state of the labels.
			*/
			
			mPrinterName.setVisible(true);
			// Read-only mode shows only the label.
			mPrinterNameTextField.setVisible(false);
		}
	}
	
	private GuiSingleLineScrollableLabel mPrinterName=new GuiSingleLineScrollableLabel();
	private GuiTextField mPrinterNameTextField=new GuiTextField();
	private GuiSingleLineScrollableLabel mPrinterModel=new GuiSingleLineScrollableLabel();
	private GuiSingleLineScrollableLabel mPrinterPort=new GuiSingleLineScrollableLabel();
	private GuiMessage mSupportedEmulations=new GuiMessage();
	private GuiSingleLineScrollableLabel mFeedbackEnabled=new GuiSingleLineScrollableLabel();
	/**
	 * Starts false. The constructor sets it explicitly before the first updateLook.
	 */
	private boolean mEditable;
}
