/*
 * Defines class-level DeliveryValueRange constants for the folded (DepositFolded) and unfolded
 * (DepositUnfolded) deposit settings, with one constant for each combination of outputs. Each
 * range pairs an array of allowed ConstantString values with a second argument. In every entry
 * here, that argument is one of the listed members. The constants are created once when the class
 * is initialised, and no field refers to another, so their order can change freely.
 * ValueDomainsEmulation extends this class, which makes the constants reachable through that class
 * name as well.
 */
package com.syveno.device_module;

import com.syveno.setting_module.DeliveryValueRange;
import com.syveno.setting_module.delivery.DepositFolded;
import com.syveno.setting_module.delivery.DepositUnfolded;
import com.syveno.util.ConstantString;

public class ValueDomainsDelivery {
	//######################################################################################
	// Values of all delivery attributes
	//######################################################################################
	
	public static final DeliveryValueRange VD_DELIVERY_DEPOSIT_FOLDED_NO_BELT = new DeliveryValueRange(
				new ConstantString[]{
						DepositFolded.STACKER},
				DepositFolded.STACKER
	);
	
	/**
	 * SINGLE_BELT lists BELT, while ONE_BELT below lists BELT1, so the two ranges are not
	 * interchangeable: a value valid in one is absent from the other.
	 */
	public static final DeliveryValueRange VD_DELIVERY_DEPOSIT_FOLDED_SINGLE_BELT = new DeliveryValueRange(
				new ConstantString[]{
						DepositFolded.STACKER,
	                    DepositFolded.BELT},
				DepositFolded.STACKER
	);
	
	public static final DeliveryValueRange VD_DELIVERY_DEPOSIT_FOLDED_ONE_BELT = new DeliveryValueRange(
				new ConstantString[]{
						DepositFolded.STACKER,
	                    DepositFolded.BELT1},
				DepositFolded.STACKER
	);
	
	public static final DeliveryValueRange VD_DELIVERY_DEPOSIT_FOLDED_TWO_BELTS = new DeliveryValueRange(
				new ConstantString[]{
						DepositFolded.STACKER,
						DepositFolded.BELT1,
						DepositFolded.BELT2,
						DepositFolded.BOTH_BELTS},
				DepositFolded.STACKER
	);
	
	/**
	 * With STACKER removed, the second argument moves to a listed member: BELT here, BELT1 in the
	 * next range and BOTH_BELTS in the two-belt case, whereas every range that includes the
	 * stacker uses STACKER.
	 */
	public static final DeliveryValueRange VD_DELIVERY_DEPOSIT_FOLDED_SINGLE_BELT_NO_STACKER = new DeliveryValueRange(
				new ConstantString[]{
	                    DepositFolded.BELT},
				DepositFolded.BELT
	);

	public static final DeliveryValueRange VD_DELIVERY_DEPOSIT_FOLDED_ONE_BELT_NO_STACKER = new DeliveryValueRange(
				new ConstantString[]{
	                    DepositFolded.BELT1},
				DepositFolded.BELT1
	);
	
	public static final DeliveryValueRange VD_DELIVERY_DEPOSIT_FOLDED_TWO_BELTS_NO_STACKER = new DeliveryValueRange(
				new ConstantString[]{
						DepositFolded.BELT1,
						DepositFolded.BELT2,
						DepositFolded.BOTH_BELTS},
				DepositFolded.BOTH_BELTS
	);
	
	/**
	 * The unfolded ranges mix IRT, CDT and HVS in pairs or alone, and each pairs its first listed
	 * member, so IRT is chosen whenever it appears.
	 */
	public static final DeliveryValueRange VD_DELIVERY_DEPOSIT_UNFOLDED_IRT_AND_CDT = new DeliveryValueRange(
	             new ConstantString[]{
	            		 DepositUnfolded.IRT,
	            		 DepositUnfolded.CDT},
	             DepositUnfolded.IRT
	);
	
	
	public static final DeliveryValueRange VD_DELIVERY_DEPOSIT_UNFOLDED_IRT_AND_HVS = new DeliveryValueRange(
	             new ConstantString[]{
	            		 DepositUnfolded.IRT,
	            		 DepositUnfolded.HVS},
	             DepositUnfolded.IRT
	);
	
	public static final DeliveryValueRange VD_DELIVERY_DEPOSIT_UNFOLDED_CDT_ONLY = new DeliveryValueRange(
	             new ConstantString[]{
	            		 DepositUnfolded.CDT},
	             DepositUnfolded.CDT
	);
	
	public static final DeliveryValueRange VD_DELIVERY_DEPOSIT_UNFOLDED_HVS_ONLY = new DeliveryValueRange(
	             new ConstantString[]{
	            		 DepositUnfolded.HVS},
	             DepositUnfolded.HVS
	);
	
	public static final DeliveryValueRange VD_DELIVERY_DEPOSIT_UNFOLDED_IRT_ONLY = new DeliveryValueRange(
	             new ConstantString[]{
	            		 DepositUnfolded.IRT},
	             DepositUnfolded.IRT
	);

	/**
	 * The LOWER_OUTPUT ranges extend the CDT-only and HVS-only ranges by one member and keep the
	 * same second argument, so adding LOWER_OUTPUT does not change which value is paired.
	 */
	public static final DeliveryValueRange VD_DELIVERY_DEPOSIT_UNFOLDED_CDT_AND_LOWER_OUTPUT = new DeliveryValueRange(
             new ConstantString[]{
            		 DepositUnfolded.CDT,
            		 DepositUnfolded.LOWER_OUTPUT},
             DepositUnfolded.CDT
	);

	public static final DeliveryValueRange VD_DELIVERY_DEPOSIT_UNFOLDED_HVS_AND_LOWER_OUTPUT = new DeliveryValueRange(
             new ConstantString[]{
            		 DepositUnfolded.HVS,
            		 DepositUnfolded.LOWER_OUTPUT},
             DepositUnfolded.HVS
	);
}
