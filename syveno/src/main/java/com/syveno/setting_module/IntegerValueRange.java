package com.syveno.setting_module;

/**
 * List of allowed values based on a range of Integers
 * 
 */
public class IntegerValueRange extends AValueDomain {

	private int mMin;
	private int mMax;
	private int mStep;
	
	public IntegerValueRange() {
		// Covers the full int range, with default 0 and step 1.
		this(Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 1);
	}
    
    public IntegerValueRange(int defaultVal) {
        // A domain holding exactly one value, which is also the default.
        this(defaultVal, defaultVal, defaultVal, 1);
    }

	public IntegerValueRange(int min, int max) {
		this(min, max, min, 1);
	}

	public IntegerValueRange(int min, int max, int defaultVal, int step) {
    	super(new Integer(defaultVal));
    	// This check comes after super(...) because that call must come first. The step is not
    	// checked.
    	if ( (min > max) || (defaultVal < min) || (defaultVal > max) )
    		throw new IllegalArgumentException();
		mMin = min;
		mMax = max;
		mStep = step;
	}
    
	/**
	 * This value domain is mainly used for range
	 * @return "min" 
	 */ 
	public int getMin() {
		return mMin;
	}
	
	/**
	 * This value domain is mainly used for range
	 * @return "max" 
	 */
	public int getMax() {
		return mMax;
	}
	
	/**
	 * This value domain is mainly used for range
	 * @return "step" 
	 */
	public int getStep() {
		return  mStep;
	}
	/*
	 * @see com.syveno.setting_module.IValueDomain#isValueAllowed(java.lang.Object)
	 */
	public boolean isValueAllowed(Object value) {
		boolean mBool = false;
		if (value instanceof Integer) {
			Integer theValue = (Integer) value;
			if ((theValue.intValue() >= mMin) && (theValue.intValue() <= mMax))
				mBool = true;
		}
		return mBool;
	}
	/**
	 * Returns nearest valid value
	 * @param val
	 * @return the nearest valid value
	 */
	public Object getNearestValidValue(Object val) {
		Object theVal = val;
		// A value that is not an Integer throws ClassCastException. Values inside min..max come
		// back as the same object; with min 0 and max 10, input 15 gives 10.
		int iVal = ((Integer)val).intValue();
		if ( iVal < mMin) {
			theVal = new Integer(mMin);
		}
		if (iVal > mMax) {
			theVal = new Integer(mMax);
		}
		return theVal;
	}

	public boolean isCompatible(IValueDomain otherDomain) {
		// Expects another IntegerValueRange; true when its min..max lies within this one. The step
		// is not compared.
		IntegerValueRange otherDomainTyped = (IntegerValueRange) otherDomain;
		if ((otherDomainTyped.getMin() < this.getMin()) || (otherDomainTyped.getMax() > this.getMax()))
			return false;
		return true;
	}
	
	public boolean equals(Object o) {
		if ( !(o instanceof IntegerValueRange))
			return false;			

		// The step takes part in equality, although toString shows only min and max.
		return (this.getDefaultValue().equals(((IntegerValueRange)o).getDefaultValue()))&&
				((this.getMin() == ((IntegerValueRange)o).getMin())) &&
				((this.getMax() == ((IntegerValueRange)o).getMax()))
				&& ((this.getStep() == ((IntegerValueRange)o).getStep()));
	}

	/**
	 * 
	 * @return string
	 */
	public String toString(){
		StringBuffer buf = new StringBuffer();
		buf.append("IntegerVR ");
		buf.append("Min:");
		buf.append(this.getMin());
		buf.append(" Max:");
		buf.append(this.getMax());
	
		return buf.toString();
	}
}
