/*
 * Identifier made of the creation time in milliseconds and a Math.random value. toString writes
 * both as hex joined by an underscore, fromString parses that form back, and toObjectUID hands the
 * same string to ObjectUID. equals needs both parts to match, while hashCode uses only the random
 * part, so equal IDs always hash alike.
 */
package com.syveno.framework;

import com.syveno.util.ObjectUID;

import java.io.Serializable;
import java.util.Date;
import java.util.StringTokenizer;

public final class ObjectID implements Serializable {
    /**
     * the time of creation.
     */
    protected long mTime = -1;
    /**
     * a random component.
     */
    protected double mRandom = -1;

    /**
     * the constructor
     */
    protected ObjectID() {
        mTime = (new Date()).getTime();
        mRandom = Math.random();
    }

    /**
     * creates a new ObjectID
     */
    public static final synchronized ObjectID getObjectID() {
        return new ObjectID();
    }

    public boolean equals(Object obj) {
        // equal when both the creation time and the random part match
        if (!(obj instanceof ObjectID))
            return false;
        ObjectID oid = (ObjectID) obj;
        return (oid.mTime == this.mTime &&
                oid.mRandom == this.mRandom);
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(Long.toHexString(this.mTime));
        buffer.append("_");
        // Math.random returns a value in [0, 1), whose sign bit is 0, so this hex text stays
        // within what Long.parseLong in fromString can read back.
        buffer.append(Long.toHexString(Double.doubleToLongBits(
                this.mRandom)));
        return buffer.toString();
    }

    public static final ObjectID fromString(String stringOId) {
        // The constructor's time and random values are overwritten below; input without an
        // underscore makes the second nextToken throw NoSuchElementException.
        ObjectID newObjectID = new ObjectID();
        StringTokenizer tok = new StringTokenizer(stringOId, "_", false);
        long time = Long.parseLong(tok.nextToken(), 16);
        double random = Double.longBitsToDouble(Long.parseLong(tok.nextToken(), 16));
        newObjectID.mTime = time;
        newObjectID.mRandom = random;
        return newObjectID;
    }

    /**
     * hash code derived from the random part only
     */
    public final int hashCode() {
        // XORs the high 32 bits onto the low 32; the int cast keeps the low half.
        long value = Double.doubleToLongBits(this.mRandom);
        return (int) (value ^ (value >> 32));
    }

    public ObjectUID toObjectUID() {
        return ObjectUID.fromStringToObjectUID(toString());
    }
}
