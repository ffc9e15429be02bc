/*
 * Data analyser event that carries only its source object.
 */
package com.syveno.lombok.data_analyser;

import com.syveno.framework.util.AEventObject;

public class DataAnalyserEvent extends AEventObject {
	public DataAnalyserEvent(Object source) {
		super(source);
	}
}
