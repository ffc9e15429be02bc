/*
 * Base checked failure for the storage layer, carrying one message string up to AException. The
 * constants are dotted key strings, split into session failures and entry or path failures.
 * RestoreException, StoreException and StorageEntryException only forward their message here, so
 * catching this type covers all of them.
 */
package com.syveno.framework.storage;

import com.syveno.framework.util.AException;

/**
 * Exceptions depending on Storage
 */
public class StorageException extends AException {

  // Storage Session Exceptions
  public static final String SESSION_USED = "storage.exc.session_used";
  /**
   * RestoreStream and StoreStream turn a StorageException from closing a session into a bare
   * IOException, so this key does not reach stream callers.
   */
  public static final String CLOSING_SESSION = "storage.exc.closing_session";
  public static final String SESSION_INTERRUPTED = "storage.exc.session_interrupted";
  public static final String TMP_PREPARATION = "storage.exc.tmp_preparation";
  public static final String RESTORE_OLD_SITUATION = "storage.exc.restore_old_situation";

  // Storage Entries Exceptions
  public static final String ENTRY_CANNOT_CREATE = "storage.exc.entry_cannot_create";
  public static final String ENTRY_CANNOT_DELETE = "storage.exc.entry_cannot_delete";
  public static final String ENTRY_NOT_WRITABLE = "storage.exc.entry_not_writable";
  public static final String ENTRY_NOT_FOUND = "storage.exc.entry_not_found";
  public static final String NOT_ENOUGH_SPACE = "storage.exc.not_enough_space";
  public static final String INVALID_KEY = "storage.exc.invalid_key";
  public static final String PATH_CANNOT_DELETE = "storage.exc.path_cannot_delete";
  public static final String PATH_CANNOT_RENAME = "storage.exc.path_cannot_rename";

  /**
   * Constructor
   * @param pMessage exception message
   */
  public StorageException(String pMessage) {
    super(pMessage);
  }
}
