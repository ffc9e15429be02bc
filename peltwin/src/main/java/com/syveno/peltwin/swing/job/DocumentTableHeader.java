/*
 * Header for the document table that shows a hand cursor over the header. Its ActionMap has the
 * given map as parent, so actions not found locally are looked up there.
 */
package com.syveno.peltwin.swing.job;

import java.awt.Cursor;

import javax.swing.ActionMap;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DocumentTableHeader extends JTableHeader {

    public DocumentTableHeader(TableColumnModel columnModel, ActionMap actionMap) {
        super(columnModel);
        super.getActionMap().setParent(actionMap);

        super.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    public void setResizingColumn(TableColumn col) {
        super.setResizingColumn(col);
    }
}
