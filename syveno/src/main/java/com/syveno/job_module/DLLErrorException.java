/*
 * A JobModuleException subtype whose only constructor requires an error message.
 */
package com.syveno.job_module;

public class DLLErrorException extends JobModuleException{

	public DLLErrorException(String errorMessage) {
		super(errorMessage);
	}
}
