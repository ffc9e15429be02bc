/*
 * Mutable bean for the archive service's version, with accessor pairs and no logic.
 */
package com.syveno.library.archive_access.soap;

/**
 * Version of the archive service: Major and Minor, then the optional Build and Revision texts.
 */
public class VersionInfo {
    /**
     * Primitive ints, so an unset major or minor reads 0; build and revision are strings that stay
     * null when absent.
     */
    private int major;
    private int minor;
    private String build;
    private String revision;

    public VersionInfo() {
    }

    public int getMajor() {
        return major;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public int getMinor() {
        return minor;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }
}
