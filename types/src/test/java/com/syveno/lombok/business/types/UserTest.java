/*
 * Checks that User keeps its own copy of granted operations, both when constructed and when
 * returned by the getter. It also checks that an update replaces the whole set, and that the full
 * name joins name and second argument with @, or is just the name.
 */
package com.syveno.lombok.business.types;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syveno.util.ObjectUID;

import org.junit.Test;

public class UserTest {

    @Test
    public void sessionUserKeepsItsOwnCopyOfGrantedOperations() {
        String[] granted = {"print", "archive"};
        User user = new User("u1", "d", ObjectUID.createObjectUID(), "t", granted);
        // Changing the caller's array after construction leaves the user's grants unchanged.
        granted[0] = "admin";
        assertTrue(user.hasOperationAccess("print"));
        assertFalse(user.hasOperationAccess("admin"));

        String[] out = user.getGrantedOperations();
        // Writing into the returned array does not change what the user holds.
        out[1] = "admin";
        assertArrayEquals(new String[] {"print", "archive"}, user.getGrantedOperations());

        user.updateGrantedOperations(new String[] {"admin"});
        assertTrue(user.hasOperationAccess("admin"));
        assertFalse(user.hasOperationAccess("print"));

        assertEquals("u1@d", user.getFullUserName());
        // The one-argument constructor gives a full name with no @ part.
        assertEquals("u2", new User("u2").getFullUserName());
    }
}
