/*
 * Thrown by MessageAPI.decodeMessage when the key's value cannot be located.
 */
package com.syveno.util.socket.message;

public class DecodingMessageException extends Exception {

	public DecodingMessageException() {
		super();
	}
}
