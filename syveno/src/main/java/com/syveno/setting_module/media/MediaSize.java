/*
 * Media size setting that lists named paper sizes and lets callers step one size up or down within
 * the same series. A static initializer fills five Vectors once, when the class loads, each
 * ordered from largest to smallest, so a larger size sits at a lower index. getNextLargerSize and
 * getNextSmallerSize test the series in the same fixed order. They return null when the size
 * belongs to no series or is already at the end of its series.
 */
package com.syveno.setting_module.media;

import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

import java.util.Vector;

/**
 * The media size setting
 */
public class MediaSize extends ACompositeSetting
{
    /**
     * AUTO is added to no series, so both lookups return null for it.
     */
    public final static ConstantString AUTO = new ConstantString("AUTO") ;
    public final static ConstantString A0 = new ConstantString("A0") ;
    public final static ConstantString A1 = new ConstantString("A1") ;
    public final static ConstantString A2 = new ConstantString("A2") ;
    public final static ConstantString A3 = new ConstantString("A3") ;
    public final static ConstantString A4 = new ConstantString("A4") ;
    public final static ConstantString E = new ConstantString("E") ;
    public final static ConstantString D = new ConstantString("D") ;
    public final static ConstantString C = new ConstantString("C") ;
    public final static ConstantString B = new ConstantString("B") ;
    public final static ConstantString A = new ConstantString("A") ;
    public final static ConstantString E_PLUS = new ConstantString("E_PLUS") ;
    public final static ConstantString D_PLUS = new ConstantString("D_PLUS") ;
    public final static ConstantString C_PLUS = new ConstantString("C_PLUS") ;
    public final static ConstantString B_PLUS = new ConstantString("B_PLUS") ;
    public final static ConstantString A_PLUS = new ConstantString("A_PLUS") ;
    public final static ConstantString B1 = new ConstantString("B1") ;
    public final static ConstantString B2 = new ConstantString("B2") ;
    public final static ConstantString B1_700 = new ConstantString("B1_700") ;
    public final static ConstantString B2_500 = new ConstantString("B2_500") ;
    /**
     * THIRTY_INCH is also outside every series and steps to nothing.
     */
    public final static ConstantString THIRTY_INCH = new ConstantString("THIRTY_INCH") ;

    // Each series is ordered from the largest to the smallest size
    private final static Vector sIsoFormats = new Vector() ;
    private final static Vector sAnsiFormats = new Vector() ;
    private final static Vector sAnsiPlusFormats = new Vector() ;
    private final static Vector sDinIsoFormats = new Vector() ;
    private final static Vector sDinCartoFormats = new Vector() ;
    /**
     * Runs before either static lookup can read the vectors, so they are never seen empty.
     */
    static
    {
        // ISO series: index 0 is A0 and index 4 is A4.
        sIsoFormats.addElement(A0) ;
        sIsoFormats.addElement(A1) ;
        sIsoFormats.addElement(A2) ;
        sIsoFormats.addElement(A3) ;
        sIsoFormats.addElement(A4) ;

        // ANSI series, largest first: E at index 0 down to A at index 4.
        sAnsiFormats.addElement(E) ;
        sAnsiFormats.addElement(D) ;
        sAnsiFormats.addElement(C) ;
        sAnsiFormats.addElement(B) ;
        sAnsiFormats.addElement(A) ;

        sAnsiPlusFormats.addElement(E_PLUS) ;
        sAnsiPlusFormats.addElement(D_PLUS) ;
        sAnsiPlusFormats.addElement(C_PLUS) ;
        sAnsiPlusFormats.addElement(B_PLUS) ;
        sAnsiPlusFormats.addElement(A_PLUS) ;

        // Two-entry series, so each of its sizes has only one neighbour.
        sDinIsoFormats.addElement(B1) ;
        sDinIsoFormats.addElement(B2) ;

        sDinCartoFormats.addElement(B1_700) ;
        sDinCartoFormats.addElement(B2_500) ;
    }
    
    /**
     * Get the family
     * @return  the family
     */
    public ConstantString getFamily()
    {
        return IGroup.MEDIA ;
    }

