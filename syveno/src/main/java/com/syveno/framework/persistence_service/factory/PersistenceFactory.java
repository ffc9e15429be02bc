package com.syveno.framework.persistence_service.factory;

import com.syveno.framework.persistence_service.IPersistenceService;
import com.syveno.framework.persistence_service.IPersistentObject;
import com.syveno.util.Log;

/**
 * PersistenceFactory
 * <p/>
 * Used to get persistent data objects.
 * An object that does not manage its persistency by itself asks this
 * class for the proper <code>IPersistentDataFactory</code> instance and
 * uses it to handle persistence.
 */
public class PersistenceFactory {
    /**
     * Returns the <code>IPersistentDataFactory</code> instance of
     * an object designated by its identifier.
     *
     * @param aPersistent the persistent object
     * @param aPersistenceService the persistence service assigned to the factory
     * @return A DataFactory instance.
     * @throws FactoryException If the factory for this object was not found
     */
    public static final IPersistentDataFactory getDataFactory(IPersistentObject aPersistent,
                                                              IPersistenceService aPersistenceService)
            throws FactoryException {
        /* get interface ID */
        String lClassID = aPersistent.getClassName();

        /* get object version */
        String lVersion = aPersistent.getObjectVersion();

        /* DataFactory ID */
        String lDataFactoryID = lClassID + "Factory" + "_" + lVersion.replace('.', '_');

        APersistentDataFactory lDataFactory = null;
        try {
            /* factory class */
            Class lDataFactoryClass = Class.forName(lDataFactoryID);

            /* create object factory */
            lDataFactory =
                    (APersistentDataFactory) lDataFactoryClass.newInstance();

            lDataFactory.setObjectID(aPersistent.getObjectID());

            /* assign persistence service */
            lDataFactory.setPersistenceService(aPersistenceService);

            /* success */
            return lDataFactory;
        } catch (Exception e) {
            /* did not find the Interface Factory */
            Log.logError(persistenceFactoryClass == null ? (persistenceFactoryClass = PersistenceFactory.classForName("com.syveno.framework.persistence_service.factory.PersistenceFactory")) : persistenceFactoryClass, "Did not found object factory <" + lDataFactoryID + ">");
            throw new FactoryException("persistence.exc.factory_not_found");
        }
    }

    static Class persistenceFactoryClass;

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }
}
