/*
 * Shows four mutually exclusive radio buttons for the pen mode setting: printer pens, document
 * pens, custom monochrome and custom color. A SettingBrowser from the constructor or setPenMode
 * drives updateContents, which selects the matching button and enables buttons by applicability.
 * The browser's PenColorMode child, found by getPenColorMode, decides between the two custom
 * buttons. When the user clicks a button, actionPerformed turns the selection back into
 * SettingDescription values and fireSettingChangeEvent hands each one to the registered
 * SettingChangeListener objects. The browser is read only in the constructor and in setPenMode, so
 * later changes to the setting show only after another setPenMode call.
 */
package com.syveno.peltwin.swing.pen;

import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.peltwin.swing.setting.SettingChangeEvent;
import com.syveno.peltwin.swing.setting.SettingChangeListener;
import com.syveno.setting_module.SettingBrowser;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.pens.PenColorMode;
import com.syveno.setting_module.pens.PenMode;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * This class implements a panel that lists different pen modes, with the
 * possibility of choosing from among those available to the value that
 * was last set (provided via <code>setPenMode(SettingBrowser)</code>).
 * Upon selecting a different option, the settings impacted by this
 * selection will be explicitly impacted, reporting each of the new values
 * to setting listeners added via
 * <code>addSettingChangeListener(SettingChangeListener)</code>.
 *
 */
