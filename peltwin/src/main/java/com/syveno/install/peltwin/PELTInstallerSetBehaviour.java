/*
 * Turns the user's upgrade choice and the installer locale into the variables that drive later
 * installer steps. The first non-empty of three upgrade variables becomes UPGRADE. Its value
 * decides whether panels are shown and whether the uninstaller runs. When panels are shown, the
 * locale is mapped to USE_LANGUAGE.
 */
package com.syveno.install.peltwin;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * Title:      PELTInstallerSetBehaviour
 * Description: PELT Installer Behaviour. 
 * Configure installer by user choices ...
 *
 */

public class PELTInstallerSetBehaviour extends CustomCodeAction {

    public PELTInstallerSetBehaviour() {

    }

    /**
     * Sets the installer variables from the upgrade choice and the installer locale.
     */
    public void install(InstallerProxy ip) {
		String upgradeChoice = null;
		String upgrade_1 = (String)ip.getVariable("UPGRADE_INSTALLER_1");
		String upgrade_2 = (String)ip.getVariable("UPGRADE_INSTALLER_2");
		String upgrade_3 = (String)ip.getVariable("UPGRADE_INSTALLER_3");
	
		// The variables are checked in order 1, 2, 3, and the first non-empty one wins. If all
		// three are empty, UPGRADE is set to null.
		if ( !"".equals(upgrade_1) )
			upgradeChoice = upgrade_1;
		else if ( !"".equals(upgrade_2) )
			upgradeChoice = upgrade_2;
		else if ( !"".equals(upgrade_3) )
			upgradeChoice = upgrade_3;
			
		ip.setVariable("UPGRADE", upgradeChoice);

		final String peltAlreadyInstalled = (String) ip.getVariable("PELT_ALREADY_INSTALLED");

		// Defaults are written before the choice is examined, so if there is no choice, or a
		// choice matching neither option, panels are shown and no uninstall runs.
		ip.setVariable("DISPLAY_PANELS","true");
    	ip.setVariable("RUN_UNINSTALL", "false");
    
		if (upgradeChoice != null) {
			// Choosing upgrade hides the panels and sets USER_SHORTCUTS to "Temp".
			if (upgradeChoice.equals((String) ip.getVariable("UPGRADE_CHOICE_UPGRADE"))) {
				ip.setVariable("DISPLAY_PANELS", "false");
	            ip.setVariable("USER_SHORTCUTS", "Temp"); 
        	} 
	
			// Choosing uninstall only sets RUN_UNINSTALL to "true"; DISPLAY_PANELS stays "true".
			if (upgradeChoice.equals((String) ip.getVariable("UPGRADE_CHOICE_UNINSTALL"))) {
				ip.setVariable("RUN_UNINSTALL", "true");
			} 
        } 
    		 
		// Set manually language
                                                  
		String locale = ip.getVariable("INSTALLER_LOCALE").toString();
		// The language is set only when panels are shown, so an upgrade run leaves USE_LANGUAGE
		// unchanged.
		if(ip.getVariable("DISPLAY_PANELS").toString().equals("true")) {
			ip.setVariable("TEST_TRUE","FIRST IF");
			// Most codes are copied unchanged. zh_CN becomes "zh", zh_TW stays "zh_TW", and any
			// code not listed, such as "el", falls back to "en".
			if (locale.equals("en"))
				ip.setVariable("USE_LANGUAGE", "en");
			else if (locale.equals("cs"))
				ip.setVariable("USE_LANGUAGE", "cs");
			else if (locale.equals("da"))
				ip.setVariable("USE_LANGUAGE", "da");
			else if (locale.equals("de"))
				ip.setVariable("USE_LANGUAGE", "de");
			else if (locale.equals("es"))
				ip.setVariable("USE_LANGUAGE", "es");
			else if (locale.equals("fi"))
				ip.setVariable("USE_LANGUAGE", "fi");
			else if (locale.equals("fr"))
				ip.setVariable("USE_LANGUAGE", "fr");
			else if (locale.equals("hu"))
				ip.setVariable("USE_LANGUAGE", "hu");
			else if (locale.equals("it"))
				ip.setVariable("USE_LANGUAGE", "it");
			else if (locale.equals("ja"))
				ip.setVariable("USE_LANGUAGE", "ja");
			else if (locale.equals("nl"))
				ip.setVariable("USE_LANGUAGE", "nl");
			else if (locale.equals("no"))
				ip.setVariable("USE_LANGUAGE", "no");
			else if (locale.equals("pl"))
				ip.setVariable("USE_LANGUAGE", "pl");
			else if (locale.equals("pt"))
				ip.setVariable("USE_LANGUAGE", "pt");
			else if (locale.equals("sv"))
				ip.setVariable("USE_LANGUAGE", "sv");
			else if (locale.equals("zh_CN"))
				ip.setVariable("USE_LANGUAGE", "zh");
			else if (locale.equals("zh_TW"))
				ip.setVariable("USE_LANGUAGE", "zh_TW");
			else if (locale.equals("ru"))
				ip.setVariable("USE_LANGUAGE", "ru");
			else if (locale.equals("ko"))
				ip.setVariable("USE_LANGUAGE", "ko");
			else
				ip.setVariable("USE_LANGUAGE", "en");
			}

	}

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
