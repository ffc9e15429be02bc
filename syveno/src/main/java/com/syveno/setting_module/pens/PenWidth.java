package com.syveno.setting_module.pens;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IUnit;
import com.syveno.util.ConstantString;

/**
 * PenCollection looks up a pen's width by this exact class, not subclasses.
 */
public class PenWidth extends ASetting
{
  /** Pen widths are expressed in metric units. **/
  public ConstantString getUnit()
  {
    return IUnit.UNIT_METRIC;
  }
}
