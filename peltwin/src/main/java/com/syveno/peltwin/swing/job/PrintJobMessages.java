/*
 * Builds and shows the message dialogs raised while a print job is submitted, from localized text
 * looked up by resource key. Each method fetches a title and one or more body lines through the
 * inherited sResourceFactory, sometimes inserting a caller-supplied detail string as a format
 * argument. It then hands them to the inherited showMessage with a JOptionPane message type and an
 * option type. The confirm methods report a yes answer as true. showWarningDemoMode returns true
 * whatever the answer, and the error methods return nothing. All methods are static and keep no
 * state between calls.
 */
package com.syveno.peltwin.swing.job;

import com.syveno.device_module.DeviceSettingPaths;
import com.syveno.peltwin.swing.MessageUtilities;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.media.MediaSource;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Implements all message panels to deliver specific messages to the user
 * of job submitting operation.
 *
 */
public class PrintJobMessages extends MessageUtilities {

    // Resource keys for confirmation dialogs.
    //
    public static final String PRINT_CONFIRM_IGNORE_UNAVAILABLE_MEDIA_TITLE_ID     = "general.confirm.submitting.unmounted.media.title";
    public static final String PRINT_CONFIRM_IGNORE_UNAVAILABLE_MEDIA_BODY1_ID     = "general.confirm.submitting.unmounted.media.body1";
    public static final String PRINT_CONFIRM_IGNORE_UNAVAILABLE_MEDIA_BODY2_ID     = "general.confirm.submitting.unmounted.media.body2";
    public static final String PRINT_CONFIRM_IGNORE_FEEDER_EMPTY_BODY1_ID          = "general.confirm.submitting.feeder.empty.body1";
    public static final String PRINT_CONFIRM_SUBMITTING_DEACTIVATED_TITLE_ID       = "general.confirm.submitting.deactivated.unit.title";
    public static final String PRINT_CONFIRM_SUBMITTING_DEACTIVATED_BODY1_ID       = "general.confirm.submitting.deactivated.unit.body1";    
    public static final String PRINT_CONFIRM_SUBMITTING_DEACTIVATED_BODY2_ID       = "general.confirm.submitting.deactivated.unit.body2";
    public static final String PRINT_CONFIRM_CAN_NOT_CONNECT_TITLE_ID              = "general.error.submitting.can.not.connect.title";
    public static final String PRINT_CONFIRM_CAN_NOT_CONNECT_BODY1_ID              = "general.error.submitting.can.not.connect.body1";
    public static final String PRINT_CONFIRM_CAN_NOT_CONNECT_BODY2_ID              = "general.error.submitting.can.not.connect.body2";
    public static final String PRINT_CONFIRM_CAN_NOT_CONNECT_BODY3_ID              = "general.error.submitting.can.not.connect.body3";
    public static final String PRINT_CONFIRM_UNSUPPORTED_EMULATIONS_TITLE_ID       = "general.confirm.submitting.unsupported.emulations.title";
    public static final String PRINT_CONFIRM_UNSUPPORTED_EMULATIONS_BODY1_ID       = "general.confirm.submitting.unsupported.emulations.body1";
    public static final String PRINT_CONFIRM_UNSUPPORTED_EMULATIONS_BODY2_ID       = "general.confirm.submitting.unsupported.emulations.body2";
    public static final String PRINT_CONFIRM_UNSUPPORTED_EMULATIONS_BODY3_ID       = "general.confirm.submitting.unsupported.emulations.body3";
    public static final String PRINT_CONFIRM_TEMPORARY_NOT_READY_PRINTER_TITLE_ID  = "general.confirm.submitting.temporary.not.ready.title";
    public static final String PRINT_CONFIRM_TEMPORARY_NOT_READY_PRINTER_BODY1_ID  = "general.confirm.submitting.temporary.not.ready.body1";
    public static final String PRINT_CONFIRM_TEMPORARY_NOT_READY_PRINTER_BODY2_ID  = "general.confirm.submitting.temporary.not.ready.body2";
    public static final String PRINT_CONFIRM_TEMPORARY_NOT_READY_PRINTER_BODY3_ID  = "general.confirm.submitting.temporary.not.ready.body3";
    public static final String PRINT_CONFIRM_TEMPORARY_NOT_READY_PRINTER_BODY4_ID  = "general.confirm.submitting.temporary.not.ready.body4";
    
