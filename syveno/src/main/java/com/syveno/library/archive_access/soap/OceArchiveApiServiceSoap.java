/*
 * Declares the remote operations of the archive SOAP port. OceArchiveApiService_Impl hands the
 * port out as a stub, and OceArchiveApiServiceSoap_Impl implements it locally. As a Remote
 * interface, each method declares RemoteException. Eight of the eleven operations take an
 * authorization string as their last parameter; login, getPublicKey and getErrorHelp do not.
 */
package com.syveno.library.archive_access.soap;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface OceArchiveApiServiceSoap extends Remote {
    ArrayOfCategory getCategoryList(java.lang.String category_id, java.lang.String authorization) throws RemoteException;

    ArrayOfArchiveAttribute getCategoryAttributes(java.lang.String docType,
                                                       java.lang.String authorization) throws RemoteException;

    QueryResponse queryArchive(QueryRequest queryRequest,
                               java.lang.String authorization) throws RemoteException;
    ArrayOfDocumentImage getImage(ArrayOfString fileIdArray, java.lang.String authorization) throws RemoteException;

    ArrayOfDocumentImage getImageInformation(ArrayOfString fileIdArray,
                                                  java.lang.String authorization) throws RemoteException;
    /**
     * Unlike getImage and getImageInformation, addresses one file by name and takes two int
     * values, startOffset and bufferSize.
     */
    DocumentImage getImageByBlock(java.lang.String filename, int startOffset, int bufferSize, java.lang.String authorization) throws RemoteException;
    LogoutResponse logout(java.lang.String authorization) throws RemoteException;
    java.lang.String login(java.lang.String username, java.lang.String encryptedPassword, java.lang.String licenseKey, java.lang.String domain) throws RemoteException;
    java.lang.String getPublicKey() throws RemoteException;
    java.lang.String getErrorHelp(java.lang.String errorCode) throws RemoteException;
    VersionInfo getVersionInfo(java.lang.String authorization) throws RemoteException;
}
