/*
 * Stand-in for the installer host's com.zerog.ia.api.pub.InstallException (not served): the exception
 * an action's install or uninstall may throw.
 */
package com.zerog.ia.api.pub;

public class InstallException extends Exception {
}
