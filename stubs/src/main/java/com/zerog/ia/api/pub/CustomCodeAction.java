/*
 * Stand-in for the installer host's custom code API (com.zerog.ia.api.pub.CustomCodeAction), which is
 * not served: the base class of the install actions in com.syveno.install.*. The host creates an action
 * with its no-argument constructor and calls install during install, uninstall during uninstall, and
 * shows the action's status message meanwhile.
 */
package com.zerog.ia.api.pub;

public abstract class CustomCodeAction {

    public abstract void install(InstallerProxy ip) throws InstallException;

    public abstract void uninstall(UninstallerProxy up) throws InstallException;

    public abstract String getInstallStatusMessage();

    public abstract String getUninstallStatusMessage();
}
