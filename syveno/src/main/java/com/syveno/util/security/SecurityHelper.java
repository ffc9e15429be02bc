/*
 * encrypt and decrypt apply the same XOR with a fixed repeating key, so either call undoes the
 * other.
 */
package com.syveno.util.security;

/**
 * A very simple exclusive OR implementation.
 */
public class SecurityHelper {
  private static String sEncoderString = "Lombok";

  public static byte[] encrypt(byte[] data) {
    return xor(data, sEncoderString);
  }

  public static byte[] decrypt(byte[] data) {
    return xor(data, sEncoderString);
  }

  private static byte[] xor(byte[] data, String xorString) {
    byte[] buf = data.clone();
    byte[] retVal = data.clone();
    byte[] xorBytes = xorString.getBytes();

    for (int i = 0, j = 0; i < buf.length; i++) {
      retVal[i] = (byte) (buf[i] ^ xorBytes[j]);
      // j wraps to 0 after the last key byte, so a 10-byte input uses key bytes 0 to 5 then 0 to
      // 3.
      j = j + 1 >= xorBytes.length ? 0 : j + 1;
    }
    return retVal;
  }
}
