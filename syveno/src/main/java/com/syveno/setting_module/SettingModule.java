package com.syveno.setting_module;

import com.syveno.setting_module.emulation.Emulation;

import java.util.Enumeration;
import java.util.Vector;

/**
 * SettingModule contains some useful list of {@link IGroup} and {@link Emulation}.
 * 
 */
public class SettingModule {
	/**
	 * Filled on the first call to getSupportedEmulations; the order of the addElement calls is the
	 * order callers enumerate.
	 */
	public static final Vector mEmulations = new Vector();
	public static final Vector mFamilies = new Vector();
	
	/**
	 * The constructor is private, so no instance can be created from outside this class.
	 */
	private SettingModule() {}

	/**
	 * @return A list of all supported {@link Emulation}.
	 */
	public static Enumeration getSupportedEmulations() {
		// filled only once, later calls reuse the list
		if (mEmulations.isEmpty()) {
			mEmulations.addElement(Emulation.UNKNOWN);
			mEmulations.addElement(Emulation.CALCOMP);
			mEmulations.addElement(Emulation.HPGL);
			mEmulations.addElement(Emulation.HPGL2);
			mEmulations.addElement(Emulation.POSTSCRIPT);
			mEmulations.addElement(Emulation.CALS);
			mEmulations.addElement(Emulation.EDMICS);
			mEmulations.addElement(Emulation.ASCII);
			mEmulations.addElement(Emulation.NIRS);
			mEmulations.addElement(Emulation.RTL);
			mEmulations.addElement(Emulation.TIFF);
			mEmulations.addElement(Emulation.VDF);
			mEmulations.addElement(Emulation.BGL);
			mEmulations.addElement(Emulation.JPEG);
		}
		
		// The enumeration walks the shared Vector itself, so every caller sees the same elements.
		return mEmulations.elements();
	}
	
	/**
	 * @return A list of all supported {@link IGroup}.
	 */
	public static Enumeration getAllGroups() {
		// filled only once, later calls reuse the list
		if (mFamilies.isEmpty()) {
			// The order of these calls is the order getAllGroups enumerates.
			mFamilies.addElement(IGroup.GENERAL);
			mFamilies.addElement(IGroup.DELIVERY);
			mFamilies.addElement(IGroup.LANGUAGE);
			mFamilies.addElement(IGroup.MEDIA);
			mFamilies.addElement(IGroup.FINISHING);
			mFamilies.addElement(IGroup.LAYOUT);
		}

		return mFamilies.elements();
	}
		
} // end of class SettingModule
