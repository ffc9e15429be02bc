package com.syveno.swing;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.ListModel;

/**
 *   A menu which lets the user select an item from a list model.
 */
public class GuiItemSelectionMenu extends JMenu {

    /**
     * Changed only through setSelectedItem. It need not be an element of the model.
     */
    private Object mSelectedItem;

    private ListModel mModel;

    /**

     *   Construct a new instance with a default list model.
     */
    public GuiItemSelectionMenu() {
        this(new ArrayListModel());
    }

    /**

     *   Construct a new instance.
     *
     *   @param  model the menu list model.
     */
    public GuiItemSelectionMenu(final ListModel model) {
        this(model, null);
    }

    /**

     *   Construct a new instance.
     *
     *   @param  model the menu list model.
     *   @param  action an Action specifying the text and icon for the menu.
     */
    public GuiItemSelectionMenu(final ListModel model, final Action action) {

        super(action);
        mModel = model;
        mSelectedItem = null;
    }

    /**

     *   Get the menu list model.
     *
     *   @return the menu list model.
     */
    public ListModel getListModel() {

        return mModel;
    }

    /**
     *   Set the selected item.
     *
     *   @param  object may be null for no selected item.
     */
    public void setSelectedItem(final Object object) {

        mSelectedItem = object;

        // Fires on every call, even when the item is null or unchanged.
        fireActionPerformed(new ActionEvent(GuiItemSelectionMenu.this, ActionEvent.ACTION_FIRST,
                getActionCommand()));
    }

    /**
     *   Get the selected item.
     *
     *   @return the selected item; may be null.
     */
    public Object getSelectedItem() {

        return mSelectedItem;
    }

    @Override
    public void setPopupMenuVisible(final boolean visible) {

        // The items are rebuilt from the model each time the popup opens, so changes to the model
        // show up. Nothing is rebuilt when the popup closes or is already open.
        if (visible && !isPopupMenuVisible()) {

            removeAll();

            final int size = mModel.getSize();

            for (int index = 0; index < size; ++index) {

                final String text = getItemText(mModel.getElementAt(index));
                final JMenuItem menuItem = new JMenuItem(new ItemAction(text));
                add(menuItem);
            }
        }

        super.setPopupMenuVisible(visible);
    }

    /**
     * Override to change the item labels. The default throws on a null element.
     */
    @SuppressWarnings("static-method")
    protected String getItemText(final Object object) {

        return object.toString();
    }

    /**
     *   ItemAction.
     */
    private final class ItemAction extends AbstractAction {

        /**

         *   Construct a new instance.
         *
         *   @param  text the menu item name.
         */
        public ItemAction(final String text) {

            super(text);
        }

        /**

         *   Respond to action from the menu item.
         *
         *   @param  actionEvent ActionEvent event
         */
        @Override
        public void actionPerformed(final ActionEvent actionEvent) {

            final JMenuItem menuItem = (JMenuItem) actionEvent.getSource();
            final JPopupMenu popupMenu = getPopupMenu();
            // The position in the popup equals the model index only while the model keeps the
            // order and size it had when the popup was built.
            final int index = popupMenu.getComponentIndex(menuItem);

            GuiItemSelectionMenu.this.setSelectedItem(mModel.getElementAt(index));
        }
    }
}
