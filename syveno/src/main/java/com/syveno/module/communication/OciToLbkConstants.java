/*
 * Translates raw integer codes received from OCI calls into the ConstantString values (and, for
 * language, plain strings) that clients of the LBK layer use, through stateless static lookups.
 * Each converter is a switch or an if-chain over a fixed set of codes. Most of them log a warning
 * through Log and return a fixed fallback when the code is not listed, so callers get a value
 * rather than an exception for an unexpected code. Some converters share one numeric range for
 * different device kinds, such as 850 to 862 for printer and folder status. Two methods then sort
 * constants that were already converted into severity levels, so they expect converter output
 * rather than raw codes.
 */
package com.syveno.module.communication;

import com.syveno.device_module.device.FeedStatus;
import com.syveno.job_module.QueueAttributes;
import com.syveno.setting_module.finishing.Fold;
import com.syveno.setting_module.media.MediaSize;
import com.syveno.setting_module.media.MediaType;
import com.syveno.setting_module.media.MediaWeight;
import com.syveno.setting_module.transformations.Rotate;
import com.syveno.setting_module.transformations.Zoom;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

/**
 * Converts OCI constants to LBK constants
 */
public class OciToLbkConstants {
    // Boolean Values
    public static final ConstantString OCI_TRUE = ConstantString.fromString("OCI_TRUE");
    /**
     * Together with OCI_TRUE above and OCI_UNKNOWN below, this forms the three-valued answer that
     * getJobUsesManFeedConstant returns. Unlike the other converters, that method returns
     * constants owned by this class rather than ones from the LBK setting or device types.
     */
    public static final ConstantString OCI_FALSE = ConstantString.fromString("OCI_FALSE");
    public static final ConstantString OCI_UNKNOWN = ConstantString.fromString("OCI_UNKNOWN");

    /**
     * Converts the integer value received from an OCI call to a
     * LBK ConstantString. This ConstantString is the public interface
     * that the client should reference.
     */
    public static ConstantString getFeedStatusConstant(int ociFeedStatus) {
        // Only 1310, 1311 and 1312 are recognised. Any other code, for example 1313, is logged and
        // reported as DISABLED, so an unexpected feed code makes the feed look unusable rather
        // than online.
        switch (ociFeedStatus) {
            case 1310:
                return FeedStatus.ON_LINE;
            case 1311:
                return FeedStatus.EMPTY;
            case 1312:
                return FeedStatus.DISABLED;
            default:
                Log.logWarning(OciToLbkConstants.class, "Unknown feed status <" + ociFeedStatus + ">. Returning DISABLED");
                return FeedStatus.DISABLED;
        }
    }

    /**
     * Converts the integer value received from an OCI call to a
     * LBK ConstantString. This ConstantString is the public interface
     * that the client should reference.
     */
    public static ConstantString getJobStatusConstant(int ociJobStatus) {
        // Codes 250 to 259 map in order onto the ten job states, from RECEIVING to ABORTED. No
        // code maps to JOB_STATUS_UNKNOWN directly; it is reached only through the default branch,
        // for example for 260 or any negative value.
        switch (ociJobStatus) {
            case 250:
                return QueueAttributes.JOB_STATUS_RECEIVING;
            case 251:
                return QueueAttributes.JOB_STATUS_RECEIVED;
            case 252:
                return QueueAttributes.JOB_STATUS_PROCESSING;
            case 253:
                return QueueAttributes.JOB_STATUS_PROCESSED;
            case 254:
                return QueueAttributes.JOB_STATUS_PRINTING;
            case 255:
                return QueueAttributes.JOB_STATUS_ACTIVE;
            case 256:
                return QueueAttributes.JOB_STATUS_DELIVERING;
            case 257:
                return QueueAttributes.JOB_STATUS_DELIVERED;
            case 258:
                return QueueAttributes.JOB_STATUS_ABORTING;
            case 259:
                return QueueAttributes.JOB_STATUS_ABORTED;

            default:
                Log.logWarning(OciToLbkConstants.class, "Unknown job status <" + ociJobStatus + ">. Returning UNKNOWN");
                return QueueAttributes.JOB_STATUS_UNKNOWN;
        }
    }

    /**
     * Converts the int value of an OCI variable representing an
     * OCI job type to a LBK job type enum.
     */
    public static ConstantString getJobTypeConstant(int jobType) {
        // Codes 350, 351 and 352 select print, scan and copy. An unknown code is logged and
        // treated as a print job, so the result alone cannot tell an unrecognised type from a real
        // print job.
        switch (jobType) {
            case 350:

                return QueueAttributes.JOB_TYPE_PRINTJOB;
            case 351:

                return QueueAttributes.JOB_TYPE_SCANJOB;
            case 352:

                return QueueAttributes.JOB_TYPE_COPYJOB;

            default:
                Log.logWarning(OciToLbkConstants.class, "Unknown job type <" + jobType + ">. Returning PRINTJOB");
                return QueueAttributes.JOB_TYPE_PRINTJOB;
        }
    }


