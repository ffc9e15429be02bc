/*
 * Holds the one error code of a GetErrorHelp request, which stays null until setErrorCode stores
 * it.
 */
package com.syveno.library.archive_access.soap;

/**
 * Request bean of the GetErrorHelp operation.
 */
public class GetErrorHelp {
    private String errorCode;

    public GetErrorHelp() {
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
