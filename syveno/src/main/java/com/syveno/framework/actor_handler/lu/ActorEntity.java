package com.syveno.framework.actor_handler.lu;

import com.syveno.framework.actor_handler.IActorEntity;
import com.syveno.framework.lu.AEntity;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Holds one actor's preferences as a single map. Keys and values are whatever callers pass in. The
 * map is persisted whole under KEY_USER_PREF.
 */
public class ActorEntity extends AEntity implements
    IActorEntity{

/*------------------------------------------------------------------------*/
/*----------------------------  ATTRIBUTES  ------------------------------*/
/*------------------------------------------------------------------------*/

  /**
   * This Map will contain the Actors preferences
   *
   * Typically, it will be of the form Key:FormName, Value:Map where the
   * sub map will be of the form:<p>
   *    Key:FieldName<p>
   *      Value:PreferenceObject<p>
   *
   * For example, it could look like this: {(CreateNewDoc, {(Autoanswer,
   * true), <br> (CreateTitleMessage, You are doing great)})(ResultForm,
   * {(show, all)})}
   */
  private Map mUserPreferences=null;

/*------------------------------------------------------------------------*/
/*-----------------------------  CONSTANTS  ------------------------------*/
/*------------------------------------------------------------------------*/

  /** key on the persistent base for user preferences */
  public static String KEY_USER_PREF="user_pref";


/*------------------------------------------------------------------------*/
/*-----------------------------  METHODS  --------------------------------*/
/*------------------------------------------------------------------------*/

/*========  User preferences manipulations  =======*/
  
  /**
   * Will add a preference to this entity.
   **
   * @param pKey Key to be associated with the preference
   * @param pPreference Object to be added as a preference
   */
  public void putUserPreference(String pKey, Object pPreference) {
    // Putting an existing key replaces its previous value.
    mUserPreferences.put(pKey, pPreference);
  }
  
  /**
   * Will retrieve the preference for a given key
   **
   * @param pKey Key associated with the preference
   * @return Object Object associated with the given key
   */
  public Object getUserPreference(String pKey){
    return mUserPreferences.get(pKey);
  }
  
  /**
   * Will return the preference associated with the given key. If the
   * key is not found, it returns the default value sent in as a parameter.
   * This is to prevent having to define default values in every user preference
   * method that calls it.
   **
   * @param pKey Key associated with the preference
   * @param pDefaultPreference Default value of the preference
   * @return Object to be returned
   */
  public Object getUserPreference(String pKey, Object pDefaultPreference){
    
    Object val = mUserPreferences.get(pKey);

    // An absent key and a key stored with a null value both yield the default here.
    if (val == null)
      val = pDefaultPreference;

    return val;
  }
  
  /**
   * Will remove the preference associated with the given key
   **
   * @param pKey Key associated with the preference to remove
   */  
  public void removeUserPreference(String pKey){
    mUserPreferences.remove(pKey);
  }

  /**
   * Will look if there is a preference associated with the given key
   *
   * @param pKey Key to verify
   * @returns boolean True if there is a preference associated with that key
   */

   public boolean containsUserPreference(String pKey){
    return mUserPreferences.containsKey(pKey);
   }

  /**
   * Will put all user preferences in the Map in the Actor's preferences
   * Existing preferences with the same keys are overridden.
   **
   * @param pUserPreferences Map of user preferences to put in Actor's Pref.
   */
  public void putAllUserPreferences(Map pUserPreferences){
    // pUserPreferences must not be null. Entries are copied one by one, so matching keys overwrite
    // existing preferences and other preferences are kept.
    Iterator keySet = pUserPreferences.keySet().iterator();
    Object key = null;
    Object value = null;
    
    while (keySet.hasNext()){
      key = keySet.next();
      value = pUserPreferences.get(key);
      mUserPreferences.put(key, value);
    }
  }
  
  /**
   * Will remove the list of user preferences from the Actor's preferences
   **
   * @param pKeys Set of keys associated with the user pref. to remove
   */
  public void removeAllUserPreferences(Set pKeys){
    // Keys with no preference are skipped silently, because Map.remove just returns null for them.
    Iterator iter = pKeys.iterator();
    
    while (iter.hasNext()){
      mUserPreferences.remove(iter.next());
    }
  }

  /**
   * Will empty the user pref. for this Actor
   **
   */
  public void clearUserPreferences(){
    mUserPreferences.clear();
  }

  /**
   * Will return the set of keys for the Actor's preferences
   **
   * @return Set of keys for the Actor's preferences
   */
  public Set getUserPreferences(){
    // This is a read-only view, not a snapshot. It reflects later puts and removes, but callers
    // cannot change the preferences through it.
    return Collections.unmodifiableSet(mUserPreferences.keySet());
  }

  /**
   * Will return the user preferences in the Actor's preferences as a Map
   **
   * @return Map of the Actor's preferences
   */
  public Map getUserPreferencesAsMap(){
    // Read-only live view. Nested maps stored as values are not wrapped, so their contents can
    // still be changed through it.
    return Collections.unmodifiableMap(mUserPreferences);
  }

 

/*------------------------------------------------------------------------*/
/*-----------------------------  METHODS  --------------------------------*/
/*------------------------------------------------------------------------*/
  /**
   * This method is used to prepare all internal mechanisms to destruct
   * the object in the garbage collection. This must be redefined for
   * any object that has specific mechanism such as event listening.
   */

  protected void disposeObject() { 
    // Only empties the map; the entity keeps working afterwards with no preferences.
    mUserPreferences.clear();
  }

/*------------------------------------------------------------------------*/
/*------------------------------  CONSTRUCTOR  ---------------------------*/
/*------------------------------------------------------------------------*/

  public ActorEntity(){
    super();

    // Created here so every preference method works before any restore takes place.
    mUserPreferences = new HashMap();

  }


/*------------------------------------------------------------------------*/
/*-----------------------------  METHODS  --------------------------------*/
/*------------------------------------------------------------------------*/
  /**
   * This method is used to allow an actor entity to restore its
   * attributes from a PersistentData object. If the associated
   * factory is updated, this method must be updated to reflect the
   * modification.<p>
   *
   * @param inData the persistent data set containing the attribute
   *               information to restore.
   */
  protected void setInternalData(PersistentData inData) 
    throws PersistenceException {

    Object value = null;

    value = inData.getData(KEY_USER_PREF);
    // Replaces the whole map with the restored object, and every preference method then works on
    // it. A stored value that is not a Map fails with a ClassCastException.
    mUserPreferences = (Map)value;

  }

  /**
   * This method is used to allow an actor entity to return its
   * attributes into a PersistentData object. If the associated
   * factory is updated, this method must be updated to reflect the
   * modification.<p>
   *
   *
   * @return inData the persistent data set containing the attribute
   *               information to store.
   */
  protected PersistentData getInternalData()
    throws PersistenceException {

    /* create the persistent map */
    PersistentData data = new PersistentData("ActorEntity");

    // set the data for storage
    data.addData(KEY_USER_PREF, mUserPreferences);
    // Uses the same key that setInternalData reads. Both must stay in step with
    // ActorEntityFactory_1_0.
    return data;
  }

}