    /**
     * Body line for folder errors; showConfirmIgnoreFolderError pairs it with the title and
     * remaining body lines of the temporary-not-ready group.
     */
    public static final String PRINT_CONFIRM_FOLDER_ERROR_BODY1_ID                 = "general.confirm.submitting.folder.error.body1";
    
    /**
     * Title and body keys for the dialog listing printer options that were removed or deactivated;
     * the lines are placed around the per-option lines in showConfirmIgnorePrinterOptions.
     */
    public static final String PRINT_CONFIRM_SUBMITTING_OPTIONS_CHANGED_TITLE_ID       = "general.confirm.submitting.options.changed.title";
    public static final String PRINT_CONFIRM_SUBMITTING_OPTIONS_CHANGED_BODY1_ID       = "general.confirm.submitting.options.changed.body1";    
    public static final String PRINT_CONFIRM_SUBMITTING_OPTIONS_CHANGED_BODY2_ID       = "general.confirm.submitting.options.changed.body2";
    public static final String PRINT_CONFIRM_SUBMITTING_OPTIONS_CHANGED_BODY3_ID       = "general.confirm.submitting.options.changed.body3";
    

    // Resource keys for error dialogs.
    //
    public static final String PRINT_ERROR_NOT_READY_PRINTER_TITLE_ID   = "general.error.submitting.not.ready.printer.title";
    public static final String PRINT_ERROR_NOT_READY_PRINTER_BODY1_ID   = "general.error.submitting.not.ready.printer.body1";
    public static final String PRINT_ERROR_NOT_READY_PRINTER_BODY2_ID   = "general.error.submitting.not.ready.printer.body2";
    public static final String PRINT_ERROR_NOT_READY_PRINTER_BODY3_ID   = "general.error.submitting.not.ready.printer.body3";
    
    /**
     * Keys for the limited-license notice shown by showWarningDemoMode, one title and four body
     * lines in display order.
     */
    public static final String PRINT_WARNING_LICENSE_LIMITED_PRINT_INFORMATION_TITLE_ID    = "general.license.limited.print.information.title";
    public static final String PRINT_WARNING_LICENSE_LIMITED_PRINT_INFORMATION_BODY1_ID    = "general.license.limited.print.information.body.1";
    public static final String PRINT_WARNING_LICENSE_LIMITED_PRINT_INFORMATION_BODY2_ID    = "general.license.limited.print.information.body.2";
    public static final String PRINT_WARNING_LICENSE_LIMITED_PRINT_INFORMATION_BODY3_ID    = "general.license.limited.print.information.body.3";
    public static final String PRINT_WARNING_LICENSE_LIMITED_PRINT_INFORMATION_BODY4_ID    = "general.license.limited.print.information.body.4";
    
    public static final String PRINT_ERROR_LICENSE_EXPIRED_TITLE_ID                        = "general.license.expired.print.error.title";
    public static final String PRINT_ERROR_LICENSE_EXPIRED_BODY_ID                         = "general.license.expired.print.error.body";

    
    public static final String PRINT_ERROR_LOCAL_HOST_NAME_NOT_FOUND_TITLE_ID = "general.title.print.local.host.name.not.found";
    public static final String PRINT_ERROR_LOCAL_HOST_NAME_NOT_FOUND_BODY_ID  = "general.body.print.local.host.name.not.found";
    
    /**
     * These four keys hold the same strings as the PRINT_CONFIRM_CAN_NOT_CONNECT keys above, so
     * both groups look up the same text.
     */
    public static final String PRINT_ERROR_CANNOT_CONNECT_TO_DESTINATION_TITLE_ID = "general.error.submitting.can.not.connect.title";
    public static final String PRINT_ERROR_CANNOT_CONNECT_TO_DESTINATION_BODY1_ID = "general.error.submitting.can.not.connect.body1";
    public static final String PRINT_ERROR_CANNOT_CONNECT_TO_DESTINATION_BODY2_ID = "general.error.submitting.can.not.connect.body2";
    public static final String PRINT_ERROR_CANNOT_CONNECT_TO_DESTINATION_BODY3_ID = "general.error.submitting.can.not.connect.body3";
    
