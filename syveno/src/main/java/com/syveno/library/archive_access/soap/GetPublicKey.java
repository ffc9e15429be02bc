/*
 * Request object with no fields; its serializer reads and writes an element with no children.
 */
package com.syveno.library.archive_access.soap;

public class GetPublicKey {
        
	public GetPublicKey() {
	}
}
