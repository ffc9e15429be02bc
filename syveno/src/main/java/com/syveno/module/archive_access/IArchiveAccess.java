package com.syveno.module.archive_access;

import com.syveno.job_module.IDocument;
import com.syveno.util.ConstantString;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Contract for an archive back end. ArchiveAccess forwards every call to the single implementation
 * installed with setArchiveAccessImplementation. Attribute name constants are built by prefixing
 * ARCHIVE_ATTRIBUTE_PREFIX; for example, ATTRIBUTE_ARCHIVE_SERVER is "AA_Server" and
 * ATTRIBUTE_FRAME_NUM is "AA_FrameNum". The prefix is created with new String, so it is a distinct
 * object from the "AA_" literal and is not a compile-time constant. Compare it with equals, never
 * ==. The query type and status filter values are plain strings and must also be compared with
 * equals.
 */
public interface IArchiveAccess {
	public final static ConstantString ERROR_NOT_LOGGED = ConstantString.fromString("ERROR_NOT_LOGGED");

	/**
	 * Attributes used by the content source are prefixed with the ARCHIVE_ATTRIBUTE_PREFIX value. 
	 * <br>
	 * The prefix is "AA_" (for Archive Access).
	 */
	public final static String ARCHIVE_ATTRIBUTE_PREFIX = new String("AA_");
	
	/** 
	 * QUERY_TYPE_OQL identifies that the query is an OQL query
	 * 
	 * @see #queryArchive(URL, String[], String, String, String, int, boolean, String, String)
	 */
	public final static String QUERY_TYPE_OQL = "QueryTypeOQL";
	
	/** 
	 * QUERY_TYPE_XQUERY identifies that the query is an XQuery query
	 * 
	 * @see #queryArchive(URL, String[], String, String, String, int, boolean, String, String)
	 */	
	public final static String QUERY_TYPE_XQUERY = "QueryTypeXQuery";
	
	/**
	 * Name of the attribute used to hold the archive name
	 */
	public final static ConstantString ATTRIBUTE_ARCHIVE_SERVER = ConstantString.fromString(ARCHIVE_ATTRIBUTE_PREFIX + "Server");
	
	/**
	 * Name of the attribute used to hold the document ID used by the archive
	 */
	public final static ConstantString ATTRIBUTE_ARCHIVE_SERVER_DOCUMENT_ID = ConstantString.fromString(ARCHIVE_ATTRIBUTE_PREFIX + "Server_Document_ID");

	/**
	 * Name of the attribute used to hold the document description
	 * 
	 */
	public final static ConstantString ATTRIBUTE_DOCUMENT_DESCRIPTION = ConstantString.fromString(ARCHIVE_ATTRIBUTE_PREFIX + "Document_Description");

	/**
	 * Name of the attribute used to hold the document name
	 * 
	 */
	public final static ConstantString ATTRIBUTE_DOCUMENT_NAME = ConstantString.fromString(ARCHIVE_ATTRIBUTE_PREFIX + "Document_Name");

	/**
	 * Name of the attribute used to hold the document type
	 * 
	 */
	public final static ConstantString ATTRIBUTE_DOCUMENT_TYPE = ConstantString.fromString(ARCHIVE_ATTRIBUTE_PREFIX + "Document_Type");

	/**
	 * Name of the attribute used to hold the document number
	 * 
	 */
	public final static ConstantString ATTRIBUTE_DOCUMENT_NUMBER = ConstantString.fromString(ARCHIVE_ATTRIBUTE_PREFIX + "Document_Number");

	/**
	 * Name of the attribute used to hold the document revision number
	 * 
	 */
	public final static ConstantString ATTRIBUTE_DOCUMENT_REVISION = ConstantString.fromString(ARCHIVE_ATTRIBUTE_PREFIX + "Document_Revision");	
	
	/**
	 * Name of the attribute used to hold the document sheet number, if available
	 * 
	 */
	public final static ConstantString ATTRIBUTE_SHEET_NUM = ConstantString.fromString(ARCHIVE_ATTRIBUTE_PREFIX + "SheetNum");
	
	/**
	 * Name of the attribute used to hold the document frame number
	 * 
	 */
	public final static ConstantString ATTRIBUTE_FRAME_NUM = ConstantString.fromString(ARCHIVE_ATTRIBUTE_PREFIX + "FrameNum");	
	
	/**
	 * Used as pDocumentStatusFilter value to search only for released documents.
	 * 
	 * @see #queryArchive(URL, String[], String, String, String, int, boolean, String, String)
	 */
	public final static String DOCUMENT_STATUS_FILTER_RELEASED = "StatusReleased";

	/**
	 * Used as pDocumentStatusFilter value to search only for deleted documents.
	 * 
	 * @see #queryArchive(URL, String[], String, String, String, int, boolean, String, String)
	 */
	public final static String DOCUMENT_STATUS_FILTER_DELETED = "StatusDeleted";

