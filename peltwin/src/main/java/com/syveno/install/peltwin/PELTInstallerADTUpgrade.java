package com.syveno.install.peltwin;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Title:      PELTInstallerADTUpgrade
 * Description: Adds the "lib/adt.jar" class path entries of the previous installation 
 * into the Print Exec LT.lax file.
 * 
 * The action must be called twice:
 *   - the first call reads the lax.class.path entry of the previous LAX file and keeps its ADT entries
 *   - the second call, only if the first call found them, saves the current class path as lax.orig.class.path
 *     and puts the ADT entries in front of lax.class.path
 *
 */

public class PELTInstallerADTUpgrade extends CustomCodeAction {
    
    public PELTInstallerADTUpgrade() {}
    
    //The lax file is upgrade only if it has previous entry lax.class.path that looks like the PELT expected installed configuration 
    private static boolean sUpdateLaxFile = true;
    /**
     * After the first call holds the full class path, then only the part between the first entry
     * and ;lax.jar.
     */
    private static String sAdtClassPath = "";
    /**
     * Static, so the state found by the first call is shared with the second whatever instance
     * runs it.
     */
    private static int sNbExecution = 0;             // number of calls already made
    private static String sLaxFileName = "";
    private static final String LAX_CLASSPATH = "lax.class.path";
    private static final String LAX_ORIG_CLASSPATH = "lax.orig.class.path";
    private static final String ADT_JAR = "lib/adt.jar";
    
    
    /* 
     * @see com.zerog.ia.api.pub.CustomCodeAction#install(com.zerog.ia.api.pub.InstallerProxy)
     */
    public void install(InstallerProxy ip) {
    	
    	//The action works in the previous installation directory
	    ip.setVariable("USER_INSTALL_DIR", ip.getVariable("PREVIOUS_INSTALL_DIR"));
	    
    	
    	//	first execution, action needed to define if installer SHALL perform action
    	if(sNbExecution == 0){
    		// Never raised past 1, so every call after the first takes the second branch.
    		sNbExecution++;
    	    String userInstallDir = ip.getVariable("USER_INSTALL_DIR").toString();
    	    Properties prop = new Properties();
       	    sLaxFileName = userInstallDir + File.separator + "Print Exec LT.lax";
         	try {
    			FileInputStream iStream = new FileInputStream(sLaxFileName);
    			try {
    				prop.load(iStream);
    			}
    			finally {
    				iStream.close();
    			}
    	   	    //if lax.class.path is not set, 
    			//--> sUpdateLaxFile false
    	        
    			sAdtClassPath = prop.getProperty(LAX_CLASSPATH);
    		}
    		catch (FileNotFoundException e) {
    			sUpdateLaxFile = false;
    		}
    		catch (IOException e) {
    			sUpdateLaxFile = false;
    		}

    		// Example: a;lib/adt.jar;b;lax.jar;c keeps lib/adt.jar;b, the text between the first ;
    		// and ;lax.jar.
    		if(sAdtClassPath != null && sAdtClassPath.indexOf(ADT_JAR) >= 0){
    			// keep the entries between the first entry and lax.jar
	    		int classPathPos = sAdtClassPath.indexOf(';');
		    	int endLaxClassPathPos = sAdtClassPath.indexOf(";lax.jar");
		    	if(endLaxClassPathPos > classPathPos){
		    		sAdtClassPath = sAdtClassPath.substring(classPathPos + 1, endLaxClassPathPos);
		    	}
		    	else{
		    		sUpdateLaxFile = false;
		    	}
    		}
    		else{
    			sUpdateLaxFile = false;
    		}
    	}
    	else if (sNbExecution == 1){
    		//	2nd execution, action is made if needed
    		if(sUpdateLaxFile){
                //The lax file is updated only if required
	    	
    			Properties prop = new Properties();
	        	try {
	    			FileInputStream iStream = new FileInputStream(sLaxFileName);
	    			try {
	    				prop.load(iStream);
	    			}
	    			finally {
	    				iStream.close();
	    			}
	    	   	    
	    			String theClassPath = prop.getProperty(LAX_CLASSPATH);
	             	// Skipped when lib/adt.jar is already present, so repeating the second call
	             	// does not prefix it twice.
	             	if(theClassPath.indexOf(ADT_JAR) < 0){

		    	       	// The unmodified class path is kept as lax.orig.class.path before the ADT
		    	       	// entries are put in front.
		    	       	prop.setProperty(LAX_ORIG_CLASSPATH, theClassPath);
		        		prop.setProperty(LAX_CLASSPATH, sAdtClassPath + ';' + theClassPath);
		        		FileOutputStream oStream = null;
		        		oStream = new FileOutputStream(sLaxFileName);
		        		// store rewrites the whole file: original comments and key order are lost,
		        		// and a header with a timestamp is written.
		        		prop.store(oStream, "Upgraded property file");
		        		oStream.flush();
		        		oStream.close();	    	        	
	             	}
	    		}
	    		catch (FileNotFoundException e) {
	    			// A failure only clears sUpdateLaxFile; the installation is not aborted.
	    			sUpdateLaxFile = false;
	    		} 
	    		catch (IOException e) {
	    			sUpdateLaxFile = false;
	    		}
    		}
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
