/*
 * Flattens a SettingSet into an ordered list of SettingPosition entries, each annotated with its
 * depth. toOrderedSettingPositions can first narrow the set to filter paths. It then builds a tree
 * of RecursiveSettingPosition nodes holding only visible settings and reorders every level against
 * the fixed sSettingPathOrder table. Finally it walks the tree depth-first to emit flat entries
 * whose depth starts at 1. Nodes whose path or type matches no table entry are dropped while
 * ordering. A main method runs a self-check that compares results for two device models.
 */
package com.syveno.setting_module;

import com.syveno.device_module.ADevice;
import com.syveno.device_module.DeviceModule;
import com.syveno.device_module.IDeviceModels;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;
import com.syveno.util.jdk.VectorHelper;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class SettingClassification implements Serializable {
    /**
     * Tree node built in the first pass. After building, subSettingPositions is null rather than
     * empty when no visible child exists, and that null is what stops recursion in the ordering
     * and flattening passes.
     */
    protected class RecursiveSettingPosition {
        public ConstantString family;
        public SettingPath settingPath;
        public Vector subSettingPositions;
        public ISetting setting;
    }

    // Order of the settings in vector !!! do not change it
    static final SettingPath[] sSettingPathOrder =  {
            SettingPaths.SP_JOB_SETTINGS_JOB_COPIES,
            SettingPaths.SP_JOB_SETTINGS_JOB_COLLATE,
            SettingPaths.SP_JOB_SETTINGS_JOB_FLAGSHEET,
            SettingPaths.SP_JOB_SETTINGS_FLAGSHEET_NAME,
            SettingPaths.SP_JOB_SETTINGS_FLAGSHEET_POSITION,
            SettingPaths.SP_JOB_SETTINGS_FLAGSHEET_REPEAT,
            SettingPaths.SP_JOB_SETTINGS_FLAGSHEET_ROLL_NUMBER,
            SettingPaths.SP_JOB_SETTINGS_FLAGSHEET_TRAY_NUMBER,
            SettingPaths.SP_JOB_SETTINGS_FLAGSHEET_MEDIA_SOURCE,
            SettingPaths.SP_GENERAL_COPIES,
            SettingPaths.SP_GENERAL_COLLATE,
            SettingPaths.SP_GENERAL_CONTENT_TYPE,
            SettingPaths.SP_GENERAL_QUALITY,
            SettingPaths.SP_GENERAL_PRINTER_COLOR_MODE,
            SettingPaths.SP_GENERAL_STAMP,
            SettingPaths.SP_GENERAL_STAMP_NUMBER,
            SettingPaths.SP_GENERAL_STAMP_POSITION,
            SettingPaths.SP_GENERAL_STAMP_FONT_SIZE,
            SettingPaths.SP_GENERAL_STAMP_GREY_SCALE,
            SettingPaths.SP_GENERAL_LONG_PLOT,
            SettingPaths.SP_GENERAL_MEDIA_SAVER,
            SettingPaths.SP_GENERAL_FLAGSHEET,
            SettingPaths.SP_GENERAL_FLAGSHEET_NAME,
            SettingPaths.SP_GENERAL_FLAGSHEET_POSITION,
            SettingPaths.SP_GENERAL_FLAGSHEET_REPEAT,
            SettingPaths.SP_GENERAL_FLAGSHEET_ROLL_NUMBER,
            SettingPaths.SP_GENERAL_FLAGSHEET_TRAY_NUMBER,
            SettingPaths.SP_GENERAL_FLAGSHEET_MEDIA_SOURCE,
            SettingPaths.SP_COLOR_COLOR_FEEL,
            SettingPaths.SP_COLOR_RGB_INPUT_DATA,
            SettingPaths.SP_COLOR_CMYK_INPUT_DATA,
            SettingPaths.SP_COLOR_RENDERING_INTENT,
            SettingPaths.SP_JOB_SETTINGS_STAMPS,
            SettingPaths.SP_JOB_SETTINGS_STAMP,
            SettingPaths.SP_JOB_SETTINGS_STAMP_TEXT,
            SettingPaths.SP_JOB_SETTINGS_STAMPS_ANCHOR,
            SettingPaths.SP_JOB_SETTINGS_STAMP_POSITION_X,
            SettingPaths.SP_JOB_SETTINGS_STAMP_POSITION_Y,
            SettingPaths.SP_JOB_SETTINGS_STAMPS_FONT,
            SettingPaths.SP_JOB_SETTINGS_STAMPS_FONT_SIZE,
            SettingPaths.SP_JOB_SETTINGS_STAMPS_FONT_STYLE,
            SettingPaths.SP_JOB_SETTINGS_STAMPS_FONT_COLOR,
            SettingPaths.SP_JOB_SETTINGS_STAMPS_ROTATION_TYPE,
            SettingPaths.SP_JOB_SETTINGS_STAMPS_ROTATION_ANGLE,
            SettingPaths.SP_DOC_SETTINGS_STAMPS,
            SettingPaths.SP_DOC_SETTINGS_STAMP,
            SettingPaths.SP_DOC_SETTINGS_STAMP_TEXT,
            SettingPaths.SP_DOC_SETTINGS_STAMPS_ANCHOR,
            SettingPaths.SP_DOC_SETTINGS_STAMP_POSITION_X,
            SettingPaths.SP_DOC_SETTINGS_STAMP_POSITION_Y,
            SettingPaths.SP_DOC_SETTINGS_STAMPS_FONT,
            SettingPaths.SP_DOC_SETTINGS_STAMPS_FONT_SIZE,
            SettingPaths.SP_DOC_SETTINGS_STAMPS_FONT_STYLE,
            SettingPaths.SP_DOC_SETTINGS_STAMPS_FONT_COLOR,
            SettingPaths.SP_DOC_SETTINGS_STAMPS_ROTATION_TYPE,
            SettingPaths.SP_DOC_SETTINGS_STAMPS_ROTATION_ANGLE,
            SettingPaths.SP_EMULATION_EMULATION,
            SettingPaths.SP_EMULATION_ORIGIN_HPGL2,
            SettingPaths.SP_EMULATION_MERGE_HPGL2,
            SettingPaths.SP_EMULATION_SP_EOF_HPGL2,
            SettingPaths.SP_EMULATION_PLOTTER_TYPE,
            SettingPaths.SP_EMULATION_ORIGIN_HPGL,
            SettingPaths.SP_EMULATION_MERGE_HPGL,
            SettingPaths.SP_EMULATION_SP_EOF_HPGL,
            SettingPaths.SP_EMULATION_ORIGIN_CALCOMP,
            SettingPaths.SP_EMULATION_MERGE_CALCOMP,
            SettingPaths.SP_EMULATION_CHECK,
            SettingPaths.SP_EMULATION_DOUBLE_SYNC,
            SettingPaths.SP_EMULATION_STEP_SIZE,
            SettingPaths.SP_EMULATION_EOM,
            SettingPaths.SP_EMULATION_SYNC,
            SettingPaths.SP_EMULATION_MARGIN_LEFT,
            SettingPaths.SP_EMULATION_MARGIN_RIGHT,
            SettingPaths.SP_EMULATION_MARGIN_TOP,
            SettingPaths.SP_EMULATION_MARGIN_BOTTOM,
            SettingPaths.SP_EMULATION_LINE,
            SettingPaths.SP_EMULATION_EOL,
            SettingPaths.SP_EMULATION_FONT_SIZE,
            SettingPaths.SP_EMULATION_PAGE_SIZE,
            SettingPaths.SP_MEDIA_MEDIA_SOURCE,
            SettingPaths.SP_MEDIA_MEDIA_FEED,
            SettingPaths.SP_MEDIA_ROLL_NUMBER,
            SettingPaths.SP_MEDIA_TRAY_NUMBER,
            SettingPaths.SP_MEDIA_MEDIA_TYPE,
            SettingPaths.SP_MEDIA_MEDIA_WEIGHT,
            SettingPaths.SP_MEDIA_MEDIA_SIZE,
            SettingPaths.SP_TRANSFORMATIONS_ZOOM,
            SettingPaths.SP_TRANSFORMATIONS_ZOOM_SIZE,
            SettingPaths.SP_TRANSFORMATIONS_ZOOM_SIZE_X,
            SettingPaths.SP_TRANSFORMATIONS_ZOOM_SIZE_Y,
            SettingPaths.SP_TRANSFORMATIONS_ROTATE,
            SettingPaths.SP_TRANSFORMATIONS_EXTRA_180,
            SettingPaths.SP_TRANSFORMATIONS_MIRROR,
            SettingPaths.SP_LAYOUT_PRINT_AREA,
            SettingPaths.SP_LAYOUT_ALIGNMENT,
            SettingPaths.SP_LAYOUT_HORIZONTAL_SHIFT,
            SettingPaths.SP_LAYOUT_HORIZONTAL_SHIFT_X,
            SettingPaths.SP_LAYOUT_HORIZONTAL_SHIFT_Y,
            SettingPaths.SP_LAYOUT_VERTICAL_SHIFT,
            SettingPaths.SP_LAYOUT_VERTICAL_SHIFT_X,
            SettingPaths.SP_LAYOUT_VERTICAL_SHIFT_Y,
            SettingPaths.SP_LAYOUT_LEADING_STRIP,
            SettingPaths.SP_LAYOUT_LEADING_STRIP_X,
            SettingPaths.SP_LAYOUT_LEADING_STRIP_Y,
            SettingPaths.SP_LAYOUT_TRAILING_STRIP,
            SettingPaths.SP_LAYOUT_TRAILING_STRIP_X,
            SettingPaths.SP_LAYOUT_TRAILING_STRIP_Y,
            SettingPaths.SP_FINISHING_CUT_METHOD,
            SettingPaths.SP_FINISHING_CUT_SIZE,
            SettingPaths.SP_FINISHING_FOLD,
            SettingPaths.SP_FINISHING_FOLD_METHOD,
            SettingPaths.SP_FINISHING_FOLD_ORIENTATION,
            SettingPaths.SP_FINISHING_FOLD_WIDTH,
            SettingPaths.SP_FINISHING_FOLD_LENGTH,
            SettingPaths.SP_FINISHING_FOLD_BINDING_EDGE,
            SettingPaths.SP_FINISHING_FOLD_BINDING_EDGE_WIDTH,
            SettingPaths.SP_FINISHING_PUNCH,
            SettingPaths.SP_FINISHING_REINFORCE,
            SettingPaths.SP_DELIVERY_DEPOSIT_FOLDED,
            SettingPaths.SP_DELIVERY_DEPOSIT_UNFOLDED,
            SettingPaths.SP_PENS_PEN_MODE,
            SettingPaths.SP_PENS_PEN_COLOR_MODE,
            SettingPaths.SP_PENS_MONOCHROME_PENS,
            SettingPaths.SP_PENS_COLOR_PENS,
            SettingPaths.SP_QUALITY_PRINT_MODE
    };


    /**
     * Flat output entry. depth is 1 for top-level settings and one more for each level of nesting.
     * toString uses only family and path, and that string is what compareSettingPositions
     * compares.
     */
    public class SettingPosition {
        public int depth;
        public ConstantString family;
        public SettingPath settingPath;
        public ISetting setting;
        public String toString() {
            StringBuffer string = new StringBuffer(256);

            string.append('<');
            string.append(family.toString());
            string.append(',');
            string.append(settingPath.toString());
            string.append('>');

            return string.toString();
        }
    }

    private SettingSet mSettingSet;

    public SettingClassification(SettingSet settingSet) {
        mSettingSet = settingSet;
    }


    /**
     * Unfiltered form: every visible setting of the owned set is classified. Only nodes whose path
     * exactly equals a table entry are kept.
     */
    public SettingPosition[] toOrderedSettingPositions() {
        return toOrderedSettingPositions(null);
    }


    /**
     * Runs four steps in order: select the settings, build the visible tree, order each level
     * against the table, then flatten with depths. When a filter is given, depths are renormalised
     * at the end.
     */
    public SettingPosition[] toOrderedSettingPositions(SettingPath[] settingPathFilter) {
        // Build a vector of setting positions
        Vector recursiveSettingPositionVector = new Vector();
        // Receives the flat entries; it is filled only by derecurseVector.
        Vector settingPositionVector = new Vector();

        // Without a filter the owned set is read directly. With one, a new set holding only the
        // settings found at the filter paths is built, and the owned set is not modified.
        SettingSet settingSet = mSettingSet;
        if (settingPathFilter != null) {
            settingSet = extractFromSettingSet(mSettingSet, settingPathFilter);
        }

        Enumeration settings = settingSet.getElements();
        // Each top-level setting becomes at most one root node; a hidden one adds nothing.
        while (settings.hasMoreElements()) {
            buildRecursiveSettingPositions(recursiveSettingPositionVector, (ISetting) settings.nextElement());
        }

        // Derecurse into this vector
        derecurseVector(settingPositionVector, orderSettingPositions(recursiveSettingPositionVector, settingPathFilter), 1);

        // Transform into arrays
        SettingPosition[] settingPositions = new SettingPosition[settingPositionVector.size()];
        VectorHelper.toArray(settingPositionVector, settingPositions);

        if (settingPathFilter != null) {
            // Adjusts depth to start at 1!
            int minDepth = 9999;

            // Subtracting minDepth - 1 moves the shallowest entry to depth 1. For example, depths
            // 3 and 4 give minDepth 3, reduced to 2, and become 1 and 2. An empty result leaves
            // minDepth at 9999, but there is then nothing to shift.
            for (int i = 0; i < settingPositions.length; i++) {
                if (settingPositions[i].depth < minDepth) {
                    minDepth = settingPositions[i].depth;
                }
            }

            if (minDepth > 1) {
                minDepth--;

                for (int i = 0; i < settingPositions.length; i++) {
                    settingPositions[i].depth = settingPositions[i].depth - minDepth;
                }
            }
        }

        return settingPositions;
    }

    /**
     * Copies the setting found at each path into a fresh SettingSet, in filter order. Any
     * Throwable from a lookup is logged and that path is skipped, so the result can hold fewer
     * settings than there are paths.
     */
    protected final SettingSet extractFromSettingSet(SettingSet rootSettingSet, SettingPath[] paths) {
        SettingSet settingSet = new SettingSet();

        for (int i = 0; i < paths.length; i++) {
            try {
                ISetting setting = rootSettingSet.getSetting(paths[i]);
                settingSet.setSetting(setting);
            }
            catch(Throwable t) {
                Log.logError(this, "could not find setting in setting set : " + t.toString());
            }
        }

        return settingSet;
    }

    /**
     * Appends a position for the setting only if it is visible. Hidden settings are dropped
     * together with their whole subtree. Any Throwable raised while reading the setting is logged
     * and skips that setting.
     */
    protected final void buildRecursiveSettingPositions(Vector recursiveSettingPositionVector, ISetting setting) {
        try {
            RecursiveSettingPosition recursiveSettingPosition = new RecursiveSettingPosition();

            // This path, built from the setting itself, is what orderSettingPositions matches
            // against the order table.
            recursiveSettingPosition.settingPath = new SettingPath(setting);
            recursiveSettingPosition.family = setting.getFamily();
            recursiveSettingPosition.subSettingPositions = null;
            recursiveSettingPosition.setting = setting;

            // Forcing to general the JOB_SETTINGS Family instead of computing it from the setting path
            if (recursiveSettingPosition.family.equals(IGroup.JOB_SETTINGS)) {
                recursiveSettingPosition.family = IGroup.GENERAL;
            }

            if (setting.isVisible()) {
                // Only a list setting with at least one element recurses by index. An empty list
                // falls through to the else branch and is examined through getSubSettings instead.
                if ((setting instanceof AListSetting) && (((AListSetting) setting).size() > 0)) {
                    // we have a list setting
                    recursiveSettingPosition.subSettingPositions = new Vector();

                    AListSetting listSetting = (AListSetting) setting;

                    recursiveSettingPosition.subSettingPositions = new Vector();
                    for (int i = 0; i < listSetting.size(); i++) {
                        // Children are appended to this node's own vector, so visibility filtering
                        // and error skipping apply again at every level.
                        buildRecursiveSettingPositions(recursiveSettingPosition.subSettingPositions, listSetting.getSettingAt(i));
                    }

                    // change vector in null if size empty
                    if (recursiveSettingPosition.subSettingPositions.isEmpty()) {
                        recursiveSettingPosition.subSettingPositions = null;
                    }
                }
                else {
                    Enumeration subSettings = setting.getSubSettings();
                    if (subSettings.hasMoreElements() == true) {
                        // we have a list
                        recursiveSettingPosition.subSettingPositions = new Vector();
                        subSettings = setting.getSubSettings();

                        recursiveSettingPosition.subSettingPositions = new Vector();
                        while (subSettings.hasMoreElements() == true) {
                            ISetting subSetting = (ISetting) subSettings.nextElement();

                            buildRecursiveSettingPositions(recursiveSettingPosition.subSettingPositions, subSetting);
                        }

                        // change vector in null if size empty, as hidden subsettings are not added
                        if (recursiveSettingPosition.subSettingPositions.isEmpty()) {
                            recursiveSettingPosition.subSettingPositions = null;
                        }
                    }
                }

                // The node is added only after its children are processed. A visible parent whose
                // children are all hidden therefore still appears, as a leaf.
                recursiveSettingPositionVector.addElement(recursiveSettingPosition);
            }
        }
        catch (Throwable e) {
            // An exception from this setting's own calls, including fetching a list element, drops
            // the node together with any children already collected, because addElement has not
            // run. A failure inside a child's own call is caught in that child's call and drops
            // only that child.
            Log.logError(this, "could not classify setting : " + e.toString());
        }
    }


    /**
     * Pre-order depth-first walk: each node is emitted before its children, and children get depth
     * + 1. For example, root A with children B and C yields A(1), B(2), C(2). The path and setting
     * objects are shared with the tree, not copied.
     */
    protected void derecurseVector(Vector settingPositionVector, Vector recursiveSettingPositionVector, int depth) {
        for (int i = 0; i < recursiveSettingPositionVector.size(); i++) {
            SettingPosition settingPosition = new SettingPosition();

            RecursiveSettingPosition recursiveSettingPosition = (RecursiveSettingPosition) recursiveSettingPositionVector.elementAt(i);

            settingPosition.depth = depth;
            settingPosition.family = recursiveSettingPosition.family;
            settingPosition.settingPath = recursiveSettingPosition.settingPath;
            settingPosition.setting = recursiveSettingPosition.setting;

            settingPositionVector.addElement(settingPosition);

            if (recursiveSettingPosition.subSettingPositions != null) {
                derecurseVector(settingPositionVector, recursiveSettingPosition.subSettingPositions, depth+1);
            }
        }
    }

    protected Vector orderSettingPositions(Vector recursiveVector, SettingPath[] settingPathFilter) {
        Vector settingPositionVector = new Vector(recursiveVector.size());

        for (int i = 0; i < recursiveVector.size(); i++) {
            RecursiveSettingPosition settingPosition = (RecursiveSettingPosition) recursiveVector.elementAt(i);

            // Children are reordered before this level, and each node's vector is replaced in
            // place, so every level of the tree ends up in table order.
            if (settingPosition.subSettingPositions != null) {
                // Order sub vector Recursively
                settingPosition.subSettingPositions = orderSettingPositions(settingPosition.subSettingPositions, settingPathFilter);
            }
        }


        // Order from sSettingPathOrder
        for (int i = 0; i < sSettingPathOrder.length; i++) {
            // The table is the outer loop and the level is the inner loop. Output therefore
            // follows sSettingPathOrder, and nodes matching the same table entry keep their
            // original relative order.
            for (int j = 0; j < recursiveVector.size(); j++) {
                RecursiveSettingPosition settingPosition = (RecursiveSettingPosition) recursiveVector.elementAt(j);

                // Without a filter a node is kept only on exact path equality with the table
                // entry.
                if (settingPathFilter == null) {
                    // Order from setting path
                    if (settingPosition.settingPath.equals(sSettingPathOrder[i])) {
                        settingPositionVector.addElement(settingPosition);
                    }
                }
                else {
                    boolean matches = true;

                    // A table entry is accepted only if every filter path contains it, and an
                    // empty filter accepts every entry. The loop stops at the first filter path
                    // that does not contain it.
                    for (int k = 0; k < settingPathFilter.length && matches == true; k++) {
                        matches = settingPathFilter[k].contains(sSettingPathOrder[i]);
                    }

                    // With a filter, nodes are matched by setting type alone, not by full path. A
                    // node therefore appears once for each accepted table entry that has its type.
                    if (matches == true &&
                        settingPosition.settingPath.getSettingType().equals(sSettingPathOrder[i].getSettingType()) == true) {
                        // Order from setting path
                        settingPositionVector.addElement(settingPosition);
                    }
                }
            }
        }

        return settingPositionVector;
    }

    /**
     * Returns true only when both arrays have the same length and each pair prints the same family
     * and path; depth and the setting object are not compared. Two empty arrays compare equal, and
     * the loop stops at the first mismatch.
     */
    public static boolean compareSettingPositions(SettingPosition[] settingPositions1, SettingPosition[] settingPositions2) {
        boolean result = true;

        int i, max = settingPositions1.length;

        if (settingPositions2.length != max) {
            result = false;
        }

        for (i = 0; i < max && result == true; i++) {
            if (settingPositions1[i].toString().equals(settingPositions2[i].toString()) == false) {
                // Settingpaths should be equals
                result = false;
            }
        }

        return result;
    }

    /**
     * Self-check: classifying the same set twice must give identical positions, and a second
     * device model must give a different list. Results are printed to standard output, and any
     * Throwable is reported as a failed check.
     */
    public static void main(String[] args) {
        try {
            // Test1 - Construct a SettingClassification vector twice for the same device

            ADevice device = DeviceModule.createDevice(IDeviceModels.TDS800_NGC_50);
            SettingSet settingSet = device.getDocumentSettings();

            SettingClassification settingClassification = new SettingClassification(settingSet);

            SettingPosition[] settingPositions1 = settingClassification.toOrderedSettingPositions();

            for (int i = 0; i < settingPositions1.length; i++) {
                System.out.println(i + ": " + settingPositions1[i].toString());
            }

            SettingPosition[] settingPositions2 = settingClassification.toOrderedSettingPositions();

            if (compareSettingPositions(settingPositions1, settingPositions2) == true) {
                System.out.println("Equals OK");
            }
            else {
                System.out.println("KO Equals KO");
            }

            // Test2 - Construct a SettingClassification vector for another device
            device = DeviceModule.createDevice(IDeviceModels.TCS400_NGC_60);
            settingSet = device.getDocumentSettings();

            settingClassification = new SettingClassification(settingSet);

            settingPositions2 = settingClassification.toOrderedSettingPositions();

            // Here a match means the two device models were classified identically, which this
            // check expects not to happen, so equality is reported as a failure.
            if (compareSettingPositions(settingPositions1, settingPositions2) == true) {
                System.out.println("KO Equals KO");
            }
            else {
                System.out.println("Equals OK");
            }
        }
        catch (Throwable e) {
            System.out.println("KO Check failed KO");
            e.printStackTrace();
        }
    }
}