    /**
     * Converts the int value of the job schedule to a LBK constant.
     */
    public static ConstantString getJobScheduleConstant(int jobSchedule) {
        // Codes 300 to 307 map one to one onto eight schedule states. The fallback is ONHOLD,
        // which is also what 300 returns, so only the logged warning tells an unknown code apart
        // from a real hold.
        switch (jobSchedule) {
            case 300:

                return QueueAttributes.JOB_SCHEDULE_ONHOLD;
            case 301:

                return QueueAttributes.JOB_SCHEDULE_RUNNABLE;
            case 302:

                return QueueAttributes.JOB_SCHEDULE_HOLDPENDING;
            case 303:

                return QueueAttributes.JOB_SCHEDULE_INTERRUPTED;
            case 304:

                return QueueAttributes.JOB_SCHEDULE_MOVED_TO_TOP;
            case 305:

                return QueueAttributes.JOB_SCHEDULE_PARKPENDING;
            case 306:

                return QueueAttributes.JOB_SCHEDULE_PARKED;
            case 307:

                return QueueAttributes.JOB_SCHEDULE_INTERRUPT;

            default:

                Log.logWarning(OciToLbkConstants.class, "Unknown job schedule <" + jobSchedule + ">. Returning ONHOLD");
                return QueueAttributes.JOB_SCHEDULE_ONHOLD;
        }
    }


    /**
     * Gets the language constant
     */
    public static String getLanguageString(int languageInt) {
        // Returns a language name as a plain String rather than a ConstantString. The range 1690
        // to 1709 is covered without gaps. Both 1691 and 1694 yield "English", and any code
        // outside the range is logged and also yields "English".
        switch (languageInt) {
            case 1690:
                return "Dutch";
            case 1691:
                return "English";
            case 1692:
                return "German";
            case 1693:
                return "French";
            case 1694:
                return "English";
            case 1695:
                return "Spanish";
            case 1696:
                return "Danish";
            case 1697:
                return "Italian";
            case 1698:
                return "Swedish";
            case 1699:
                return "Norwegian";
            case 1700:
                return "Finnish";
            case 1701:
                return "Portuguese";
            case 1702:
                return "Polish";
            case 1703:
                return "Hungarian";
            case 1704:
                return "Czech";
            case 1705:
                return "Japanese";
            case 1706:
                return "Chinese_simplified";
            case 1707:
                return "Chinese_traditional";
            case 1708:
                return "Russian";
            case 1709:
                return "Korean";

            default:
                Log.logWarning(OciToLbkConstants.class, "Unknown language <" + languageInt + ">. Returning ENGLISH");
                return "English";
        }

    }


    /**
     * Gets the job reason constant
     */
    public static ConstantString getJobReasonConstant(int jobReason) {
        // Two codes give OK: -1 and 238. UNKNOWN is given both for 237 and for any unlisted value.
        // The difference is that 237 returns silently, while an unlisted value such as 239 also
        // logs a warning.
        switch (jobReason) {
            case -1:
                return QueueAttributes.JOB_REASON_OK;
            case 230:
                return QueueAttributes.JOB_REASON_RECEPTION_FAILURE;
            case 231:
                return QueueAttributes.JOB_REASON_PROCESSING_FAILURE;
            case 232:
                return QueueAttributes.JOB_REASON_SPOOLFULL_FAILURE;
            case 233:
                return QueueAttributes.JOB_REASON_SETMEMFULL_FAILURE;
            case 234:
                return QueueAttributes.JOB_REASON_MANFEED_TIMEOUT;
            case 235:
                return QueueAttributes.JOB_REASON_MEDIA_UNAVAIL;
            case 236:
                return QueueAttributes.JOB_REASON_USER_REQUEST;

            case 237:
                return QueueAttributes.JOB_REASON_UNKNOWN;
            case 238:
                return QueueAttributes.JOB_REASON_OK;

            default:
                Log.logWarning(OciToLbkConstants.class, "Unknown job reason <" + jobReason + ">. Returning UNKNOWN");
                return QueueAttributes.JOB_REASON_UNKNOWN;
        }

    }


    /**
     * Gets the finishing Folding constant
     */
    public static ConstantString getFinishingFoldingConstant(int foldingInt) {
        // Only three codes are listed. 2221 and 2222 both give FOLD_FIRST_ONLY. 2220 and any other
        // value give FOLD_OFF, the latter with a logged warning.
        switch (foldingInt) {
            case 2220:
                return Fold.FOLD_OFF;
            case 2221:
                return Fold.FOLD_FIRST_ONLY;
            case 2222:
                return Fold.FOLD_FIRST_ONLY;

            default:
                Log.logWarning(OciToLbkConstants.class, "Unknown finishing folding <" + foldingInt + ">. Returning FOLD_OFF");
                return Fold.FOLD_OFF;
        }

    }

    /**
     * Gets the media size constant
     */
    public static ConstantString getMediaSizeConstant(int mediaSizeInt) {

        // Codes run from 1230 to 1250 except 1235, which has no case. 1235 therefore takes the
        // default branch, is logged as unknown and becomes MediaSize.AUTO, the same as any code
        // outside the range.
        switch (mediaSizeInt) {
            case 1230:
                return MediaSize.A0;
            case 1231:
                return MediaSize.A1;
            case 1232:
                return MediaSize.A2;
            case 1233:
                return MediaSize.A3;
            case 1234:
                return MediaSize.A4;
            case 1236:
                return MediaSize.E;
            case 1237:
                return MediaSize.D;
            case 1238:
                return MediaSize.C;
            case 1239:
                return MediaSize.B;
            case 1240:
                return MediaSize.A;
            case 1241:
                return MediaSize.E_PLUS;
            case 1242:
                return MediaSize.D_PLUS;
            case 1243:
                return MediaSize.C_PLUS;
            case 1244:
                return MediaSize.B_PLUS;
            case 1245:
                return MediaSize.A_PLUS;
            case 1246:
                return MediaSize.B1;
            case 1247:
                return MediaSize.B2;
            case 1248:
                return MediaSize.B2_500;
            case 1249:
                return MediaSize.B1_700;
            case 1250:
                return MediaSize.THIRTY_INCH;


            default:


                Log.logWarning(OciToLbkConstants.class, "Unknown media size <" + mediaSizeInt + ">. Returning AUTO");
                return MediaSize.AUTO;
        }
    }

