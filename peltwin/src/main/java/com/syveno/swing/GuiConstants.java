/*
 * Integer codes for four square icon sizes, 0 being the smallest.
 */
package com.syveno.swing;

public interface GuiConstants
{

public static final int ICON_SIZE_16x16 = 0;

public static final int ICON_SIZE_24x24 = 1;

public static final int ICON_SIZE_32x32 = 2;

public static final int ICON_SIZE_48x48 = 3;

}
