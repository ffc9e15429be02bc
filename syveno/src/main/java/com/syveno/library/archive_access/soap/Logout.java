/*
 * Carries only the authorization token naming the session that a Logout request ends; it stays
 * null until setAuthorizationToken is called.
 */
package com.syveno.library.archive_access.soap;

/**
 * Request bean of the Logout operation.
 */
public class Logout {
    private String authorizationToken;

    public Logout() {
    }

    public String getAuthorizationToken() {
        return authorizationToken;
    }

    public void setAuthorizationToken(String authorizationToken) {
        this.authorizationToken = authorizationToken;
    }
}
