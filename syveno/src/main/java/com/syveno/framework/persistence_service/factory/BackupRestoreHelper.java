/*
 * Backs up and restores a data directory as a zip archive and keeps the printer status and SDS
 * mode in shared static fields. On export, the licence file (only when LicenseService says
 * argument 3 is not managed by the license logic) and system.properties are copied into the data
 * directory. That directory is then zipped, the copies are deleted, and the zip's permissions and
 * timestamp are recorded. Import reverses this: it empties and unzips into the target, moves
 * system.properties to the temporary path, and moves the licence next to framework.properties,
 * located by getDirectory.
 */
package com.syveno.framework.persistence_service.factory;

import com.syveno.framework.license_service.lu.LicenseService;
import com.syveno.framework.lu.Framework;
import com.syveno.framework.lu.IPropertiesStringDefinition;
import com.syveno.module.communication.IPrinterStatus;
import com.syveno.module.communication.Status;
import com.syveno.prod.resources.ZipExtractException;
import com.syveno.prod.resources.ZipIOException;
import com.syveno.prod.resources.ZipUtilities;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Description: This class includes helper methods for backup and restore functionality.
 */
public class BackupRestoreHelper {
    /**
     * The ZIP_NAME holds the default zip file name.
     */
    public static String ZIP_NAME = "PEWG.zip";

    /**
     * Holds STATUS_UNKNOWN until setPrinterStatus is first called; getPrinterStatus returns
     * whatever was stored last.
     */
    private static ConstantString sPrinterStatus = Status.STATUS_UNKNOWN;

    /**
     * Becomes true when the controller-offline status arrives and false for any other status;
     * setPrinterStatus reads the old value to detect leaving the mode.
     */
    private static boolean SDSMode = false;

    public static long sLastZipStamp = 0;

    /**
     * Resolved once, when the class is loaded, so export reads system.properties from the
     * temporary path as it was at that moment.
     */
    public static String sDefaultPath = Framework.getFramework().getString(IPropertiesStringDefinition.TEMPORARY_FILE_PATH);


    /**
     * Zips the content of aPath, together with the system properties file and,
     * when not managed by the license logic, the licence file, into aExportPath.
     *
     * @param aPath        directory holding the data to back up
     * @param aExportPath  directory receiving the zip file
     */
    public static synchronized void exportZipData(String aPath, String aExportPath) {
        boolean backUpLicence = false;
        // The licence source is the directory holding framework.properties, found by walking up
        // from ROOT_DIR, not ROOT_DIR itself.
        String licensePath = getDirectory();

        // The same check is repeated in importZipData, so a licence stored in the archive is put
        // back under the same condition.
        if (!LicenseService.isManagedByLicenseLogic(3)) {
            backUpLicence = true;
        }

        if (backUpLicence) {
            try {
                // backup the license file.
                InputStreamReader is = new FileReader(new File(licensePath + File.separator + LicenseService.DEFAULT_LICENSE_FILE));
                OutputStreamWriter os;
                os = new FileWriter(new File(aPath + File.separator + LicenseService.DEFAULT_LICENSE_FILE));
                int i;
                // Copies one character at a time until read returns -1 at end of file.
                while ((i = is.read()) != -1) {
                    os.write(i);
                }
                is.close();
                os.close();
            } catch (IOException exc) {
                // A missing licence is only logged; the export still zips the rest.
                Log.logError(backupRestoreHelperClass == null ? (backupRestoreHelperClass = BackupRestoreHelper.classForName("com.syveno.framework.persistence_service.factory.BackupRestoreHelper")) : backupRestoreHelperClass, "Could not copy the licence file : " + licensePath + File.separator + LicenseService.DEFAULT_LICENSE_FILE);
            }
        } //end of licence backup

        // copy the system properties file into the backup directory.
        try {
            InputStreamReader is = new FileReader(new File(sDefaultPath + File.separator + "system.properties"));
            OutputStreamWriter os;
            os = new FileWriter(new File(aPath + File.separator + "system.properties"));
            int i;
            while ((i = is.read()) != -1) {
                os.write(i);
            }
            is.close();
            os.close();
        } catch (IOException exc) {
            // A failed properties copy is logged and the export continues, so the archive may lack
            // system.properties.
            Log.logError(backupRestoreHelperClass == null ? (backupRestoreHelperClass = BackupRestoreHelper.classForName("com.syveno.framework.persistence_service.factory.BackupRestoreHelper")) : backupRestoreHelperClass, "Could not copy the properties file : " + sDefaultPath + File.separator + "system.properties");
        }

        String zipPath = aExportPath + File.separator + ZIP_NAME;

        // ZipUtilities.zip signals failure with a nonzero result; the error is logged but the
        // cleanup below still runs.
        if (ZipUtilities.zip(aPath, zipPath) != 0) {
            Log.logError(backupRestoreHelperClass == null ? (backupRestoreHelperClass = BackupRestoreHelper.classForName("com.syveno.framework.persistence_service.factory.BackupRestoreHelper")) : backupRestoreHelperClass, "Error when zipping the file : " + zipPath);
        }

        // The copied files are removed so the data directory regains its earlier content, whether
        // or not zipping succeeded.
        File lSystemProperties = new File(aPath + File.separator + "system.properties");
        lSystemProperties.delete();

        if (backUpLicence) {
            File lLicencProperties = new File(aPath + File.separator + LicenseService.DEFAULT_LICENSE_FILE);
            lLicencProperties.delete();
        }

        try {
            // Starts cacls.exe to grant Everyone full access to the zip; exec returns without
            // waiting, so the change may land after this method ends.
            Runtime.getRuntime().exec(new String[] {"cacls.exe", zipPath, "/E", "/G", "Everyone:F"});
        } catch (IOException lExc) {
            Log.logError(backupRestoreHelperClass == null ? (backupRestoreHelperClass = BackupRestoreHelper.classForName("com.syveno.framework.persistence_service.factory.BackupRestoreHelper")) : backupRestoreHelperClass, "Error changing file permissions for: " + zipPath);
        }

        // Stores the zip's modification time in milliseconds as a decimal string;
        // File.lastModified gives 0 when the file does not exist.
        Framework.getFramework().setString("BACKUP_TIMESTAMP", new Long(new File(zipPath).lastModified()).toString());
    }

