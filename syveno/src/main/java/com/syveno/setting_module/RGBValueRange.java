/*
 * Restricts RGB values to colours whose red, green and blue components all lie in one inclusive
 * range, which is 0 to 255 unless other bounds are given. The default colour passed to the
 * superclass takes part in equals and is cloned in clone. Two ranges are therefore equal only when
 * both bounds and the default colour match.
 */
package com.syveno.setting_module;

public class RGBValueRange extends AValueDomain {
  private int mMin = 0;
  private int mMax = 0;
  public RGBValueRange(RGBValue rgbValue, int min, int max) {
    super(rgbValue);
    mMin = min;
    mMax = max;
  }
  public RGBValueRange(RGBValue rgbValue) {
    this(rgbValue, 0, 255);
  }
  public boolean isValueAllowed(Object value) {
    boolean result = value instanceof RGBValue;
    if (result) {
      RGBValue rgbValue = (RGBValue) value;
      // Each channel is tested against both bounds. For example, with 0..255 the colour (255, 0,
      // 300) fails on blue alone.
      result = (rgbValue.getRed() <= mMax) && (rgbValue.getGreen() <= mMax) && (rgbValue.getBlue() <= mMax) &&
                  (rgbValue.getRed() >= mMin) && (rgbValue.getGreen() >= mMin) && (rgbValue.getBlue() >= mMin);
    }
    return result;
  }
  public Object getNearestValidValue(Object value) {
    return value;
  }
  public boolean isCompatible(IValueDomain valueDomain) {
    // Compatibility depends only on the type; the bounds and default colour are ignored.
    return valueDomain instanceof RGBValueRange;
  }
  public boolean equals(Object obj) {
    boolean result = obj instanceof RGBValueRange;
    if (result) {
      RGBValueRange other = (RGBValueRange) obj;
      result = other.getDefaultValue().equals(getDefaultValue()) && other.mMin == mMin && other.mMax == mMax;
    }
    return result;
  }
  public Object clone() {
    RGBValue rgbValue = (RGBValue) ((RGBValue) getDefaultValue()).clone();

    return new RGBValueRange(rgbValue, mMin, mMax);
  }

  public int getMax() {
    return mMax;
  }
}