    public static final String PRINT_ERROR_NO_LOCAL_PORT_AVAILABLE_TITLE_ID  = "general.title.print.no.local.port.available";
    public static final String PRINT_ERROR_NO_LOCAL_PORT_AVAILABLE_BODY_ID   = "general.body.print.no.local.port.available";
    
    public static final String PRINT_ERROR_JOB_NOT_ACCEPTED_TITLE_ID = "general.title.print.job.not.accepted";
    public static final String PRINT_ERROR_JOB_NOT_ACCEPTED_BODY_ID  = "general.body.print.job.not.accepted";

    public static final String PRINT_ERROR_NETWORK_PROBLEM_TITLE_ID  = "general.title.print.network.problem";
    public static final String PRINT_ERROR_NETWORK_PROBLEM_BODY_ID   = "general.body.print.network.problem";

    public static final String PRINT_ERROR_FILE_NOT_FOUND_TITLE_ID   = "general.title.print.file.not.found";
    public static final String PRINT_ERROR_FILE_NOT_FOUND_BODY_ID    = "general.body.print.file.not.found";

    public static final String PRINT_ERROR_NOT_DEFINED_TITLE_ID   = "general.title.print.file.not.found";
    public static final String PRINT_ERROR_NOT_DEFINED_BODY_ID    = "general.title.print.file.not.found";
    
    public static final String PRINT_ERROR_WRITING_TEMPORARY_DATA_TITLE_ID  = "general.title.error.writing.temporary.data";
    public static final String PRINT_ERROR_WRITING_TEMPORARY_DATA_BODY_ID   = "general.body.error.writing.temporary.data";

    public static final String PRINT_ERROR_EMPTY_JOB_TITLE_ID  = "general.title.print.empty.job";
    public static final String PRINT_ERROR_EMPTY_JOB_BODY_ID   = "general.body.print.empty.job";

    public static final String PRINT_ERROR_JOB_REQUIRED_FIELD_TITLE_ID  = "peltwin.error.job.required.field.title";
    public static final String PRINT_ERROR_JOB_REQUIRED_FIELD_BODY1_ID   = "peltwin.error.job.required.field.body1";    
    public static final String PRINT_ERROR_JOB_REQUIRED_FIELD_BODY2_ID   = "peltwin.error.job.required.field.body2";
    public static final String PRINT_ERROR_JOB_REQUIRED_FIELD_BODY3_ID   = "peltwin.error.job.required.field.body3";


    /**
     * The fourth options-changed body line, which showConfirmIgnorePrinterOptions shows before the
     * third.
     */
    public static final String PRINT_CONFIRM_SUBMITTING_OPTIONS_CHANGED_BODY4_ID = "general.confirm.submitting.options.changed.body4";

    /**
     * Formatted messages that take one argument, the label of the option concerned: "removed" for
     * roll and tray sources, "desactivated" for every other option.
     */
    public static final String PRINT_WARNING_OPTION_DESACTIVATED                      = "peltwin.option.desactivated";
    public static final String PRINT_WARNING_OPTION_REMOVED                 = "peltwin.option.removed";


    public static final String PRINT_ERROR_JOB_ALL_DOCS_UNSUPPORTED_TITLE_ID   = "peltwin.error.job.all.docs.unsupported.title";
    public static final String PRINT_ERROR_JOB_ALL_DOCS_UNSUPPORTED_BODY_ID   = "peltwin.error.job.all.docs.unsupported.body";
    // ===================================================
    // Public class methods
    // ===================================================

