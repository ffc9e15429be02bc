package com.syveno.framework.persistence_service.factory;

import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * IPersistentDataFactory
 * <p/>
 * The factory for background objects.
 */
public interface IPersistentDataFactory {
    /**
     * This method is used to read persistent parameters value
     * from persistence storage.
     *
     * @return A <code>PersistentData</code> object.
     * @throws PersistenceException If an error occurs in persistence service
     */
    PersistentData readPersistentData()
            throws PersistenceException;

    /**
     * Writes to persistence storage persistent parameters value.
     *
     * @param aData The persistent datas
     * @throws PersistenceException If an error occurs in persistence service
     */
    void writePersistentData(PersistentData aData)
            throws PersistenceException;

    /**
     * This method is used to read persistent parameters value
     * from persistence storage.
     *
     * @return A <code>PersistentData</code> object.
     * @throws PersistenceException If an error occurs in persistence service
     */
    PersistentData readPersistentData(InputStream aReader, boolean aRestore)
            throws PersistenceException;

    /**
     * Writes to persistence storage persistent parameters value.
     *
     * @param aData The persistent datas
     * @param aWriter The stream to write to
     * @throws PersistenceException If an error occurs in persistence service
     */
    void writePersistentData(PersistentData aData, OutputStream aWriter, boolean aBackup)
            throws PersistenceException;
}
