package com.syveno.library.archive_access.soap;

/**
 * Request for information about a particular <code>Category</code> and its
 * <code>ArchiveAttributes</code>.
 **/
public class GetCategoryAttributes  {
    /**
     * Holds the unique ID of the Category for which you want to receive information about.
     */
    private java.lang.String categoryID;

    /**
     * The security token to use for this method
     */
    private java.lang.String authorizationToken;

    /**
     * The literal serializer creates instances through this constructor and then fills them with
     * the setters. Both fields stay null until set, which is also the result when an element is
     * absent from the message.
     */
    public GetCategoryAttributes() {
    }

    /**
     * Values are stored as given with no checks. A null here is accepted, even though the
     * serializer rejects an element that is present but decodes to null.
     */
    public GetCategoryAttributes(
           java.lang.String categoryID,
           java.lang.String authorizationToken) {
        this.categoryID = categoryID;
        this.authorizationToken = authorizationToken;
    }


    /**
     * Gets the categoryID value for this GetCategoryAttributes.
     *
     * @return categoryID   * Holds the unique ID of the Category for which you want to receive information about.
     */
    public java.lang.String getCategoryID() {
        return categoryID;
    }


    /**
     * Sets the categoryID value for this GetCategoryAttributes.
     *
     * @param categoryID   * Holds the unique ID of the Category for which you want to receive information about.
     */
    public void setCategoryID(java.lang.String categoryID) {
        this.categoryID = categoryID;
    }


    /**
     * Gets the authorizationToken value for this GetCategoryAttributes.
     *
     * @return authorizationToken   * The security token to use for this method
     */
    public java.lang.String getAuthorizationToken() {
        return authorizationToken;
    }


    /**
     * Sets the authorizationToken value for this GetCategoryAttributes.
     *
     * @param authorizationToken   * The security token to use for this method
     */
    public void setAuthorizationToken(java.lang.String authorizationToken) {
        this.authorizationToken = authorizationToken;
    }

}
