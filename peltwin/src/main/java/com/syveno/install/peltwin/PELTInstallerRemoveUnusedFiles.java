/*
 * Deletes a fixed list of five files, when present, from the top level of USER_INSTALL_DIR after
 * installation; uninstalling does nothing.
 */
package com.syveno.install.peltwin;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;

/**
 * Title:  PELTInstallerRemoveUnusedFiles
 *
 * Removes files that are not used at runtime from the install directory.
 *
 */

public class PELTInstallerRemoveUnusedFiles extends CustomCodeAction {

    public PELTInstallerRemoveUnusedFiles() {
		super();
	}
    
    public void install(InstallerProxy ip) {
        
        String USER_INSTALL_DIR = ip.getVariable("USER_INSTALL_DIR").toString();
        if(USER_INSTALL_DIR == null)
        {
            USER_INSTALL_DIR = new String("");
        }

        int i;
        // Names are resolved directly under the install directory, not in its subdirectories.
        String fileName[] = {
        		"JSClasses.zip",
        		"cpp_als.dll",
        		"msvcp60.dll",
        		"qm.cfg",
        		"scp.cfg"
        };
        // The boolean result of File.delete is ignored, so files that are already missing are
        // skipped silently. A non-empty directory with one of these names would not be removed,
        // because delete does not recurse.
        for ( i = 0; i < fileName.length; i++ )
	        new File(USER_INSTALL_DIR + File.separator + fileName[i]).delete();
    }

    public void uninstall(UninstallerProxy up) {

    }
    
    public String getInstallStatusMessage() {
        return "";
    }

    public String getUninstallStatusMessage() {
        return "";
    }

}
