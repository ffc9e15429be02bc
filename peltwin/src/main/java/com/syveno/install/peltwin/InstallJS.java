package com.syveno.install.peltwin;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;

/**
 * Title:      InstallJS
 * 	
 * Description : At installation the install directory is recorded in the installer log.
 * At uninstallation the {ProductRootDir}/system directory is removed.
 *
 */

public class InstallJS extends CustomCodeAction {

    public InstallJS() {

    }
    
    /* 
     * @see com.zerog.ia.api.pub.CustomCodeAction#install(com.zerog.ia.api.pub.InstallerProxy)
     */
    public void install(InstallerProxy ip) {
    	String userInstallDir = ip.getVariable("USER_INSTALL_DIR").toString(); 
    	// The string written here is what uninstall reads back with readUTF, so both sides must
    	// keep the same format.
    	DataOutput dataOutput = ip.getLogOutput();
    	try {
			dataOutput.writeUTF(userInstallDir);	
		} catch (IOException e) {
			System.out.println("Error writing to  logoutput because "+ e.toString());
		}
    }

    /* 
     * @see com.zerog.ia.api.pub.CustomCodeAction#uninstall(com.zerog.ia.api.pub.UninstallerProxy)
     */
    public void uninstall(UninstallerProxy up) {
    	DataInput dataInput = up.getLogInput();
    	String userInstallDir="";
    	try {
			// Reads back the install directory that install recorded in the log.
			userInstallDir = dataInput.readUTF();
		} catch (IOException e1) {
			System.out.println("Error reading from logoutput because "+ e1.toString());
			return;

		}
        
		//Remove product root/system
        File fileSystem = new File(userInstallDir + File.separator  + "system");
        clearFile(fileSystem);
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
    
    /**
     * Deletes aFile, and for a directory all of its content first, since File.delete only removes
     * empty directories. Failed deletes are ignored.
     */
    public void clearFile(final File aFile) {
        // recursively delete all the subcontent of the file if needed
        if (aFile.isDirectory()) {
            final String fileList[] = aFile.list();
            for (int i = 0; i < fileList.length; i++) {
                clearFile(new File(aFile.getPath(), fileList[i]));
            }
        }
        aFile.delete();
    }
}
