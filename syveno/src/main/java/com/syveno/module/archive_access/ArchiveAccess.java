/*
 * Forwards every archive operation to one IArchiveAccess held in a static field, so all instances
 * share a single backend, and so does ArchiveFileStream through the static getter. The backend
 * must be installed with setArchiveAccessImplementation before any call is made. Until then each
 * instance method throws an IOException instead of forwarding. Results and exceptions from the
 * backend pass through unchanged: no caching, retries or argument checks are added here.
 */
package com.syveno.module.archive_access;

import com.syveno.job_module.IDocument;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ArchiveAccess implements IArchiveAccess {
	
	/**
	 * Shared by every instance and by ArchiveFileStream. A null value means no backend is
	 * installed, and each forwarding method then fails with an IOException.
	 */
	private static IArchiveAccess mArchiveAccessImplementation = null;
	
	/**
	 * Replaces the backend for all callers at once, including streams created earlier, because
	 * they look the backend up each time they open. Passing null puts every method back into the
	 * failing state.
	 */
	public static void setArchiveAccessImplementation(IArchiveAccess pArchiveAccessImplementation) {
		mArchiveAccessImplementation = pArchiveAccessImplementation;
	}
	
	public static IArchiveAccess getArchiveAccessImplementation() {
		return mArchiveAccessImplementation;
	}	
		
	public Category[] getCategories(URL pServerURL, String pAuthorizationToken) throws IOException {
		if (mArchiveAccessImplementation == null) {
			throw new IOException("ArchiveAccess no implementation");
		}
		
		return mArchiveAccessImplementation.getCategories(pServerURL, pAuthorizationToken);
	}
	/**
	 * pUserToken fills the slot the interface calls pAuthorizationToken, so it is expected to be
	 * the token that login returns. The other arguments, including the status filter and the extra
	 * clause, go through as given.
	 */
	public IDocument[] queryArchive(URL pArchiveLocation, String[] pCategoryIDsList, String pUserToken, String pQueryType, String pQueryString, int pMaxNbHits, boolean pExportSearchDateFlag, String pDocumentStatusFilter, String pComplementarySQLClause)  throws IOException {

		if (mArchiveAccessImplementation == null) {
			throw new IOException("ArchiveAccess no implementation");
		}
		
		return mArchiveAccessImplementation.queryArchive(pArchiveLocation, pCategoryIDsList, pUserToken, pQueryType, pQueryString, pMaxNbHits, pExportSearchDateFlag, pDocumentStatusFilter, pComplementarySQLClause);
	}
	public ArchiveAttribute[] getCategoryAttributes(URL pArchiveLocation, String pCategoryID, String pAuthorizationToken)  throws IOException {
		if (mArchiveAccessImplementation == null) {
			throw new IOException("ArchiveAccess no implementation");
		}
		
		return mArchiveAccessImplementation.getCategoryAttributes(pArchiveLocation, pCategoryID, pAuthorizationToken);
	}
	
	/**
	 * The returned string is the token that the other methods take as their authorization or user
	 * token.
	 */
	public String login(URL pArchiveLocation, String pUser, String pPassword, String pLicense, String pDomain)  throws IOException {
		if (mArchiveAccessImplementation == null) {
			throw new IOException("ArchiveAccess no implementation");
		}
		
		return mArchiveAccessImplementation.login(pArchiveLocation, pUser, pPassword, pLicense, pDomain);
	}
	public void logout(URL pArchiveLocation, String pUserToken)  throws IOException {
		if (mArchiveAccessImplementation == null) {
			throw new IOException("ArchiveAccess no implementation");
		}
		mArchiveAccessImplementation.logout(pArchiveLocation, pUserToken);
		
	}
	public String getVersionInfo(URL pArchiveLocation, String pUserToken)  throws IOException {
		if (mArchiveAccessImplementation == null) {
			throw new IOException("ArchiveAccess no implementation");
		}
		
		return mArchiveAccessImplementation.getVersionInfo(pArchiveLocation, pUserToken);
	}
	public byte[] getDocumentImage(URL pArchiveLocation, String pDocumentID, String pAuthorizationToken)  throws IOException{
		if (mArchiveAccessImplementation == null) {
			throw new IOException("ArchiveAccess no implementation");
		}
		
		return mArchiveAccessImplementation.getDocumentImage(pArchiveLocation, pDocumentID, pAuthorizationToken);
	}
	
	/**
	 * Offsets follow the interface contract: the begin offset is inclusive and the end offset is
	 * exclusive. For example, 0 and 1024 give the first 1024 bytes, and -1 for both reads the
	 * whole document.
	 */
	public InputStream getDocumentInputStream(URL pArchiveLocation, String pDocumentID, long pBeginOffset, long pEndOffset, String pAuthorizationToken) throws IOException {
		if (mArchiveAccessImplementation == null) {
			throw new IOException("ArchiveAccess no implementation");
		}
		
		return mArchiveAccessImplementation.getDocumentInputStream(pArchiveLocation, pDocumentID, pBeginOffset, pEndOffset, pAuthorizationToken);

	}
	
	public String getDocumentOrigRef(URL pArchiveLocation, String pDocumentID, String pAuthorizationToken) throws IOException {
		if (mArchiveAccessImplementation == null) {
			throw new IOException("ArchiveAccess no implementation");
		}
		
		return mArchiveAccessImplementation.getDocumentOrigRef(pArchiveLocation, pDocumentID, pAuthorizationToken);

	}
}
