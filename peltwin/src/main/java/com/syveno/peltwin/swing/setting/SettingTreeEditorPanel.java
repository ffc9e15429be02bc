/*
 * Shows an editor for whichever node is selected in a SettingTree, choosing one of several
 * prebuilt editor panels that are stacked in an overlay and making only that one visible. A
 * selection change first publishes any pending edit of the previously edited setting, then
 * rebuilds the title, icon and editor for the new selection. A tree model change refreshes the
 * visible editor from the setting's stored value. Edits reach registered SettingChangeListeners as
 * SettingChangeEvents only when the editor's value differs from the setting's current value. Tree
 * and model listeners are attached in addNotify and detached in removeNotify, so the panel reacts
 * only while it is part of a displayed hierarchy.
 */
package com.syveno.peltwin.swing.setting;

import com.syveno.framework.lu.Framework;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.setting_module.EnumeratedValueRange;
import com.syveno.setting_module.FloatValueRange;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.IValueDomain;
import com.syveno.setting_module.IntegerValueRange;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.StringValueRange;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.GuiSingleLineScrollableLabel;
import com.syveno.swing.GuiTextField;
import com.syveno.swing.GuiTitledGroup;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.EventListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.OverlayLayout;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class SettingTreeEditorPanel extends GuiTitledGroup implements ActionListener, SettingResourceDefinition, TreeSelectionListener, TreeModelListener {

	private ResourceFactory mResourceFactory;

	/**
	 * Each editor below is created once in the constructor and reused for every setting of its
	 * kind; updateContents only toggles their visibility and refills them.
	 */
	private EnumeratedValueRadioButtonsPanel mEnumeratedValueTwoRadioButtonsPanel;
	private EnumeratedValueRadioButtonsPanel mEnumeratedValueThreeRadioButtonsPanel;
	private EnumeratedValueComboBoxPanel mEnumeratedValueComboBoxPanel;
	private FloatValueTextFieldPanel mFloatValueTextFieldPanel;
	private IntegerValueTextFieldPanel mIntegerValueTextFieldPanel;
	private StringValueTextFieldPanel mStringValueTextFieldPanel;
	private UneditableSettingPanel mUneditableSettingPanel;
	private NoSettingSelectedPanel mNoSettingSelectedPanel;

	/**
	 * Holds every editor in an OverlayLayout, so they all share the same area and switching
	 * editors is a matter of hiding one and showing another.
	 */
	private JPanel mEditorsPane;

	private ActionEvent mActionEvent;
	/**
	 * Editor currently shown, or null before the first call to updateContents; publishValue and
	 * getEditedSettingDescription read the pending value from it.
	 */
	private AEditorPanel mEditorPanel;
	/**
	 * Tree path of the setting being edited, or null when the selection is empty, a group or the
	 * root. The editor subclasses read their setting through it, so it must point to an ISetting
	 * node whenever a setting editor is visible.
	 */
	private TreePath mEditedTreePath;

	private SettingTree mSettingTree;

	public SettingTreeEditorPanel(SettingTree settingTree) {
		mSettingTree = settingTree;
		// Labels and icons for titles and chosen values all come from this workspace resource
		// factory.
		mResourceFactory = ResourceFactory.getResourceFactory(Framework.getFramework().getWorkspace());
		mEnumeratedValueTwoRadioButtonsPanel = new EnumeratedValueRadioButtonsPanel(2);
		mEnumeratedValueThreeRadioButtonsPanel = new EnumeratedValueRadioButtonsPanel(3);
		mEnumeratedValueComboBoxPanel = new EnumeratedValueComboBoxPanel();
		mFloatValueTextFieldPanel = new FloatValueTextFieldPanel();
		mIntegerValueTextFieldPanel = new IntegerValueTextFieldPanel();
		mStringValueTextFieldPanel = new StringValueTextFieldPanel();
		mUneditableSettingPanel = new UneditableSettingPanel();
		mNoSettingSelectedPanel = new NoSettingSelectedPanel();

		mEditedTreePath = null;
		mActionEvent = null;
		mEditorsPane = new JPanel();
		mEditorPanel = null;
		// Overlay layout stacks the editors in one spot, so changing which is visible needs no
		// relayout of the titled group.
		mEditorsPane.setLayout(new OverlayLayout(mEditorsPane));
		mEditorsPane.add(mEnumeratedValueTwoRadioButtonsPanel);
		mEditorsPane.add(mEnumeratedValueThreeRadioButtonsPanel);
		mEditorsPane.add(mEnumeratedValueComboBoxPanel);
		mEditorsPane.add(mFloatValueTextFieldPanel);
		mEditorsPane.add(mIntegerValueTextFieldPanel);
		mEditorsPane.add(mStringValueTextFieldPanel);
		mEditorsPane.add(mUneditableSettingPanel);
		mEditorsPane.add(mNoSettingSelectedPanel);			
		mEditorsPane.setOpaque(false);
		// All editors start hidden; nothing is shown until a selection or structure change
		// triggers updateContents.
		mEnumeratedValueTwoRadioButtonsPanel.setVisible(false);
		mEnumeratedValueThreeRadioButtonsPanel.setVisible(false);
		mEnumeratedValueComboBoxPanel.setVisible(false);
		mFloatValueTextFieldPanel.setVisible(false);
		mIntegerValueTextFieldPanel.setVisible(false);
		mStringValueTextFieldPanel.setVisible(false);
		mUneditableSettingPanel.setVisible(false);
		mNoSettingSelectedPanel.setVisible(false);
		
		setContents(mEditorsPane);
	}

	/**
	 * Pairs the edited setting with the editor's current value, which may not have been published
	 * yet. Returns null when no setting is being edited, because updateContents clears
	 * mEditedTreePath for groups, the root and an empty selection.
	 */
	public SettingDescription getEditedSettingDescription() {
		SettingDescription description;
		if(mEditedTreePath != null) {
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)mEditedTreePath.getLastPathComponent();
			ISetting setting = (ISetting)treeNode.getUserObject();
			Object value = mEditorPanel.getValue();
			description = new SettingDescription(setting, value);
		} else {
			description = null;
		}
		return description;
	}

	// implements ActionListener

	public void actionPerformed(ActionEvent actionEvent) {
		publishValue();
	}

	// implements TreeSelectionListener

	public void valueChanged(TreeSelectionEvent treeSelectionEvent) {
		publishValue();
		updateContents();
	}

	// implements TreeModelListener

	public void treeNodesChanged(TreeModelEvent treeModelEvent) {
		if(mEditorPanel != null) {
			mEditorPanel.valueChanged();
		}
	}

	public void treeNodesInserted(TreeModelEvent treeModelEvent) {}

	public void treeNodesRemoved(TreeModelEvent treeModelEvent) {}	

	/**
	 * A rebuilt tree can invalidate the edited path, so the editor is rebuilt from the current
	 * selection without publishing the old edit.
	 */
	public void treeStructureChanged(TreeModelEvent treeModelEvent) {
		updateContents();
	}

	public void addSettingChangeListener(SettingChangeListener listener) {
		// Uses the listenerList that Swing components inherit from JComponent, keyed by
		// SettingChangeListener so other listener types stay separate.
		listenerList.add(SettingChangeListener.class, listener);
	}

	public void removeSettingChangeListener(SettingChangeListener listener) {
		listenerList.remove(SettingChangeListener.class, listener);
	}

	// overrides JPanel

	public void addNotify() {
		super.addNotify();
		mSettingTree.addTreeSelectionListener(this);
		mSettingTree.getModel().addTreeModelListener(this);
	}	

	public void removeNotify() {
		mSettingTree.removeTreeSelectionListener(this);
		mSettingTree.getModel().removeTreeModelListener(this);
		super.removeNotify(); // Let's do this at the end !
	}

	// protected methods

	protected void fireSettingChangeEvent() {
		DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)mEditedTreePath.getLastPathComponent();
		ISetting setting = (ISetting)treeNode.getUserObject();
		Object value = mEditorPanel.getValue();
		SettingDescription description = new SettingDescription(setting, value);
		SettingChangeEvent event = new SettingChangeEvent(this, description);
		EventListener[] eventListeners = listenerList.getListeners(SettingChangeListener.class);
		for(int index = 0; index < eventListeners.length; index++) {
			((SettingChangeListener)eventListeners[index]).valueChanged(event);
		}
	}

	// private methods

	private final void publishValue() {
		if(mEditedTreePath != null) {
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)mEditedTreePath.getLastPathComponent();
			ISetting setting = (ISetting)treeNode.getUserObject();
			if(!mEditorPanel.getValue().equals(setting.getValue())) {
				fireSettingChangeEvent();
				mSettingTree.expandPath(mEditedTreePath);
			}
		}		
	}

	/**
	 * Hides the old editor, then picks title, icon and editor from the selection. An ISetting node
	 * gets a type label, a 32x32 family icon and a domain-specific editor. A ConstantString group
	 * node gets its own label and icon. Any other node, or no selection, shows the tree's root
	 * text with no icon. In the last two cases mEditedTreePath is cleared so nothing is published
	 * for them.
	 */
	private final void updateContents() {
		ImageIcon icon;
		String title;

		if(mEditorPanel != null) {
			mEditorPanel.setVisible(false);
		}
		mEditedTreePath = mSettingTree.getSelectionPath();
		if(mEditedTreePath != null) {
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)mEditedTreePath.getLastPathComponent();
			Object userObject = treeNode.getUserObject();
			if(userObject instanceof ISetting) {
				ISetting setting = (ISetting)userObject;
				SettingPath path = new SettingPath(setting);
				String type = PeltSwingUtilities.convertSettingTypeToResourceId(path);
				title = mResourceFactory.getLabel(type);
				ConstantString group = setting.getFamily();
				String id = PeltSwingUtilities.convertSettingGroupToResourceId(group);
				icon = mResourceFactory.getImageIcon(id, GuiConstants.ICON_SIZE_32x32);	
				// The editor is chosen from the setting's value domain, so settings with the same
				// kind of domain share one editor instance.
				mEditorPanel = getEditorPanel(setting.getValueDomain());				
			} else {
				if(userObject instanceof ConstantString) {
					mEditedTreePath = null;
					mEditorPanel = mNoSettingSelectedPanel;
					ConstantString group = (ConstantString)userObject;
					String id = PeltSwingUtilities.convertSettingGroupToResourceId(group);
					title = mResourceFactory.getLabel(id);
					icon = mResourceFactory.getImageIcon(id, GuiConstants.ICON_SIZE_32x32);
				} else {
					mEditedTreePath = null;
					mEditorPanel = mNoSettingSelectedPanel;
					title = mSettingTree.getRootText();
					icon = null;
				}
			}
		} else {
			mEditedTreePath = null;
			mEditorPanel = mNoSettingSelectedPanel;
			title = mSettingTree.getRootText();
			icon = null;
		}
		setTitle(title);
		setIcon(icon);
		// Made visible before updatePanel, so its requestFocus calls target a showing component.
		mEditorPanel.setVisible(true);
		mEditorPanel.updatePanel();
	}

	/**
	 * Maps a value domain to an editor. An enumerated range with fewer than 2 values is shown
	 * read-only; 2 or 3 values use the radio button panel of matching size; 4 or more use the
	 * combo box. For example, a range of 5 values gets the combo. A float or integer range whose
	 * min equals its max, or a string range with 0 digits, has nothing to choose, so it is shown
	 * read-only. Any other domain falls back to the empty panel.
	 */
	private final AEditorPanel getEditorPanel(IValueDomain valueDomain) {
		AEditorPanel editorPanel;
		if(valueDomain instanceof EnumeratedValueRange) {
			EnumeratedValueRange enumeratedValueRange = (EnumeratedValueRange)valueDomain;
			if(enumeratedValueRange.getSize() < 2) {
				editorPanel = mUneditableSettingPanel;
			} else {
				if(enumeratedValueRange.getSize() == 2) {
					editorPanel = mEnumeratedValueTwoRadioButtonsPanel;
				} else {
					if(enumeratedValueRange.getSize() == 3) {
						editorPanel = mEnumeratedValueThreeRadioButtonsPanel;
					} else {
						editorPanel = mEnumeratedValueComboBoxPanel;
					}
				}
			}
		} else {
			if(valueDomain instanceof FloatValueRange) {
				FloatValueRange floatValueRange = (FloatValueRange)valueDomain;
				if(floatValueRange.getMin() == floatValueRange.getMax()) {
					editorPanel = mUneditableSettingPanel;
				} else {
					editorPanel = mFloatValueTextFieldPanel;
				}
			} else {
				if(valueDomain instanceof IntegerValueRange) {
					IntegerValueRange integerValueRange = (IntegerValueRange)valueDomain;
					if(integerValueRange.getMin() == integerValueRange.getMax()) {
						editorPanel = mUneditableSettingPanel;
					} else {
						editorPanel = mIntegerValueTextFieldPanel;
					}
				} else {
					if(valueDomain instanceof StringValueRange) {
						StringValueRange stringValueRange = (StringValueRange)valueDomain;
						if(stringValueRange.getNumberOfDigits() == 0) {
							editorPanel = mUneditableSettingPanel;
						} else {
							editorPanel = mStringValueTextFieldPanel;
						}
					} else {
						editorPanel = mNoSettingSelectedPanel;
					}
				}
			}
		}
		return editorPanel;
	}

	/**
	 * Contract for every editor: getValue returns the edited value in the setting's own value
	 * type, updatePanel refills the editor for a newly selected setting, and valueChanged resyncs
	 * it with the stored value. Editors are not opaque, so the titled group's background shows
	 * through.
	 */
	private abstract class AEditorPanel extends JPanel {

		public AEditorPanel() {
			super.setOpaque(false);
		}

		protected AEditorPanel(LayoutManager layout) {
			super(layout);
			super.setOpaque(false);
		}

		public abstract Object getValue();
		public abstract void updatePanel();
		public abstract void valueChanged();
	}

	/**
	 * Shows a fixed number of radio buttons, one per enumerated value, next to a label that shows
	 * the icon of the stored value.
	 */
	private final class EnumeratedValueRadioButtonsPanel extends AEditorPanel {

		private JRadioButton[] mRadioButtons;
		private ButtonGroup mGroup;
		private JLabel mChoosenValue;

		public EnumeratedValueRadioButtonsPanel(int visibleRadioButtons) {
			super(new BorderLayout(24, 0));
			mRadioButtons = new JRadioButton[visibleRadioButtons];
			mGroup = new ButtonGroup();
			mChoosenValue = new JLabel();
			Box radioButtonsBox = new Box(BoxLayout.Y_AXIS);
			for(int index = 0; index < mRadioButtons.length; index++) {
				mRadioButtons[index] = new JRadioButton();
				mRadioButtons[index].setMargin(new Insets(0, 0, 0, 0));
				// Each click notifies the outer panel, so a choice is published at once rather
				// than on selection change.
				mRadioButtons[index].addActionListener(SettingTreeEditorPanel.this);
				mRadioButtons[index].setOpaque(false);
				radioButtonsBox.add(mRadioButtons[index]);
				// The ButtonGroup keeps at most one button selected, which getValue relies on when
				// it scans for the first selected button.
				mGroup.add(mRadioButtons[index]);
			}
			mChoosenValue.setVerticalAlignment(JLabel.TOP);
			super.add(radioButtonsBox, BorderLayout.BEFORE_LINE_BEGINS);
			super.add(mChoosenValue, BorderLayout.CENTER);
			super.setOpaque(false);
		}

		// implements AEditorPanel

		public void updatePanel() {
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)mEditedTreePath.getLastPathComponent();
			ISetting setting = (ISetting)treeNode.getUserObject();
			EnumeratedValueRange valueRange = (EnumeratedValueRange)setting.getValueDomain();
			Vector enumeratedValues = valueRange.getAvailableValues();
			int enumeratedValueSize = enumeratedValues.size();
			SettingPath path = new SettingPath(setting);
			if(enumeratedValueSize == mRadioButtons.length) {
				String resourceIdPrefix = PeltSwingUtilities.convertSettingTypeToResourceIdPrefix(path);
				for(int index = 0; index < enumeratedValueSize; index++) {
					ConstantString enumeratedValue = (ConstantString)enumeratedValues.get(index);
					String description = PeltSwingUtilities.convertSettingValueToString(resourceIdPrefix, enumeratedValue);
					mRadioButtons[index].setText(description);
					mRadioButtons[index].setVisible(true);
				}
				int choosenValueIndex;
				choosenValueIndex = enumeratedValues.indexOf(setting.getValue());
				// A current value that is not in the available values leaves no button
				// selected.
				if(choosenValueIndex != -1) {
					mGroup.setSelected(mRadioButtons[choosenValueIndex].getModel(), true);
				} else {
					mGroup.clearSelection();
				}
				String choosenValueResource;
				choosenValueResource = PeltSwingUtilities.convertSettingValueToResourceId(resourceIdPrefix, (ConstantString)setting.getValue());
				mChoosenValue.setIcon(mResourceFactory.getImageIcon(choosenValueResource, GuiConstants.ICON_SIZE_32x32));				
			}
		}

		/**
		 * Selects the button that matches the stored value; if that value is not among the
		 * available values, the previous selection is left as it is.
		 */
		public void valueChanged() {
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)mEditedTreePath.getLastPathComponent();
			ISetting setting = (ISetting)treeNode.getUserObject();
			ConstantString choosenValue = (ConstantString)setting.getValue();
			EnumeratedValueRange valueRange = (EnumeratedValueRange)setting.getValueDomain();
			Vector enumeratedValues = valueRange.getAvailableValues();
			int choosenValueIndex = enumeratedValues.indexOf(choosenValue);
			if(choosenValueIndex != -1) {
				mRadioButtons[choosenValueIndex].setSelected(true);
			}
			String resourceIdPrefix = PeltSwingUtilities.convertSettingTypeToResourceIdPrefix(new SettingPath(setting));
			String resourceId = PeltSwingUtilities.convertSettingValueToResourceId(resourceIdPrefix, choosenValue);
			mChoosenValue.setIcon(mResourceFactory.getImageIcon(resourceId, GuiConstants.ICON_SIZE_32x32));
		}

		/**
		 * Maps the selected button's index back to the available values; for values A, B and C
		 * with the second button selected, it returns B. With no button selected, it returns the
		 * stored value, so publishValue sees no change.
		 */
		public Object getValue() {
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)mEditedTreePath.getLastPathComponent();
			ISetting setting = (ISetting)treeNode.getUserObject();
			
			// Get the selected index
			int selectedIndex = -1;
			for(int index = 0; selectedIndex == -1 && index < mRadioButtons.length; index++) {
				if(mRadioButtons[index].isSelected()) {
					selectedIndex = index;
				}
			}

			// Return the value
			Object value;
			if(selectedIndex != -1) {
				EnumeratedValueRange valueRange = (EnumeratedValueRange)setting.getValueDomain();
				Vector enumeratedValues = valueRange.getAvailableValues();
				value = enumeratedValues.get(selectedIndex);
			} else {
				value = setting.getValue();
			}
			return value;
		}
	}

	private final class EnumeratedValueComboBoxPanel extends AEditorPanel {

		private EnumeratedValueCombo mCombo;
		private JLabel mChoosenValue;

		public EnumeratedValueComboBoxPanel() {
			super(new BorderLayout(24, 0));
			// The combo box is filled per setting in updatePanel rather than here.
			mCombo = new EnumeratedValueCombo(true, true);
			mChoosenValue = new JLabel();
			mCombo.setMinimumSize(new Dimension(100, 0));
			mCombo.addActionListener(SettingTreeEditorPanel.this);
			JPanel comboPanel = new JPanel(new BorderLayout(0, 0));
			comboPanel.add(mCombo, BorderLayout.PAGE_START);
			comboPanel.setOpaque(false);
			super.add(comboPanel, BorderLayout.BEFORE_LINE_BEGINS);
			super.add(mChoosenValue, BorderLayout.CENTER);
			super.setOpaque(false);
		}

		// implements AEditorPanel

		public void updatePanel() {
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)mEditedTreePath.getLastPathComponent();
			ISetting setting = (ISetting)treeNode.getUserObject();
			// The action listener is detached while the combo is refilled, so filling it does not
			// reach actionPerformed and publish a value the user never chose.
			mCombo.removeActionListener(SettingTreeEditorPanel.this);
			mCombo.updateCombo(setting);
			mCombo.addActionListener(SettingTreeEditorPanel.this);
		}

		public void valueChanged() {
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)mEditedTreePath.getLastPathComponent();
			ISetting setting = (ISetting)treeNode.getUserObject();
			Object choosenValue = setting.getValue();
			// Any action event this causes goes to publishValue, which finds the combo equal to
			// the stored value and fires nothing.
			mCombo.setSelectedItem(choosenValue);
		}

		public Object getValue() {
			return mCombo.getSelectedItem();
		}
	}

	/**
	 * Float editor: a text field plus a label showing the allowed range in the unit's display
	 * form.
	 */
	private final class FloatValueTextFieldPanel extends AEditorPanel {

		private FloatValueTextField mFloatField;
		private JLabel mRange;

		public FloatValueTextFieldPanel() {
			super(new BorderLayout(0, 0));
			mFloatField = new FloatValueTextField();
			mRange = new JLabel();
			mFloatField.setColumns(8);
			mFloatField.addActionListener(SettingTreeEditorPanel.this);
			// Publishes the typed value when the field loses focus; returning true never blocks
			// the focus change.
			mFloatField.setInputVerifier(new InputVerifier() {
				public boolean verify(JComponent component) {
					SettingTreeEditorPanel.this.actionPerformed(new ActionEvent(mFloatField, ActionEvent.ACTION_PERFORMED, null));
					return true;
				}
			});
			JPanel rangePanel = new JPanel(new BorderLayout(12, 0));
			rangePanel.add(mFloatField, BorderLayout.BEFORE_LINE_BEGINS);
			rangePanel.add(mRange, BorderLayout.CENTER);
			rangePanel.setOpaque(false);
			super.add(rangePanel, BorderLayout.PAGE_START);
		}

		// implements AEditorPanel

		public void updatePanel() {
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)mEditedTreePath.getLastPathComponent();
			ISetting setting = (ISetting)treeNode.getUserObject();
			FloatValueRange valueRange = (FloatValueRange)setting.getValueDomain();
			ConstantString unit = setting.getUnit();
			// The range label is shown in display units. With a multiplier of 1000, for example, a
			// stored range of 0.5 to 2 is written as 500 - 2000, then formatted with the unit's
			// DecimalFormat and followed by the unit text.
			DecimalFormat format = PeltSwingUtilities.convertUnitToDecimalFormat(unit);
			float multiplier = PeltSwingUtilities.convertUnitToDecimalMultiplier(unit);
			mFloatField.updateTextField(setting);	
			float min = valueRange.getMin();
			float max = valueRange.getMax();
			String unitString = PeltSwingUtilities.convertUnitToString(unit);
			String rangeString = "(" + format.format(min * multiplier) + " - " + format.format(max * multiplier) + " " + unitString + ")";
			mRange.setText(rangeString);
			// Focus and full selection let the user type over the current value directly.
			mFloatField.requestFocus();
			mFloatField.selectAll();
		}

		public void valueChanged() {
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)mEditedTreePath.getLastPathComponent();
			ISetting setting = (ISetting)treeNode.getUserObject();
			mFloatField.updateTextField(setting);
		}

		/**
		 * Clamps the typed number to the field's own min and max. With bounds 0 and 10, a typed 12
		 * becomes 10, the toolkit beeps and the field is rewritten. The result then comes from
		 * getSettingValue, so the conversion to the setting's value type stays inside the field.
		 */
		public Object getValue() {
			float value = mFloatField.getValue();
			float minValue = mFloatField.getMinValue();
			float maxValue = mFloatField.getMaxValue();
			float newValue;
			if(value < minValue) {
				newValue = minValue;
			} else {
				if(value > maxValue) {
					newValue = maxValue;
				} else {
					newValue = value;
				}
			}
			if(newValue != value) {
				Toolkit.getDefaultToolkit().beep();
				mFloatField.setValue(newValue);
			}
			return mFloatField.getSettingValue();
		}
	}

	/**
	 * Integer editor: like the float editor, but it places the field's spin view in the layout and
	 * shows the range without unit conversion.
	 */
	private final class IntegerValueTextFieldPanel extends AEditorPanel {

		private IntegerValueTextField mIntegerField;
		private JLabel mRange;

		public IntegerValueTextFieldPanel() {
			super(new BorderLayout(0, 0));
			mIntegerField = new IntegerValueTextField();
			mRange = new JLabel();
			mIntegerField.setColumns(8);
			mIntegerField.addActionListener(SettingTreeEditorPanel.this);
			mIntegerField.setInputVerifier(new InputVerifier() {
				public boolean verify(JComponent component) {
					SettingTreeEditorPanel.this.actionPerformed(new ActionEvent(mIntegerField, ActionEvent.ACTION_PERFORMED, null));
					return true;
				}
			});
			JPanel rangePanel = new JPanel(new BorderLayout(12, 0));
			// The spin view is added rather than the field itself, so it is the spin view that
			// appears in the panel.
			rangePanel.add(mIntegerField.getSpinView(), BorderLayout.BEFORE_LINE_BEGINS);
			rangePanel.add(mRange, BorderLayout.CENTER);
			rangePanel.setOpaque(false);
			super.add(rangePanel, BorderLayout.PAGE_START);
		}

		// implements AEditorPanel

		public void updatePanel() {
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)mEditedTreePath.getLastPathComponent();
			ISetting setting = (ISetting)treeNode.getUserObject();
			IntegerValueRange valueRange = (IntegerValueRange)setting.getValueDomain();
			mIntegerField.updateTextField(setting);
			mIntegerField.requestFocus();
			mIntegerField.selectAll();
			int min = valueRange.getMin();
			int max = valueRange.getMax();
			String range = "(" + String.valueOf(min) + " - " + String.valueOf(max) + ")";
			mRange.setText(range);
		}

		public void valueChanged() {
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)mEditedTreePath.getLastPathComponent();
			ISetting setting = (ISetting)treeNode.getUserObject();
			mIntegerField.updateTextField(setting);
		}

		public Object getValue() {
			return mIntegerField.getSettingValue();
		}
	}

	/**
	 * String editor: two fields stacked in an overlay. A range of type "Numerical" uses the
	 * integer field, bounded 0 to 10 to the power of digits minus 1. Any other type uses a free
	 * text field limited to that many digits.
	 */
	private final class StringValueTextFieldPanel extends AEditorPanel {

		private GuiTextField mAlphanumericField;
		private IntegerValueTextField mNumericField;
		private JLabel mRange;
		private JPanel overlayContents;

		public StringValueTextFieldPanel() {
			super(new BorderLayout(0, 0));
			mAlphanumericField = new GuiTextField();
			mNumericField = new IntegerValueTextField();
			mRange = new JLabel();
			mAlphanumericField.setColumns(10);
			mNumericField.setColumns(8);
			mAlphanumericField.addActionListener(SettingTreeEditorPanel.this);
			mAlphanumericField.setInputVerifier(new InputVerifier() {
				public boolean verify(JComponent component) {
					SettingTreeEditorPanel.this.actionPerformed(new ActionEvent(mAlphanumericField, ActionEvent.ACTION_PERFORMED, null));
					return true;
				}
			});
			mNumericField.addActionListener(SettingTreeEditorPanel.this);
			mNumericField.setInputVerifier(new InputVerifier() {
				public boolean verify(JComponent component) {
					SettingTreeEditorPanel.this.actionPerformed(new ActionEvent(mNumericField, ActionEvent.ACTION_PERFORMED, null));
					return true;
				}
			});
			// Only one of the two fields is made visible per setting, and getValue decides which
			// one to read by checking visibility.
			overlayContents = new JPanel();
			overlayContents.setLayout(new OverlayLayout(overlayContents));
			mAlphanumericField.setVisible(false);
			mNumericField.setVisible(false);
			overlayContents.add(mAlphanumericField);
			overlayContents.add(mNumericField.getSpinView());
			overlayContents.setOpaque(false);
			mRange.setVisible(false);
			JPanel rangePanel = new JPanel(new BorderLayout(12, 0));
			rangePanel.add(overlayContents, BorderLayout.BEFORE_LINE_BEGINS);
			rangePanel.add(mRange, BorderLayout.CENTER);
			rangePanel.setOpaque(false);
			super.add(rangePanel, BorderLayout.PAGE_START);
		}

		// implements AEditorPanel

		public void updatePanel() {
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)mEditedTreePath.getLastPathComponent();
			ISetting setting = (ISetting)treeNode.getUserObject();
			String value = (String)setting.getValue();
			StringValueRange valueRange = (StringValueRange)setting.getValueDomain();
			if(valueRange.getType().equals("Numerical")) {
				mAlphanumericField.setVisible(false);
				mNumericField.setVisible(true);
				// Validate and repaint after swapping field visibility, so the overlay shows the
				// newly visible field at once.
				overlayContents.validate();
				overlayContents.repaint();
				try {
					// A stored string that does not parse as an integer is shown as 0. With 3
					// digits, the bounds are 0 and 999.
					Integer valueToInteger = new Integer(value);
					mNumericField.updateTextField(valueToInteger.intValue(), 0, (int)(Math.pow(10, valueRange.getNumberOfDigits()) - 1));
				} catch (NumberFormatException exception) {
					mNumericField.updateTextField(0, 0, (int)(Math.pow(10, valueRange.getNumberOfDigits()) - 1));
				}
				mNumericField.requestFocus();
				mNumericField.selectAll();
				// The range label is shown only for numerical strings and hidden in the
				// alphanumeric branch.
				String range = "(" + String.valueOf(0) + " - " + String.valueOf((int)(Math.pow(10, valueRange.getNumberOfDigits()) - 1)) + ")";
				mRange.setText(range);
				mRange.setVisible(true);
			} else {
				mAlphanumericField.setVisible(true);
				mNumericField.setVisible(false);
				overlayContents.validate();
				overlayContents.repaint();
				mAlphanumericField.setDigits(valueRange.getNumberOfDigits());
				mAlphanumericField.setText(value);
				mAlphanumericField.requestFocus();
				mAlphanumericField.selectAll();
				mRange.setVisible(false);
			}
		}

		public void valueChanged() {
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)mEditedTreePath.getLastPathComponent();
			ISetting setting = (ISetting)treeNode.getUserObject();
			String value = (String)setting.getValue();
			StringValueRange valueRange = (StringValueRange)setting.getValueDomain();
			if(valueRange.getType().equals("Numerical")) {
				// The bounds are set before the value, so the range matches the current digit
				// count.
				mNumericField.setRange(0, (int)(Math.pow(10, valueRange.getNumberOfDigits()) - 1));
				try {
					Integer valueToInteger = new Integer(value);
					mNumericField.updateTextField(valueToInteger.intValue(), 0, (int)(Math.pow(10, valueRange.getNumberOfDigits()) - 1));
				} catch (NumberFormatException exception) {
					mNumericField.updateTextField(0, 0, (int)(Math.pow(10, valueRange.getNumberOfDigits()) - 1));
				}
			} else {
				mAlphanumericField.setDigits(valueRange.getNumberOfDigits());
				mAlphanumericField.setText(value);
			}
		}

		/**
		 * Reads whichever field is visible. Blank alphanumeric text becomes "0". The numeric field
		 * is returned as a plain decimal string without leading zeros, so 7 becomes "7" even with
		 * 3 digits.
		 */
		public Object getValue() {
			String value;
			if(mAlphanumericField.isVisible()) {
				value = mAlphanumericField.getText().trim();
				if(value.equals("")) {
					value = "0";
				}
			} else {
				value = String.valueOf(mNumericField.getValue());
			}
			return value;
		}
	}

	/**
	 * Read-only editor: shows a localized default-value label followed by the stored value as
	 * text.
	 */
	private final class UneditableSettingPanel extends AEditorPanel {

		private GuiSingleLineScrollableLabel mLabel;

		public UneditableSettingPanel() {
			super(new BorderLayout(0, 0));
			mLabel = new GuiSingleLineScrollableLabel();
			super.add(mLabel, BorderLayout.PAGE_START);
		}

		// implements AEditorPanel

		public void updatePanel() {
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)mEditedTreePath.getLastPathComponent();
			ISetting setting = (ISetting)treeNode.getUserObject();
			String information = mResourceFactory.getLabel("setting_management.information.default.value");
			String value = PeltSwingUtilities.convertSettingValueToString(setting);
			mLabel.setText(information + " " + value);
		}

		public void valueChanged() {}

		/**
		 * Returns the stored value itself, so publishValue never finds a difference for a
		 * read-only setting.
		 */
		public Object getValue() {
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)mEditedTreePath.getLastPathComponent();
			ISetting setting = (ISetting)treeNode.getUserObject();
			return setting.getValue();
		}
	}

	/**
	 * Shown for groups, the root, an empty selection and unknown domains; it has no inputs, and
	 * getValue returns null.
	 */
	private final class NoSettingSelectedPanel extends AEditorPanel{

		// implements AEditorPanel

		public void updatePanel() {}

		public void valueChanged() {}

		public Object getValue() {
			return null;
		}
	}
}