    /**
     * Gets the zoom constant
     */
    public static ConstantString getZoomConstant(int zoomInt) {

        // Only five exact values are accepted: 2500, 5000, 10000, 20000 and 40000. A value in
        // between, such as 7500, is not rounded to a neighbour; it is logged and becomes
        // ZOOM_X_100.
        switch (zoomInt) {
            case 2500:
                return Zoom.ZOOM_X_25;

            case 5000:
                return Zoom.ZOOM_X_50;

            case 10000:
                return Zoom.ZOOM_X_100;

            case 20000:
                return Zoom.ZOOM_X_200;

            case 40000:
                return Zoom.ZOOM_X_400;

            default:
                Log.logWarning(OciToLbkConstants.class, "Unknown zoom value <" + zoomInt + ">. Returning 100%");
                return Zoom.ZOOM_X_100;
        }
    }

    /**
     * Gets the Rotation Value Constant
     */
    public static ConstantString getRotationValueConstant(int zoomInt) {

        // Codes 2310 to 2313 give fixed angles and 2314 to 2318 give the AUTO rotation modes. Any
        // other value is logged and falls back to ROTATE_0, so the page stays unrotated.
        switch (zoomInt) {
            case 2310:
                return Rotate.ROTATE_0;

            case 2311:
                return Rotate.ROTATE_90;

            case 2312:
                return Rotate.ROTATE_180;

            case 2313:
                return Rotate.ROTATE_270;

            case 2314:
                return Rotate.AUTO_PRODUCTIVE;

            case 2315:
                return Rotate.AUTO_FOLDING;

            case 2316:
                return Rotate.AUTO_PORTRAIT;

            case 2317:
                return Rotate.AUTO_LANDSCAPE;

            case 2318:
                return Rotate.AUTO_MEDIA_SAVING;

            default:
                Log.logWarning(OciToLbkConstants.class, "Unknown zoom value <" + zoomInt + ">. Returning ROTATE_0");
                return Rotate.ROTATE_0;

        }
    }

    /**
     * Gets the media type constant
     */
    public static ConstantString getMediaTypeConstant(int mediaTypeInt) {
        // This single-argument form covers the generic media codes 1300 to 1308 and falls back to
        // PLAIN with a warning. The two-argument overload below delegates here whenever its
        // physical type gives no answer of its own.
        switch (mediaTypeInt) {
            case 1300:
                return MediaType.PLAIN;
            case 1301:
                return MediaType.TRANSPARENT;
            case 1302:
                return MediaType.POLYESTER;
            case 1303:
                return MediaType.VELLUM;
            case 1304:
                return MediaType.TRANSLUCENT;
            case 1305:
                return MediaType.FILM;
            case 1306:
                return MediaType.CUSTOM_UNCOATED;
            case 1307:
                return MediaType.CUSTOM_COATED;
            case 1308:
                return MediaType.CUSTOM_SPECIAL;


            default:
                Log.logWarning(OciToLbkConstants.class, "Unknown media type <" + mediaTypeInt + ">. Returning PLAIN");
                return MediaType.PLAIN;
        }
    }

    /**
     * Gets the media weight constant
     */
    public static ConstantString getMediaWeightConstant(int mediaWeightInt) {

        // This is an if-chain of exact equality tests rather than a switch. Every tested value is
        // distinct, so the order of the tests does not change the result. Values of different
        // units share one integer space: for example, 55 gives a GR weight while 16 gives an LBS
        // weight.
        if (mediaWeightInt == 55) {
            return MediaWeight.W_55_GR;
        }

        if (mediaWeightInt == 64) {
            return MediaWeight.W_64_GR;
        }

        if (mediaWeightInt == 75) {
            return MediaWeight.W_75_GR;
        }

        if (mediaWeightInt == 80) {
            return MediaWeight.W_80_GR;
        }

        if (mediaWeightInt == 90) {
            return MediaWeight.W_90_GR;
        }

        if (mediaWeightInt == 110) {
            return MediaWeight.W_110_GR;
        }

        // Two codes lead to each whole MILL weight: 30 and 3 both give W_3_MILL further down, and
        // 40 and 4 both give W_4_MILL. By contrast, 35 and 45 give W_3_5_MILL and W_4_5_MILL.
        if (mediaWeightInt == 35) {
            return MediaWeight.W_3_5_MILL;
        }

        if (mediaWeightInt == 45) {
            return MediaWeight.W_4_5_MILL;
        }

        if (mediaWeightInt == 175) {
            return MediaWeight.W_175_GR;

        }

        if (mediaWeightInt == 30) {
            return MediaWeight.W_3_MILL;
        }

        if (mediaWeightInt == 40) {
            return MediaWeight.W_4_MILL;
        }

        if (mediaWeightInt == 3) {
            return MediaWeight.W_3_MILL;
        }

        if (mediaWeightInt == 4) {
            return MediaWeight.W_4_MILL;
        }

        if (mediaWeightInt == 16) {
            return MediaWeight.W_16_LBS;
        }

        if (mediaWeightInt == 18) {
            return MediaWeight.W_18_LBS;
        }

        if (mediaWeightInt == 20) {
            return MediaWeight.W_20_LBS;
        }

        if (mediaWeightInt == 24) {
            return MediaWeight.W_24_LBS;
        }

        // 95 and 50 give W_95_MU and W_50_MU, and 81 gives W_81_GR, next to the W_80_GR returned
        // for 80. A value that matches none of the tests, for example 100, is logged and falls
        // back to W_75_GR.
        if (mediaWeightInt == 95) {
            return MediaWeight.W_95_MU;
        }

        if (mediaWeightInt == 50) {
            return MediaWeight.W_50_MU;
        }

        if (mediaWeightInt == 81) {
            return MediaWeight.W_81_GR;
        }

        Log.logWarning(OciToLbkConstants.class, "Unknown media weight <" + mediaWeightInt + ">. Returning W_75_GR");
        return MediaWeight.W_75_GR;
    }