	/**
	 * Used as pDocumentStatusFilter value to search only for created documents.
	 * 
	 * @see #queryArchive(URL, String[], String, String, String, int, boolean, String, String)
	 */
	public final static String DOCUMENT_STATUS_FILTER_CREATED = "StatusCreated";

	/**
	 * Used as pDocumentStatusFilter value to search for documents of any status.
	 * 
	 * @see #queryArchive(URL, String[], String, String, String, int, boolean, String, String)
	 */
	public final static String DOCUMENT_STATUS_FILTER_ALL = "StatusAll";
	
	/**
	 * 
	 * @param pServerURL URL of the archive server
	 * @param pAuthorizationToken
	 * @throws IOException if an input/output error occurs
	 */
	public Category[] getCategories(URL pServerURL, String pAuthorizationToken) throws IOException;

	/**
	 * 
	 * @param pArchiveLocation
	 * @param pCategoryIDsList a table containing the list of ID (String) of the categories to search in the archive. A <code>null</code> value indicates that all the categories must be searched
	 * @param pAuthorizationToken
	 * @param pQueryType the type of the query, either {@link #QUERY_TYPE_OQL} or {@link #QUERY_TYPE_XQUERY}
	 * @param pQueryString the query. The syntax of the query depends of the type expected by the archive system. 
	 * @param pMaxNbHits maximal number of records to return
	 * @param pExportSearchDateFlag
	 * @param pDocumentStatusFilter one of {@link #DOCUMENT_STATUS_FILTER_RELEASED}, {@link #DOCUMENT_STATUS_FILTER_DELETED}, {@link #DOCUMENT_STATUS_FILTER_CREATED} or {@link #DOCUMENT_STATUS_FILTER_ALL}
	 * @param pComplementarySQLClause
	 * @throws IOException if an input/output error occurs
	 */
	public IDocument[] queryArchive(URL pArchiveLocation, String[] pCategoryIDsList, String pAuthorizationToken, String pQueryType, String pQueryString, int pMaxNbHits, boolean pExportSearchDateFlag, String pDocumentStatusFilter, String pComplementarySQLClause)  throws IOException;
	/**
	 * Category lookups assume the returned array, and each attribute's ID and name, are non-null.
	 */
	public ArchiveAttribute[] getCategoryAttributes(URL pArchiveLocation, String pCategoryID, String pAuthorizationToken)  throws IOException;
	
	/**
	 * The returned string is the authorization token that every other method takes as
	 * pAuthorizationToken, and that ArchiveFileStream stores for each document.
	 */
	public String login(URL pArchiveLocation, String pUser, String pPassword, String pLicense, String pDomain)  throws IOException;
	/**
	 * Takes the token returned by login.
	 */
	public void logout(URL pArchiveLocation, String pAuthorizationToken)  throws IOException;
	public String getVersionInfo(URL pArchiveLocation, String pAuthorizationToken)  throws IOException;
	/**
	 * Returns the whole document as one array. getDocumentInputStream instead reads a byte range:
	 * offsets 100 and 250 yield bytes 100 to 249, which is 150 bytes. An end offset of -1 reads to
	 * the end, and -1 for both offsets reads the whole document. ArchiveFileStream passes -1 and
	 * -1 until setSubStream is called.
	 */
	public byte[] getDocumentImage(URL pArchiveLocation, String pDocumentID, String pAuthorizationToken)  throws IOException;
	
	/**
	 * Gets a document input stream from a given archive if the user is authorized to.
	 * <p>
	 * The read position starts at <code>pBeginOffset</code> bytes from the beginning of the document
	 * and the documents should be read up to, but not including, the <code>pEndOffset</code> position.
	 * <p>
	 * Read position can be set back to the beginning of the document by setting <code>pBeginOffset</code> and
	 * <code>pEndOffset</code> to -1.
	 * <p>
	 * If the <code>pEndOffset</code> parameter value is -1, it automatically corresponds to the end of the document.
	 * 
	 * @param pArchiveLocation
	 * @param pDocumentID ID of the document
	 * @param pBeginOffset beginning offset to start reading the document, inclusive.
	 * @param pEndOffset ending offset, exclusive.
	 * @param pAuthorizationToken the authorization token returned by login
	 * @return an input stream of the document
	 * @throws IOException if an input/output error occurs
	 */
	public InputStream getDocumentInputStream(URL pArchiveLocation, String pDocumentID, long pBeginOffset, long pEndOffset, String pAuthorizationToken) throws IOException;
	
	/**
	 * Gets the original foreign system reference of a given archive document if the user is authorized
	 * 
	 * @param pArchiveLocation
	 * @param pDocumentID ID of the document
	 * @param pAuthorizationToken the authorization token returned by login
	 * @return the original foreign system reference of a document
	 * @throws IOException if an input/output error occurs
	 */
	public String getDocumentOrigRef(URL pArchiveLocation, String pDocumentID, String pAuthorizationToken) throws IOException;
}
