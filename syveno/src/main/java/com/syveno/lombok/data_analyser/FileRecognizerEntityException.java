/*
 * Data analyser exception whose message may be one of the key strings below; BursterEntity passes
 * DLL_NOT_FOUND when its decoder fails to initialise.
 */
package com.syveno.lombok.data_analyser;

/**
 * FileRecognizerEntityException.
 */
public class FileRecognizerEntityException extends DataAnalyserException {
	public static String DLL_NOT_FOUND = new String("com.syveno.lombok.data_analyser.exc.dll_not_found");
	public static String MAX_NB_OF_EXTENSIONS = new String("com.syveno.lombok.data_analyser.exc.max_nb_of_extensions");
	public static String INVALID_FILE_TYPE = new String("com.syveno.lombok.data_analyser.exc.invalid_file_type");

	public FileRecognizerEntityException(String s) {
		super(s);
	}

	public FileRecognizerEntityException() {
	}
}
