package com.syveno.library.archive_access.soap;

/**
 * Holds the LoginResult element, the authorization token of the new session.
 */
public class LoginResponse {
    private String loginResult;

    public LoginResponse() {
    }

    public String getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(String loginResult) {
        this.loginResult = loginResult;
    }
}
