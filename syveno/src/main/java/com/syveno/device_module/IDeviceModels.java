package com.syveno.device_module;

import com.syveno.util.ConstantString;

/**
 * Class level constants representing the possible device classes handled by the DPM.
 */
public interface IDeviceModels {
	/**
	 * Class level constant representing a device which can be modeled as a IDevice: P9300 Rev1.
	 */
	public static final ConstantString P9300R1 = ConstantString.fromString("P9300R1");
        /**
	 * Class level constant representing a device which can be modeled as a IDevice: P9400 Rev4.
	 */
	public static final ConstantString P9400R4 = ConstantString.fromString("P9400R4");
         /**
         * Class level constant representing a device which can be modeled as a IDevice: P9400II.
         */
        public static final ConstantString P9400II = ConstantString.fromString("P9400II");

	/**
	 * Class level constant representing a device which can be modeled as a IDevice: P9600 Rev1.
	 */
	public static final ConstantString P9600R1 = ConstantString.fromString("P9600R1");

    /**
     * Class level constant representing a device which can be modeled as a IDevice: P9600_NGC_10.
     */
    public static final ConstantString P9600_NGC_10 = ConstantString.fromString("P9600_NGC_10");

    /**
     * Class level constant representing a device which can be modeled as a IDevice: P9600_NGC_20.
     */
    public static final ConstantString P9600_NGC_20 = ConstantString.fromString("P9600_NGC_20");

    /**
     * Class level constant representing a device which can be modeled as a IDevice: P9600_NGC_21.
     */
    public static final ConstantString P9600_NGC_21 = ConstantString.fromString("P9600_NGC_21");

	/**
	 * Class level constant representing a device which can be modeled as a IDevice: P9700.
	 */
	public static final ConstantString P9700 = ConstantString.fromString("P9700");
	/**
	 * Class level constant representing a device which can be modeled as a IDevice: P9800.
	 */
	public static final ConstantString P9800 = ConstantString.fromString("P9800");

    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS600_NGC_30.
     */
    public static final ConstantString TDS600_NGC_30 = ConstantString.fromString("TDS600_NGC_30");
    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS600_NGC_40.
     */
    public static final ConstantString TDS600_NGC_40 = ConstantString.fromString("TDS600_NGC_40");

    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS800_NGC_30.
     */
    public static final ConstantString TDS800_NGC_30 = ConstantString.fromString("TDS800_NGC_30");
    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS800_NGC_40.
     */
    public static final ConstantString TDS800_NGC_40 = ConstantString.fromString("TDS800_NGC_40");

    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS400_NGC_22.
     */
    public static final ConstantString TDS400_NGC_22 = ConstantString.fromString("TDS400_NGC_22");
    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS400_NGC_40.
     */
    public static final ConstantString TDS400_NGC_40 = ConstantString.fromString("TDS400_NGC_40");

    /**
     * Class level constant representing a device which can be modeled as a IDevice: TCS400_NGC_60.
     */
    public static final ConstantString TCS400_NGC_60 = ConstantString.fromString("TCS400_NGC_60");

	/**
	 * Class level constant representing a device which can be modeled as a IDevice: P5120.
	 */
	public static final ConstantString P5120 = ConstantString.fromString("P5120");
	/**
	 * Class level constant representing a device which can be modeled as a IDevice: P5150.
	 */
	public static final ConstantString P5150 = ConstantString.fromString("P5150");

	/**
	 * Class level constant representing a device which can be modeled as a IDevice: P5200.
	 */
	public static final ConstantString P5200 = ConstantString.fromString("P5200");
	
	/**
	 * Class level constant representing a device which can be modeled as a IDevice: P5250.
	 */
	public static final ConstantString P5250 = ConstantString.fromString("P5250");

	/**
	 * Class level constant representing a device which can be modeled as a IDevice: CS5050.
	 */
	public static final ConstantString CS5050 = ConstantString.fromString("CS5050");
	
	/**
	 * Class level constant representing a device which can be modeled as a IDevice: CS5070.
	 */
	public static final ConstantString CS5070 = ConstantString.fromString("CS5070");
	
