package com.syveno.framework.storage;

import com.syveno.framework.IEntity;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

/**
 * StorageEntity is a tool to store objects (java entities) or other (i.e. images)
 * Some methods of this interface can propagate a StorageException to an upper level
 * (type Store exceptions | Restore exceptions) depending on the type of session opening,
 * others methods can propage a StorageEntryException (rename element method, move element method ...)
 */
public interface IStorageEntity extends IEntity {
  /**
   * initializes the storage entity
   * @param pArgs initialization arguments
   */
  public void init(Object[] pArgs);

  /**
   * returns implementation type (FILE_STORAGE | ZIP_STORAGE)
   * @return object representing implementation type
   */
  public int getType();

  /**
   * returns default backuping root path
   * @return backuping root path
   */
  public String getDefaultPath();

  /**
   * reads object and returns it
   * @param pKey object identifier key
   * @return object
   * @throws RestoreException if unable to read (restore) object
   */
  public Object readObject(String pKey) throws RestoreException;

  /**
   * stores object specifying a key
   * @param pKey the object identifier key
   * @param pObject the object to store
   * @throws StoreException if unable to store object
   */
  public void storeObject(String pKey, Object pObject) throws StoreException;

  /**
   * opens a session and returns output stream (writable)
   * @param pKey session object identifier key
   * @return OutputStream
   * @throws StoreException if unable to open writable session
   */
  public OutputStream openStorageSession(String pKey) throws StoreException;

  /**
   * opens a session and returns inputStream (readable)
   * @param pKey session object identifier key
   * @return InputStream
   * @throws RestoreException if unable toopen readable session
   */
  public InputStream openRestorationSession(String pKey) throws RestoreException;

  /**
   * opens a session and returns inputStream (readable) on a part of the entry
   * @param pKey session object identifier key
   * @param pStart start position
   * @param pLength length to read
   * @return InputStream
   * @throws RestoreException if unable to open readable session
   */
  public InputStream openRestorationSession(String pKey, int pStart, int pLength) throws RestoreException;

  /**
   * closes a previously opened session
   * @param pKey entry identifier key
   * @throws StorageException if unable to close transaction
   */
  public void closeSession(String pKey) throws StorageException;

  /**
   * waits until no session is opened on specified entry
   * @param pKey entry identifier key
   * @throws InterruptedException if the wait is interrupted
   */
  public void waitForSession(String pKey) throws InterruptedException;

  /**
   * restores last good situation before exception
   * @param pKey entry identifier key
   * @throws StorageException if unable to restore backup
   */
  public void restoreAfterException(String pKey) throws StorageException;

  /**
   * creates somme entry data to give it to modifier object to store
   * @param pKey entry identifier key
   * @return IStorageEntry representing entry created
   * @throws StorageEntryException if unable to create specified entry
   */
  public IStorageEntry createEntry(String pKey) throws StorageEntryException;

  /**
   * Checks if storage entry exists
   * @param pKey entry identifier key
   * @return a boolean to be true if entry exists
   */
  public boolean isEntryExist(String pKey);

  /**
   * removes an entry
   * @param pKey entry identifier key
   * @throws StorageEntryException if unable to delete specified entry
   */
  public void removeEntry(String pKey) throws StorageEntryException;

  /**
   * returns entry size, -1 if not found
   * @param pKey entry identifier key
   * @return entry size
   */
  public long getEntrySize(String pKey);

  /**
   * returns an enumeration of keys representing current entries
   * @param pRootPath root storage path
   * @return entries enumeration
   */
  public Enumeration getEntries(String pRootPath);

  /**
   * removes entries.
   * @param pRootPath root storage path
   * @param pRecursive removes entries recursively
   * @throws StorageEntryException if unable to remove entries
   */
  public void removeEntries(String pRootPath, boolean pRecursive) throws StorageEntryException;

  /**
   * removes entries in tmp.
   * @param pRootPath root storage path
   * @param pRecursive removes entries in tmp recursively
   * @throws StorageEntryException if unable to remove 
   */
  public void removeTmpEntries(String pRootPath, boolean pRecursive) throws StorageEntryException;

  /**
   * returns a key with a name which isn't datamanaged yet
   * @param pRootPath root storage path
   * @param pKey key for which an unexisting name have to be found
   * @return unexisting name
   */
  public String getUnexistingkey(String pRootPath, String pKey);

  /**
   * renames a path ! (doesn't verifies if paths are accessibles).
   * @param pOldPath old path
   * @param pNewPath new path
   * @throws StorageException if unable to rename path
   */
  public void renamePath(String pOldPath, String pNewPath) throws StorageException;

  /**
   * removes path ! (doesn't verifies if path is accessible).
   * @param pPath path to remove
   * @throws StorageException if unable to remove specified path
   */
  public void removePath(String pPath) throws StorageException;
}
