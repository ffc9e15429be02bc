/*
 * Holds the single result of a category-attributes request, an ArrayOfArchiveAttribute, which
 * GetCategoryAttributesResponse_LiteralSerializer fills in when reading the reply and reads back
 * when writing it.
 */
package com.syveno.library.archive_access.soap;

public class GetCategoryAttributesResponse  {
    /**
     * Stays null after the no-argument constructor and after reading a reply that has no result
     * element.
     */
    private ArrayOfArchiveAttribute getCategoryAttributesResult;

    public GetCategoryAttributesResponse() {
    }

    public GetCategoryAttributesResponse(
           ArrayOfArchiveAttribute getCategoryAttributesResult) {
           this.getCategoryAttributesResult = getCategoryAttributesResult;
    }


    /**
     * Gets the getCategoryAttributesResult value for this GetCategoryAttributesResponse.
     *
     * @return getCategoryAttributesResult
     */
    public ArrayOfArchiveAttribute getGetCategoryAttributesResult() {
        return getCategoryAttributesResult;
    }


    /**
     * Sets the getCategoryAttributesResult value for this GetCategoryAttributesResponse.
     *
     * @param getCategoryAttributesResult
     */
    public void setGetCategoryAttributesResult(ArrayOfArchiveAttribute getCategoryAttributesResult) {
        this.getCategoryAttributesResult = getCategoryAttributesResult;
    }

}
