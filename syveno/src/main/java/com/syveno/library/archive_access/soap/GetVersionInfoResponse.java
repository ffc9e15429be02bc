/*
 * Holds the VersionInfo result of the version call. The serializer creates it empty and fills it
 * through the setter.
 */
package com.syveno.library.archive_access.soap;

public class GetVersionInfoResponse {
	private VersionInfo getVersionInfoResult;

	
	public GetVersionInfoResponse(){
	}
	
	public GetVersionInfoResponse(VersionInfo key) {
		getVersionInfoResult = key;
	}

	public VersionInfo getGetVersionInfoResult() {
		return getVersionInfoResult;
	}

	public void setGetVersionInfoResult(VersionInfo key) {
		this.getVersionInfoResult = key;
	}

}
