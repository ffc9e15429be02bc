package com.syveno.install.jre;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 
 * Reads the JRE settings from a jre.properties file
 *
 */

public class JREProperties
{

    private Properties mJREProperties = new Properties();

    /**
     * Constructor
     * 
     * @param propertiesFile
     *            the jre.properties file to load
     */
    public JREProperties(File propertiesFile)
    {
        // If loading fails, the error is only printed and the properties stay empty, so every
        // getter below returns null.
        try
        {
            // Open input stream
            FileInputStream lPropertiesFile = new FileInputStream(
                    propertiesFile);
            // load the JRE properties
            mJREProperties.load(lPropertiesFile);
            lPropertiesFile.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * @return recommended JRE version
     */
    public String getDefaultJREVersion()
    {
        return (String) mJREProperties.get("JRE_VERSION");
    }

    /**
     * @return recommended JRE version
     */
    public String getRecommendedJREVersion()
    {
        // This reads the same JRE_VERSION key as getDefaultJREVersion, so the default and
        // recommended versions are always equal.
        return (String) mJREProperties.get("JRE_VERSION");
    }

    /**
     * @return minimal JRE version
     */
    public String getMinimalJREVersion()
    {
        String minJREVersion = (String) mJREProperties.get("JRE_MINIMAL_VERSION");
        
        // A missing or empty minimum falls back to the recommended version.
        if (minJREVersion == null || minJREVersion.equals(""))
        {
            // no minimal JRE version specified, set it to be the recommended Version
            minJREVersion = this.getRecommendedJREVersion();
        }
        
        return minJREVersion;
    }

    /**
     * @return JRE Installer file path
     */
    public String getDefaultJREInstallerFilePath()
    {
        return (String) mJREProperties.get("JRE_INSTALLER");
    }

    /**
     * @return JRE Installation Path
     */
    public String getDefaultJREInstallationPath()
    {
        return (String) mJREProperties.get("JRE_INSTALL_PATH");
    }
    
    /**
     * @return JRE installer file name 
     * (ie "jre-1_3_1_03-win.exe" if the installer file path is "C:\foo\bar\jre-1_3_1_03-win.exe"
     */
    public String getDefaultJREInstallerFileName()
    {
        // Throws NullPointerException when JRE_INSTALLER is not set.
        return new File(this.getDefaultJREInstallerFilePath()).getName();        
    }

    /**
     * @return JRE version String, i.e "1.3.1_03"
     */
    public String getDefaultJREFormattedVersion()
    {
        StringBuffer versionStr = new StringBuffer(this.getRecommendedJREVersion());
        // Replaces the characters at positions 1 and 3 with dots, e.g. 1_3_1_03 becomes 1.3.1_03.
        // The version needs at least 4 characters.
        versionStr.setCharAt(1, '.');
        versionStr.setCharAt(3, '.');
        
        return versionStr.toString();
    }

    /**
     * @return minimal JRE version String, i.e "1.3.1_03"
     */
    public String getMinimalJREFormattedVersion()
    {
        StringBuffer versionStr = new StringBuffer(this.getMinimalJREVersion());
        versionStr.setCharAt(1, '.');
        versionStr.setCharAt(3, '.');
        
        return versionStr.toString();
    }

    /**
     * @return JRE version major number, i.e 1 if version is "1.3.1_03"
     */
    public int getDefaultJREMajorVersion()
    {
        StringBuffer versionStr = new StringBuffer(this.getDefaultJREVersion());
        // Fields are read at fixed positions, so major, medium and minor must each be a single
        // digit and the patch is the two characters at 6 and 7. For 1_3_1_03 they give 1, 3, 1 and
        // 3.
        return Integer.parseInt(versionStr.substring(0, 1));
    }
    
    /**
     * @return JRE version medium number, i.e 3 if version is "1.3.1_03"
     */
    public int getDefaultJREMediumVersion()
    {
        StringBuffer versionStr = new StringBuffer(this.getDefaultJREVersion());
        return Integer.parseInt(versionStr.substring(2, 3));
    }

    /**
     * @return JRE version minor number, i.e 1 if version is "1.3.1_03"
     */
    public int getDefaultJREMinorVersion()
    {
        StringBuffer versionStr = new StringBuffer(this.getDefaultJREVersion());
        return Integer.parseInt(versionStr.substring(4, 5));
    }

    /**
     * @return JRE version patch number, i.e 03 if version is "1.3.1_03"
     */
    public int getDefaultJREPatchVersion()
    {
        StringBuffer versionStr = new StringBuffer(this.getDefaultJREVersion());
        // The two characters are parsed as one number, so 03 yields 3 and the leading zero is
        // lost; the class id pads it back.
        return Integer.parseInt(versionStr.substring(6, 8));
    }
    
    /**
     * @return JRE class Id for the Java Client Activation Control object
     */
    public String getDefaultJREObjectClassId()
    {
        StringBuffer classId = new StringBuffer();
        classId.append("CAFEEFAC-00"); // in Hexa
        // Every group after the first is padded to four digits. For example, major 1 and medium 3
        // give 0013, minor 1 gives -0001 and patch 3 gives -0003, so the result is
        // CAFEEFAC-0013-0001-0003-ABCDEFFEDCBA.
        classId.append(this.getDefaultJREMajorVersion()); // major version number
        classId.append(this.getDefaultJREMediumVersion()); // medium version number
        if (this.getDefaultJREMinorVersion() >= 10)
        {
            classId.append("-00");
        }
        else
        {
            classId.append("-000");
        }
        classId.append(this.getDefaultJREMinorVersion()); // minor version number
        // A two-digit patch needs only two zeros of padding, e.g. 10 gives -0010.
        if (this.getDefaultJREPatchVersion() >= 10)
        {
            classId.append("-00");
        }
        else
        {
            classId.append("-000");
        }
        classId.append(this.getDefaultJREPatchVersion()); // patch number
        classId.append("-ABCDEFFEDCBA"); // in Hexa
        
        return classId.toString();
    }

    /**
     * @param args
     */
    public static void main(String[] args)
    {
        File properties = new File("C:\\oce\\jre\\jre.properties");
        JREProperties jreProperties = new JREProperties(properties);
        System.out.println("JRE version: " + jreProperties
                .getDefaultJREVersion());
        System.out.println("JRE name: " + jreProperties
                .getDefaultJREInstallerFileName());
        System.out.println("JRE formatted version: " + jreProperties
                .getDefaultJREFormattedVersion());
        System.out.println("JRE version: " + jreProperties
                .getDefaultJREMajorVersion());
        System.out.println("JRE version: " + jreProperties
                .getDefaultJREMediumVersion());
        System.out.println("JRE version: " + jreProperties
                .getDefaultJREMinorVersion());
        System.out.println("JRE version: " + jreProperties
                .getDefaultJREPatchVersion());
        System.out.println("JRE classid: " + jreProperties
                .getDefaultJREObjectClassId());
    }

}
