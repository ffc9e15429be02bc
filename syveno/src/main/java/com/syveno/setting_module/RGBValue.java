/*
 * Holds a red, green and blue triple with field-wise equality and converts it to and from one
 * decimal integer string, with red above bit 16, green in bits 8 to 15 and blue in the low byte.
 */
package com.syveno.setting_module;

import java.io.Serializable;

/**
 * The RGBValue class specifies a RGB value associated to a setting
 * 
 */

public class RGBValue implements Serializable {

	//Constructor
	public RGBValue (){};
	public RGBValue(int red, int green, int blue) {
		mRed = red;
		mGreen = green;
		mBlue = blue;
	}
	
	//Retreive the Red, Blue and Green part of the RGB Value
	public int getRed() {
		return mRed;
	}
	public int getGreen() {
			return mGreen;
	}
	public int getBlue() {
		return mBlue;
	}
	
	private int mRed;
	private int mGreen;
	private int mBlue;
	
	public boolean equals(Object obj) {
		boolean result = (obj instanceof RGBValue);

		if (result) {
			RGBValue rgbv2 = (RGBValue) obj;
			result = (rgbv2.mRed == mRed) && (rgbv2.mGreen == mGreen) && (rgbv2.mBlue == mBlue);
		}
	
		return result;
	}
	
	public String toString() { 
	    return toString(this); 
	}
	
	/**
	 * Example: 1, 2, 3 gives 65536 + 512 + 3 = 66051; parts are not masked, so values above 255
	 * overlap the next part.
	 */
	public static String toString(RGBValue rgbv) { 
	    return (Integer.toString ((rgbv.mRed<<16) + (rgbv.mGreen<<8) + rgbv.mBlue));
	}
	
	/**
	 * Reverses toString: 66051 gives blue 3, green 2, red 1; red keeps all remaining high bits.
	 */
	public static RGBValue valueOf(String s) {
	    int dword = (Integer.valueOf(s)).intValue ();
	
	    int b = dword & 0xFF;
	    dword >>= 8;
	    int g = dword & 0xFF;
	    dword >>= 8;
	    int r = dword;
	    return new RGBValue (r, g, b);
	}
	
	public void init(int red, int green, int blue) {
		mRed = red;
		mGreen = green;
		mBlue = blue; 
	}
	
	public Object clone() {
		return new RGBValue(mRed, mGreen, mBlue);
	}
}
