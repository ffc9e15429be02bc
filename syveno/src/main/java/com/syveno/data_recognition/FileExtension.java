package com.syveno.data_recognition;

import com.syveno.setting_module.SettingModule;
import com.syveno.setting_module.emulation.Emulation;
import com.syveno.util.ConstantString;
import com.syveno.util.stream.IFileStream;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Maps file extensions to emulations: built-in ones are stored as ConstantString values and
 * user-defined ones as String names. The value type is what separates the two lists returned
 * below.
 */
public class FileExtension {
	private Vector mDefaultEmulations = null;
	private Hashtable mExtensions = null;
	private Vector mUserDefinedEmulations = null;
	
	public FileExtension(){
		Enumeration enumeration;
		mDefaultEmulations = new Vector();
		mUserDefinedEmulations = new Vector();
		mExtensions = new Hashtable();
		enumeration = SettingModule.getSupportedEmulations();
		while (enumeration.hasMoreElements()){
			// Only emulations collected here can be given default extensions.
			mDefaultEmulations.addElement(enumeration.nextElement());
		}

		// Extra (standalone) emulation
		mDefaultEmulations.addElement(Emulation.PDF);

		// Default associations
		
		try{
			// PDF is added above so that the pdf mapping passes the membership check even if
			// SettingModule does not list it.
			setDefaultEmulationExtension("txt", Emulation.ASCII); //$NON-NLS-1$

			setDefaultEmulationExtension("cc", Emulation.CALCOMP); //$NON-NLS-1$
			setDefaultEmulationExtension("ccp", Emulation.CALCOMP); //$NON-NLS-1$
			setDefaultEmulationExtension("906", Emulation.CALCOMP); //$NON-NLS-1$
			setDefaultEmulationExtension("907", Emulation.CALCOMP); //$NON-NLS-1$
			setDefaultEmulationExtension("951", Emulation.CALCOMP); //$NON-NLS-1$
			setDefaultEmulationExtension("crf", Emulation.CALCOMP); //$NON-NLS-1$
			setDefaultEmulationExtension("pci", Emulation.CALCOMP); //$NON-NLS-1$

			setDefaultEmulationExtension("cal", Emulation.CALS); //$NON-NLS-1$
			setDefaultEmulationExtension("cls", Emulation.CALS); //$NON-NLS-1$

			setDefaultEmulationExtension("hp", Emulation.HPGL); //$NON-NLS-1$
			setDefaultEmulationExtension("hpg", Emulation.HPGL); //$NON-NLS-1$
			setDefaultEmulationExtension("hgl", Emulation.HPGL); //$NON-NLS-1$

			setDefaultEmulationExtension("hpgl", Emulation.HPGL2); //$NON-NLS-1$
			setDefaultEmulationExtension("hp2", Emulation.HPGL2); //$NON-NLS-1$
			setDefaultEmulationExtension("plt", Emulation.HPGL2); //$NON-NLS-1$

			setDefaultEmulationExtension("ps", Emulation.POSTSCRIPT); //$NON-NLS-1$
			setDefaultEmulationExtension("ps2", Emulation.POSTSCRIPT); //$NON-NLS-1$
			setDefaultEmulationExtension("eps", Emulation.POSTSCRIPT); //$NON-NLS-1$

			setDefaultEmulationExtension("rtl", Emulation.RTL); //$NON-NLS-1$

			setDefaultEmulationExtension("tif", Emulation.TIFF); //$NON-NLS-1$

			setDefaultEmulationExtension("bgl", Emulation.BGL); //$NON-NLS-1$

			setDefaultEmulationExtension("c4", Emulation.EDMICS); //$NON-NLS-1$

			setDefaultEmulationExtension("nir", Emulation.NIRS); //$NON-NLS-1$
			setDefaultEmulationExtension("nif", Emulation.NIRS); //$NON-NLS-1$

			setDefaultEmulationExtension("vdf", Emulation.VDF); //$NON-NLS-1$

			setDefaultEmulationExtension("pdf", Emulation.PDF); //$NON-NLS-1$
			setDefaultEmulationExtension("jpeg", Emulation.JPEG); //$NON-NLS-1$
			setDefaultEmulationExtension("jpg", Emulation.JPEG); //$NON-NLS-1$

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure in this table, such as an unlisted emulation, is rethrown as
			// NullPointerException and stops construction.
			throw new NullPointerException("Error while initializing the FileExtension class"); //$NON-NLS-1$
		}
	}