    /**
     * Converts the printer status
     */
    public static ConstantString getPrinterDeviceStatusConstant(int status) {

        // Codes 850 to 862 map in order onto thirteen printer states, from POWER_OFF to ADJUSTING.
        // The default returns Status.STATUS_UNKNOWN, taken from Status rather than IPrinterStatus.
        // getPrinterStatusSeverityConstant tests for that constant and rates it
        // PRINTER_SEVERITY_UNKNOWN.
        switch (status) {
            case 850:
                return IPrinterStatus.PRINTER_STATUS_POWER_OFF;

            case 851:
                return IPrinterStatus.PRINTER_STATUS_INITIALIZE;

            case 852:
                return IPrinterStatus.PRINTER_STATUS_STANDBY;

            case 853:
                return IPrinterStatus.PRINTER_STATUS_RUN;

            case 854:
                return IPrinterStatus.PRINTER_STATUS_LOW_POWER;

            case 855:
                return IPrinterStatus.PRINTER_STATUS_ASLEEP;

            case 856:
                return IPrinterStatus.PRINTER_STATUS_COLD;

            case 857:
                return IPrinterStatus.PRINTER_STATUS_WARMING_UP;

            case 858:
                return IPrinterStatus.PRINTER_STATUS_SHUTTING_DOWN;

            case 859:
                return IPrinterStatus.PRINTER_STATUS_RESTARTING;

            case 860:
                return IPrinterStatus.PRINTER_STATUS_CALIBRATING;

            case 861:
                return IPrinterStatus.PRINTER_STATUS_PROGRAMMING;

            case 862:
                return IPrinterStatus.PRINTER_STATUS_ADJUSTING;

            default:
                Log.logWarning(OciToLbkConstants.class, "Unknown status value <" + status + ">. Returning STATUS_UNKNOWN");
                return Status.STATUS_UNKNOWN;
        }
    }

    /**
     * Collapses four codes into two states: 840 and 842 give PRINTER_STATUS_OFFLINE, while 841 and
     * 843 give PRINTER_STATUS_ONLINE. getControllerDeviceOnlineStatus below reads the same four
     * codes for the controller, so callers pick the method by device, not by code.
     */
    public static ConstantString getPrinterDeviceOnlineStatus(int status) {

        switch (status) {
            case 840:
                return IPrinterStatus.PRINTER_STATUS_OFFLINE;

            case 841:
                return IPrinterStatus.PRINTER_STATUS_ONLINE;

            case 842:
                return IPrinterStatus.PRINTER_STATUS_OFFLINE;

            case 843:
                return IPrinterStatus.PRINTER_STATUS_ONLINE;

            default:
                Log.logWarning(OciToLbkConstants.class, "Unknown status value <" + status + ">. Returning STATUS_UNKNOWN");
                return Status.STATUS_UNKNOWN;

        }
    }

    /**
     * Reads the same 840 to 843 codes as getPrinterDeviceOnlineStatus but returns the controller
     * variants. getPrinterStatusSeverityConstant rates CONTROLLER_OFFLINE as an error, while the
     * printer's plain OFFLINE rates only as a warning.
     */
    public static ConstantString getControllerDeviceOnlineStatus(int status) {
        switch (status) {
            case 840:
                return IPrinterStatus.PRINTER_STATUS_CONTROLLER_OFFLINE;

            case 841:
                return IPrinterStatus.PRINTER_STATUS_CONTROLLER_ONLINE;

            case 842:
                return IPrinterStatus.PRINTER_STATUS_CONTROLLER_OFFLINE;

            case 843:
                return IPrinterStatus.PRINTER_STATUS_CONTROLLER_ONLINE;

            default:
                Log.logWarning(OciToLbkConstants.class, "Unknown status value <" + status + ">. Returning STATUS_UNKNOWN");
                return Status.STATUS_UNKNOWN;

        }
    }

