package com.syveno.framework.persistence_service.factory;

import com.syveno.framework.persistence_service.PersistenceException;

/**
 * Description: This class is thrown any time an error
 * occurs in an factory.
 */
public class FactoryException extends PersistenceException {
    /**
     * Constructor for the FactoryException object
     *
     * @param aMsg         the message key
     */
    public FactoryException(String aMsg) {
        super(aMsg);
    }
}