    public static final boolean showConfirmIgnorePrinterOptions(Component theParent, Vector options) {
        // Array layout for n options is length n + 4: index 0 is the first body line, 1..n the
        // option lines, then BODY2, BODY4, BODY3. For n = 2 the length is 6, options fill 1 and 2,
        // and BODY2, BODY4, BODY3 go to 3, 4, 5. With an empty vector only the four fixed lines
        // appear.
        String lTitleText           = sResourceFactory.getMessage(PRINT_CONFIRM_SUBMITTING_OPTIONS_CHANGED_TITLE_ID);
        String[] lBodyMsg = new String[4+options.size()];
        lBodyMsg[0] = sResourceFactory.getMessage(PRINT_CONFIRM_SUBMITTING_OPTIONS_CHANGED_BODY1_ID);
        lBodyMsg[options.size()+1] = sResourceFactory.getMessage(PRINT_CONFIRM_SUBMITTING_OPTIONS_CHANGED_BODY2_ID);        
        lBodyMsg[options.size() + 2] = sResourceFactory.getMessage(PRINT_CONFIRM_SUBMITTING_OPTIONS_CHANGED_BODY4_ID);        
        lBodyMsg[options.size()+3] = sResourceFactory.getMessage(PRINT_CONFIRM_SUBMITTING_OPTIONS_CHANGED_BODY3_ID);


        // Each vector element is cast to SettingPath, so an element of another type throws
        // ClassCastException before any dialog appears.
        for (int i = 0; i < options.size(); i++) {
            SettingPath key = (SettingPath)options.get(i);
            String lResourceId;
            // Rolls and trays are described by their media source label from the
            // SP_MEDIA_MEDIA_SOURCE value resources (ROLL or TRAY), not by the option's own
            // resource id, and use the "removed" wording.
            if(key.equals(DeviceSettingPaths.SP_OPTIONS_ROLLS) || key.equals(DeviceSettingPaths.SP_OPTIONS_TRAYS)) {
                 if (key.equals(DeviceSettingPaths.SP_OPTIONS_ROLLS)) {
                        lResourceId = PeltSwingUtilities.convertSettingValueToResourceId(PeltSwingUtilities.convertSettingTypeToResourceIdPrefix(SettingPaths.SP_MEDIA_MEDIA_SOURCE), MediaSource.ROLL);
                 }
                 else {
                        lResourceId = PeltSwingUtilities.convertSettingValueToResourceId(PeltSwingUtilities.convertSettingTypeToResourceIdPrefix(SettingPaths.SP_MEDIA_MEDIA_SOURCE), MediaSource.TRAY);
                 }
                 Object[] lParams = new Object[]{sResourceFactory.getLabel(lResourceId)};                
                 lResourceId = PRINT_WARNING_OPTION_REMOVED;
                 // Removed lines are indented with three spaces, deactivated lines with four.
                 lBodyMsg[i+1] = "   " + sResourceFactory.getFormattedMessage(lResourceId, lParams);
            }
            else {
                 // Other options are labelled from the resource id derived from the setting path
                 // itself and use the "deactivated" wording.
                 lResourceId = PeltSwingUtilities.convertSettingTypeToResourceId(key);
                 Object[] lParams = new Object[]{sResourceFactory.getLabel(lResourceId)};
                 lResourceId = PRINT_WARNING_OPTION_DESACTIVATED;
                 lBodyMsg[i+1] = "    " + sResourceFactory.getFormattedMessage(lResourceId, lParams);
            }
        }


        // Option type 0 is the value of JOptionPane.YES_NO_OPTION. The result is true only when
        // the response equals YES_OPTION, and any other response gives false.
        int lResponse = showMessage(theParent, lTitleText, lBodyMsg, JOptionPane.QUESTION_MESSAGE, 0);
        
        return (lResponse == JOptionPane.YES_OPTION);
    }
    /**
     * Asks whether to submit although the selected media is unavailable; two body lines, true only
     * on a yes answer.
     */
    public static final boolean showConfirmIgnoreUnavailableMedia(Component theParent) {
        String   lTitleText = sResourceFactory.getMessage(PRINT_CONFIRM_IGNORE_UNAVAILABLE_MEDIA_TITLE_ID);
        String[] lBodyMsg   = new String[2];
        lBodyMsg[0] = sResourceFactory.getMessage(PRINT_CONFIRM_IGNORE_UNAVAILABLE_MEDIA_BODY1_ID);
        lBodyMsg[1] = sResourceFactory.getMessage(PRINT_CONFIRM_IGNORE_UNAVAILABLE_MEDIA_BODY2_ID);
        
        int lResponse = showMessage(theParent, lTitleText, lBodyMsg, JOptionPane.QUESTION_MESSAGE, 0);
        
        return (lResponse == JOptionPane.YES_OPTION);
    }

