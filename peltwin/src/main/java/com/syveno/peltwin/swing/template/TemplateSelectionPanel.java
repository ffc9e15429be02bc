/*
 * A panel for picking a template from a combo box, or an empty transparent panel when there are no
 * templates. Both panels are stacked with OverlayLayout, and updateContents shows exactly one of
 * them based on the model's size. setAvailableTemplates brings the combo's list in line with a new
 * array. Actions from the combo are sent again to the ActionListeners registered on this panel,
 * with the panel as the event source.
 */
package com.syveno.peltwin.swing.template;

import com.syveno.peltwin.Template;
import com.syveno.swing.ArrayListComboBoxModel;
import com.syveno.swing.TransparentComboBoxUI;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;
import javax.swing.border.EmptyBorder;

public class TemplateSelectionPanel
    extends JPanel
    implements TemplateResourceDefinition
{

    public TemplateSelectionPanel()
    {
        // create the two panels
        mNoTemplatePanel = createNoTemplatePanel();
        // mCombo comes from a field initializer, so it already exists when
        // createSelectTemplatePanel configures it here.
        mSelectTemplatePanel = createSelectTemplatePanel();

        JPanel centerPanel = new JPanel();

        // OverlayLayout puts both panels in the same space, so visibility alone decides which one
        // is seen.
        centerPanel.setLayout(new OverlayLayout(centerPanel));
        centerPanel.add(mNoTemplatePanel);
        centerPanel.add(mSelectTemplatePanel);
        centerPanel.setOpaque(false);

        // main layout

        super.setLayout(new BorderLayout(0, 0));
        super.add(centerPanel, BorderLayout.CENTER);

        // initial update of contents
        updateContents();
    }


    public void setAvailableTemplates(Template[] aTemplateArray)
    {
        // The combo's list is edited in place rather than replaced: entries that stay keep their
        // position, and new ones go to the end. For example, current [A, B, C] and new [B, D] give
        // toAdd [D] and toRemove [A, C], so the list becomes [A, B, C, D] and then [B, D].
        // Membership uses equals, and removeAll drops every copy of a removed template.
        List currentList = ((ArrayListComboBoxModel)mCombo.getModel()).asList();
        List newList = Arrays.asList(aTemplateArray);

        List toAdd = new ArrayList(newList);
        toAdd.removeAll(currentList);

        List toRemove = new ArrayList(currentList);
        toRemove.removeAll(newList);

        currentList.addAll(toAdd);
        currentList.removeAll(toRemove);

        updateContents();
    }


    public Template[] getAvailableTemplates()
    {
        ArrayListComboBoxModel model = (ArrayListComboBoxModel)mCombo.getModel();
        // The array is sized from the model before toArray fills it, so the caller gets a new
        // array of exactly the model's length.
        Template[] templates = new Template[model.getSize()];

        model.asList().toArray(templates);
        return templates;
    }


    public void setSelectedTemplate(Template aTemplate)
    {
        // JComboBox notifies its action listeners on setSelectedItem, so this call also reaches
        // this panel's listeners through fireActionPerformed.
        mCombo.setSelectedItem(aTemplate);
    }


    public Template getSelectedTemplate()
    {
        return (Template)mCombo.getSelectedItem();
    }


    public void addActionListener(ActionListener theActionListener)
    {
        // Uses JComponent's listenerList, so these listeners are kept apart from those registered
        // on the combo itself.
        listenerList.add(ActionListener.class, theActionListener);
    }


    public void removeActionListener(ActionListener theActionListener)
    {
        listenerList.remove(ActionListener.class, theActionListener);
    }


    /**
     * Send action performed event to all registered ActionListeners.
     */
    protected void fireActionPerformed()
    {
        Object[] myListeners = listenerList.getListeners(ActionListener.class);

        // The event's source is this panel, and its command string is empty.
        ActionEvent evt = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "");
        for (int i = 0; i < myListeners.length; i++)
        {
            ((ActionListener)myListeners[i]).actionPerformed(evt);
        }
    }


    private final JPanel createNoTemplatePanel()
    {
        JPanel panel = new JPanel(new BorderLayout(0, 0));

        // add nothing, let it be transparent

        panel.setOpaque(false);

        return panel;
    }


    private final JPanel createSelectTemplatePanel()
    {
        // combo box with all the templates

        AbstractAction action = new AbstractAction() {
            public void actionPerformed(ActionEvent anEvent)
            {
                // forward action to listeners
                fireActionPerformed();
            }
        };

        // set up the combo
        mCombo.setAction(action);
        mCombo.setUI(new TransparentComboBoxUI());
        mCombo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        mCombo.setBorder(new EmptyBorder(0, 0, 0, 0));
        mCombo.setOpaque(false);

        // set up cell renderer
        TemplateListCellRenderer cellRenderer = new TemplateListCellRenderer();

        // The renderer casts each value to Template, so only Template objects belong in the combo.
        mCombo.setRenderer(cellRenderer);

        // panel for the combo

        JPanel innerInnerPanel = new JPanel(new BorderLayout(0, 0));

        innerInnerPanel.add(mCombo, BorderLayout.CENTER);

        innerInnerPanel.setOpaque(false);

        JPanel innerPanel = new JPanel(new BorderLayout(0, 0));

        // Placing the combo's panel at PAGE_START keeps it at its preferred height at the top
        // instead of stretching to fill the space.
        innerPanel.add(innerInnerPanel, BorderLayout.PAGE_START);

        innerPanel.setOpaque(false);

        return innerPanel;
    }


    private final void updateContents()
    {
        // This must run after each change to the list's size; the constructor and
        // setAvailableTemplates call it, but setSelectedTemplate does not.
        if (((ArrayListComboBoxModel)mCombo.getModel()).getSize() == 0)
        {
            // no template at all, show the "no template" panel
            mSelectTemplatePanel.setVisible(false);
            mNoTemplatePanel.setVisible(true);
        }
        else
        {
            // templates found, show the combo
            mNoTemplatePanel.setVisible(false);
            mSelectTemplatePanel.setVisible(true);
        }
    }


    private JComboBox mCombo = new JComboBox(new ArrayListComboBoxModel());
    private JPanel mNoTemplatePanel;
    private JPanel mSelectTemplatePanel;
}
