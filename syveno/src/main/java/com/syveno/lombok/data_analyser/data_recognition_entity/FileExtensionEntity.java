/*
 * Recognizes the data type from the file name extension alone, wrapping a FileExtension table that
 * maps extensions to built-in emulations (ConstantString) or user emulations (String) and caps its
 * size at 100 entries.
 */
package com.syveno.lombok.data_analyser.data_recognition_entity;

import com.syveno.data_recognition.FileExtension;
import com.syveno.data_recognition.InvalidFileTypeException;
import com.syveno.framework.lu.AEntity;
import com.syveno.lombok.data_analyser.IFileRecognizerEntity;
import com.syveno.lombok.data_analyser.MaxNumberOfExtensionException;
import com.syveno.util.ConstantString;

import java.io.InputStream;
import java.util.Hashtable;

public class FileExtensionEntity extends AEntity implements IFileRecognizerEntity {
	private int mMaxNumberOfExtension = 100;
	private FileExtension mFileExtension = null;

	public FileExtensionEntity() {
		mFileExtension = new FileExtension();
	}

	public ConstantString analyse(InputStream data, String filename) {
		// The stream is ignored; only the file name is passed on.
		return mFileExtension.analyse(filename);
	}

	/**
	 * Sets the Extension with the appropriated emulation.
	 */
	public void setExtension(String extension, Object emulation) throws InvalidFileTypeException, MaxNumberOfExtensionException {
		// Checked before the type test, so once 100 extensions are stored every call throws,
		// whatever its arguments.
		if (mFileExtension.getNumberOfExtensions() >= mMaxNumberOfExtension) {
			throw new MaxNumberOfExtensionException();
		}
		// An emulation of any other type is silently ignored.
		if (emulation instanceof ConstantString) {
			mFileExtension.setDefaultEmulationExtension(extension, (ConstantString) emulation);
		} else if (emulation instanceof String) {
			mFileExtension.setUserEmulationExtension(extension, (String) emulation);
		}
	}

	/**
	 * Removes the extension.
	 */
	public void removeExtension(String extension) {
		mFileExtension.removeExtension(extension);
	}

	public Object[][] getDefaultEmulations() {
		return mFileExtension.getDefaultEmulations();
	}

	public String[][] getUserEmulations() {
		return mFileExtension.getUserEmulations();
	}

	public Hashtable getLanguageSettings(ConstantString language) {
		// No extension-based settings exist, so the result is always an empty table.
		return new Hashtable(1);
	}
}