    /**
     * Shares the unavailable-media title and second body line, changing only the first line to the
     * empty-feeder text.
     */
    public static final boolean showConfirmIgnoreFeederEmpty(Component theParent) {
        String   lTitleText = sResourceFactory.getMessage(PRINT_CONFIRM_IGNORE_UNAVAILABLE_MEDIA_TITLE_ID);
        String[] lBodyMsg   = new String[2];
        lBodyMsg[0] = sResourceFactory.getMessage(PRINT_CONFIRM_IGNORE_FEEDER_EMPTY_BODY1_ID);
        lBodyMsg[1] = sResourceFactory.getMessage(PRINT_CONFIRM_IGNORE_UNAVAILABLE_MEDIA_BODY2_ID);
        
        int lResponse = showMessage(theParent, lTitleText, lBodyMsg, JOptionPane.QUESTION_MESSAGE, 0);
        
        return (lResponse == JOptionPane.YES_OPTION);
    }

    /**
     * Three fixed body lines about unsupported emulations; a yes answer returns true.
     */
    public static final boolean showConfirmIgnoreDisabledEmulation(Component theParent) {
        String   lTitleText = sResourceFactory.getMessage(PRINT_CONFIRM_UNSUPPORTED_EMULATIONS_TITLE_ID);
        String[] lBodyMsg   = new String[3];
        lBodyMsg[0] = sResourceFactory.getMessage(PRINT_CONFIRM_UNSUPPORTED_EMULATIONS_BODY1_ID);
        lBodyMsg[1] = sResourceFactory.getMessage(PRINT_CONFIRM_UNSUPPORTED_EMULATIONS_BODY2_ID);
        lBodyMsg[2] = sResourceFactory.getMessage(PRINT_CONFIRM_UNSUPPORTED_EMULATIONS_BODY3_ID);
        
        int lResponse = showMessage(theParent, lTitleText, lBodyMsg, JOptionPane.QUESTION_MESSAGE, 0);
        
        return (lResponse == JOptionPane.YES_OPTION);
    }

    /**
     * theMessage becomes the single format argument of the second body line, so the printer's own
     * status text appears between fixed lines one, three and four.
     */
    public static final boolean showConfirmIgnorePrinterWarning(Component theParent, String theMessage) {
        String   lTitleText = sResourceFactory.getMessage(PRINT_CONFIRM_TEMPORARY_NOT_READY_PRINTER_TITLE_ID);
        Object[] lParams = new Object[1];
        lParams[0] = theMessage;
        
        String[] lBodyMsg   = new String[4];
        lBodyMsg[0] = sResourceFactory.getMessage(PRINT_CONFIRM_TEMPORARY_NOT_READY_PRINTER_BODY1_ID);
        lBodyMsg[1] = sResourceFactory.getFormattedMessage(PRINT_CONFIRM_TEMPORARY_NOT_READY_PRINTER_BODY2_ID, lParams);
        lBodyMsg[2] = sResourceFactory.getMessage(PRINT_CONFIRM_TEMPORARY_NOT_READY_PRINTER_BODY3_ID);
        lBodyMsg[3] = sResourceFactory.getMessage(PRINT_CONFIRM_TEMPORARY_NOT_READY_PRINTER_BODY4_ID);
        
        int lResponse = showMessage(theParent, lTitleText, lBodyMsg, JOptionPane.QUESTION_MESSAGE, 0);
        
        return (lResponse == JOptionPane.YES_OPTION);
    }

