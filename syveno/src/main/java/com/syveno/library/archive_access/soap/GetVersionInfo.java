/*
 * Carries only the authorization token of a GetVersionInfo request, such as the one LoginResponse
 * returns; it stays null until set.
 */
package com.syveno.library.archive_access.soap;

/**
 * Request bean of the GetVersionInfo operation.
 */
public class GetVersionInfo {
    private String authorizationToken;

    public GetVersionInfo() {
    }

    public String getAuthorizationToken() {
        return authorizationToken;
    }

    public void setAuthorizationToken(String authorizationToken) {
        this.authorizationToken = authorizationToken;
    }
}
