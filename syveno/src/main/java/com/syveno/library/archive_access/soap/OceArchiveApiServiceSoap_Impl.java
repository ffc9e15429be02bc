/*
 * Implements every operation of OceArchiveApiServiceSoap locally: each method ignores its
 * arguments, throws nothing and returns null. That includes login and getPublicKey, whose results
 * are plain strings. Code that holds this class through the interface therefore receives null from
 * every call and must check for it before use.
 */
package com.syveno.library.archive_access.soap;

import java.rmi.Remote;
import java.rmi.RemoteException;

public class OceArchiveApiServiceSoap_Impl implements OceArchiveApiServiceSoap, Remote {
    @Override
    public ArrayOfCategory getCategoryList(String category_id, String authorization) throws RemoteException {
        return null;
    }

    @Override
    public QueryResponse queryArchive(QueryRequest queryRequest, String authorization) throws RemoteException {
        return null;
    }

    @Override
    public ArrayOfDocumentImage getImage(ArrayOfString fileIdArray, String authorization) throws RemoteException {
        return null;
    }

    @Override
    public ArrayOfDocumentImage getImageInformation(ArrayOfString fileIdArray, String authorization) throws RemoteException {
        return null;
    }

    @Override
    public DocumentImage getImageByBlock(String filename, int startOffset, int bufferSize, String authorization) throws RemoteException {
        return null;
    }

    @Override
    public ArrayOfArchiveAttribute getCategoryAttributes(String docType, String authorization) throws RemoteException {
        return null;
    }

    @Override
    public String getPublicKey() throws RemoteException {
        return null;
    }

    /**
     * Returns null for any credentials, so a caller expecting a result string from login gets
     * none.
     */
    @Override
    public String login(String username, String encryptedPassword, String licenseKey, String domain) throws RemoteException {
        return null;
    }

    @Override
    public String getErrorHelp(String errorCode) throws RemoteException {
        return null;
    }

    /**
     * Even logout, whose declared result is an object, yields null here rather than an empty
     * LogoutResponse.
     */
    @Override
    public LogoutResponse logout(String authorization) throws RemoteException {
        return null;
    }

    @Override
    public VersionInfo getVersionInfo(String authorization) throws RemoteException {
        return null;
    }


}
