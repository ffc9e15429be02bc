/*
 * Installs the JRE files after the standard installation. It passes the JRE_INSTALL_DIR source,
 * the USER_INSTALL_DIR target and the LAX_FILE name to JREInstallHelper.copyJRE.
 */
package com.syveno.install.ia;

import com.syveno.install.jre.JREInstallHelper;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;

/**
 * Title:      PostInstallActionJRE
 * 	
 * Installation of JRE files, executed after the standard IA installation. 
 *
 */

public class PostInstallActionJRE extends CustomCodeAction {

    public PostInstallActionJRE() {
		super();
	}
    
    /* 
     * @see com.zerog.ia.api.pub.CustomCodeAction#install(com.zerog.ia.api.pub.InstallerProxy)
     */
    public void install(InstallerProxy ip) {
    	
    	// The LAX file name goes on as a plain string, while the two directories are wrapped in
    	// File objects.
    	String laxFile = ip.getVariable("LAX_FILE").toString();
     	String userInstallDir = ip.getVariable("USER_INSTALL_DIR").toString();
    	String jreInstallDir = ip.getVariable("JRE_INSTALL_DIR").toString(); 

    	// All three variables must be set, because toString is called on each before this call.
    	JREInstallHelper.copyJRE(new File(jreInstallDir), new File(userInstallDir), laxFile);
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
