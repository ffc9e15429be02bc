/*
 * Copies the JRE installer during installation by passing the JRE_INSTALL_DIR and
 * JRE_INSTALLER_DESTINATION installer variables, as files, to JREInstallHelper.copyJREInstaller.
 * Uninstalling does nothing, and both status messages are empty.
 */
package com.syveno.install.ia;

import com.syveno.install.jre.JREInstallHelper;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;

/**
 * Title:      PostInstallActionCopyJREInstaller
 * 	
 * Copies the JRE installer to its destination.
 *
 */

public class PostInstallActionCopyJREInstaller extends CustomCodeAction {

    public PostInstallActionCopyJREInstaller() {
		super();
	}
    
    /* 
     * @see com.zerog.ia.api.pub.CustomCodeAction#install(com.zerog.ia.api.pub.InstallerProxy)
     */
    public void install(InstallerProxy ip) {
    	
    	// Both variables must be set, because toString is called on each without a null check.
    	String jreInstallDir = ip.getVariable("JRE_INSTALL_DIR").toString();    	    	
    	String jreInstallerDestination = ip.getVariable("JRE_INSTALLER_DESTINATION").toString();
    	
        File source = new File(jreInstallDir);
        File destination = new File(jreInstallerDestination);

        // This action adds no handling of its own around the copy, so any failure behaviour comes
        // from JREInstallHelper.
        JREInstallHelper.copyJREInstaller(source, destination);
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