    /**
     * Converts the folder status
     */
    public static ConstantString getFolderDeviceStatusConstant(int status) {

        // Uses the same 850 to 862 code range as getPrinterDeviceStatusConstant, mapped in the
        // same order onto IFolderStatus constants. One raw code therefore means the matching state
        // for whichever device it was read from.
        switch (status) {
            case 850:
                return IFolderStatus.FOLDER_STATUS_POWEROFF;

            case 851:
                return IFolderStatus.FOLDER_STATUS_INITIALIZE;

            case 852:
                return IFolderStatus.FOLDER_STATUS_STANDBY;

            case 853:
                return IFolderStatus.FOLDER_STATUS_RUN;

            case 854:
                return IFolderStatus.FOLDER_STATUS_LOW_POWER;

            case 855:
                return IFolderStatus.FOLDER_STATUS_ASLEEP;

            case 856:
                return IFolderStatus.FOLDER_STATUS_COLD;

            case 857:
                return IFolderStatus.FOLDER_STATUS_WARMING_UP;

            case 858:
                return IFolderStatus.FOLDER_STATUS_SHUTTING_DOWN;

            case 859:
                return IFolderStatus.FOLDER_STATUS_RESTARTING;

            case 860:
                return IFolderStatus.FOLDER_STATUS_CALIBRATING;

            case 861:
                return IFolderStatus.FOLDER_STATUS_PROGRAMMING;

            case 862:
                return IFolderStatus.FOLDER_STATUS_ADJUSTING;

            default:
                Log.logWarning(OciToLbkConstants.class, "Unknown folder status value <" + status + ">. Returning STATUS_UNKNOWN");
                return Status.STATUS_UNKNOWN;
        }
    }

    /**
     * Converts the int value to the LBK Equivalent.
     */
    public static ConstantString getSystemDeviceErrorConstant(int status) {

        // Reads codes from the same 870 to 884 range as getPrinterDeviceErrorConstant, but the two
        // sets differ. Only this method handles 880 and 881, and only the printer method handles
        // 872 to 874 and 882. 883 gives PRINTER_ERR_OTHER here but PRINTER_WARNING_OTHER there. An
        // unlisted code is logged and reported as PRINTER_NO_ERROR.
        switch (status) {
            case 870:
                return IPrinterStatus.PRINTER_NO_ERROR;

            case 871:
                return IPrinterStatus.PRINTER_WARNING_DOOR_OPEN;

            case 875:
                return IPrinterStatus.PRINTER_ERR_OUT_OF_MEMORY;

            case 876:
                return IPrinterStatus.PRINTER_ERR_FATAL;

            case 877:
                return IPrinterStatus.PRINTER_ERR_SERVICE_REQUESTED;

            case 880:
                return IPrinterStatus.PRINTER_ERR_SPOOL_FULL;

            case 881:
                return IPrinterStatus.PRINTER_ERR_SETMEM_FULL;

            case 883:
                return IPrinterStatus.PRINTER_ERR_OTHER;

            case 884:
                return IPrinterStatus.PRINTER_ERR_REPLACE_CASSETTE;

            default:
                Log.logWarning(OciToLbkConstants.class, "Unknown Device Error <" + status + ">. Returning PRINTER_NO_ERROR");
                return IPrinterStatus.PRINTER_NO_ERROR;
        }
    }

    /**
     * Converts a printer error code. Any code not listed, including 880 and 881 which the system
     * variant accepts, is logged and reported as PRINTER_NO_ERROR, so an unexpected code reads as
     * no fault at all.
     */
    public static ConstantString getPrinterDeviceErrorConstant(int status) {

        switch (status) {
            case 870:
                return IPrinterStatus.PRINTER_NO_ERROR;

            case 871:
                return IPrinterStatus.PRINTER_WARNING_DOOR_OPEN;

            case 872:
                return IPrinterStatus.PRINTER_WARNING_NO_TONER;

            case 873:
                return IPrinterStatus.PRINTER_WARNING_PAPER_JAM;

            case 874:
                return IPrinterStatus.PRINTER_WARNING_PAPER_OUT;

            case 875:
                return IPrinterStatus.PRINTER_ERR_OUT_OF_MEMORY;

            case 876:
                return IPrinterStatus.PRINTER_ERR_FATAL;

            case 877:
                return IPrinterStatus.PRINTER_ERR_SERVICE_REQUESTED;

            case 882:
                return IPrinterStatus.PRINTER_ERR_CHECKING;

            case 883:
                return IPrinterStatus.PRINTER_WARNING_OTHER;

            case 884:
                return IPrinterStatus.PRINTER_ERR_REPLACE_CASSETTE;

            default:
                Log.logWarning(OciToLbkConstants.class, "Unknown Device Error <" + status + ">. Returning PRINTER_NO_ERROR");
                return IPrinterStatus.PRINTER_NO_ERROR;
        }
    }

    /**
     * Folder errors use only the codes 870, 871, 873, 876, 877, 883 and 884 from the printer error
     * range. Other codes, such as 872 or 875, are logged and reported as FOLDER_NO_ERROR.
     */
    public static ConstantString getFolderDeviceErrorConstant(int status) {
        switch (status) {
            case 870:
                return IFolderStatus.FOLDER_NO_ERROR;

            case 871:
                return IFolderStatus.FOLDER_ERR_DOOR_OPEN;

            case 873:
                return IFolderStatus.FOLDER_ERR_PAPER_JAM;

            case 876:
                return IFolderStatus.FOLDER_ERR_FATAL;

            case 877:
                return IFolderStatus.FOLDER_ERR_SERVICE_REQUESTED;

            case 883:
                return IFolderStatus.FOLDER_ERR_OTHER;

            case 884:
                return IFolderStatus.FOLDER_ERR_REPLACE_CASSETTE;

            default:
                Log.logWarning(OciToLbkConstants.class, "Unknown Folder Device Error <" + status + ">. Returning " +
                        "PRINTER_NO_ERROR");
                return IFolderStatus.FOLDER_NO_ERROR;
        }
    }

