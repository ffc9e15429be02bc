/*
 * Table row tied to one PeltDoc. It is filled from the document's active setting values, and
 * documentSettingsUpdated re-reads them after the document changes.
 */
package com.syveno.peltwin.swing.job;

import com.syveno.peltwin.PeltDoc;
import com.syveno.peltwin.swing.setting.SettingTableRow;

public class DocumentTableRow extends SettingTableRow {

    private PeltDoc mDocument;

    public DocumentTableRow(PeltDoc document) {
        super(document.getActiveSettingValues());
        mDocument = document;
    }

    public PeltDoc getDocument() {
        return mDocument;
    }

    public void documentSettingsUpdated() {
        super.setRowSettings(mDocument.getActiveSettingValues());
    }
}
