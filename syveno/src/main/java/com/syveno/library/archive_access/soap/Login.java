/*
 * Holds the user name, encrypted password, license key and domain of a Login request. No
 * encryption or checking happens in this bean, so each field goes out exactly as the caller set
 * it.
 */
package com.syveno.library.archive_access.soap;

/**
 * Request bean of the Login operation. The password is sent encrypted with the key from GetPublicKey.
 */
public class Login {
    private String username;
    /**
     * Must already be encrypted when set; this bean never sees the plain password.
     */
    private String encryptedPassword;
    private String licenseKey;
    private String domain;

    public Login() {
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEncryptedPassword() {
        return encryptedPassword;
    }

    public void setEncryptedPassword(String encryptedPassword) {
        this.encryptedPassword = encryptedPassword;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
