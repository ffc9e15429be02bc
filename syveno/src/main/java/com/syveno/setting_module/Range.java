/*
 * Holds an inclusive integer interval with mutable bounds that compares by value and copies
 * through Object.clone. Membership is found by stepping through every integer from the minimum up
 * to the maximum. Cost therefore grows with the width of the range. An inverted range, with min
 * above max, contains nothing and overlaps nothing.
 */
package com.syveno.setting_module;

import java.io.Serializable;

public class Range implements Cloneable, Serializable {
  protected int mMin;
  protected int mMax;

  public Range(int value) {
      mMin = value;
      mMax = value;
  }

  public Range(int min, int max) {
      mMin = min;
      mMax = max;
  }

  public int getMin() {
    return mMin;
  }

  public int getMax() {
    return mMax;
  }

  /**
   * Walks every value from mMin to mMax instead of comparing bounds. For example, [2-4] checks 2,
   * 3 and 4, and returns true for 3.
   */
  public boolean contains(int value) {
      boolean result = false;

      int i = mMin;
      while (i <= mMax) {
          if (i==value) {
              result = true;
          }

          i++;
      }

      return result;
  }

  public void setMin(int min) {
      mMin = min;
  }

  public void setMax(int max) {
      mMax = max;
  }

  public boolean contains(Range range) {
      boolean result = false;

      // true if any value of the given range lies in this range
      int i = range.getMin();
      while (i <= range.getMax()) {
          if (contains(i)) {
              result = true;
          }

          i++;
      }

      return result;
  }

  /**
   * Both fields are primitives, so the field-by-field copy from Object.clone is independent of the
   * original. If cloning is refused, a message is printed and null is returned.
   */
  public Object clone(){
      Object result = null;

      try  {
          result = super.clone();
      }
      catch (CloneNotSupportedException e) {
          System.out.println("object cannot clone");
      }
      return result;

  }
  public boolean equals(Object object) {
      boolean result = object instanceof Range;
      if (result) {
          Range range = (Range) object;

          result = (range.mMin == mMin) && (range.mMax == mMax);
      }
      return result;
  }
  public int hashCode(){
      // Equal ranges always share a hash. Any range whose bounds sum to 0..65535 hashes to 0; for
      // example, [3-7] gives 10 >> 16 = 0.
      return (mMin + mMax)>>16;
  }

  public String toString() {
    return new StringBuffer().append("[").append(mMin).append("-").append(mMax).append("]").toString();
  }
}
