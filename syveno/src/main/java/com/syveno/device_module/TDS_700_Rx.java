package com.syveno.device_module;

import com.syveno.util.ConstantString;

/**
 * This class handles the setting path names and setting definitions of
 * the TDS 700 printer.
 */
public class TDS_700_Rx extends TDS_700_R1_2
{
  /**
   * Inherits the R1_2 settings; only the model differs.
   */
  public ConstantString getModel()
	{
		return IDeviceModels.TDS700_NGC_XX;
	}
}
