package com.syveno.library.archive_access.soap;

/**
 * Request for the list of <code>Categories</code> with the given
 * <code>CategoryType</code>.
 **/
public class GetCategoryList  {
    /**
     * The <code>CategoryType</code> for which you want the list of
     * <code>Categories</code>.
     */
    private java.lang.String categoryType;

    /**
     * This field is optional on read. It stays null when the request omits it.
     */
    private java.lang.String authorizationToken;

    /**
     * The serializer builds instances with this constructor and fills them through the setters, so
     * both fields start as null.
     */
    public GetCategoryList() {
    }

    /**
     * Values are stored unchecked. The serializer still rejects an element that decodes to null.
     */
    public GetCategoryList(
           java.lang.String categoryType,
           java.lang.String authorizationToken) {
        this.categoryType = categoryType;
        this.authorizationToken = authorizationToken;
    }


    /**
     * Gets the categoryType value for this GetCategoryList.
     *
     * @return categoryType   * The <code>CategoryType</code> for which you want the list of
     * <code>Categories</code>.
     */
    public java.lang.String getCategoryType() {
        return categoryType;
    }


    /**
     * Sets the categoryType value for this GetCategoryList.
     *
     * @param categoryType   * The <code>CategoryType</code> for which you want the list of
     * <code>Categories</code>.
     */
    public void setCategoryType(java.lang.String categoryType) {
        this.categoryType = categoryType;
    }


    /**
     * Gets the authorizationToken value for this GetCategoryList.
     *
     * @return authorizationToken
     */
    public java.lang.String getAuthorizationToken() {
        return authorizationToken;
    }


    /**
     * Sets the authorizationToken value for this GetCategoryList.
     *
     * @param authorizationToken
     */
    public void setAuthorizationToken(java.lang.String authorizationToken) {
        this.authorizationToken = authorizationToken;
    }

}
