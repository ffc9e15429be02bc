/*
 * Entity holding user preferences as key-value pairs, with single and bulk put and removal, lookup
 * with an optional default, clearing, and views as a set or map.
 */
package com.syveno.framework.actor_handler;

import com.syveno.framework.IEntity;

import java.util.Map;
import java.util.Set;

public interface IActorEntity extends IEntity {

    public void putUserPreference(String key, Object value);

    public Object getUserPreference(String key);

    public Object getUserPreference(String key, Object defaultValue);

    public void removeUserPreference(String key);

    public boolean containsUserPreference(String key);

    public void putAllUserPreferences(Map params);

    public void removeAllUserPreferences(Set keys);

    public void clearUserPreferences();

    public Set getUserPreferences();

    public Map getUserPreferencesAsMap();

}
