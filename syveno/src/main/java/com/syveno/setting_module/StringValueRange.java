package com.syveno.setting_module;

/**
 * A value range defined by a sequence of either alpha numerical or numerical characters with a particular number of digits.
 */
public class StringValueRange extends AValueDomain {

    /**
    * String is numerical.
    */
    public static final String TYPE_NUMERICAL = "Numerical";
    /**
    * String is arbitrary.
    */
    public static final String TYPE_ALPHANUMERICAL = "Alphanumerical";
    
    /**
     * Maximum length in characters. For numerical ranges a sign counts too.
     */
    private int mNumberOfDigits;
    private String mType;

    /**
     * Creates an alphanumerical string with a length of 255 digits.
     */
    public StringValueRange(String defaultValue) {
            this(defaultValue, TYPE_ALPHANUMERICAL, 255);
    }
    /**
     * Creates a value range consisting of a sequence of several alpha numerical or numerical characters.
     * @param defaultValue the default value. The value type must match the type of the constructor.
     * @param type a value predefined by the constants
     * @param numberOfDigits the number of digits
     */
    public StringValueRange(String defaultValue, String type, int numberOfDigits) {
        super(defaultValue);
        mNumberOfDigits = numberOfDigits;
        // An unknown type falls back to alphanumerical without error.
        if (type.equals(TYPE_NUMERICAL) || type.equals(TYPE_ALPHANUMERICAL)) {
                mType = type;
        } else {
                mType = TYPE_ALPHANUMERICAL;
        }
    }

    /**
     * Creates a value range of the passed type with the default value "0" and the indicated maximum length.
     * @param maxLength int determines the length of the string
     * @param type a value predefined by the constants
     */
    public StringValueRange(int maxLength, String type) {
            // The default "0" is valid for both types as long as maxLength is at least 1.
            this("0", type, maxLength);
    }

    /**
     * Returns true if the value is a string not longer than the number of digits and,
     * for numerical ranges, parseable as an integer.
     * @param valueToSet Object
     * @return boolean
     */
    public boolean isValueAllowed(Object valueToSet) {
        if (valueToSet instanceof String) {
                String s = (String)valueToSet;
                if (TYPE_NUMERICAL.equals(mType)) {
                        try {
                                // Parsing as an int means numerical values must fit the int range,
                                // so "3000000000" is rejected even with 10 digits allowed. A
                                // leading minus is accepted and counts toward the length. An empty
                                // string fails.
                                new Integer(s);
                        }
                        catch (NumberFormatException e) {
                                return false;
                        }
                }
                if (s.length() <= mNumberOfDigits) return true;
                        return false;
        }
            return false;
    }
    
    public boolean equals(Object o) {
        if (!(o instanceof StringValueRange))
            return false;
        StringValueRange v = (StringValueRange)o;
        return getDefaultValue().equals(v.getDefaultValue()) &&
                getType().equals(v.getType()) &&
                getNumberOfDigits() == v.getNumberOfDigits();
    }
    
    /**
     * Only the length is compared, not the type. A range of 10 accepts one of 8 but not one of 12.
     */
    public boolean isCompatible(IValueDomain comp) {
        if (!(comp instanceof StringValueRange))
            return false;
        if (((StringValueRange)comp).getNumberOfDigits() > getNumberOfDigits())
            return false;
        return true;
    }
    
    public Object getNearestValidValue(Object aValue) {
        if (!(aValue instanceof String))
            return getNearestValidValue(aValue.toString());
        String valueToSet = (String)aValue;
        String validValue;
        // Longer values are cut to the allowed length, e.g. "123456" with 4 digits becomes "1234".
        // The numerical type is not enforced here.
        if (valueToSet.length() > mNumberOfDigits)
            validValue = valueToSet.substring(0,mNumberOfDigits);
        else 
            validValue = new String(valueToSet);
        return validValue;
    }
    
    /** 
     * Returns the number of digits allowed for the string.
     * @return int
     */
    public int getNumberOfDigits() {
        return mNumberOfDigits;
    }
    /** 
     * Returns the type of the string.
     * @return String
     */
    public String getType() {
        return mType;
    }
}
