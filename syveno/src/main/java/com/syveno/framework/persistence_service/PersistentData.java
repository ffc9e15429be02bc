/*
 * Named key/value container passed between persistent objects and their data factories.
 */
package com.syveno.framework.persistence_service;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A simple container for restoring/storing object.
 */
public class PersistentData
{
   private String mName = null;

   private Hashtable mDataTable = null;

   private PersistentData()
   {
      this(null);
   }

   public PersistentData(String pName)
   {
      mDataTable = new Hashtable(10);
      mName = pName;
   }

   public final String getName()
   {
      return mName;
   }

   /**
    * Values sit in a Hashtable, so adding an existing key replaces its value, a null key or value
    * throws NullPointerException, and enumeration order is not defined.
    */
   public final void addData(String pKey, Object pData)
   {
      mDataTable.put(pKey, pData);
   }

   public final Object getData(String pKey)
   {
      return mDataTable.get(pKey);
   }

   public final Enumeration getDatas()
   {
      return mDataTable.elements();
   }

   public final Enumeration getDataKeys()
   {
      return mDataTable.keys();
   }

   public final int getDataCount()
   {
      return mDataTable.size();
   }
}
