package com.syveno.library.archive_access.soap;

/**
 * Wraps the single GetCategoryListResult element. The result stays null when the response omits
 * it.
 */
public class GetCategoryListResponse  {
    private ArrayOfCategory getCategoryListResult;

    public GetCategoryListResponse() {
    }

    public GetCategoryListResponse(
           ArrayOfCategory getCategoryListResult) {
           this.getCategoryListResult = getCategoryListResult;
    }


    /**
     * Gets the getCategoryListResult value for this GetCategoryListResponse.
     *
     * @return getCategoryListResult
     */
    public ArrayOfCategory getGetCategoryListResult() {
        return getCategoryListResult;
    }


    /**
     * Sets the getCategoryListResult value for this GetCategoryListResponse.
     *
     * @param getCategoryListResult
     */
    public void setGetCategoryListResult(ArrayOfCategory getCategoryListResult) {
        this.getCategoryListResult = getCategoryListResult;
    }

}
