package com.syveno.peltwin.swing.setting;

import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.GuiFloatField;

/**
 * A swing text field which displays formated real number values.
 * <br>
 */ 
public class FloatValueTextField extends GuiFloatField {

    // Decimal multiplier used when displaying 
    // the value stored in the setting attached to this view
    private float mDecimalMultiplier;


    /**
     * Construct a swing text field which displays formated real number values 
     * with the default decimal multiplier 1.
     * This method is mainly used by JBuilder
     */
    public FloatValueTextField() {
        // A multiplier of 1 makes the displayed value equal to the stored value.
        this(new java.text.DecimalFormat(), 1f);
    }


    /**
     * Construct a swing text field which displays formated real number values
     * @param decimalFormat format used to display the value
     * @param decimalMultiplier factor applied to value before displaying it
     */
    public FloatValueTextField(java.text.DecimalFormat decimalFormat, float decimalMultiplier) {
        // The multiplier must not be zero, because getSettingValue and setDecimalMultiplier divide
        // by it. A zero would make those divisions give infinity or NaN.
        mDecimalMultiplier = decimalMultiplier;
        super.setDecimalFormat(decimalFormat);
    }


    /**
     * Update this text field according to information 
     * contained into the setting
     * @param setting a setting attached to this field
     */
    public void updateTextField(com.syveno.setting_module.ISetting setting) {

        // The unit decides both the display format and the multiplier.
        com.syveno.util.ConstantString unit = setting.getUnit();

        // Get the decimal format for the setting
        java.text.DecimalFormat decimalFormat = 
        PeltSwingUtilities.convertUnitToDecimalFormat(unit);

        // Get the decimal multiplier which is applied to value (as modifying the decimal format
        // does not allow to represent all decimal multiples like x2 or x10)
        mDecimalMultiplier = 
        PeltSwingUtilities.convertUnitToDecimalMultiplier(unit);  

        // Set the decimal format of this text field
        super.setDecimalFormat(decimalFormat);

        // Get the current value and the range of allowed values
        Float valueToDisplay = (Float) setting.getValue();
        // The setting value must be a Float and its domain a FloatValueRange, or these casts
        // throw.
        com.syveno.setting_module.FloatValueRange range = 
        (com.syveno.setting_module.FloatValueRange) setting.getValueDomain();

        // Change the value displayed by this view (according to its decimal format)
        updateTextField(valueToDisplay.floatValue(), range.getMin(), range.getMax());
    }


    /**
     * Update the range of values associated 
     * to the underlying setting
     * @param value value to be displayed by this field
     * @param mMin mininum value which forces the value
     * @param mMax maximum value which forces the value
     */
    public void updateTextField(float value, float mMin, float mMax) {

        // For example, a value of 0.5 with range 0..2 and multiplier 10 is displayed as 5, with
        // bounds 0..20.
        float decimalMultipliedValue = value * mDecimalMultiplier;
        float decimalMultipliedMin = mMin * mDecimalMultiplier;
        float decimalMultipliedMax = mMax * mDecimalMultiplier;

        setValue(decimalMultipliedValue, decimalMultipliedMin, decimalMultipliedMax);

        return;
    }

    /**
     * Set the multiplying factor used when displaying the field
     * @param decimalMultiplier factor applied to value before displaying it
     */
    public void setDecimalMultiplier(float decimalMultiplier) {
        // Get the original value before the field is zoomed or dezoomed
        float originalValue = getValue() / mDecimalMultiplier;
        // The old multiplier is undone on the value and both bounds before the new one is applied.
        // For example, 50 shown with multiplier 100 is 0.5, which shows as 5 with multiplier 10.
        float originalMinValue = getMinValue() / mDecimalMultiplier;
        float originalMaxValue = getMaxValue() / mDecimalMultiplier;

        // This must be assigned after the divisions above and before the update below, or the old
        // factor would be applied twice.
        mDecimalMultiplier = decimalMultiplier;

        updateTextField(originalValue, originalMinValue, originalMaxValue);
    }


    /**
     * Get the value to store in the setting, 
     * which is associated to this text field 
     */
    public Float getSettingValue() {
        float displayedValue = getValue();
        // Because of float rounding, multiplying and then dividing may not give back exactly the
        // value first stored.
        float valueToStore = displayedValue / mDecimalMultiplier;

        return new Float(valueToStore);
    }

} 
// End of FloatValueTextField
