/*
 * Holds a user's fixed name and optional domain, a replaceable session (ID and token), and a list
 * of granted operation strings. The session fields and the operations array are read and replaced
 * under the object's lock. The array is copied on the way in and on the way out, so callers never
 * hold the stored array.
 */
package com.syveno.lombok.business.types;

import com.syveno.util.ObjectUID;

import java.io.Serializable;
import java.util.Objects;

public class User implements Serializable {
    private ObjectUID sessionUID = null;
    private String name = null;
    private String domain = null;
    private String token = "";
    private String[] grantedOperations;

    public User(String name, String domain, String token) {
        // Each new user gets a freshly created session ID and no granted operations.
        this(name, domain, ObjectUID.createObjectUID(), token, new String[0]);
    }
    
    public User(String name) {
        // The domain and token are left null here.
        this(name, null, ObjectUID.createObjectUID(), null, new String[0]);
    }

    public User(String name, String domain, ObjectUID sessionUID,
            String token, String[] grantedOperations) {
        this.name = name;
        this.domain = domain;
        this.sessionUID = sessionUID;
        this.token = token;
        // The array is copied, so a null argument throws NullPointerException at its length.
        this.updateGrantedOperations(grantedOperations);
    }

    public synchronized void updateSessionParameters(ObjectUID sessionUID,
            String token) {
        this.sessionUID = sessionUID;
        this.token = token;
    }

    public synchronized void updateGrantedOperations(String[] grantedOperations) {
        this.grantedOperations = new String[grantedOperations.length];
        for (int i = 0; i < grantedOperations.length; i++) {
            this.grantedOperations[i] = grantedOperations[i];
        }
    }

    public synchronized String[] getGrantedOperations() {
        String[] result = new String[this.grantedOperations.length];
        for (int i = 0; i < this.grantedOperations.length; i++) {
            result[i] = this.grantedOperations[i];
        }
        return result;
    }

    /**
     * Scans linearly and stops at the first match. Objects.equals lets a null entry match a null
     * operation.
     */
    public synchronized boolean hasOperationAccess(String operation) {
        boolean result = false;
        int i = 0;
        while (!result && i < this.grantedOperations.length) {
            result = Objects.equals(this.grantedOperations[i], operation);
            i++;
        }
        return result;
    }

    public synchronized String getToken() {
        return this.token;
    }

    public synchronized ObjectUID getSessionUID() {
        return this.sessionUID;
    }

    public String getName() {
        return this.name;
    }
    
    public String getFullUserName() {
        // For example, name "admin" with domain "hq" gives "admin@hq", and a null domain gives
        // just "admin".
        return (null == this.domain ? this.name : this.name + "@" + this.domain); 
    }
    
    public String getDomain() {
        return this.domain;
    }
}
