/*
 * Shows a titled group for the copy count, collate and reverse order, with a preview icon chosen
 * from the two checkbox states. Callers load values through the setters, which also refresh the
 * icon, and read them back through the getters. User clicks refresh the icon through
 * actionPerformed, whose listeners are attached only while the panel is displayable.
 * setRangeOfCopies sets the copies field's limits and the text beside it.
 */
package com.syveno.peltwin.swing.job;

import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.GuiIntegerField;
import com.syveno.swing.GuiTitledGroup;
import com.syveno.swing.ResourceFactory;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JobBasicSettingsPanel
  extends JPanel
  implements JobResourceDefinition, ActionListener
{
  /**
   * Field initialisers run before the constructor body, so createContents can already use this
   * factory.
   */
  private ResourceFactory     mResourceFactory       = PeltSwingUtilities.getResourceFactory();

  private GuiIntegerField     mNumberOfCopiesEditor  = new GuiIntegerField();
  private JCheckBox           mCollateCopiesEditor   = new JCheckBox();
  private JCheckBox           mReverseDocumentOrderEditor = new JCheckBox();

  private JLabel              mNumberOfCopiesRange   = new JLabel();
  /**
   * Has no icon until setCollateCopies or setReverseDocumentOrder is called or a checkbox is toggled.
   */
  private JLabel              mBasicSettingsValue    = new JLabel();



  /**
   * Builds the contents first, then wraps them in a GuiTitledGroup whose title and icon share one
   * resource id.
   */
  public JobBasicSettingsPanel()
  {
    super(new BorderLayout(0, 0));

    JPanel contents = this.createContents();

    String titleId  = "print_exec_light.job.basic.settings.group";

    String title = mResourceFactory.getLabel(titleId);
    ImageIcon icon = mResourceFactory.getImageIcon(titleId, JLabel.LEFT);

    GuiTitledGroup guiTitledGroup = new GuiTitledGroup(title, icon, contents);
    super.add(guiTitledGroup, BorderLayout.PAGE_START);
    super.setOpaque(false);
  }




  public void setNumberOfCopies(int numberOfCopies)
  {
    mNumberOfCopiesEditor.setValue(numberOfCopies);
  }




  public int getNumberOfCopies()
  {
    return mNumberOfCopiesEditor.getValue();
  }




  /**
   * Applies the limits to the editor and shows them beside it; for example, 1 and 999 give the
   * text "(1 - 999)".
   */
  public void setRangeOfCopies(int minimum, int maximum)
  {
    mNumberOfCopiesEditor.setRange(minimum, maximum);

    String text = "(" + minimum + " - " + maximum + ")";
    mNumberOfCopiesRange.setText(text);
  }




  public void setCollateCopies(boolean collateEnabled)
  {
    // setSelected fires no ActionEvent, so the icon is refreshed explicitly.
    mCollateCopiesEditor.setSelected(collateEnabled);

    this.updateCollateReverseIcon();
  }




  public boolean getCollateCopies()
  {
    return mCollateCopiesEditor.isSelected();
  }




  public void setReverseDocumentOrder(boolean reverseOrderEnabled)
  {
    mReverseDocumentOrderEditor.setSelected(reverseOrderEnabled);

    // Refreshes the icon so it matches the new reverse state.
    this.updateCollateReverseIcon();
  }




  public boolean getReverseDocumentOrder()
  {
    return mReverseDocumentOrderEditor.isSelected();
  }




  //##############################################################################################

  // implementation of ActionListener

  //##############################################################################################

  public void actionPerformed(ActionEvent event)
  {
    this.updateCollateReverseIcon();
  }




  public void addNotify()
  {
    super.addNotify();

    // Both listeners exist only while the panel is displayable; removeNotify detaches them so
    // adding the panel again does not register them twice.
    mCollateCopiesEditor.addActionListener(this);
    mReverseDocumentOrderEditor.addActionListener(this);
  }




  public void removeNotify()
  {
    mCollateCopiesEditor.removeActionListener(this);
    mReverseDocumentOrderEditor.removeActionListener(this);

    super.removeNotify();
  }




  private final JPanel createContents()
  {
    JLabel numberOfCopiesLabel = new JLabel(mResourceFactory.getLabel("print_exec_light.job.basic.settings.number.of.copies"));

    mNumberOfCopiesEditor.setColumns(6);

    JPanel numberOfCopiesPanel = new JPanel(new BorderLayout(12, 0));
    numberOfCopiesPanel.add(numberOfCopiesLabel, BorderLayout.LINE_START);
    numberOfCopiesPanel.add(mNumberOfCopiesEditor.getSpinView(), BorderLayout.CENTER);
    numberOfCopiesPanel.add(mNumberOfCopiesRange, BorderLayout.LINE_END);
    numberOfCopiesPanel.setOpaque(false);

    mCollateCopiesEditor.setText(mResourceFactory.getLabel("print_exec_light.job.basic.settings.collate.copies"));
    mReverseDocumentOrderEditor.setText(mResourceFactory.getLabel("print_exec_light.job.basic.settings.reverse.document.order"));

    JPanel copiesReversePanel = new JPanel(new GridLayout(0, 1, 0, 0));
    copiesReversePanel.add(mCollateCopiesEditor);
    copiesReversePanel.add(mReverseDocumentOrderEditor);
    copiesReversePanel.setOpaque(false);

    mBasicSettingsValue.setVerticalAlignment(SwingConstants.CENTER);

    // The copy count spans the top, and the checkboxes sit to the left of the preview icon.
    JPanel contents = new JPanel(new BorderLayout(24, 6));
    contents.add(numberOfCopiesPanel, BorderLayout.PAGE_START);
    contents.add(copiesReversePanel, BorderLayout.LINE_START);
    contents.add(mBasicSettingsValue, BorderLayout.CENTER);
    contents.setOpaque(false);

    JPanel panel = new JPanel(new BorderLayout(0, 0));
    // LINE_START keeps the contents at their preferred width instead of stretching across the
    // panel.
    panel.add(contents, BorderLayout.LINE_START);
    panel.setOpaque(false);

    return panel;
  }




  /**
   * Picks one of four icon keys from the collate and reverse states; for example, collate on with
   * reverse off gives the collate.on.reverse.off icon.
   */
  private final void updateCollateReverseIcon()
  {
    String key;

    if (mCollateCopiesEditor.isSelected())
    {
      if (mReverseDocumentOrderEditor.isSelected())
      {
        key = "print_exec_light.job.basic.settings.collate.on.reverse.on";
      }
      else
      {
        key = "print_exec_light.job.basic.settings.collate.on.reverse.off";
      }
    }
    else
    {
      if (mReverseDocumentOrderEditor.isSelected())
      {
        key = "print_exec_light.job.basic.settings.collate.off.reverse.on";
      }
      else
      {
        key = "print_exec_light.job.basic.settings.collate.off.reverse.off";
      }
    }

    ImageIcon icon = mResourceFactory.getImageIcon(key, JLabel.LEFT);
    mBasicSettingsValue.setIcon(icon);
  }

}
