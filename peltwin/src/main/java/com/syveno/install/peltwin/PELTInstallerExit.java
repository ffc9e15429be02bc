/*
 * Aborts the installation with status -1 whenever the installer runs this action. Uninstalling
 * does nothing, and both status messages are empty.
 */
package com.syveno.install.peltwin;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * Title:      PELTInstallerExit
 * 
 * Just aborts the installation !
 * 
 *
 */

public class PELTInstallerExit extends CustomCodeAction {

    public PELTInstallerExit() {

    }
    
    /* 
     * @see com.zerog.ia.api.pub.CustomCodeAction#install(com.zerog.ia.api.pub.InstallerProxy)
     */
    public void install(InstallerProxy ip) {
        // Nothing after this call runs; the exit status passed to the installer is -1.
        ip.abortInstallation(-1);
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
