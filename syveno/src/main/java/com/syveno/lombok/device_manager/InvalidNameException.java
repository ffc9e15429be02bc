/*
 * Checked exception without a message; any method throwing it must declare it.
 */
package com.syveno.lombok.device_manager;

public class InvalidNameException extends Exception {

	public InvalidNameException() {
		super();
	}
}
