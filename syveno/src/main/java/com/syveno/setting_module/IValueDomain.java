package com.syveno.setting_module;

/**
 * Each range in this package implements this interface through AValueDomain.
 */
public interface IValueDomain {
	
    
	/**
	 * May be null: an EnumeratedValueRange built from an empty list has no default.
	 */
	Object getDefaultValue();
	
	/**
	 * Returns the value of this value domain nearest to the given one
	 * @param val
	 * @return the nearest valid value
	 */
	Object getNearestValidValue(Object val);

	/**
	 * Returns whether the value is part of the valueDomain
	 * @param value
	 * @return true if the value is part of the values
	 */
	boolean isValueAllowed(Object value);
	
	/**
	 * Redeclared only to document equality; Object already gives every class an equals.
	 */
	boolean equals(Object obj);

	/**
	 * Compare the current value domain with an other value domain
	 * @param otherDomain value to be compared with this value domain
	 * @return	* true -> the compered value domain fits in the current one
	 * 				* false -> the current value domain does not fits in the compared one
	 */
	public boolean isCompatible(IValueDomain otherDomain);
    
    /**
     * 
     * @param value
     * @return
     */
    public Object getEquivalentValue(Object value);	
}
