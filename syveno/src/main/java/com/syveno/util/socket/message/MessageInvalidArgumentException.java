/*
 * Thrown by MessageAPI.createMultipleMessage when key and value arrays differ in length.
 */
package com.syveno.util.socket.message;

public class MessageInvalidArgumentException extends Exception {
	public MessageInvalidArgumentException() {
		super();
	}
}
