/*
 * Enumerated range of constant strings whose nearest-valid lookup swaps a refused delivery belt or
 * deposit choice for a related allowed one, or else the default.
 */
package com.syveno.setting_module;

import com.syveno.setting_module.delivery.DepositFolded;
import com.syveno.setting_module.delivery.DepositUnfolded;
import com.syveno.util.ConstantString;

public class DeliveryValueRange extends EnumeratedValueRange

{

    public DeliveryValueRange() {
    }

    public DeliveryValueRange(ConstantString values[]) {
        super(values);
    }

    public DeliveryValueRange(ConstantString values[],ConstantString defaultValue) {
        super(values,defaultValue);


    }

    /**
     * An allowed value comes back unchanged. For BELT refused, with BOTH_BELTS refused and BELT1
     * allowed, the result is BELT1. A value outside the handled cases, or one with no allowed
     * substitute, falls back to the default.
     */
    public Object getNearestValidValue(Object value)
    {

        Object nearest = null;
        if (isValueAllowed(value)){
            nearest = value;
        }
        else
        {
            // All five flags are computed before the branch, whichever one is taken.
            boolean belt1Allowed = isValueAllowed(DepositFolded.BELT1);
            boolean belt2Allowed = isValueAllowed(DepositFolded.BELT2);
            boolean beltAllowed = isValueAllowed(DepositFolded.BELT);
            boolean bothBeltsAllowed = isValueAllowed(DepositFolded.BOTH_BELTS);
            boolean hvsAllowed = isValueAllowed(DepositUnfolded.HVS);
            if (value.equals(DepositFolded.BELT))
            {
                if (bothBeltsAllowed)
                    nearest = DepositFolded.BOTH_BELTS;
                else if (belt1Allowed)
                    nearest = DepositFolded.BELT1;
                else if (belt2Allowed)
                    nearest = DepositFolded.BELT2;
            }
            else if (value.equals(DepositFolded.BELT1))
            {
                if (beltAllowed)
                    nearest = DepositFolded.BELT;
                else if (bothBeltsAllowed)
                    nearest = DepositFolded.BOTH_BELTS;
                else if (belt2Allowed)
                    nearest = DepositFolded.BELT2;
            }
            else if (value.equals(DepositFolded.BELT2))
            {
                if (beltAllowed)
                    nearest = DepositFolded.BELT;
                else if (belt1Allowed)
                    nearest = DepositFolded.BELT1;
                else if (bothBeltsAllowed)
                    nearest = DepositFolded.BOTH_BELTS;
            }
            else if (value.equals(DepositUnfolded.CDT))
            {
                // CDT has only one substitute, HVS.
                if (hvsAllowed)
                    nearest = DepositUnfolded.HVS;
            }

        }
        if (nearest == null)
            nearest = getDefaultValue();
        return nearest;
    }

}
