package com.syveno.util.jdk;

import java.lang.reflect.Array;
import java.util.Vector;

/**
 * <p> toArray implementation for Vector <p>
 * 
 * The resulting array is always returned: it is the given
 * array, or a newly allocated one if the given array is
 * not big enough.
 */
public class VectorHelper
{
    /**
     * Helper for a vector toArray(Object[] o) implementation
     * 
     *  @param v Vector to copy
     *  @param o Array where the vector will be copied
     *  
     *  @return <b>the passed array, or a reallocated one if too small</b>
     */
    static public Object[] toArray(Vector v, Object[] o)
    {
        // Holding the vector's monitor keeps its size stable between the length check and the
        // copy, since Vector's own methods lock the same object.
        synchronized(v)
        {
            // if the passed array is too small, reallocate one
            if (o.length < v.size())
            {
                Object[]            newArray;
                Class               elementType;
                
                // The new array keeps the given array's element type, e.g. a String[0] gives a
                // String[] of the vector's size.
                elementType = o.getClass().getComponentType();
                newArray = (Object[]) Array.newInstance(elementType, v.size());

                o = newArray;
            }

            // copy the vector entries
            v.copyInto(o);

            // erase eventual extra entries
            if (o.length > v.size()) o[v.size()] = null;
        }

        // Callers must use the returned array. When it was larger, only the slot right after the
        // last element is nulled; later slots keep old contents.
        return o;
    }
}