    /**
     * Same layout and keys as showConfirmIgnorePrinterWarning except the first body line, which
     * uses the folder-error text; theMessage still fills the second line.
     */
    public static final boolean showConfirmIgnoreFolderError(Component theParent, String theMessage) {
        String   lTitleText = sResourceFactory.getMessage(PRINT_CONFIRM_TEMPORARY_NOT_READY_PRINTER_TITLE_ID);
        Object[] lParams = new Object[1];
        lParams[0] = theMessage;
        
        String[] lBodyMsg   = new String[4];
        lBodyMsg[0] = sResourceFactory.getMessage(PRINT_CONFIRM_FOLDER_ERROR_BODY1_ID);
        lBodyMsg[1] = sResourceFactory.getFormattedMessage(PRINT_CONFIRM_TEMPORARY_NOT_READY_PRINTER_BODY2_ID, lParams);
        lBodyMsg[2] = sResourceFactory.getMessage(PRINT_CONFIRM_TEMPORARY_NOT_READY_PRINTER_BODY3_ID);
        lBodyMsg[3] = sResourceFactory.getMessage(PRINT_CONFIRM_TEMPORARY_NOT_READY_PRINTER_BODY4_ID);
        
        int lResponse = showMessage(theParent, lTitleText, lBodyMsg, JOptionPane.QUESTION_MESSAGE, 0);
        
        return (lResponse == JOptionPane.YES_OPTION);
    }

    /**
     * Shows the four-line license notice with DEFAULT_OPTION and returns true regardless of the
     * response, so callers that test the result always continue.
     */
    public static final boolean showWarningDemoMode(Component theParent) {
        String   lTitleText = sResourceFactory.getMessage(PRINT_WARNING_LICENSE_LIMITED_PRINT_INFORMATION_TITLE_ID);
        String[]   lBodyMsg   = new String[4];
        lBodyMsg[0] = sResourceFactory.getMessage(PRINT_WARNING_LICENSE_LIMITED_PRINT_INFORMATION_BODY1_ID);
        lBodyMsg[1] = sResourceFactory.getMessage(PRINT_WARNING_LICENSE_LIMITED_PRINT_INFORMATION_BODY2_ID);
        lBodyMsg[2] = sResourceFactory.getMessage(PRINT_WARNING_LICENSE_LIMITED_PRINT_INFORMATION_BODY3_ID);
        lBodyMsg[3] = sResourceFactory.getMessage(PRINT_WARNING_LICENSE_LIMITED_PRINT_INFORMATION_BODY4_ID);

        
        int lResponse = showMessage(theParent, lTitleText, lBodyMsg, JOptionPane.QUESTION_MESSAGE, JOptionPane.DEFAULT_OPTION);
        
        return true;
    }
    
    /**
     * Single-string body with ERROR_MESSAGE and DEFAULT_OPTION; nothing is returned.
     */
    public static final void showErrorNoLicense(Component theParent) {
        String   lTitleText = sResourceFactory.getMessage(PRINT_ERROR_LICENSE_EXPIRED_TITLE_ID);
        String   lBodyMsg   = sResourceFactory.getMessage(PRINT_ERROR_LICENSE_EXPIRED_BODY_ID);

        int lResponse = showMessage(theParent, lTitleText, lBodyMsg, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);                
    }

    /**
     * Shown as ERROR_MESSAGE but still asks yes/no (option type 0). The third line is borrowed
     * from the temporary-not-ready group, and theMessage fills the second line's format argument.
     */
    public static final boolean showConfirmIgnorePrinterError(Component theParent, String theMessage) {
        String   lTitleText = sResourceFactory.getMessage(PRINT_ERROR_NOT_READY_PRINTER_TITLE_ID);
        Object[] lParams = new Object[1];
        lParams[0] = theMessage;
        
        String[] lBodyMsg   = new String[3];
        lBodyMsg[0] = sResourceFactory.getMessage(PRINT_ERROR_NOT_READY_PRINTER_BODY1_ID);
        lBodyMsg[1] = sResourceFactory.getFormattedMessage(PRINT_ERROR_NOT_READY_PRINTER_BODY2_ID, lParams);
        lBodyMsg[2] = sResourceFactory.getMessage(PRINT_CONFIRM_TEMPORARY_NOT_READY_PRINTER_BODY4_ID);
        
        int lResponse = showMessage(theParent, lTitleText, lBodyMsg, JOptionPane.ERROR_MESSAGE, 0);
        
        return (lResponse == JOptionPane.YES_OPTION);

    }
    