	/**
	 * Uses the text after the last dot, lower-cased: "plan.PS" looks up "ps". A name without a dot
	 * is used whole, and null looks up "". Extensions should be registered in lower case, since
	 * lookup is lower-cased.
	 */
	public ConstantString analyse(String file){
		String ext;
		if (file == null)
			ext = new String("");//$NON-NLS-1$
		else
			ext = new String(file.substring(file.lastIndexOf(".")+1)); //$NON-NLS-1$
		
		ext = ext.toLowerCase();
		
		if (mExtensions.containsKey(ext)){
			return (ConstantString)mExtensions.get(ext);
		} else {
			return Emulation.UNKNOWN;
		}
	}
	
	
	private ConstantString analyse (IFileStream out){
		return analyse (out.getOrigRef());
	}

	/**
	 * Specify that a certain extension is used by a user-defined emulation
	 * @param extension Extension (be sure to discard the dot) 
	 * @param emulation String identifying the emulation (case sensitive, 
	 * and be aware that is the same string used to reference the same emulation 
	 * after created)
	 * @throws InvalidFileTypeException if the specified emulation name is 
	 * unknown
	 */
	public void setUserEmulationExtension(String extension, String emulation) throws InvalidFileTypeException {
		
		// A null emulation clears the mapping. A name not first added through setUserEmulation
		// throws InvalidFileTypeException.
		if (emulation == null){
			mExtensions.remove(extension);
		} else {			
			if (mUserDefinedEmulations.contains(emulation)){
				mExtensions.put(extension, emulation);
			} else {
				throw new InvalidFileTypeException();
			}
		}
	}
	
	/**
	 * Specify that a certain extension is used by an Emulation
	 * @param extension Extension (be sure to discard the dot) 
	 * @param emulation Pointer to an Emulation (null is allowed to clear 
	 * association between emulation and extension)
	 */
	public void setDefaultEmulationExtension(String extension, ConstantString emulation) {
		
		if (emulation == null){
			mExtensions.remove(extension);
		} else {			
			// Unlisted emulations throw an unchecked RuntimeException, which the constructor turns
			// into NullPointerException.
			if (mDefaultEmulations.contains(emulation)){
				mExtensions.put(extension, emulation);
			} else {
				throw new RuntimeException();
			}
		}
	}

	/**
	 * Removes an association between extensions and an Emulation
	 * @param extension Extension (be sure to discard the dot)
	 */
	public void removeExtension(String extension) {
		if (mExtensions.containsKey(extension)){
			mExtensions.remove(extension);
		}
	}
	public void setUserEmulation(String name) {
		// Adding the same name twice stores it twice; contains still finds it.
		mUserDefinedEmulations.addElement(name);

	}
	
	public int getNumberOfExtensions() {
		return mExtensions.size(); 
	}
	
	/**
	 * Two passes: count ConstantString values to size the array, then fill rows of {emulation,
	 * extension} in Hashtable order. The table must not change between the passes.
	 */
	public Object [][] getDefaultEmulations(){
		Enumeration enumeration;
		Object [][] extensions;
		int dim = 0;
		String file = null;
		Object obj = null;
		ConstantString defaultEmul = null;
		String ext = null;
		Object rif = null;
		enumeration = mExtensions.elements();
		while (enumeration.hasMoreElements()){
			if (enumeration.nextElement() instanceof ConstantString){
				dim++;
			}
		}
		extensions = new Object [dim][2];
		enumeration = mExtensions.keys();
		dim = 0;
		while (enumeration.hasMoreElements()){
			file = null;
			obj = null;
			defaultEmul = null;
			ext = null;
			rif = null;
			ext = (String)enumeration.nextElement();
			rif = mExtensions.get(ext);
			if (rif instanceof ConstantString) { 
				defaultEmul = (ConstantString)rif;
				extensions[dim][0] = defaultEmul;
				extensions[dim][1] = ext;
				dim++;
			}
		}
		return extensions;
	}
	
	/**
	 * Same two-pass scheme as getDefaultEmulations, but for String (user-defined) values, giving
	 * rows of {name, extension}.
	 */
	public String[][] getUserEmulations(){
		Enumeration enumeration;
		String[][] extensions;
		int dim = 0;
		String file = null;
		Object obj = null;
		String userEmul = null;
		String ext = null;
		Object rif = null;
		enumeration = mExtensions.elements();
		while (enumeration.hasMoreElements()){
			if (enumeration.nextElement() instanceof String){
				dim++;
			}
		}
		extensions = new String [dim][2];
		enumeration = mExtensions.keys();
		dim = 0;
		while (enumeration.hasMoreElements()){
			file = null;
			obj = null;
			userEmul = null;
			ext = null;
			rif = null;
			ext = (String)enumeration.nextElement();
			rif = mExtensions.get(ext);
			if (rif instanceof String) {
				userEmul = (String)rif;
				extensions[dim][0] = userEmul;
				extensions[dim][1] = ext;
				dim++;
			}
		}
		return extensions;
	}
}
