/*
 * Checked failure type for persistence operations; each constant is a message key passed as the
 * exception message, and the second constructor also hands the underlying exception to the parent
 * class.
 */
package com.syveno.framework.persistence_service;

import com.syveno.framework.util.AException;

public class PersistenceException extends AException
{
   public static final String STORING = "persistence.exc.storing";

   public static final String RESTORING = "persistence.exc.restoring";

   public static final String OBJECT_NOT_FOUND = "persistence.exc.object_not_found";

   public static final String FACTORY_NOT_FOUND = "persistence.exc.factory_not_found";

   public static final String VERSION_TOO_OLD = "persistence.exc.version_too_old";

   public static final String CANNOT_DELETE = "persistence.exc.cannot_delete";

   public PersistenceException(String pMsg)
   {
      super(pMsg);
   }

   public PersistenceException(String pMsg, Exception pExc)
   {
      super(pMsg, pExc);
   }
}
