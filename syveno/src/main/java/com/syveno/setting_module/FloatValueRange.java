package com.syveno.setting_module;

/**
 * List of allowed values based on a range of Float
 * 
 */
public class FloatValueRange extends AValueDomain {

	private float mMin;
	private float mMax;
	
	public FloatValueRange() {
		// -Float.MAX_VALUE is the lowest finite float; Float.MIN_VALUE would be the smallest
		// positive one.
		this(-Float.MAX_VALUE, Float.MAX_VALUE, 0);
	}

	public FloatValueRange(float min, float max) {
		this(min, max, min);
	}

	public FloatValueRange(float min, float max, float defaultVal) {
    	super(new Float(defaultVal));
    	// This check comes after super(...) because that call must come first. Min 5 with max 2,
    	// or a default outside min..max, throws.
    	if ( (min > max) || (defaultVal < min) || (defaultVal > max) )
    		throw new IllegalArgumentException();
        mMin = min;
        mMax = max;
    }
    
 	/**
	 * This value domain is mainly used for range
	 * @return "min" 
	 */ 
	public float getMin() {
		return mMin;
	}
	
	/**
	 * This value domain is mainly used for range
	 * @return "max" 
	 */
	public float getMax() {
		return mMax;
	}
	/*
	 * @see com.syveno.setting_module.IValueDomain#isValueAllowed(java.lang.Object)
	 */
	public boolean isValueAllowed(Object value) {
		boolean mBool = false;
		// Unlike IntegerValueRange, a value that is not a Float throws BadValueTypeException
		// instead of giving false. NaN fails both comparisons and is not allowed.
		if (value instanceof Float) {
			Float theValue = (Float) value;
			if ((theValue.floatValue() >= mMin) && (theValue.floatValue() <= mMax))
				mBool = true;
		}
		else
			// on lève une exception si le type de la valeur n'est pas bon
			throw new BadValueTypeException();
		return mBool;
	}
	/**
	 * Returns nearest valid value
	 * @param val
	 * @return the nearest valid value
	 */
	public Object getNearestValidValue(Object val) {
		Object theVal = val;
		// A value that is not a Float throws ClassCastException. A value inside min..max is
		// returned as the same object.
		float fVal = ((Float)val).floatValue();
		if ( fVal < mMin) {
			theVal = new Float(mMin);
		}
		if (fVal > mMax) {
			theVal = new Float(mMax);
		}
		return theVal;
	}

	public boolean isCompatible(IValueDomain otherDomain) {
		// Expects another FloatValueRange; true when its bounds lie within this one, e.g. 2..5
		// inside 0..10.
		FloatValueRange otherDomainTyped = (FloatValueRange) otherDomain;
		if ((otherDomainTyped.getMin() < this.getMin()) || (otherDomainTyped.getMax() > this.getMax()))
			return false;
		return true;
	}
	
	public boolean equals(Object o) {
		if ( !(o instanceof FloatValueRange))
			return false;			

		return (this.getDefaultValue().equals(((FloatValueRange)o).getDefaultValue()))&&
				((this.getMin() == ((FloatValueRange)o).getMin())) &&
				((this.getMax() == ((FloatValueRange)o).getMax()));
	}
	
	/**
	 * 
	 * @return string
	 */
	public String toString(){
		StringBuffer buf = new StringBuffer();
		buf.append("FloatVR ");
		buf.append("Min:");
		buf.append(this.getMin());
		buf.append(" Max:");
		buf.append(this.getMax());
		
		return buf.toString();
	}
	
	

}