    /**
     * Turns a job media criterion into the class's own three-valued constants: 80 is true, 81 is
     * false, and -1, 90 or anything else is unknown. Only the unlisted values log a warning.
     */
    public static ConstantString getJobUsesManFeedConstant(int jobMediaInfoCriteria) {
        switch (jobMediaInfoCriteria) {
            case -1:
                return OCI_UNKNOWN;

            case 80:
                return OCI_TRUE;

            case 81:
                return OCI_FALSE;

            case 90:
                return OCI_UNKNOWN;

            default:
                Log.logWarning(OciToLbkConstants.class, "Unknown job uses Manual Feed <" + jobMediaInfoCriteria + ">. " +
                        "Returning UNKNOWN");
                return OCI_UNKNOWN;
        }
    }


    /**
     * Chooses a media type from the physical type first, and falls back to the generic type code
     * only when the physical type is outside 2431 to 2448. For example, (1302, 2440) gives
     * FILM_DOUBLEMATT and ignores the 1302, while (1302, 9999) delegates and gives POLYESTER. When
     * neither code is known, the single-argument method logs the warning and returns PLAIN; this
     * method logs nothing itself.
     */
    public static ConstantString getMediaTypeConstant(int mediaType, int physicalType) {
        switch (physicalType) {
            case 2431:
                return MediaType.PAPER_UNCOATED_DRAFT;
            case 2432:
                return MediaType.PAPER_UNCOATED_STANDARD;
            case 2433:
                return MediaType.PAPER_UNCOATED_CHECK_BOND;
            case 2434:
                return MediaType.PAPER_UNCOATED_DELUX_BOND;
            case 2435:
                return MediaType.PAPER_COATED_PREMIUM_GRADE;
            case 2436:
                return MediaType.PAPER_COATED_COLOR_BOND;
            case 2437:
                return MediaType.PAPER_COATED_STABILIZED;
            case 2438:
                return MediaType.PAPER_SPEC_PHOTOGLOSS;
            case 2439:
                return MediaType.TRANSLUCENT_BOND;
            case 2440:
                return MediaType.FILM_DOUBLEMATT;
            case 2441:
                return MediaType.FILM_DOUBLEMATT_ERASABLE;
            case 2442:
                // For a physical media type of tracing, the generic media type
                // decides whether it is reported as transparent.
                if (mediaType == 1301) {
                    return getMediaTypeConstant(mediaType);
                }
                // Worked case: (1301, 2442) delegates and yields TRANSPARENT, while (1300, 2442),
                // or 2442 with any other generic code, yields PAPER_SPEC_TRACING.
                return MediaType.PAPER_SPEC_TRACING;
            case 2443:
                return MediaType.VELLUM_COLOR;
            case 2444:
                return MediaType.VELLUM_MONOCHROME;
            case 2445:
                return MediaType.RECYCLED_PLAIN;
            case 2446:
                return MediaType.TRACING_JAPAN;
            case 2447:
                return MediaType.PLAIN_COATED;
            case 2448:
                return MediaType.MATT_THIN_FILM;


            default:
                // return the generic media type.
                return getMediaTypeConstant(mediaType);
        }
    }

    /**
     * Codes 911 to 914 name what the printer is waiting for. Any other value, such as 910, is
     * logged as unknown and returns PRINTER_NO_WAITING, so the caller sees no wait rather than an
     * error.
     */
    public static ConstantString getDeviceWaitingConstant(int status) {
        switch (status) {
            case 911:
                return IPrinterStatus.PRINTER_WAIT_MANUAL_FEED;
            case 912:
                return IPrinterStatus.PRINTER_WAIT_PAPER;
            case 913:
                return IPrinterStatus.PRINTER_WAIT_MEDIA_TYPE;
            case 914:
                return IPrinterStatus.PRINTER_WAIT_DELIVERING_UNIT;

            default:
                Log.logWarning(OciToLbkConstants.class, "Unknown Device Waiting <" + status + ">. Returning " +
                        "PRINTER_NO_WAITING");
                return IPrinterStatus.PRINTER_NO_WAITING;
        }
    }

    public static ConstantString getDeviceWarningConstant(int status) {
        Log.logDebug(OciToLbkConstants.class, "getDeviceWarningConstant() NOT_IMPLEMENTED");
        return IPrinterStatus.PRINTER_NO_ERROR;
    }