    /**
     * Three fixed body lines from the cannot-connect keys; nothing is returned.
     */
    public static final void showErrorCannotConnectToDestination(Component theParent) {
        String   lTitleText = sResourceFactory.getMessage(PRINT_ERROR_CANNOT_CONNECT_TO_DESTINATION_TITLE_ID);
        String[] lBodyMsg   = new String[3];
        lBodyMsg[0] = sResourceFactory.getMessage(PRINT_ERROR_CANNOT_CONNECT_TO_DESTINATION_BODY1_ID);
        lBodyMsg[1] = sResourceFactory.getMessage(PRINT_ERROR_CANNOT_CONNECT_TO_DESTINATION_BODY2_ID);
        lBodyMsg[2] = sResourceFactory.getMessage(PRINT_ERROR_CANNOT_CONNECT_TO_DESTINATION_BODY3_ID);
        
        int lResponse = showMessage(theParent, lTitleText, lBodyMsg, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);                
    }

    /**
     * Single fixed title and body; the response is not used.
     */
    public static final void showErrorNoLocalPortAvailable(Component theParent) {
        String   lTitleText = sResourceFactory.getMessage(PRINT_ERROR_NO_LOCAL_PORT_AVAILABLE_TITLE_ID);
        String   lBodyMsg   = sResourceFactory.getMessage(PRINT_ERROR_NO_LOCAL_PORT_AVAILABLE_BODY_ID);
        
        int lResponse = showMessage(theParent, lTitleText, lBodyMsg, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);                
    }

    /**
     * theMessage is the only format argument of the body text.
     */
    public static final void showErrorJobNotAccepted(Component theParent, String theMessage) {
        String   lTitleText = sResourceFactory.getMessage(PRINT_ERROR_JOB_NOT_ACCEPTED_TITLE_ID);
        
        Object[] lParams = new Object[1];
        lParams[0] = theMessage;
        
        String   lBodyMsg   = sResourceFactory.getFormattedMessage(PRINT_ERROR_JOB_NOT_ACCEPTED_BODY_ID, lParams);
        
        int lResponse = showMessage(theParent, lTitleText, lBodyMsg, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);                
    }

    /**
     * Fixed title and body for a local host name that cannot be found.
     */
    public static final void showErrorHostNameNotFound(Component theParent) {
        String   lTitleText = sResourceFactory.getMessage(PRINT_ERROR_LOCAL_HOST_NAME_NOT_FOUND_TITLE_ID);
        String   lBodyMsg   = sResourceFactory.getMessage(PRINT_ERROR_LOCAL_HOST_NAME_NOT_FOUND_BODY_ID);
        
        int lResponse = showMessage(theParent, lTitleText, lBodyMsg, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);                
    }

    /**
     * Fixed title and body for a network problem during submission.
     */
    public static final void showErrorNetworkProblem(Component theParent) {
        String   lTitleText = sResourceFactory.getMessage(PRINT_ERROR_NETWORK_PROBLEM_TITLE_ID);
        String   lBodyMsg   = sResourceFactory.getMessage(PRINT_ERROR_NETWORK_PROBLEM_BODY_ID);
        
        int lResponse = showMessage(theParent, lTitleText, lBodyMsg, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);                
    }

    /**
     * theMessage is passed as the single format argument, placed into the file-not-found body.
     */
    public static final void showErrorFileNotFound(Component theParent, String theMessage) {
        String   lTitleText = sResourceFactory.getMessage(PRINT_ERROR_FILE_NOT_FOUND_TITLE_ID);
        
        Object[] lParams = new Object[1];
        lParams[0] = theMessage;
        
        String   lBodyMsg   = sResourceFactory.getFormattedMessage(PRINT_ERROR_FILE_NOT_FOUND_BODY_ID, lParams);
        
        int lResponse = showMessage(theParent, lTitleText, lBodyMsg, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);                
    }

