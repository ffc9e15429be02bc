/*
 * Persistence exception for failures to open a stored object's stream, carrying only a message
 * key.
 */
package com.syveno.framework.persistence_service.factory;

import com.syveno.framework.persistence_service.PersistenceException;

public class StreamException extends PersistenceException {

	public StreamException(String nlsKey) {
		super(nlsKey);
	}
}