	/**
	 * Class level constant representing a device which can be modeled as a IDevice: CS5090.
	 */
	public static final ConstantString CS5090 = ConstantString.fromString("CS5090");

	/**
	 * Unknown device model.
	 */
	public static final ConstantString DEVICE_UNKNOWN = ConstantString.fromString("DEVICE_UNKNOWN");

	/**
	 * unsupported device model.
	 */
	public static final ConstantString DEVICE_UNSUPPORTED = ConstantString.fromString("DEVICE_UNSUPPORTED");

    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS400_NGC_50.
     */
    public static final ConstantString TDS400_NGC_50 = ConstantString.fromString("TDS400_NGC_50");

	/**
	 * Class level constant representing a device which can be modeled as a IDevice: TDS600_NGC_50.
	 */
	public static final ConstantString TDS600_NGC_50 = ConstantString.fromString("TDS600_NGC_50");
	/**
	 * Class level constant representing a device which can be modeled as a IDevice: TDS800_NGC_50.
	 */
	public static final ConstantString TDS800_NGC_50 = ConstantString.fromString("TDS800_NGC_50");

    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS400_NGC_60.
     */
    public static final ConstantString TDS400_NGC_60 = ConstantString.fromString("TDS400_NGC_60");

    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS600_NGC_60.
     */
    public static final ConstantString TDS600_NGC_60 = ConstantString.fromString("TDS600_NGC_60");
	/**
	 * Class level constant representing a device which can be modeled as a IDevice: TDS800_NGC_60.
	 */
	public static final ConstantString TDS800_NGC_60 = ConstantString.fromString("TDS800_NGC_60");

	/**
	 * Class level constant representing a device which can be modeled as a IDevice: TCS400_NGC_71.
	 */
	public static final ConstantString TCS400_NGC_71 = ConstantString.fromString("TCS400_NGC_71");

    /**
     * Class level constant representing a device which can be modeled as a IDevice: TCS400_NGC_70.
     */
    public static final ConstantString TCS400_NGC_70 = ConstantString.fromString("TCS400_NGC_70");

	/**
	 * Class level constant representing a device which can be modeled as a IDevice: TCS400_NGC_61.
	 */
	public static final ConstantString TCS400_NGC_61 = ConstantString.fromString("TCS400_NGC_61");

	/**
	 * Class level constant representing a device which can be modeled as a IDevice: TCS400_NGC_62.
	 */
	public static final ConstantString TCS400_NGC_62 = ConstantString.fromString("TCS400_NGC_62");

	/**
	 * Class level constant representing a device which can be modeled as a IDevice: TCS400_NGC_80.
	 */
	public static final ConstantString TCS400_NGC_80 = ConstantString.fromString("TCS400_NGC_80");

	/**
	 * Class level constant representing a device which can be modeled as a IDevice: TDS800_NGC_61.
	 */
	public static final ConstantString TDS800_NGC_61 = ConstantString.fromString("TDS800_NGC_61");

	/**
	 * Class level constant representing a device which can be modeled as a IDevice: TDS600_NGC_61.
	 */
	public static final ConstantString TDS600_NGC_61 = ConstantString.fromString("TDS600_NGC_61");

    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS400_NGC_61.
     */
    public static final ConstantString TDS400_NGC_61 = ConstantString.fromString("TDS400_NGC_61");

	/**
	 * Class level constant representing a device which can be modeled as a IDevice: TDS800_NGC_62.
	 */
	public static final ConstantString TDS800_NGC_62 = ConstantString.fromString("TDS800_NGC_62");

	/**
	 * Class level constant representing a device which can be modeled as a IDevice: TDS600_NGC_62.
	 */
	public static final ConstantString TDS600_NGC_62 = ConstantString.fromString("TDS600_NGC_62");

    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS400_NGC_62.
     */
    public static final ConstantString TDS400_NGC_62 = ConstantString.fromString("TDS400_NGC_62");


	/**
	 * Class level constant representing a device which can be modeled as a IDevice: TDS800_NGC_80.
	 */
	public static final ConstantString TDS800_NGC_80 = ConstantString.fromString("TDS800_NGC_80");

