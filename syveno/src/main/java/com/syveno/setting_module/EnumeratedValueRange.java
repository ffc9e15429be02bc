package com.syveno.setting_module;

import com.syveno.util.ConstantString;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

/**
 * List of allowed values.
 * A range whose only value is ALL_VALUES accepts any ConstantString.
 */
public class EnumeratedValueRange extends AValueDomain {

	/**
	 * A range whose only value is ALL_VALUES accepts any ConstantString.
	 */
	public static final ConstantString ALL_VALUES = ConstantString.fromString("ALL_VALUES");
    /**
     * The no-argument constructor passes this array on, and the constructor clones it, so no
     * instance holds this array itself.
     */
    private static final ConstantString[] FULL_RANGE = { ALL_VALUES }; 

	private ConstantString[] mValues;

	public EnumeratedValueRange() {
        this(FULL_RANGE);
    }
    
    /**
     * Creates an EnumeratedValueRange to handle list of string
     * @param values array of String
     */
    public EnumeratedValueRange(ConstantString[] values) {
        // An empty list gets a null default; otherwise the first value is the default. A null
        // array throws NullPointerException here.
        this(values, (values.length==0 ? null : values[0]));
    }


    /**
     * Creates an EnumeratedValueRange to handle list of string
     * @param values array of String
     * @param defaultValue
     */
    public EnumeratedValueRange(ConstantString[] values, ConstantString defaultValue) {
    	super(defaultValue);
		// Clone the array to avoid aliasing
		mValues = values.clone();
    }

	/**
	 * This value domain is mainly used for enumerated value range
	 * @return the enumerationValues vector (vector of ConstantString)
	 */ 
	public Vector getAvailableValues() {
		// A new Vector is built on each call, so callers can change it without touching mValues.
		Vector tmp = new Vector();
		for (int i = 0; i < mValues.length; i++)
			tmp.addElement(mValues[i]);

		return tmp;
	}

	/**
	 * This value domain is mainly used for enumerated value range
	 * @return the "enumerationValues"'s size
	 */ 
	public int getSize() {
		return mValues.length;
	}

	/**
	 * This value domain is mainly used for enumerated value range
	 * @return an enumeration of the Available Values
	 */
	public Enumeration Elements() {
		return getAvailableValues().elements();
	} 
	
	/*
	 * @see com.syveno.setting_module.IValueDomain#isValueAllowed(java.lang.Object)
	 */
	public boolean isValueAllowed(Object value) {
		boolean found = false;
        if (value instanceof ConstantString ) {
            // The wildcard applies only when ALL_VALUES is the single entry. Listed among other
            // values, it is matched like any other string. Values that are not ConstantString are
            // never allowed, even by the wildcard.
            if ((mValues.length == 1) && (mValues[0].equals(ALL_VALUES))) {
                found = true;
            } else { 
                for (int i = 0; (i < mValues.length) && (!found); i++) {
                    found = value.equals(mValues[i]);
                }
            }
        }
		return found;
	}


	/**
	 * True when every value of the other range is allowed here. An empty other range is always
	 * compatible, and a wildcard here accepts any EnumeratedValueRange. Other domain types give
	 * false.
	 */
	public boolean isCompatible(IValueDomain otherDomain) {
		if (! (otherDomain instanceof EnumeratedValueRange))
			return false;
		
		EnumeratedValueRange evr =  (EnumeratedValueRange) otherDomain;
		
		ConstantString[] stringArray = evr.mValues;
		int size = evr.getSize();
		boolean found = true;
		for (int i = 0; (i < size) && found; i++) {
			found = isValueAllowed(stringArray[i]);
		}
		return found;
	}

   /**
     * Return the equivalent value in the enumerated value list.<br>
     * 
     * @param v		value to test
     */
    public Object getEquivalentValue(Object v){
   		// Any object, listed or not, is turned into a ConstantString from its toString(); a null v
   		// throws NullPointerException.
   		return ConstantString.fromString(v.toString());
    }

	/** 
	 * Check whether the object is an EnumeratedValueRange and that it is equal to this object.
	 * Two ranges are equal if they have the same values and the same default value.
	 * 
	 * @param o the object to compare.  
	 * @return boolean  
	 */ 
	public boolean equals(Object o) {
		if (! (o instanceof EnumeratedValueRange))
			return false;
 
		EnumeratedValueRange tmp = (EnumeratedValueRange) o;
		//check equality of value list and default value
		return (Arrays.equals(tmp.mValues, this.mValues) && (getDefaultValue() == null ? tmp.getDefaultValue() == null : getDefaultValue().equals(tmp.getDefaultValue())));  
 
	}
	
	/**
	 * 
	 * @return cette value domain sous forme de chaine de caracteres
	 */
	public String toString(){
		StringBuffer buf = new StringBuffer();
		// Values {A, B} give "EnumeratedVR  - A - B", with two spaces after the prefix.
		buf.append("EnumeratedVR ");
		Vector v = this.getAvailableValues();
		int j = v.size();
		for (int i = 0; i < j; i++) {
			buf.append(" - ");
			buf.append(v.elementAt(i).toString());
		}
		return buf.toString();
	}
	
}
