/*
 * Checks that the uninstaller named by UNINSTALL_PATH exists and records the answer as the string
 * "true" or "false" in UNINSTALLER_AVAILABLE, so later installer steps can branch on it.
 */
package com.syveno.install.peltwin;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;

/**
 * Title:      PELTInstallerCheckUninstaller
 * 
 * Sets UNINSTALLER_AVAILABLE to "true" if the uninstaller given by UNINSTALL_PATH exists, 
 * to "false" otherwise.
 *
 */

public class PELTInstallerCheckUninstaller extends CustomCodeAction {

    public PELTInstallerCheckUninstaller() {
		super();
	}
    
    /* 
     * @see com.zerog.ia.api.pub.CustomCodeAction#install(com.zerog.ia.api.pub.InstallerProxy)
     */
    public void install(InstallerProxy ip) {
    	// The value must be a non-empty String, because it is cast and its first character is read
    	// straight away.
    	String uninstallCommand = (String)ip.getVariable("UNINSTALL_PATH");
    	if(uninstallCommand.charAt(0) == '"'){
    		// When the first character is a quote, both the first and the last characters are
    		// dropped, so "\"C:\App\Uninstall.exe\"" becomes C:\App\Uninstall.exe. This assumes
    		// the closing quote is the final character.
    		uninstallCommand = uninstallCommand.substring(1, uninstallCommand.length() - 1); 
    	}
    	
    	File theUninstaller = new File(uninstallCommand);
    	
    	if(theUninstaller.exists()){
    		// The values are strings rather than booleans, so installer conditions must compare
    		// against "true" and "false".
    		ip.setVariable("UNINSTALLER_AVAILABLE","true");   		
    	}
    	else{
    		ip.setVariable("UNINSTALLER_AVAILABLE","false");   		    		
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
