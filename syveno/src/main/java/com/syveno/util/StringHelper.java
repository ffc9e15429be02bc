package com.syveno.util;

/**
 * This class encapsulates some methods to handle with strings.
 */
public class StringHelper
{

    // =====================================================================================

    /**
     *  This defines the maximum length of each String.
     *  All sring exceding the MAX_STRING_SIZE will be cut.
     */
    public static int           MAX_STRING_SIZE             =           32;    // max String size supported



    /**
     * <p> Filters a String such that leading and trailing spaces are removed.
     * At the same time, the maximum size of the result string is limited. <p>
     *
     * @param    filterstring                        The string to filter DBC_NOT_NULL
     * @param    maxSize                             The maximum size of the resulting string 
     *
     * @return   A string such as<code> content of filterstring = [      ABCDEF       ]</code>
     *           will be filtered to <code> result = [ABCDEF]<code>
     */
    public static String filterString( String filterstring, int maxSize )
    {
        // Only the space character is trimmed; tabs and other whitespace are kept.
        int start = 0, i, leftAvailable = filterstring.length(), rightAvailable = leftAvailable;

        for( i = 0; i < leftAvailable && filterstring.charAt(i) == ' ' ; i++ ) start++;

        // Stops at start, so an all-space string yields an empty result.
        for( i = rightAvailable-1; i >= start && filterstring.charAt(i) == ' ' ; i-- ) rightAvailable--;

        // A maxSize of zero or less disables truncation. Example: "  ABCDEF  " with maxSize 3
        // gives start 2, end min(5, 8) = 5, result "ABC".
        if (maxSize > 0)
            rightAvailable = Math.min( maxSize + start , rightAvailable );

        return filterstring.substring(start,rightAvailable);
    }

    /**
     * <p> Uses the default constant StringHelper.MAX_STRING_SIZE as maximum size. <p>
     * 
     * @param    filterstring          string to filter (DBC_NOT_NULL)
     * @return   Filtered string
     */
    public static String filterString( String filterstring )
    {
        // MAX_STRING_SIZE is public and not final, so changing it affects all later calls.
        return StringHelper.filterString(filterstring, StringHelper.MAX_STRING_SIZE);
    }


    // =====================================================================================
}
