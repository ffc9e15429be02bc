package com.syveno.util.api;

/**
 * This interface should be implemented by all Key objects.
 * It defines the interface to get the Key data.
 */
public interface IKey
{
	public int getModifiers();
	public int getKey();

	/**
	 * Modifiers are distinct bits and combine by addition, e.g. CTRL plus SHIFT is 5.
	 */
	public static final int MOD_NONE                = 0;
	public static final int MOD_CTRL                = 1;
	public static final int MOD_ALT                 = 2;
	public static final int MOD_SHIFT               = 4;

	// Key codes: A-Z are consecutive integers from KEY_A to KEY_Z,
	// 0-9 from KEY_0 to KEY_9 and F1-F20 from KEY_F1 to KEY_F20.
	public static final int KEY_NONE         =     0;

	/**
	 * Codes are offsets within each range: a digit n is 100 + n (7 gives 107), a function key Fn
	 * is 200 + n (F5 gives 205).
	 */
	public static final int KEY_A            =     1;
	public static final int KEY_Z            =    26;
	public static final int KEY_0            =   100;
	public static final int KEY_9            =   109;
	public static final int KEY_F1           =   201;
	public static final int KEY_F20          =   220;
}
