package com.syveno.library.archive_access.soap;

/**
 * Bean for a run of string elements. Null means none.
 */
public class ArrayOfString {
    private String[] string;

    public ArrayOfString() {
    }

    public String[] getString() {
        return string;
    }

    public void setString(String[] string) {
        this.string = string;
    }
}
