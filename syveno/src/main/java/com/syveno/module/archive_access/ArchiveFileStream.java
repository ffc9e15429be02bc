/*
 * Describes one archived document by its server location, document ID and login details, and opens
 * its bytes on demand through the backend installed in ArchiveAccess. Opening a stream records a
 * length and, on the first open only, fetches the document's origin reference. setSubStream limits
 * later no-argument opens to a byte range. Nothing stays open between calls: delete does nothing
 * and reports false, and dispose releases nothing.
 */
package com.syveno.module.archive_access;

import com.syveno.util.Log;
import com.syveno.util.stream.IFileStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

public class ArchiveFileStream implements IFileStream, Serializable {
	private String mArchiveLocation = null;
	private String mDocumentID = null;
	private String mUser = null;
	private String mPassword = null;
	private String mLicense = null;
	private String mDomain = null;
	private String mAuthorizationToken = null;
	private long mLength = -1;	
	private String mOrigRef = null;
	/**
	 * When both offsets are -1, the whole document is read, as getDocumentInputStream defines.
	 */
	private long mBeginOffset = -1;
	private long mEndOffset = -1;
	
	public ArchiveFileStream(URL pArchiveLocation, String pDocumentID, String pUser, String pPassword, String pLicense, String pDomain, String pAuthorizationToken) {
		mArchiveLocation = pArchiveLocation.toString();
		mDocumentID = pDocumentID;
		mUser = pUser;
		mPassword = pPassword;
		mLicense = pLicense; 
		mDomain = pDomain;
		mAuthorizationToken = pAuthorizationToken;
	}
	
	/* (non-Javadoc)
	 * @see com.syveno.util.stream.IFileStream#delete()
	 */
	public boolean delete() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.syveno.util.stream.IFileStream#getArchiveLocation()
	 */
	public URL getArchiveLocation() {
		// The location is kept as text and parsed again on each call. A malformed value is logged
		// and null is returned instead of an exception.
		URL locationURL = null;
		if (mArchiveLocation != null) {
			try {
				locationURL = new URL(mArchiveLocation);
			} catch (MalformedURLException e) {
				Log.logError(this, "Malformed URL internal error");
				Log.logDebug(this, e);
				
			}
		}
		return locationURL;
	}
	
	/* (non-Javadoc)
	 * @see com.syveno.util.stream.IFileStream#getFileInputStream()
	 */
	public InputStream getFileInputStream() throws IOException {
		if (ArchiveAccess.getArchiveAccessImplementation() == null) {
			throw new IOException("ArchiveAccess no implementation");
		}
		return getFileInputStream(mBeginOffset, mEndOffset);
	}

	/* (non-Javadoc)
	 * @see com.syveno.util.stream.IFileStream#getOrigRef()
	 */
	public String getOrigRef() {

		if (mOrigRef == null) {
			Log.logDebug(this, "OrigRef is null. Will return empty String");
			// Callers get an empty string, never null, until an origin reference is set or fetched
			// on open.
			return "";
		}

		return mOrigRef;
	}

	/* (non-Javadoc)
	 * @see com.syveno.util.stream.IFileStream#setOrigRef(java.lang.String)
	 */
	public void setOrigRef(String pOrigRef) {
		if (mOrigRef == null) {
			mOrigRef = pOrigRef;
		} else {
			// Overwriting is always allowed. A warning is logged only when a previous non-null
			// value differs from the new one.
			if (!mOrigRef.equals(pOrigRef)) {
				Log.logWarning(this, "OrigRef already set to <" + mOrigRef + ">. Changing to <" + pOrigRef + ">");
			}
			mOrigRef = pOrigRef;
		}  
	}

	/* (non-Javadoc)
	 * @see com.syveno.util.stream.IFileStream#dispose()
	 */
	public void dispose() {
	}

	public Object clone() {
		// Returns this same object, so a clone shares offsets, length and origin reference with
		// the original.
		return this;
	}

	public void setSubStream(long pBeginOffset, long pEndOffset) {
		mBeginOffset = pBeginOffset;
		mEndOffset = pEndOffset;		
	}
	
	public InputStream getFileInputStream(long pBeginOffset, long pEndOffset) throws IOException {
		IArchiveAccess aa = ArchiveAccess.getArchiveAccessImplementation();
		if (aa == null) {
			throw new IOException("ArchiveAccess no implementation");
		}

		URL locationURL = new URL(mArchiveLocation);

		InputStream inputStream = aa.getDocumentInputStream(locationURL, mDocumentID, pBeginOffset, pEndOffset, mAuthorizationToken);
		boolean opened = false;
		try {
		// The length is what available() reports right after opening, which is the number of bytes
		// readable without blocking. It is not necessarily the full document size.
		mLength = inputStream.available();	
		
		if (mOrigRef == null) {
			// Fetched only once per object. Later opens reuse the cached value, even for a
			// different range.
			mOrigRef = aa.getDocumentOrigRef(locationURL, mDocumentID, mAuthorizationToken);
		}
		Log.logDebug(this, mOrigRef + " available " + inputStream.available());
		opened = true;
		} finally {
			// If available() or the origin lookup throws, the stream is closed here before the
			// exception propagates. On success the caller owns the stream and must close it.
			if (!opened) {
				inputStream.close();
			}
		}
		
		return inputStream;
	}

	/**
	 * @see com.syveno.util.stream.IFileStream#length()
	 */
	public long length() {
		return mLength;
	}
	
	/**
	 * @see com.syveno.util.stream.IFileStream#setLength(long)
	 */
	public void setLength(long length) {
		// Only fills in a missing length. While mLength is -1, setLength(500) stores 500. Once a
		// positive length has been recorded, for example 800 measured on open, later calls are
		// ignored.
		if (mLength <= 0) {
			mLength = length;
		}
	}

	/**
	 * @param pUser
	 * @param pPassword
	 * @param pLicense
	 * @param pDomain
	 * @param pAuthorizationToken
	 */
	public void setUserLoginInformation(String pUser, String pPassword, String pLicense, String pDomain, String pAuthorizationToken) {
		mUser = pUser;
		mPassword = pPassword;
		mLicense = pLicense;
		mDomain = pDomain;
		mAuthorizationToken = pAuthorizationToken;
	}

	/**
	 * @return the documentID
	 */
	public String getDocumentID() {
		return mDocumentID;
	}

	/**
	 * @return the authorizationToken
	 */
	public String getAuthorizationToken() {
		return mAuthorizationToken;
	}

}
