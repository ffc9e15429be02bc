package com.syveno.install.peltwin;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * Title:      PELTInstallerCheckUpgrade
 * Description: Very quick'n'dirty method to find the real installed dir.
 * The previous install directory is derived from the uninstaller path and 
 * stored in PREVIOUS_INSTALL_DIR.
 *
 */

public class PELTInstallerCheckUpgrade extends CustomCodeAction {
    
    public PELTInstallerCheckUpgrade() {
    }
    
    /* 
     * @see com.zerog.ia.api.pub.CustomCodeAction#install(com.zerog.ia.api.pub.InstallerProxy)
     */
    public void install(InstallerProxy ip) {
		String uninstallCommand = (String)ip.getVariable("UNINSTALL_PATH");

		// remove the surrounding quotes of the uninstall command
		if(uninstallCommand.charAt(0) == '"'){
			uninstallCommand = uninstallCommand.substring(1, uninstallCommand.length() - 1); 
		}

		/**
		 * We assume here that the uninstaller lies in the UninstallerData directory
		 * and that our install directory is the upper level of this directory
		 * So this is the > for removing    \UninstallerData<
		 */ 
    	int previousInstallDir = uninstallCommand.indexOf("UninstallerData")-1;    	
		// Example: C:\P\UninstallerData\Uninstall.exe gives 4 and C:\P. Without UninstallerData
		// the index is -2 and the path is stored unchanged.
		if (previousInstallDir > 0)
			uninstallCommand = uninstallCommand.substring(0, previousInstallDir); 
    	// PELTInstallerADTUpgrade copies this value into USER_INSTALL_DIR.
    	ip.setVariable("PREVIOUS_INSTALL_DIR",uninstallCommand);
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
