package com.syveno.library.archive_access.soap;

/**
 * Holds the single string GetErrorHelpResult element. The result stays null when the response
 * omits it.
 */
public class GetErrorHelpResponse  {
    private java.lang.String getErrorHelpResult;

    public GetErrorHelpResponse() {
    }

    public GetErrorHelpResponse(
           java.lang.String getErrorHelpResult) {
           this.getErrorHelpResult = getErrorHelpResult;
    }


    /**
     * Gets the getErrorHelpResult value for this GetErrorHelpResponse.
     *
     * @return getErrorHelpResult
     */
    public java.lang.String getGetErrorHelpResult() {
        return getErrorHelpResult;
    }


    /**
     * Sets the getErrorHelpResult value for this GetErrorHelpResponse.
     *
     * @param getErrorHelpResult
     */
    public void setGetErrorHelpResult(java.lang.String getErrorHelpResult) {
        this.getErrorHelpResult = getErrorHelpResult;
    }

}