    /**
     * Sorts a status or error constant, already produced by the converters above, into NORMAL,
     * WARNING, ERROR or UNKNOWN through a chain of equals tests where the first match returns.
     * Because equals is called on the argument, a null argument throws NullPointerException
     * instead of reaching the fallback. For example, PRINTER_STATUS_COLD from code 856 rates
     * NORMAL, PRINTER_WARNING_DOOR_OPEN from 871 rates WARNING, and PRINTER_ERR_FATAL from 876
     * rates ERROR.
     */
    public static ConstantString getPrinterStatusSeverityConstant(ConstantString printerStatusType) {
        // Severity normal
        if (printerStatusType.equals(IPrinterStatus.PRINTER_STATUS_INITIALIZE)) {
            return IPrinterStatus.PRINTER_SEVERITY_NORMAL;
        }
        if (printerStatusType.equals(IPrinterStatus.PRINTER_STATUS_STANDBY)) {
            return IPrinterStatus.PRINTER_SEVERITY_NORMAL;
        }
        if (printerStatusType.equals(IPrinterStatus.PRINTER_STATUS_RUN)) {
            return IPrinterStatus.PRINTER_SEVERITY_NORMAL;
        }
        if (printerStatusType.equals(IPrinterStatus.PRINTER_STATUS_LOW_POWER)) {
            return IPrinterStatus.PRINTER_SEVERITY_NORMAL;
        }
        if (printerStatusType.equals(IPrinterStatus.PRINTER_STATUS_ASLEEP)) {
            return IPrinterStatus.PRINTER_SEVERITY_NORMAL;
        }
        if (printerStatusType.equals(IPrinterStatus.PRINTER_STATUS_COLD)) {
            return IPrinterStatus.PRINTER_SEVERITY_NORMAL;
        }
        if (printerStatusType.equals(IPrinterStatus.PRINTER_STATUS_WARMING_UP)) {
            return IPrinterStatus.PRINTER_SEVERITY_NORMAL;
        }
        // RESTARTING is rated normal like WARMING_UP, while SHUTTING_DOWN below is a warning, so
        // these two transitional states land in different levels.
        if (printerStatusType.equals(IPrinterStatus.PRINTER_STATUS_RESTARTING)) {
            return IPrinterStatus.PRINTER_SEVERITY_NORMAL;
        }
        // Severity warning
        if (printerStatusType.equals(IPrinterStatus.PRINTER_STATUS_POWER_OFF)) {
            return IPrinterStatus.PRINTER_SEVERITY_WARNING;
        }
        // POWER_OFF and SHUTTING_DOWN rate only as warnings, as do the door, toner, paper and
        // plain OFFLINE conditions tested further down. None of them reaches the ERROR level.
        if (printerStatusType.equals(IPrinterStatus.PRINTER_STATUS_SHUTTING_DOWN)) {
            return IPrinterStatus.PRINTER_SEVERITY_WARNING;
        }
        if (printerStatusType.equals(IPrinterStatus.PRINTER_STATUS_PROGRAMMING)) {
            return IPrinterStatus.PRINTER_SEVERITY_WARNING;
        }
        if (printerStatusType.equals(IPrinterStatus.PRINTER_STATUS_ADJUSTING)) {
            return IPrinterStatus.PRINTER_SEVERITY_WARNING;
        }
        if (printerStatusType.equals(IPrinterStatus.PRINTER_STATUS_CALIBRATING)) {
            return IPrinterStatus.PRINTER_SEVERITY_WARNING;
        }
        if (printerStatusType.equals(IPrinterStatus.PRINTER_WARNING_DOOR_OPEN)) {
            return IPrinterStatus.PRINTER_SEVERITY_WARNING;
        }
        if (printerStatusType.equals(IPrinterStatus.PRINTER_WARNING_NO_TONER)) {
            return IPrinterStatus.PRINTER_SEVERITY_WARNING;
        }
        if (printerStatusType.equals(IPrinterStatus.PRINTER_WARNING_PAPER_JAM)) {
            return IPrinterStatus.PRINTER_SEVERITY_WARNING;
        }
        if (printerStatusType.equals(IPrinterStatus.PRINTER_WARNING_PAPER_OUT)) {
            return IPrinterStatus.PRINTER_SEVERITY_WARNING;
        }
        // Several ERR constants are rated as warnings, not errors: SETMEM_FULL, OTHER and
        // REPLACE_CASSETTE end up here. The ERR prefix therefore does not decide the severity.
        if (printerStatusType.equals(IPrinterStatus.PRINTER_ERR_SETMEM_FULL)) {
            return IPrinterStatus.PRINTER_SEVERITY_WARNING;
        }
        if (printerStatusType.equals(IPrinterStatus.PRINTER_ERR_OTHER)) {
            return IPrinterStatus.PRINTER_SEVERITY_WARNING;
        }
        if (printerStatusType.equals(IPrinterStatus.PRINTER_WARNING_OTHER)) {
            return IPrinterStatus.PRINTER_SEVERITY_WARNING;
        }
        if (printerStatusType.equals(IPrinterStatus.PRINTER_ERR_REPLACE_CASSETTE)) {
            return IPrinterStatus.PRINTER_SEVERITY_WARNING;
        }
        if (printerStatusType.equals(IPrinterStatus.PRINTER_STATUS_OFFLINE)) {
            return IPrinterStatus.PRINTER_SEVERITY_WARNING;
        }
        // Severity error
        if (printerStatusType.equals(IPrinterStatus.PRINTER_ERR_OUT_OF_MEMORY)) {
            return IPrinterStatus.PRINTER_SEVERITY_ERROR;
        }
        if (printerStatusType.equals(IPrinterStatus.PRINTER_ERR_FATAL)) {
            return IPrinterStatus.PRINTER_SEVERITY_ERROR;
        }
        if (printerStatusType.equals(IPrinterStatus.PRINTER_ERR_SERVICE_REQUESTED)) {
            return IPrinterStatus.PRINTER_SEVERITY_ERROR;
        }
        // SPOOL_FULL is an error, while SETMEM_FULL above is only a warning.
        // getSystemDeviceWarningConstant can return either, so its codes 900 and 901 end at
        // different severities.
        if (printerStatusType.equals(IPrinterStatus.PRINTER_ERR_SPOOL_FULL)) {
            return IPrinterStatus.PRINTER_SEVERITY_ERROR;
        }
        if (printerStatusType.equals(IPrinterStatus.PRINTER_ERR_CHECKING)) {
            return IPrinterStatus.PRINTER_SEVERITY_ERROR;
        }
        if (printerStatusType.equals(IPrinterStatus.PRINTER_STATUS_CONTROLLER_OFFLINE)) {
            return IPrinterStatus.PRINTER_SEVERITY_ERROR;
        }
        // Besides the printer constants, the generic Status values are also rated. NOT_REACHABLE
        // is an error; NOT_APPLICABLE, DISABLED and OK are normal. STATUS_UNKNOWN, which the
        // status converters return for unlisted codes, is rated unknown without a warning.
        if (printerStatusType.equals(Status.STATUS_NOT_REACHABLE)) {

            return IPrinterStatus.PRINTER_SEVERITY_ERROR;
        }

        // Severity Normal
        if (printerStatusType.equals(Status.STATUS_NOT_APPLICABLE)) {
            return IPrinterStatus.PRINTER_SEVERITY_NORMAL;
        }
        if (printerStatusType.equals(Status.STATUS_DISABLED)) {
            return IPrinterStatus.PRINTER_SEVERITY_NORMAL;
        }
        if (printerStatusType.equals(Status.STATUS_OK)) {
            return IPrinterStatus.PRINTER_SEVERITY_NORMAL;
        }
        // Severity unknown
        if (printerStatusType.equals(Status.STATUS_UNKNOWN)) {
            return IPrinterStatus.PRINTER_SEVERITY_UNKNOWN;
        }
        // A constant that equals none of the tested values reaches this point. It is logged with
        // its value and rated PRINTER_SEVERITY_UNKNOWN, the same result as STATUS_UNKNOWN but with
        // a log entry.
        Log.logWarning(OciToLbkConstants.class, "Unknown printer status value <" + printerStatusType + ">. Returning " +
                "PRINTER_SEVERITY_UNKNOWN");
        return IPrinterStatus.PRINTER_SEVERITY_UNKNOWN;
    }

