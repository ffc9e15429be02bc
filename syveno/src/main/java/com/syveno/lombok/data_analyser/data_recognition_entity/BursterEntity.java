/*
 * Recognizes the data type of a stream with the native DecodingBurster, which the constructor
 * initialises. The two-argument analyse returns only a language, while the three-argument analyse
 * returns a full DataAnalysisResult with the caller's document settings attached. Both skip
 * streams with fewer than 129 available bytes and swallow decoder failures, returning UNKNOWN or
 * null respectively.
 */
package com.syveno.lombok.data_analyser.data_recognition_entity;

import com.syveno.data_recognition.DecodingBurster;
import com.syveno.data_recognition.FileRecognizerException;
import com.syveno.framework.lu.AEntity;
import com.syveno.lombok.data_analyser.DataAnalysisResult;
import com.syveno.lombok.data_analyser.FileRecognizerEntityException;
import com.syveno.lombok.data_analyser.IFileRecognizerEntity;
import com.syveno.setting_module.emulation.Emulation;
import com.syveno.util.ConstantString;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class BursterEntity extends AEntity implements IFileRecognizerEntity {

	/**
	 * Skip-PJL policy, 1 unless setSkipPJL changes it; it reaches the decoder only at the next
	 * three-argument analyse.
	 */
	private int mSkipPJLPolicy = 1;

	/**
	 * Constructor.
	 */
	public BursterEntity() throws FileRecognizerEntityException {
		try {
			DecodingBurster.init();
		} catch (FileRecognizerException e) {
			// The decoder's own message is dropped, so callers see only the DLL_NOT_FOUND key.
			throw new FileRecognizerEntityException(FileRecognizerEntityException.DLL_NOT_FOUND);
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
					if (data.available() < 129) {
						return Emulation.UNKNOWN;
					}
				} catch (IOException ex) {
				}
				language = DecodingBurster.analyse(data);
			}
			else {
				System.out.println("The stream is null");
			}
		} catch (java.lang.UnsatisfiedLinkError e) {
			e.printStackTrace();
			return Emulation.UNKNOWN;
		} catch (FileRecognizerException ex) {
			return Emulation.UNKNOWN;
		}

		return language;
	}

	public DataAnalysisResult analyse(InputStream input, String fileName, Vector documentSettingSet) {

		// Stays null on a null or short stream, a native link error or a decoder failure, so
		// callers must check for null.
		DataAnalysisResult analysisResult = null;
		try {
			if (input != null) {
				try {
					if (input.available() < 129) {
						System.out.println("Stream too short to be decoded " + "(log in BursterEntity on line 87)");
						return analysisResult;
					}
				} catch (IOException ex) {
				}
				// Set first the skip PJL policy
				DecodingBurster.setSkipPJL(mSkipPJLPolicy);
				// The policy was just set through a static call, so each analysis uses this
				// entity's current setting even if the shared decoder state was changed elsewhere.
				analysisResult = DecodingBurster.analyse(input, documentSettingSet);
				// The caller's vector itself is stored on the result, not a copy.
				analysisResult.setDocumentSettingSet(documentSettingSet);
			}
			else {
				System.out.println("The stream is null");
			}
		} catch (java.lang.UnsatisfiedLinkError e) {
			e.printStackTrace();
			return analysisResult;
		} catch (FileRecognizerException ex) {
			return analysisResult;
		}
		return analysisResult;
	}

	public void dispose() {
		DecodingBurster.dispose();
	}

	public void setSkipPJL(int nEnable) {
		mSkipPJLPolicy = nEnable;
	}
}
