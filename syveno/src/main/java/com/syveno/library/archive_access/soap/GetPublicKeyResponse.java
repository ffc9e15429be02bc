/*
 * Holds the key string returned by the public key call. The serializer builds it empty and sets
 * the value through the setter.
 */
package com.syveno.library.archive_access.soap;

public class GetPublicKeyResponse {
	private String getPublicKeyResult;

	
	public GetPublicKeyResponse(){
	}
	
	public GetPublicKeyResponse(String key) {
		getPublicKeyResult = key;
	}

	public String getGetPublicKeyResult() {
		return getPublicKeyResult;
	}

	public void setGetPublicKeyResult(String key) {
		this.getPublicKeyResult = key;
	}

}
