package com.syveno.install.jre;

import com.syveno.util.Log;
import com.syveno.util.stream.FileHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 
 * Implements helper class for update of JRE Path in an Lax file and for copy of the JRE
 *
 */

public class JREInstallHelper
{

    private static final String JRE_PROPERTIES_FILE = "jre.properties";

    private static final String JRE_RELATIVE_DIR = "jre";

    private static final String JRE_RELATIVE_PATCH_DIR = "jre_patch";

    /**
     * @param laxFile, the file to updates
     * @param jrePath, the new JRE path
     */
    public static void updateJREPathInLaxFile(File laxFile, File jrePath)
    {
        // Backup the LAX file
        File LAXfileBackup = new File(laxFile.getAbsolutePath()
                + ".backup");
        try
        {
            // The backup is made before anything is read or written, so the previous content stays
            // beside the file as a .backup copy if a later step fails.
            FileHelper.copyFile(laxFile, LAXfileBackup);

            FileInputStream lInput = new FileInputStream(laxFile);

            byte[] lTextBytes = new byte[(int) laxFile.length()];
            lInput.read(lTextBytes);

            // Decoded with the platform default charset; the write below encodes with the same
            // default.
            String lTextString = new String(lTextBytes);
            lInput.close();

            StringBuffer buffer = new StringBuffer(lTextString);
            StringBuffer bufferJRE = new StringBuffer(
                    "lax.nl.current.vm=" + jrePath.getAbsolutePath().toString()
                            + File.separator + "bin" + File.separator
                            + "java.exe");

            // Each backslash is doubled so the value is written in escaped form, and the i++ skips
            // the inserted copy so it is not doubled again. For example, C:\jre becomes C:\\jre.
            for (int i = 0; i < bufferJRE.length(); i++)
            {
                if (bufferJRE.charAt(i) == '\\')
                {
                    bufferJRE.replace(i, i + 1, "\\\\");
                    i++;
                }
            }

            // Only the first occurrence of the key is replaced, wherever it appears in the text.
            int indexOfJavaTag = buffer.indexOf("lax.nl.current.vm");

            if (indexOfJavaTag >= 0)
            {
                int nlPosition = buffer.indexOf("\n", indexOfJavaTag);
                // the entry may be the last line, without a line break
                int endPosition = nlPosition >= 0 ? nlPosition : buffer.length();
                // The end index is exclusive and stops at the line break; the carriage return of
                // a CRLF file stays.
                if (endPosition > 0 && buffer.charAt(endPosition - 1) == '\r') endPosition--;
                buffer.replace(indexOfJavaTag, endPosition, bufferJRE
                        .toString());
            }
            else
            {
                // With no existing entry, the line is appended at the very end, with no line break
                // added before or after it.
                buffer.append(bufferJRE);
            }

            // write the string buffer in the file
            FileOutputStream lOutput = new FileOutputStream(laxFile);
            lOutput.write(buffer.toString().getBytes());
            lOutput.close();
        }
        catch (IOException e)
        {
            // Failures are printed and passed on, so the caller knows the LAX file was not
            // updated.
            e.printStackTrace();
            throw new RuntimeException("Error when updating the JRE path in " + laxFile, e);
        }
    }

    /**
     * Copy the JRE in given directory, keeping the files of an existing JRE
     * there on top of the copied one, and point the LAX file to it
     * 
     * @param propertiesDir, where the jre.properties file is located
     * @param installDir where to copy JRE
     * @param laxName the name of the LAX file
     */
    public static void copyJRE(File propertiesDir, File installDir,
            String laxName)
    {
        String absolutePathInstallDir = installDir.getAbsolutePath();
        String absolutePathJREPropertiesDir = propertiesDir.getAbsolutePath();

        try
        {
            File jreInstallDir = new File(absolutePathInstallDir
                    + File.separator + JRE_RELATIVE_DIR);
            File jrePatchInstallDir = new File(absolutePathInstallDir
                    + File.separator + JRE_RELATIVE_PATCH_DIR);

            // save the existing JRE so it can be restored over the new copy
            if (jreInstallDir.exists())
            {
                // Order matters here. The existing jre folder is saved to jre_patch first, the new
                // JRE is then copied over jre, and finally jre_patch is copied back so files of
                // the existing JRE win over the new copy.
                FileHelper.copyFileHierarchy(jreInstallDir, jrePatchInstallDir);
            }

            File jreProperties = new File(absolutePathJREPropertiesDir
                    + File.separator + JRE_PROPERTIES_FILE);
            JREProperties properties = new JREProperties(jreProperties);

            // A missing JRE_INSTALL_PATH gives a null path, and new File then throws
            // NullPointerException, which the IOException catch does not handle.
            File jreDirSource = new File(
                    properties.getDefaultJREInstallationPath());
            FileHelper.copyFileHierarchy(jreDirSource, jreInstallDir);

            // jre_patch is never removed, so one left from an earlier run is applied even when no
            // jre folder existed this time.
            if (jrePatchInstallDir.exists())
            {
                FileHelper
                        .copyFileHierarchy(jrePatchInstallDir, jreInstallDir);
            }

            
            // The LAX file is pointed at the jre folder under the install dir, not at the source
            // JRE.
            updateJREPathInLaxFile(new File(absolutePathInstallDir
                    + File.separator + laxName), jreInstallDir);
        }
        catch (IOException e)
        {
            Log.logError(JREInstallHelper.class,
                    "Error when copying the JRE: " + e.getMessage());
            Log.logDebug(JREInstallHelper.class, e);
            throw new RuntimeException("Error when copying the JRE", e);
        }
    }

    /**
     * Copy the installer in given directory
     * 
     * @param propertiesDir, where the jre.properties file is located
     * @param installFile where to copy the installer (file or directory)
     */
    public static void copyJREInstaller(File propertiesDir, File installFile)
    {
        String absolutePathJREPropertiesDir = propertiesDir.getAbsolutePath();

        File jreProperties = new File(absolutePathJREPropertiesDir
                + File.separator + JRE_PROPERTIES_FILE);
        JREProperties properties = new JREProperties(jreProperties);

        File jreFileSource = new File(properties
                .getDefaultJREInstallerFilePath());

        // Only an existing directory gets the installer's name appended; any other path is used as
        // the target file name itself.
        if (installFile.exists() && installFile.isDirectory())
        {
            // this is a directory: append JRE installer file name
            String newFileName = installFile.getAbsolutePath() + File.separator
                    + jreFileSource.getName();
            installFile = new File(newFileName);
        }
        // The absolute form has a parent even for a bare relative name.
        installFile.getAbsoluteFile().getParentFile().mkdirs();

        try
        {
            FileHelper.copyFile(jreFileSource, installFile);
        }
        catch (IOException e)
        {
            Log.logError(JREInstallHelper.class,
                    "Error when copying the JRE Installer: " + e.getMessage());
            Log.logDebug(JREInstallHelper.class, e);
        }
    }

    /**
     * @param args
     */
    public static void main(String[] args)
    {
        File propertiesDir = new File("C:\\oce\\jre");
        File installDir = new File("F:\\Program Files\\Print Exec LT");
        String laxName = "Print Exec LT.lax";

        copyJREInstaller(propertiesDir, new File("F:\\jreTest\\jre.exe"));

        updateJREPathInLaxFile(new File(installDir
                + File.separator + laxName), new File("C:\\oce\\jre"));
    }

}