    /**
     * Walks up from ROOT_DIR to the directory holding framework.properties.
     *
     * @return the directory found, or ROOT_DIR if the file could not be opened
     */
    private static String getDirectory() {

        // Start point of the upward search; it is also the return value when framework.properties
        // cannot be opened.
        String rootDir = Framework.getFramework().getString("ROOT_DIR");
        String licensPath = null;

        FileInputStream is = null;
        if (null == licensPath) {
            try {
                File dir = new File(rootDir);
                File propertiesFile = new File(dir, "framework.properties");
                // Example: ROOT_DIR /a/b/c with the file only in /a checks /a/b/c, then /a/b, then
                // finds /a/framework.properties and breaks.
                while (null == is) {
                    if (propertiesFile.exists()) {
                        is = new FileInputStream(propertiesFile);
                        rootDir = propertiesFile.getAbsolutePath();
                        break;

                    } else {
                        dir = dir.getParentFile();
                        propertiesFile = new File(dir, "framework.properties");
                    }

                    // Stops once dir has no parent, i.e. it is a file-system root, so the search
                    // never goes past the top.
                    if ((null != dir) && (null == dir.getParentFile())) {
                        break;
                    }
                }
                // Returns the directory path, not the file path; in the example above this is
                // "/a".
                return dir.getPath();
            } catch (FileNotFoundException exc) {
                // The exception comes before rootDir is reassigned, so the original ROOT_DIR is
                // returned below.
                Log.logError(backupRestoreHelperClass == null ? (backupRestoreHelperClass = BackupRestoreHelper.classForName("com.syveno.framework.persistence_service.factory.BackupRestoreHelper")) : backupRestoreHelperClass, "File not found framework.properties");
            }
        } else {
            try {
                is = new FileInputStream(licensPath);

            } catch (FileNotFoundException exc) {
                Log.logError(backupRestoreHelperClass == null ? (backupRestoreHelperClass = BackupRestoreHelper.classForName("com.syveno.framework.persistence_service.factory.BackupRestoreHelper")) : backupRestoreHelperClass, "File not found framework.properties");
            }
        }

        return rootDir;
    }

    /**
     * Stores the printer status and updates the SDS mode.
     *
     * @param aStatus      the new printer status
     * @return true if the SDS mode has just been left
     */
    public static boolean setPrinterStatus(ConstantString aStatus) {
        // True only on the transition out of SDS mode, which lets the caller react once.
        boolean lNoControllerOffline = false;
        // Compares by reference, so the caller must pass the same ConstantString instance as the
        // constant.
        if (aStatus == IPrinterStatus.PRINTER_STATUS_CONTROLLER_OFFLINE) {
            sPrinterStatus = aStatus;
            // Entering or staying in SDS mode always yields false.
            lNoControllerOffline = SDSMode ? false : false;
            SDSMode = true;
        } else {
            sPrinterStatus = aStatus;
            // Example: offline, then ready, then ready again gives false, true, false.
            lNoControllerOffline = SDSMode ? true : false;
            SDSMode = false;
        }
        return lNoControllerOffline;
    }

    public static ConstantString getPrinterStatus() {
        return sPrinterStatus;
    }

    /**
     * Deletes the files directly contained in the given directory.
     *
     * @param aPath        the directory to empty
     */
    public static synchronized void emptyPath(String aPath) {
        File lPath = new File(aPath);
        // A missing path or a plain file leaves everything untouched.
        if (lPath.isDirectory()) {
            File[] filesToDelete = null;
            // Accepts every name, so all direct children are listed.
            FilenameFilter filter = new FilenameFilter() {
                public boolean accept(File aDir, String aName) {
                    return true;
                }
            };
            filesToDelete = lPath.listFiles(filter);
            for (int lFileIndex = 0; lFileIndex < filesToDelete.length; lFileIndex++) {
                // Only direct children are removed; delete results are ignored, so a subdirectory
                // that still has content stays.
                filesToDelete[lFileIndex].delete();
            }
        }
    }

