package com.syveno.setting_module;

import com.syveno.setting_module.pens.PenCollection;
import com.syveno.util.Log;

/**
 * List of allowed values based on a range of pen indexes
 * 
 */
public class PenCollectionRange extends AValueDomain {

	private int mMin;
	private int mMax;
	
	/**
	 * Constructor for an unlimited pen collection.
	 */
	public PenCollectionRange() {
		// Integer.MIN_VALUE..MAX_VALUE puts no limit on pen indexes; the default is a new, empty
		// PenCollection.
		this(Integer.MIN_VALUE, Integer.MAX_VALUE, new PenCollection());
	}
	
	/**
	 * Constructor for a pen collection limited to a given min/max size
	 * @param min the lower value of a range
	 * @param max the upper value of a range
	 */
	public PenCollectionRange(int min, int max) {
		this(min, max, new PenCollection());
	}
	
    /**
     * Unlike the numeric ranges, the default value is not checked against min..max.
     */
    public PenCollectionRange(int min, int max, PenCollection defaultVal) {
    	super(defaultVal);
    	mMin = min;
    	mMax = max;
    	if (min > max) {
    		String message = "minValue: " + min + ", maxValue: " + max;
    		throw new IllegalArgumentException(message);
    	}
    }
    
	/**
	 * This value domain is mainly used for range
	 * @return "min" 
	 */ 
	public int getMinIndex() {
		return mMin;
	}
	
	/**
	 * This value domain is mainly used for range
	 * @return "max" 
	 */
	public int getMaxIndex() {
		return mMax;
	}
	
	/*
	 * @see com.syveno.setting_module.IValueDomain#isValueAllowed(java.lang.Object)
	 */
	public boolean isValueAllowed(Object value) {

		boolean mBool = false;
		ISetting[] expectedSettings = null;
		ISetting[] actualSettings = null;
		PenCollection theValue = null;
		
		// Anything other than a PenCollection, null included, is not allowed.
		if (value instanceof PenCollection) {
			theValue = (PenCollection) value;
		}
					
		if (theValue != null) {			
			try {
				expectedSettings = ((PenCollection)this.getDefaultValue()).getDefaultPenSettings();
				actualSettings = theValue.getDefaultPenSettings();
			}
			catch(PenCollectionException e) {
				Log.logError(this, e.toString());
				// If the default pen settings cannot be read, the value is treated as not allowed.
				theValue = null;

			}
		}
			
		if (theValue != null) {			
			mBool = true;
			
			if ( expectedSettings.length != actualSettings.length) 
				mBool = false;
			
			for (int i = 0; (i < expectedSettings.length) && (mBool); i++) {
				mBool = expectedSettings[i].isValueAllowed(actualSettings[i]);
			}
			
			try {
				
				// Every pen range must lie inside min..max; with min 1 and max 8, a range of 0..3
				// rejects the whole collection.
				for (int i = 0, c = theValue.getNumberOfRanges(); (i < c) && (mBool); i++) {
					Range aRange = theValue.getRangeAt(i);		
					if ((aRange.getMin() < mMin) || (aRange.getMax()> mMax)) {						
						mBool = false;
					}
								
					for (int j = 0; (j < expectedSettings.length) && (mBool); j++) {
						// A missing pen setting throws PenCollectionException, which makes the
						// value not allowed.
						ISetting aSetting = theValue.getPenSettingAt(i,expectedSettings[j].getClass());	
						mBool = expectedSettings[j].isValueAllowed(aSetting.getValue());
					}
				}	
			}
			catch(PenCollectionException e) {
				mBool = false;
			}			
		}
		
		return mBool;
	}
	/**
	 * This method returns a PenCollection based on the passed PenCollection such that 
	 * pen ranges are clipped to min/max and pen setting values are made valid.
	 * @param val
	 * @return the nearest valid value
	 */
	public Object getNearestValidValue(Object val) {
		// A value that is not a PenCollection throws ClassCastException.
		return createNearestValidPenCollection((PenCollection)val);
	}
	
	public PenCollection createNearestValidPenCollection(PenCollection origin) {
		
		PenCollection nearestValidPenCollection = new PenCollection();
		// Stays empty if the default settings cannot be read, so each copied range then gets no
		// pen settings.
		ISetting[] expectedSettings = {};
		ISetting[] actualSettings = {};
	
		try {
			expectedSettings = ((PenCollection)this.getDefaultValue()).getDefaultPenSettings();
		}
		catch(PenCollectionException e) {
			Log.logError(this, e.toString());
		}			
		nearestValidPenCollection.setDefaultPenSettings(expectedSettings);	

		for(int i = 0, c = origin.getNumberOfRanges(); i < c; i++) {
			
			actualSettings = new ISetting[expectedSettings.length];
			for ( int it = 0; it < expectedSettings.length; it++) {
				try{
					ISetting aSetting = origin.getPenSettingAt(i,expectedSettings[it].getClass());
					// Works on a clone, so setNearestValidValue is never called on the default
					// setting itself. A missing pen setting keeps the clone's value.
					actualSettings[it] = (ISetting)expectedSettings [it].clone();
					actualSettings[it].setNearestValidValue(aSetting.getValue());
				}
				catch (PenCollectionException pce) {
					actualSettings[it] = (ISetting)expectedSettings [it].clone();					
				}
			}

			Range aRange = origin.getRangeAt(i);
			int theMin = aRange.getMin();
			int theMax = aRange.getMax();
			
			
			// Keeps only the ranges that overlap min..max. With min 10 and max 15, a range of
			// 5..20 is clipped to 10..15, and a range of 1..3 is dropped.
			if ( ((theMin >= mMin) || (theMax >= mMin)) &&
				 ((theMin <= mMax) || (theMax <= mMax)) ) {
				
				if (theMin < mMin) 
					theMin = mMin;
				if (theMin> mMax)
					theMin = mMax;
				
				if (theMax < mMin) 
					theMax = mMin;
				if (theMax> mMax)
					theMax = mMax;
					
				if (theMin <= theMax)
					nearestValidPenCollection.setPenSetting(new Range(theMin, theMax),actualSettings);
			}
		}
		
		return nearestValidPenCollection;
	}

	/**
	 * Every other domain counts as compatible.
	 */
	public boolean isCompatible(IValueDomain otherDomain) {
		return true;	
	}
	
	public boolean equals(Object o) {
		if ( !(o instanceof PenCollectionRange))
			return false;			

		return ( (((PenCollectionRange)o).mMin == this.mMin) &&
				 (((PenCollectionRange)o).mMax == this.mMax) &&
				 (((PenCollectionRange)o).getDefaultValue().equals(this.getDefaultValue()))
			   );
	}
	
	/**
	 *  
	 * @return string
	 */
	public String toString(){
		StringBuffer buf = new StringBuffer();
		buf.append("PenCollectionRange ");
		buf.append("Min:");
		buf.append(this.getMinIndex());
		buf.append(" Max:");
		buf.append(this.getMaxIndex());
		return buf.toString();
	}
	

}
