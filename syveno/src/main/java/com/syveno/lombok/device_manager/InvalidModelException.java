/*
 * Unchecked exception without a message, so throwers need not declare it.
 */
package com.syveno.lombok.device_manager;

public class InvalidModelException extends RuntimeException {

	public InvalidModelException() {
		super();
	}
}