    /**
     * Unzips a backup into aImportPath and restores the system properties
     * and, when not managed by the license logic, the licence file.
     *
     * @param aPath        the zip file to restore
     * @param aImportPath  directory receiving the unzipped data
     * @return false if the restore failed
     */
    public static synchronized boolean importZipData(String aPath, String aImportPath) {
        // Emptying first keeps leftovers from an earlier restore from mixing with the unzipped
        // archive.
        emptyPath(aImportPath);

        try {
            // On either zip failure, false is returned after the import directory has already been
            // emptied.
            ZipUtilities.unzip(aPath, aImportPath);
        } catch (ZipIOException e) {
            Log.logError(backupRestoreHelperClass == null ? (backupRestoreHelperClass = BackupRestoreHelper.classForName("com.syveno.framework.persistence_service.factory.BackupRestoreHelper")) : backupRestoreHelperClass, "zip io error in restore");
            return false;
        } catch (ZipExtractException e) {
            Log.logError(backupRestoreHelperClass == null ? (backupRestoreHelperClass = BackupRestoreHelper.classForName("com.syveno.framework.persistence_service.factory.BackupRestoreHelper")) : backupRestoreHelperClass, "zip extract error in restore");
            return false;
        }

        String licPath;
        // Computed before copying so the licence goes back beside framework.properties.
        licPath = getDirectory(); //ensure that the license root directory is the one where framework.property is located..
        try {
            //First we copy the system.property into temp/.
            InputStreamReader is = new FileReader(new File(aImportPath + "system.properties"));
            // Paths built from aImportPath use no separator, so the caller must pass it with a
            // trailing separator; the file goes to the temporary path export reads from.
            OutputStreamWriter os = new FileWriter(new File(Framework.getFramework().getString(IPropertiesStringDefinition.TEMPORARY_FILE_PATH) + File.separator + "system.properties"));
            int i;
            while ((i = is.read()) != -1) {
                os.write(i);
            }
            is.close();
            os.close();

            File lPropFile = new File(aImportPath + "system.properties");
            // Removed after copying so only the temporary path holds the restored properties.
            lPropFile.delete();
        } catch (IOException exc) {
            Log.logError(backupRestoreHelperClass == null ? (backupRestoreHelperClass = BackupRestoreHelper.classForName("com.syveno.framework.persistence_service.factory.BackupRestoreHelper")) : backupRestoreHelperClass, "Could not copy the properties file : " + aImportPath + "system.properties");
            return false;
        }

        try {
            //now we delete framework.properties that comes from the backup archive.
            File lPropFile = new File(aImportPath + "framework.properties");
            // Removes the archive's framework.properties from the import directory. File.delete
            // reports ordinary failure by returning false; SecurityException only comes from a
            // denying security manager.
            lPropFile.delete();
        } catch (SecurityException exc) {
            /*failed but it is not a reason to stop restore, just log it*/
            Log.logWarning(backupRestoreHelperClass == null ? (backupRestoreHelperClass = BackupRestoreHelper.classForName("com.syveno.framework.persistence_service.factory.BackupRestoreHelper")) : backupRestoreHelperClass, "Could not delete framework.properties");
        }

        boolean backUpLicence = false;
        if (!LicenseService.isManagedByLicenseLogic(3)) {
            backUpLicence = true;
        }

        if (backUpLicence) {
            try {
                //restore the license file.
                InputStreamReader is = new FileReader(new File(aImportPath + LicenseService.DEFAULT_LICENSE_FILE));
                // Overwrites the licence in the directory returned by getDirectory.
                OutputStreamWriter os = new FileWriter(new File(licPath + File.separator + LicenseService.DEFAULT_LICENSE_FILE));
                int i;
                while ((i = is.read()) != -1) {
                    os.write(i);
                }

                is.close();
                os.close();

                //now we delete it
                File lPropFile = new File(aImportPath + LicenseService.DEFAULT_LICENSE_FILE);
                lPropFile.delete();

            } catch (IOException exc) {
                Log.logError(backupRestoreHelperClass == null ? (backupRestoreHelperClass = BackupRestoreHelper.classForName("com.syveno.framework.persistence_service.factory.BackupRestoreHelper")) : backupRestoreHelperClass, "Could not copy the licence file : " + aImportPath + LicenseService.DEFAULT_LICENSE_FILE);
                // Returning false here leaves system.properties already restored to the temporary
                // path.
                return false;
            }
        }

        // Reached when unzip, the properties copy and, if enabled, the licence copy all succeeded.
        return true;
    }

    /**
     * Sets the flag directly, which changes what the next setPrinterStatus call returns.
     */
    public static void setSDSMode(boolean aMode) {
        SDSMode = aMode;
    }

    /**
     * Filled on the first log call and reused afterwards; concurrent first calls resolve the same
     * Class.
     */
    static Class backupRestoreHelperClass;

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers need no try
     * block.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }
}
