/*
 * Copies one file during installation, with both paths read from installer variables. Each path is
 * taken as given when its ABSOLUTE_SOURCE or ABSOLUTE_DESTINATION flag is exactly "TRUE";
 * otherwise it is placed under USER_INSTALL_DIR.
 */
package com.syveno.install.ia;

import com.syveno.util.stream.FileHelper;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.IOException;

/**
 * Title: InstallActionCopyFile
 * Description:  InstallAnywhere action for copying a file
 */

public class InstallActionCopyFile extends CustomCodeAction {

    public InstallActionCopyFile() {
		super();
	}
    
    /* 
     * @see com.zerog.ia.api.pub.CustomCodeAction#install(com.zerog.ia.api.pub.InstallerProxy)
     */
    public void install(InstallerProxy ip) {
    	// USER_INSTALL_DIR, SOURCE_FILE and DESTINATION_FILE must all be set, because toString is
    	// called on each without a null check.
    	String userInstallDir = ip.getVariable("USER_INSTALL_DIR").toString(); 
    	String sourceFileName = ip.getVariable("SOURCE_FILE").toString(); 
    	String destinationFileName = ip.getVariable("DESTINATION_FILE").toString();
    	// The flags are optional; an unset flag stays "" and so selects the relative form.
    	String absoluteSource = "";
        if(ip.getVariable("ABSOLUTE_SOURCE") != null){ 
        	absoluteSource = ip.getVariable("ABSOLUTE_SOURCE").toString();
        }
    	String absoluteDestination = "";
        if(ip.getVariable("ABSOLUTE_DESTINATION") != null){ 
        	absoluteDestination = ip.getVariable("ABSOLUTE_DESTINATION").toString();
        }

        String sourceFile;
        String destinationFile;
        // The comparison is case-sensitive, so "true" also counts as relative. For example,
        // USER_INSTALL_DIR "C:\App" with SOURCE_FILE "conf\a.ini" gives "C:\App\conf\a.ini".
        if (!absoluteSource.equals("TRUE")) {
            sourceFile = userInstallDir + File.separator + sourceFileName;
        }
        else {
        	sourceFile = sourceFileName;
        }
        if (!absoluteDestination.equals("TRUE")) {
        	destinationFile = userInstallDir + File.separator + destinationFileName; 
        }
        else {
        	destinationFile = destinationFileName;
        }
        
        File src = new File(sourceFile);
        File dest = new File(destinationFile);
        try {
			FileHelper.copyFile(src, dest);
		} catch (IOException e) {
			e.printStackTrace();
		}
    }

    /* 
     * @see com.zerog.ia.api.pub.CustomCodeAction#uninstall(com.zerog.ia.api.pub.UninstallerProxy)
     */
    public void uninstall(UninstallerProxy up) {

    }

    /* 
     * @see com.zerog.ia.api.pub.CustomCodeAction#getInstallStatusMessage()
     */
    public String getInstallStatusMessage() {
        return "";
    }

    /* 
     * @see com.zerog.ia.api.pub.CustomCodeAction#getUninstallStatusMessage()
     */
    public String getUninstallStatusMessage() {
        return "";
    }
}