	/**
	 * Class level constant representing a device which can be modeled as a IDevice: TDS600_NGC_80.
	 */
	public static final ConstantString TDS600_NGC_80 = ConstantString.fromString("TDS600_NGC_80");

    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS400_NGC_80.
     */
    public static final ConstantString TDS400_NGC_80 = ConstantString.fromString("TDS400_NGC_80");

    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS300_NGC_80.
     */
    public static final ConstantString TDS300_NGC_80 = ConstantString.fromString("TDS300_NGC_80");

    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS400_NGC_801.
     */
    public static final ConstantString TDS400_NGC_801 = ConstantString.fromString("TDS400_NGC_801");

    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS600_NGC_801.
     */
    public static final ConstantString TDS600_NGC_801 = ConstantString.fromString("TDS600_NGC_801");

    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS800_NGC_801.
     */
    public static final ConstantString TDS800_NGC_801 = ConstantString.fromString("TDS800_NGC_801");
	
    /**
     * Class level constant representing a device which can be modeled as a IDevice: TCS400_NGC_90.
     */
    public static final ConstantString TCS400_NGC_90 = ConstantString.fromString("TCS400_NGC_90");
    
    /**
     * Class level constant representing a device which can be modeled as a IDevice: TCS400_NGC_1090.
     */
    public static final ConstantString TCS400_NGC_1090 = ConstantString.fromString("TCS400_NGC_1090");

    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS300_NGC_90.
     */
    public static final ConstantString TDS300_NGC_90 = ConstantString.fromString("TDS300_NGC_90");
    
    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS300_NGC_1090.
     */
    public static final ConstantString TDS300_NGC_1090 = ConstantString.fromString("TDS300_NGC_1090");

    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS400_NGC_90.
     */
    public static final ConstantString TDS400_NGC_90 = ConstantString.fromString("TDS400_NGC_90");
    
    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS400_NGC_1090.
     */
    public static final ConstantString TDS400_NGC_1090 = ConstantString.fromString("TDS400_NGC_1090");

    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS600_NGC_90.
     */
    public static final ConstantString TDS600_NGC_90 = ConstantString.fromString("TDS600_NGC_90");

    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS800_NGC_90.
     */
    public static final ConstantString TDS800_NGC_90 = ConstantString.fromString("TDS800_NGC_90");
    
	/**
	 * Class level constant representing a device which can be modeled as a IDevice: TDS800_NGC_1090.
	 */
	public static final ConstantString TDS800_NGC_1090 = ConstantString.fromString("TDS800_NGC_1090");

    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS860_NGC_90.
     */
    public static final ConstantString TDS860_NGC_90 = ConstantString.fromString("TDS860_NGC_90");
    
    /**
     * Class level constant representing a device which can be modeled as a IDevice: TCS500_NGC_90.
     */
    public static final ConstantString TCS500_NGC_90 = ConstantString.fromString("TCS500_NGC_90");

    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS320_NGC_1060.
     */
    public static final ConstantString TDS320_NGC_1060 = ConstantString.fromString("TDS320_NGC_1060");
    
    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS320_NGC_1080.
     */
    public static final ConstantString TDS320_NGC_1080 = ConstantString.fromString("TDS320_NGC_1080");
    
    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS320_NGC_1090.
     */
    public static final ConstantString TDS320_NGC_1090 = ConstantString.fromString("TDS320_NGC_1090");

    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS600_NGC_1080.
     */
    public static final ConstantString TDS600_NGC_1080 = ConstantString.fromString("TDS600_NGC_1080");
    
    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS600_NGC_1090.
     */
    public static final ConstantString TDS600_NGC_1090 = ConstantString.fromString("TDS600_NGC_1090");
    
    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS860_NGC_1080.
     */
    public static final ConstantString TDS860_NGC_1080 = ConstantString.fromString("TDS860_NGC_1080");
    
    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS860_NGC_1090.
     */
    public static final ConstantString TDS860_NGC_1090 = ConstantString.fromString("TDS860_NGC_1090");

    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS400_NGC_1100.
     */
    public static final ConstantString TDS400_NGC_1100 = ConstantString.fromString("TDS400_NGC_1100"); 
    