    /**
     * Rates a folder constant through equals tests like the printer variant, but with only two
     * outcomes. Each of the twelve listed conditions, including FOLDER_ERR_FATAL and
     * Status.STATUS_NOT_REACHABLE, is a WARNING. Every constant that matches none of them comes
     * back NORMAL without a log entry. A null argument throws NullPointerException at the first
     * equals.
     */
    public static ConstantString getFolderStatusSeverityConstant(ConstantString folderStatusType) {
        // Severity warning
        if (folderStatusType.equals(IFolderStatus.FOLDER_STATUS_POWEROFF)) {
            return IFolderStatus.FOLDER_SEVERITY_WARNING;
        }
        if (folderStatusType.equals(IFolderStatus.FOLDER_STATUS_SHUTTING_DOWN)) {
            return IFolderStatus.FOLDER_SEVERITY_WARNING;
        }
        if (folderStatusType.equals(IFolderStatus.FOLDER_STATUS_PROGRAMMING)) {
            return IFolderStatus.FOLDER_SEVERITY_WARNING;
        }
        if (folderStatusType.equals(IFolderStatus.FOLDER_STATUS_ADJUSTING)) {
            return IFolderStatus.FOLDER_SEVERITY_WARNING;
        }
        if (folderStatusType.equals(IFolderStatus.FOLDER_STATUS_CALIBRATING)) {
            return IFolderStatus.FOLDER_SEVERITY_WARNING;
        }
        if (folderStatusType.equals(IFolderStatus.FOLDER_ERR_DOOR_OPEN)) {
            return IFolderStatus.FOLDER_SEVERITY_WARNING;
        }
        if (folderStatusType.equals(IFolderStatus.FOLDER_ERR_PAPER_JAM)) {
            return IFolderStatus.FOLDER_SEVERITY_WARNING;
        }
        if (folderStatusType.equals(IFolderStatus.FOLDER_ERR_FATAL)) {
            return IFolderStatus.FOLDER_SEVERITY_WARNING;
        }
        if (folderStatusType.equals(IFolderStatus.FOLDER_ERR_SERVICE_REQUESTED)) {
            return IFolderStatus.FOLDER_SEVERITY_WARNING;
        }
        if (folderStatusType.equals(IFolderStatus.FOLDER_ERR_OTHER)) {
            return IFolderStatus.FOLDER_SEVERITY_WARNING;
        }
        if (folderStatusType.equals(IFolderStatus.FOLDER_ERR_REPLACE_CASSETTE)) {
            return IFolderStatus.FOLDER_SEVERITY_WARNING;
        }
        if (folderStatusType.equals(Status.STATUS_NOT_REACHABLE)) {
            return IFolderStatus.FOLDER_SEVERITY_WARNING;
        }
        return IFolderStatus.FOLDER_SEVERITY_NORMAL;
    }

    /**
     * Maps a small set of system warning codes onto printer error constants. 900 and 904 both give
     * PRINTER_ERR_SETMEM_FULL, 901 and 905 both give PRINTER_ERR_SPOOL_FULL, and 890 or any other
     * value gives PRINTER_NO_ERROR. Unlike most converters here, the fallback writes no log entry,
     * so an unexpected code passes silently as no error.
     */
    public static ConstantString getSystemDeviceWarningConstant(int warning) {
        switch (warning) {
            case 890:
                return IPrinterStatus.PRINTER_NO_ERROR;
            case 900:
                return IPrinterStatus.PRINTER_ERR_SETMEM_FULL;
            case 901:
                return IPrinterStatus.PRINTER_ERR_SPOOL_FULL;
            case 904:
                return IPrinterStatus.PRINTER_ERR_SETMEM_FULL;
            case 905:
                return IPrinterStatus.PRINTER_ERR_SPOOL_FULL;
            default:
                return IPrinterStatus.PRINTER_NO_ERROR;
        }
    }

}
