package com.syveno.device_module;

import com.syveno.util.ConstantString;

/**
 * This class handles the setting path names and setting definitions of
 * the TDS 600 printer.
 */
public class TDS_600_Rx extends TDS_600_R4_1_9 
{

  /**
   * Inherits the R4_1_9 settings and constructors; only the model differs.
   */
  public ConstantString getModel()
	{
		return IDeviceModels.TDS600_NGC_XX;
	}
}
