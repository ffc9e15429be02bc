/*
 * Base exception for data analyser errors, optionally carrying a message passed to AException.
 */
package com.syveno.lombok.data_analyser;

import com.syveno.framework.util.AException;

/**
 * DataAnalyserException.
 */
public class DataAnalyserException extends AException {
	public DataAnalyserException() {
	}

	public DataAnalyserException(String s) {
		super(s);
	}
}