    /**
     * Class level constant representing a device which can be modeled as a IDevice: TCS500_NGC_1200.
     */
    public static final ConstantString TCS500_NGC_1200 = ConstantString.fromString("TCS500_NGC_1200"); 
    
    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS400_NGC_1200.
     */
    public static final ConstantString TDS400_NGC_1200 = ConstantString.fromString("TDS400_NGC_1200"); 
    
    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS400_NGC_1430.
     */
    public static final ConstantString TDS400_NGC_1430 = ConstantString.fromString("TDS400_NGC_1430"); 
    
    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS700_NGC_1200.
     */
    public static final ConstantString TDS700_NGC_1200 = ConstantString.fromString("TDS700_NGC_1200"); 
    
    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS700_NGC_1350.
     */
    public static final ConstantString TDS700_NGC_1350 = ConstantString.fromString("TDS700_NGC_1350"); 
    
    /**
     * Class level constant representing a device which can be modeled as a IDevice: TDS700_NGC_1430.
     */
    public static final ConstantString TDS700_NGC_1430 = ConstantString.fromString("TDS700_NGC_1430"); 
    
    /**
     * Class level constant representing a device which can be modeled as a IDevice: TCS500_NGC_1201.
     */
    public static final ConstantString TCS500_NGC_1201 = ConstantString.fromString("TCS500_NGC_1201"); 
    
    /**
     * Class level constant representing a device which can be modeled as a IDevice: TCS500_NGC_1430.
     */
    public static final ConstantString TCS500_NGC_1430 = ConstantString.fromString("TCS500_NGC_1430"); 
    
    /**
     * Class level constant representing a device which can be modeled as a IDevice: DWC436_NGC_1400.
     */
    public static final ConstantString DWC436_NGC_1400 = ConstantString.fromString("DWC436_NGC_1400"); 
    
    /**
     * Class level constant representing a device which can be modeled as a IDevice: DWC436_NGC_1430.
     */
    public static final ConstantString DWC436_NGC_1430 = ConstantString.fromString("DWC436_NGC_1430"); 
    
    /**
     * These ten constants end in XX instead of a numeric suffix. Each string is spelled exactly
     * like its field name, like every other constant in this interface.
     */
    public static final ConstantString DWC436_NGC_XX = ConstantString.fromString("DWC436_NGC_XX");    
    /**
     * Same family prefix as the numbered TCS400_NGC_ constants above, but with the literal suffix
     * XX.
     */
    public static final ConstantString TCS400_NGC_XX = ConstantString.fromString("TCS400_NGC_XX");    
    /**
     * Same family prefix as TCS500_NGC_90, TCS500_NGC_1200 and the others, with the literal suffix
     * XX.
     */
    public static final ConstantString TCS500_NGC_XX = ConstantString.fromString("TCS500_NGC_XX");    
    /**
     * Keep the string identical to the field name when editing, as all other constants here do.
     */
    public static final ConstantString TDS300_NGC_XX = ConstantString.fromString("TDS300_NGC_XX");    
    public static final ConstantString TDS320_NGC_XX = ConstantString.fromString("TDS320_NGC_XX");    
    /**
     * TDS400 has the most numbered variants above, and this XX entry is separate from all of them.
     */
    public static final ConstantString TDS400_NGC_XX = ConstantString.fromString("TDS400_NGC_XX");    
    public static final ConstantString TDS600_NGC_XX = ConstantString.fromString("TDS600_NGC_XX");    
    /**
     * TDS700 numbered constants above are TDS700_NGC_1200, 1350 and 1430.
     */
    public static final ConstantString TDS700_NGC_XX = ConstantString.fromString("TDS700_NGC_XX");    
    public static final ConstantString TDS800_NGC_XX = ConstantString.fromString("TDS800_NGC_XX");    
    /**
     * Any new XX constant should follow the same FAMILY_NGC_XX spelling.
     */
    public static final ConstantString TDS860_NGC_XX = ConstantString.fromString("TDS860_NGC_XX");
}
