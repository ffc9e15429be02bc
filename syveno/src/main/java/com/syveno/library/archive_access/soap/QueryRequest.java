package com.syveno.library.archive_access.soap;

/**
 * Parameters of one archive search. On the wire, ReturnAttributes, CategoryID and SearchCondition
 * are optional when reading. QueryLanguage, MaxRecords, LatestRevision and DocumentStatusFilter
 * must all be present, in that order.
 */
public class QueryRequest {
    private ArrayOfArchiveAttribute returnAttributes;
    
    private String categoryID;
    
    private String searchCondition;
    
    private String queryLanguage;
    
    /**
     * This is a primitive, so it defaults to 0 and is always written. Nothing here checks its
     * range, so a negative value is sent as given.
     */
    private int maxRecords;
    
    /**
     * This defaults to false and is always written. It cannot express "not set".
     */
    private boolean latestRevision;
    
    private String documentStatusFilter;
    
    /**
     * This leaves every reference null, maxRecords at 0 and latestRevision false. The deserializer
     * then fills in fields through the setters.
     */
    public QueryRequest() {
        
    }
    
    /**
     * Creates a fully initializing ctor.
     */
    public QueryRequest(ArrayOfArchiveAttribute returnAttributes,
                        String categoryID,
                        String searchCondition,
                        String queryLanguage,
                        int maxRecords,
                        boolean latestRevision,
                        String documentStatusFilter) {
        // The attribute array is stored by reference, so later changes the caller makes to it show
        // through here.
        this.returnAttributes = returnAttributes;
        this.categoryID = categoryID;
        this.searchCondition = searchCondition;
        this.queryLanguage = queryLanguage;
        this.maxRecords = maxRecords;
        this.latestRevision = latestRevision;
        this.documentStatusFilter = documentStatusFilter;
    }
    
    /**
     * Gets the returnAttributes value for this QueryRequest.
     */
    public ArrayOfArchiveAttribute getReturnAttributes() {
        return returnAttributes;
    }
    
    /**
     * Sets the returnAttributes value for this QueryRequest.
     */
    public void setReturnAttributes(ArrayOfArchiveAttribute returnAttributes) {
        this.returnAttributes = returnAttributes;
    }
    
    /**
     * Gets the categoryID value for this QueryRequest.
     */
    public String getCategoryID() {
        return categoryID;
    }
    
    /**
     * Sets the categoryID value for this QueryRequest.
     */
    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }
    
    /**
     * Gets the searchCondition value for this QueryRequest.
     */
    public String getSearchCondition() {
        return searchCondition;
    }
    
    /**
     * Sets the searchCondition value for this QueryRequest.
     */
    public void setSearchCondition(String searchCondition) {
        this.searchCondition = searchCondition;
    }
    
    /**
     * Gets the queryLanguage value for this QueryRequest.
     */
    public String getQueryLanguage() {
        return queryLanguage;
    }
    
    /**
     * Sets the queryLanguage value for this QueryRequest.
     */
    public void setQueryLanguage(String queryLanguage) {
        this.queryLanguage = queryLanguage;
    }
    
    /**
     * Gets the maxRecords value for this QueryRequest.
     *
     * @return maxRecords maximum number of records
     */
    public int getMaxRecords() {
        return maxRecords;
    }
    
    /**
     * Sets the maxRecords value for this QueryRequest.
     *
     * @param maxRecords maximum number of records
     */
    public void setMaxRecords(int maxRecords) {
        this.maxRecords = maxRecords;
    }
    
    /**
     * Gets the latestRevision value for this QueryRequest.
     */
    public boolean isLatestRevision() {
        return latestRevision;
    }
    
    /**
     * Sets the latestRevision value for this QueryRequest.
     */
    public void setLatestRevision(boolean latestRevision) {
        this.latestRevision = latestRevision;
    }
    
    /**
     * Gets the documentStatusFilter value for this QueryRequest.
     */
    public String getDocumentStatusFilter() {
        return documentStatusFilter;
    }
    
    /**
     * Sets the documentStatusFilter value for this QueryRequest.
     */
    public void setDocumentStatusFilter(String documentStatusFilter) {
        this.documentStatusFilter = documentStatusFilter;
    }
}