    /**
     * Get the next larger size
     * @param paper_size the paper size
     * @return  the larger size
     */
    public static ConstantString getNextLargerSize(final ConstantString paper_size)
    {
        // Holds the position found in whichever series is being tested; each test reassigns it.
        int index ;

        // Vector.indexOf compares with equals; a null argument matches only null elements, and
        // none are stored, so null falls through to the final null.
        if ((index = sIsoFormats.indexOf(paper_size)) != -1)
        {
            // Index 0 is the largest of its series and has no larger neighbour.
            if (index > 0)
            {
                // Example: A3 sits at index 3, so index-1 gives A2.
                return (ConstantString) sIsoFormats.elementAt(index-1) ;
            }
            else
            {
                // Returning here ends the search, so later series are never consulted once one
                // matches.
                return null ;
            }
        }

        // The same test is repeated for each series; the first series holding the size decides the
        // result.
        if ((index = sAnsiFormats.indexOf(paper_size)) != -1)
        {
            if (index > 0)
            {
                return (ConstantString) sAnsiFormats.elementAt(index-1) ;
            }
            else
            {
                return null ;
            }
        }

        if ((index = sAnsiPlusFormats.indexOf(paper_size)) != -1)
        {
            if (index > 0)
            {
                return (ConstantString) sAnsiPlusFormats.elementAt(index-1) ;
            }
            else
            {
                return null ;
            }
        }

        if ((index = sDinIsoFormats.indexOf(paper_size)) != -1)
        {
            if (index > 0)
            {
                // Example: B2 gives B1, while B1 at index 0 gives null.
                return (ConstantString) sDinIsoFormats.elementAt(index-1) ;
            }
            else
            {
                return null ;
            }
        }

        if ((index = sDinCartoFormats.indexOf(paper_size)) != -1)
        {
            if (index > 0)
            {
                return (ConstantString) sDinCartoFormats.elementAt(index-1) ;
            }
            else
            {
                return null ;
            }
        }

        // Reached for AUTO, THIRTY_INCH, null or any value held in no series.
        return null ;
    }

    /**
     * Get the next smaller size
     * @param paper_size the paper size
     * @return  the smaller size
     */
    public static ConstantString getNextSmallerSize(final ConstantString paper_size)
    {
        int index ;

        if ((index = sIsoFormats.indexOf(paper_size)) != -1)
        {
            // size()-1 is the last and smallest entry, index 4 for the ISO series, so A4 gets
            // null.
            if (index < sIsoFormats.size()-1)
            {
                // Example: A1 at index 1 gives A2 at index 2.
                return (ConstantString) sIsoFormats.elementAt(index+1) ;
            }
            else
            {
                return null ;
            }
        }

        if ((index = sAnsiFormats.indexOf(paper_size)) != -1)
        {
            if (index < sAnsiFormats.size()-1)
            {
                // Example: E at index 0 gives D.
                return (ConstantString) sAnsiFormats.elementAt(index+1) ;
            }
            else
            {
                return null ;
            }
        }

        if ((index = sAnsiPlusFormats.indexOf(paper_size)) != -1)
        {
            if (index < sAnsiPlusFormats.size()-1)
            {
                return (ConstantString) sAnsiPlusFormats.elementAt(index+1) ;
            }
            else
            {
                return null ;
            }
        }

        if ((index = sDinIsoFormats.indexOf(paper_size)) != -1)
        {
            if (index < sDinIsoFormats.size()-1)
            {
                return (ConstantString) sDinIsoFormats.elementAt(index+1) ;
            }
            else
            {
                return null ;
            }
        }

        if ((index = sDinCartoFormats.indexOf(paper_size)) != -1)
        {
            if (index < sDinCartoFormats.size()-1)
            {
                // Example: B1_700 gives B2_500, the last entry, which in turn gives null.
                return (ConstantString) sDinCartoFormats.elementAt(index+1) ;
            }
            else
            {
                return null ;
            }
        }

        // Same fall-through as in getNextLargerSize when no series holds the size.
        return null ;
  }

}