public class PenModePanel extends JPanel implements ActionListener,
               PenResourceDefinition
{
  /**
   * Browsed pen mode setting. It is null after the no-arg constructor; updateContents then leaves
   * the selection as it is and disables all four buttons.
   */
  private SettingBrowser  mPenMode;
  
  private JRadioButton    mDestinationModeRadioButton;
  
  private JRadioButton    mDocumentModeRadioButton;
  
  private JRadioButton    mCustomMonochromeModeRadioButton;
  
  private JRadioButton    mCustomColorModeRadioButton;
  
  public PenModePanel()
  {
    this(null);
  }
  
  public PenModePanel(SettingBrowser penMode)
  {
    // Only PAGE_START is used, so the button column keeps its preferred height at the top instead
    // of stretching over the panel.
    super(new BorderLayout(0, 0));
    
    mPenMode                        = penMode;
    
    // The buttons must exist before createContents wires and lays them out and before
    // updateContents sets their state.
    mDestinationModeRadioButton     = new JRadioButton();
    mDocumentModeRadioButton        = new JRadioButton();
    mCustomMonochromeModeRadioButton    = new JRadioButton();
    mCustomColorModeRadioButton     = new JRadioButton();
    
    add(createContents(), BorderLayout.PAGE_START);
    
    updateContents();
  }
  
  /**
   * Replaces the browsed setting and resyncs the buttons. No setting events are fired, because
   * setSelected on a button does not produce ActionEvents.
   */
  public void setPenMode(SettingBrowser penMode)
  {
    mPenMode  = penMode;
    
    updateContents();
  }
  
  /**
   * Maps the current selection to a PenMode value. Either custom button maps to CUSTOM, and so
   * does no selection at all. For example, a fresh panel built with a null browser has nothing
   * selected and reports CUSTOM.
   */
  public SettingDescription getPenModeDescription()
  {
    ConstantString  penMode;
    
    if (mDestinationModeRadioButton.isSelected())
    {
      penMode = PenMode.PRINTER;
    }
    else if (mDocumentModeRadioButton.isSelected())
    {
      penMode = PenMode.FILE;
    }
    else
    {
      penMode = PenMode.CUSTOM;
    }
    
    return new SettingDescription(SettingPaths.SP_PENS_PEN_MODE, penMode);
  }
  
  public void addSettingChangeListener(SettingChangeListener listener)
  {
    // Listeners go into JComponent's listenerList keyed by the SettingChangeListener class, which
    // keeps them apart from other listener types stored there.
    listenerList.add(SettingChangeListener.class, listener);
  }
  
  public void removeSettingChangeListener(SettingChangeListener listener)
  {
    listenerList.remove(SettingChangeListener.class, listener);
  }
  
  /**
   * One click can produce two events, always in this order: first the pen mode, then, for a custom
   * button only, the color mode under a path built from the pen mode path and the PenColorMode
   * class. For example, clicking custom color fires CUSTOM and then COLOR_MODE.
   */
  public void actionPerformed(ActionEvent evt)
  {
    if (mDestinationModeRadioButton.isSelected())
    {
      SettingDescription    setting   = new SettingDescription(SettingPaths.SP_PENS_PEN_MODE, PenMode.PRINTER);
      SettingChangeEvent    event     = new SettingChangeEvent(this, setting);
      
      fireSettingChangeEvent(event);
    }
    else if (mDocumentModeRadioButton.isSelected())
    {
      SettingDescription    setting   = new SettingDescription(SettingPaths.SP_PENS_PEN_MODE, PenMode.FILE);
      SettingChangeEvent    event     = new SettingChangeEvent(this, setting);
      
      fireSettingChangeEvent(event);
    }
    else
    {
      SettingDescription    setting   = new SettingDescription(SettingPaths.SP_PENS_PEN_MODE, PenMode.CUSTOM);
      SettingChangeEvent    event     = new SettingChangeEvent(this, setting);
      
      fireSettingChangeEvent(event);
    }
    
    // Printer and document selections fire no color mode event.
    if (mCustomMonochromeModeRadioButton.isSelected())
    {
      SettingPath           settingPath     = new SettingPath(SettingPaths.SP_PENS_PEN_MODE, PenColorMode.class);
      SettingDescription    settingDescription  = new SettingDescription(settingPath, PenColorMode.MONOCHROME_MODE);
      SettingChangeEvent    event           = new SettingChangeEvent(this, settingDescription);
      
      fireSettingChangeEvent(event);
    }
    else if (mCustomColorModeRadioButton.isSelected())
    {
      SettingPath           settingPath     = new SettingPath(SettingPaths.SP_PENS_PEN_MODE, PenColorMode.class);
      SettingDescription    settingDescription  = new SettingDescription(settingPath, PenColorMode.COLOR_MODE);
      SettingChangeEvent    event           = new SettingChangeEvent(this, settingDescription);
      
      fireSettingChangeEvent(event);
    }
    
    return;
  }
  
  protected void fireSettingChangeEvent(SettingChangeEvent evt)
  {
    // Listeners are called synchronously on the calling thread, which is the event dispatch thread
    // when the call comes from a click.
    EventListener[] listeners = listenerList.getListeners(SettingChangeListener.class);
    
    for (int index = 0; index < listeners.length; index++)
    {
      ((SettingChangeListener) listeners[index]).valueChanged(evt);
    }
  }
  
  private final JPanel createContents()
  {
    ResourceFactory     resources         = PeltSwingUtilities.getResourceFactory();
    JPanel              resultPanel       = null;
    JPanel              panel             = null;
    ButtonGroup         objectTypeButtonGroup   = null;
    
    // All four buttons share this panel as their action listener. actionPerformed reads the
    // selection state, not the event source, to decide what to fire.
    mDestinationModeRadioButton.addActionListener(this);
    mDocumentModeRadioButton.addActionListener(this);
    mCustomMonochromeModeRadioButton.addActionListener(this);
    mCustomColorModeRadioButton.addActionListener(this);
    
    // The single group keeps at most one button selected, so the if chains in actionPerformed and
    // getPenModeDescription each see one choice.
    objectTypeButtonGroup = new ButtonGroup();
    objectTypeButtonGroup.add(mDestinationModeRadioButton);
    objectTypeButtonGroup.add(mDocumentModeRadioButton);
    objectTypeButtonGroup.add(mCustomMonochromeModeRadioButton);
    objectTypeButtonGroup.add(mCustomColorModeRadioButton);
    
    // Labels come from the PenResourceDefinition keys. Zero margins and transparency let the
    // buttons sit tightly on the parent's background.
    mDestinationModeRadioButton.setText(resources.getLabel(PEN_PRINTER_PENS_ID));
    mDestinationModeRadioButton.setMargin(new Insets(0, 0, 0, 0));
    mDestinationModeRadioButton.setOpaque(false);
    
    mDocumentModeRadioButton.setText(resources.getLabel(PEN_DOCUMENT_PENS_ID));
    mDocumentModeRadioButton.setMargin(new Insets(0, 0, 0, 0));
    mDocumentModeRadioButton.setOpaque(false);
    
    mCustomMonochromeModeRadioButton.setText(resources.getLabel(PEN_CUSTOM_MONOCHROME_PENS_ID));
    mCustomMonochromeModeRadioButton.setMargin(new Insets(0, 0, 0, 0));
    mCustomMonochromeModeRadioButton.setOpaque(false);
    
    mCustomColorModeRadioButton.setText(resources.getLabel(PEN_CUSTOM_COLOR_PENS_ID));
    mCustomColorModeRadioButton.setMargin(new Insets(0, 0, 0, 0));
    mCustomColorModeRadioButton.setOpaque(false);
    
    // Zero rows and one column give one button per row, with all rows the same height.
    panel = new JPanel(new GridLayout(0, 1, 0, 0));
    panel.add(mDestinationModeRadioButton);
    panel.add(mDocumentModeRadioButton);
    panel.add(mCustomMonochromeModeRadioButton);
    panel.add(mCustomColorModeRadioButton);
    panel.setOpaque(false);
    
    resultPanel           = panel;
    
    return resultPanel;
  }
  
  private final void updateContents()
  {
    SettingBrowser  penColorMode  = getPenColorMode();
    Object        mainValue     = (mPenMode == null) ? null : mPenMode.getValue();
    Object        subValue      = (penColorMode == null) ? null : penColorMode.getValue();
    
    
    // A null or unrecognised main value leaves the current selection untouched. So does CUSTOM
    // with a missing or unknown color mode.
    if ((mainValue != null) &&
        mainValue.equals(PenMode.PRINTER))
    {
      mDestinationModeRadioButton.setSelected(true);
      mDocumentModeRadioButton.setSelected(false);
      mCustomMonochromeModeRadioButton.setSelected(false);
      mCustomColorModeRadioButton.setSelected(false);
    }
    else if ((mainValue != null) &&
             mainValue.equals(PenMode.FILE))
    {
      mDestinationModeRadioButton.setSelected(false);
      mDocumentModeRadioButton.setSelected(true);
      mCustomMonochromeModeRadioButton.setSelected(false);
      mCustomColorModeRadioButton.setSelected(false);
    }
    else if ((mainValue != null) &&
             mainValue.equals(PenMode.CUSTOM))
    {
      if ((subValue != null) &&
          subValue.equals(PenColorMode.MONOCHROME_MODE))
      {
        mDestinationModeRadioButton.setSelected(false);
        mDocumentModeRadioButton.setSelected(false);
        mCustomMonochromeModeRadioButton.setSelected(true);
        mCustomColorModeRadioButton.setSelected(false);
      }
      else if ((subValue != null) &&
               subValue.equals(PenColorMode.COLOR_MODE))
      {
        mDestinationModeRadioButton.setSelected(false);
        mDocumentModeRadioButton.setSelected(false);
        mCustomMonochromeModeRadioButton.setSelected(false);
        mCustomColorModeRadioButton.setSelected(true);
      }
    }
    
    {
      // Three buttons need only the pen mode to be applicable; custom color also needs an
      // applicable PenColorMode child. For example, an applicable pen mode without a PenColorMode
      // child enables three buttons and disables custom color.
      boolean isApplicable  = ((mPenMode != null) &&
                    mPenMode.isApplicable());
      
      mDestinationModeRadioButton.setEnabled(isApplicable);
      mDocumentModeRadioButton.setEnabled(isApplicable);
      mCustomMonochromeModeRadioButton.setEnabled(isApplicable);
      mCustomColorModeRadioButton.setEnabled(isApplicable && (penColorMode != null) && penColorMode.isApplicable());
    }
    
    return;
  }
  
  /**
   * Returns the first child whose setting is a PenColorMode. The result == null test in the loop
   * condition stops the scan at that match. Returns null when there is no browser or no child
   * matches.
   */
  private final SettingBrowser getPenColorMode()
  {
    SettingBrowser  result      = null;
    
    if (mPenMode != null)
    {
      SettingBrowser[]  penModeChildrens  = mPenMode.getChildrens();
      
      for (int index = 0; (index < penModeChildrens.length) && (result == null); index++)
      {
        result      = (penModeChildrens[index].toSetting() instanceof PenColorMode) ? penModeChildrens[index] : null;
      }
    }
    
    return result;
  }
  
  
}
