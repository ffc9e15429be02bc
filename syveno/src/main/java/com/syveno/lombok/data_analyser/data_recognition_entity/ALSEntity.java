/*
 * Recognizes the data type of a stream through the native ALS recognizer, which the constructor
 * loads and initialises, turning recognizer failures into FileRecognizerEntityException. analyse
 * returns Emulation.UNKNOWN instead of throwing when the stream is null, too short or the native
 * call fails, and dispose releases the recognizer.
 */
package com.syveno.lombok.data_analyser.data_recognition_entity;

import com.syveno.data_recognition.ALS;
import com.syveno.data_recognition.FileRecognizerException;
import com.syveno.framework.lu.AEntity;
import com.syveno.lombok.data_analyser.FileRecognizerEntityException;
import com.syveno.lombok.data_analyser.IFileRecognizerEntity;
import com.syveno.setting_module.emulation.Emulation;
import com.syveno.util.ConstantString;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class ALSEntity extends AEntity implements IFileRecognizerEntity {
	private ALS mALS = null;

	public ALSEntity() throws FileRecognizerEntityException {
		try {
			ALS.loadALSLibrary("cpp_als");
			ALS.init();
		} catch (com.syveno.data_recognition.FileRecognizerException e) {
			throw new FileRecognizerEntityException(e.getMessage());
		}
	}

	/**
	 * Analyses the stream to recognize its data type.
	 * 
	 * @param data
	 *            the stream to parse.
	 * @param filename
	 *            if needed, the filename.
	 * @return a ConstantString identifing the data type.
	 */
	public ConstantString analyse(InputStream data, String filename) {
		ConstantString language = Emulation.UNKNOWN;
		try {
			if (data != null) {
				try {
					// Streams reporting fewer than 129 available bytes are not analysed; if
					// available() itself fails, the check is skipped and analysis goes ahead.
					if (data.available() < 129) {
						return Emulation.UNKNOWN;
					}
				} catch (IOException ex) {
				}
				language = ALS.analyse(data);
			} else {
				System.out.println("The stream is null");
			}
		} catch (java.lang.UnsatisfiedLinkError e) {
			// A missing native method is logged and reported as UNKNOWN instead of propagating the
			// Error.
			e.printStackTrace();
			return Emulation.UNKNOWN;
		} catch (FileRecognizerException ex) {
			return Emulation.UNKNOWN;
		}

		return language;
	}

	public void dispose() {
		ALS.dispose();
	}

	/**
	 * Calcomp settings come from ALS; every other language gets an empty table.
	 */
	public Hashtable getLanguageSettings(ConstantString language) {
		if (language.equals(Emulation.CALCOMP)) {
			return ALS.getCalcompParams();
		} else {
			return new Hashtable(1);
		}
	}
}