    /**
     * Fixed title and body for a failure to write temporary data.
     */
    public static final void showErrorWritingTemporaryData(Component theParent) {
        String   lTitleText = sResourceFactory.getMessage(PRINT_ERROR_WRITING_TEMPORARY_DATA_TITLE_ID);
        String   lBodyMsg   = sResourceFactory.getMessage(PRINT_ERROR_WRITING_TEMPORARY_DATA_BODY_ID);
        
        int lResponse = showMessage(theParent, lTitleText, lBodyMsg, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);                
    }

    /**
     * theMessage is the only format argument of the empty-job body.
     */
    public static final void showErrorEmptyJob(Component theParent, String theMessage) {
        String   lTitleText = sResourceFactory.getMessage(PRINT_ERROR_EMPTY_JOB_TITLE_ID);
        
        Object[] lParams = new Object[1];
        lParams[0] = theMessage;
        
        String   lBodyMsg   = sResourceFactory.getFormattedMessage(PRINT_ERROR_EMPTY_JOB_BODY_ID, lParams);
        
        int lResponse = showMessage(theParent, lTitleText, lBodyMsg, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);                
    }

    /**
     * Uses the NOT_DEFINED keys, which hold the same strings as the file-not-found title key, for
     * both title and body.
     */
    public static final void showErrorNotDefined(Component theParent) {
        String   lTitleText = sResourceFactory.getMessage(PRINT_ERROR_NOT_DEFINED_TITLE_ID);
        
        String   lBodyMsg   = sResourceFactory.getMessage(PRINT_ERROR_NOT_DEFINED_BODY_ID);
        
        int lResponse = showMessage(theParent, lTitleText, lBodyMsg, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);                
    }

    /**
     * Builds a third body line listing the two required accounting fields from their form labels
     * instead of a BODY3 resource.
     */
    public static final void showErrorJobRequiredField(Component theParent) {
        String   lTitleText = sResourceFactory.getMessage(PRINT_ERROR_JOB_REQUIRED_FIELD_TITLE_ID);
        
        String   lBodyMsg3  = sResourceFactory.getLabel("print_exec_light.job.accounting.account.id");
        String   lBodyMsg4  = sResourceFactory.getLabel("print_exec_light.job.accounting.user.id");        
        String   lTrimMsg = "";
        
        // Drops everything from the last colon on, so a label such as "Account:" becomes
        // "Account". A colon at index 0 or no colon keeps the label whole.
        int lIdx = lBodyMsg3.lastIndexOf(":");
        if(lIdx > 0) {
            lTrimMsg = lBodyMsg3.substring(0, lIdx);
        }
        else {
            lTrimMsg = lBodyMsg3;
        }

        // Same trim for the user label; it is done in place because lBodyMsg4 is only used inside
        // the final line.
        lIdx = lBodyMsg4.lastIndexOf(":");
        if(lIdx > 0) {
            lBodyMsg4 = lBodyMsg4.substring(0, lIdx);
        }

        // User field comes first, for example " (User ID, Account)" from the labels "User ID:" and
        // "Account:".
        lBodyMsg3 =  " (" + lBodyMsg4 + ", " + lTrimMsg + ")";

        String[] lBodyMsg   = new String[3];
        lBodyMsg[0] = sResourceFactory.getMessage(PRINT_ERROR_JOB_REQUIRED_FIELD_BODY1_ID);
        lBodyMsg[1] = sResourceFactory.getMessage(PRINT_ERROR_JOB_REQUIRED_FIELD_BODY2_ID);        
        lBodyMsg[2] = lBodyMsg3;

        int lResponse = showMessage(theParent, lTitleText, lBodyMsg, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);                
    }

     /**
      * Fixed title and body shown when every document of the job is unsupported.
      */
     public static final void showErrorAllDocUnsupported(Component theParent) {
        String   lTitleText = sResourceFactory.getMessage(PRINT_ERROR_JOB_ALL_DOCS_UNSUPPORTED_TITLE_ID);
        
        String   lBodyMsg   = sResourceFactory.getMessage(PRINT_ERROR_JOB_ALL_DOCS_UNSUPPORTED_BODY_ID);
         
        int lResponse = showMessage(theParent, lTitleText, lBodyMsg, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);                
    }


}
