package com.syveno.framework.actor_handler.lu;

import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.persistence_service.factory.APersistentDataFactory;
import com.syveno.framework.persistence_service.factory.StringMap;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * Converts an actor entity between StringMap and PersistentData for version "1.0". Preferences
 * become nested string maps: string values are leaves and Map values are branches.
 */
public class ActorEntityFactory_1_0 
  extends APersistentDataFactory {
  
/*------------------------------------------------------------------------*/
/*-----------------------------  METHODS  --------------------------------*/
/*------------------------------------------------------------------------*/

/**
   * @return the version tag for this persistent factory.
   */
  protected String getObjectVersion() {
    return "1.0";
  }


/*------------------------------------------------------------------------*/
/*-----------------------------  IMPL. METHODS  --------------------------*/
/*------------------------------------------------------------------------*/

  /**
   * This method is used to return a persistent data object representation
   * of this object.
   *
   * @param inData the string map representation of the object.
   * @return the persistent data object representing the object.
   * @exception PersistenceException Thrown in case of errors.
   */
  protected PersistentData formatStringMap(StringMap inData,
                                           String inVersion)
    throws PersistenceException {

    // node name
    final String NODE_NAME = "actor_entity";

    // create the persistent data.
    PersistentData data = new PersistentData(NODE_NAME);

    //add preferences
    data.addData(
      ActorEntity.KEY_USER_PREF,
      formatMapStringMap(
        inData));

    return data;
  }

  /**
   * This method is used to return a string map representation
   * of this object.
   *
   * @param inData the persistent data object representation of
   *               the object.
   * @return the string map representing the object.
   * @exception PersistenceException Thrown in case of errors.
   */
  protected StringMap formatPersistentData(PersistentData inData) 
    throws PersistenceException {

    new StringMap("actor_entity");

    // The preference map alone is converted, so the returned StringMap's root is the "map" node
    // built by formatMapPersistentData.
    return formatMapPersistentData(
        (Map)inData.getData(
          ActorEntity.KEY_USER_PREF));
  }

/*------------------------------------------------------------------------*/
/*-----------------------------  METHODS  --------------------------------*/
/*------------------------------------------------------------------------*/

  /**
   * This method is used to format a StringMap into a Map
   **
   */
  protected Map formatMapStringMap(StringMap inData)
    throws PersistenceException {

    /* create the persistent Map */
    Map map = new HashMap();
    String key = null;

    Enumeration enum_leaf = inData.getLeafKeys();
    Enumeration enum_branch = inData.getBranchKeys();

    // Leaves are read before branches. If a key is both, the branch wins because the later put
    // overwrites the leaf.
    while (enum_leaf.hasMoreElements()){
      
      key = (String)enum_leaf.nextElement();

      map.put(
      key,
      inData.getLeaf(key));
    }

    while (enum_branch.hasMoreElements()) {
      key = (String)enum_branch.nextElement();
      // Branches recurse, so {ResultForm, {show, all}} comes back as a nested Map.
      map.put(key, formatMapStringMap(inData.getBranch(key)));
    } 

    return map;
  }

  /**
   * This method is used to format a Map into a StringMap
   **
   */
  protected StringMap formatMapPersistentData(Map inData)
    throws PersistenceException {
    
    // Every key must be a String and every value a String or a Map; anything else fails with a
    // ClassCastException. Nested Maps become branches, mirroring formatMapStringMap.
    Object[] keySet = inData.keySet().toArray();
    
    int size = keySet.length;
    String key = null;
    Object tmp = null;

    StringMap map = new StringMap ("map");

    for (int i=0; i<size; i++){
      key = (String)keySet[i];
      tmp  = inData.get(key);
      if (tmp instanceof Map){
        map.addBranch(key, formatMapPersistentData((Map)tmp));
      }
      else{
        map.addLeaf(key, (String)tmp);
      }
    }    

    return map;
  }

}
