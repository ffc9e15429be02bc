/*
 * Holds the color-feel choices as ConstantString constants whose text equals their field names.
 * Unlike most settings here, each instance also keeps its own table of dependency values keyed by
 * group name. Callers store, read and drop entries through the three dependency methods. getFamily
 * places the setting in the COLOR group.
 */
package com.syveno.setting_module.color;

import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

import java.util.Hashtable;

public class ColorFeel extends ACompositeSetting {
	public static final ConstantString PRINTER_DEFAULT= new ConstantString("PRINTER_DEFAULT");
    public static final ConstantString NONE= new ConstantString("NONE");
    public static final ConstantString OCE_TCS500_CAD= new ConstantString("OCE_TCS500_CAD");
    public static final ConstantString OCE_TCS500_ENHANCED= new ConstantString("OCE_TCS500_ENHANCED");
    public static final ConstantString OCE_TCS400_CAD= new ConstantString("OCE_TCS400_CAD");
    public static final ConstantString SIMULATED_VIVID= new ConstantString("SIMULATED_VIVID");
    public static final ConstantString SIMULATED_MATCH_SCREEN= new ConstantString("SIMULATED_MATCH_SCREEN");
    public static final ConstantString SIMULATED_NO_COLOR_CORRECTION= new ConstantString("SIMULATED_NO_COLOR_CORRECTION");    
    public static final ConstantString OCE_TCS300_CAD= new ConstantString("OCE_TCS300_CAD");
    public static final ConstantString OCE_TCS300_ENHANCED= new ConstantString("OCE_TCS300_ENHANCED");
    /**
     * Hashtable throws NullPointerException for a null group or value and synchronizes each call,
     * so concurrent put, get and remove calls do not corrupt the table.
     */
    private Hashtable mHashDependency = new Hashtable();
    /**
     * A second call with the same group replaces the earlier value rather than keeping both.
     */
    public void setDependency(String iGroup, Object iValue)
    {
    	mHashDependency.put(iGroup, iValue);
    }
    /**
     * Returns null when nothing is stored for the group, so a caller cannot tell an absent entry
     * from a removed one.
     */
    public Object getDependency(String iGroup)
    {
    	return mHashDependency.get(iGroup);
    }
    /**
     * Removing a group that was never stored leaves the table unchanged and raises no error.
     */
    public void removeDependency(String iGroup)
    {
    	mHashDependency.remove(iGroup);
    }
    public ConstantString getFamily() {
		return IGroup.COLOR;
	}
    
}
