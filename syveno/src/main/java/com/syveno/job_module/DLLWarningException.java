/*
 * A JobModuleException subtype built only from a warning message, so it has no no-argument
 * constructor.
 */
package com.syveno.job_module;

public class DLLWarningException extends JobModuleException{

	public DLLWarningException(String warningMessage) {
		super(warningMessage);
	}
}
