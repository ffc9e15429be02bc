package com.syveno.framework.persistence_service;

import com.syveno.framework.util.AEventObject;

/**
 * Encapsulate persistence notification.
 * <BR>
 */
public class PersistenceEvent extends AEventObject
{
   public final static int OBJECT_RESTORED = 0;

   public final static int OBJECT_STORED = 1;

   public final static int OBJECTS_STORED = 2;

   private int mType = -1;
   
   private Object mParam = null;

  /**
   * Constructor
   * @param pSource event source.
   * @param pType event type.
   */
   public PersistenceEvent(Object pSource, int pType)
   {
      super(pSource);
      mType = pType;
   }

  /**
   * get the parameter
   * @return parameter object.
   */
   public Object getParam()
   {
      return mParam;
   }

  /**
   * set the parameter
   * @param pParam parameter object.
   */
   public void setParam(Object pParam)
   {
      mParam = pParam;
   }

  /**
   * get the type of event
   * @return type of event.
   */
   public int getType()
   { 
      return mType; 
   }
}
