package com.syveno.setting_module.stamps;

import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

/** The rotation. Combines a rotation mode (one of the diagonals or a degree value)
 * with a rotation angle.
 *
 */
public class DocStampRotation extends ACompositeSetting
{
	/**
	 * The stored strings differ from the field names (DIAGONAL_UL_LR for ROTATE_FIRST_DIAGONAL),
	 * so match on the constants, not on the names.
	 */
	public static ConstantString ROTATE_FIRST_DIAGONAL = new ConstantString("DIAGONAL_UL_LR");  // the diagonal from upper left to lower right
	public static ConstantString ROTATE_SECOND_DIAGONAL = new ConstantString("DIAGONAL_UR_LL");  // the diagonal from upper right to lower left
	public static ConstantString ROTATE_DEGREES = new ConstantString("ROTATE_DEGREES"); // rotate by the given angle
	

	public ConstantString getFamily()
	{
		return IGroup.STAMPS;
	}


}
