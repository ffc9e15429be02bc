package Gen;

//------------------------------------------------------------------------------
// Rail fence transposition over keyRows rows, used for the stored password.
//------------------------------------------------------------------------------
public class GenEncrypt {

  // row of each character position in the zig-zag over keyRows rows
  private static int[] rows (int length, int keyRows) {
    int[] row = new int[length];
    int period = Math.max (1, 2 * (keyRows - 1));
    for (int i = 0; i < length; i++) {
      int r = i % period;
      row[i] = (r < keyRows) ? r : period - r;
    } // for
    return row;
  } // rows


  // position order: all positions of row 0, then row 1, ...
  private static int[] order (int length, int keyRows) {
    int[] row = rows (length, keyRows);
    int[] order = new int[length];
    int n = 0;
    for (int r = 0; r < keyRows; r++)
      for (int i = 0; i < length; i++)
        if (row[i] == r)
          order[n++] = i;
    return order;
  } // order


  public static String encrypt (String text, int keyRows) {
    int[] order = order (text.length(), keyRows);
    StringBuffer result = new StringBuffer();
    for (int i = 0; i < order.length; i++)
      result.append (text.charAt (order[i]));
    return result.toString();
  } // encrypt


  public static String decrypt (String text, int keyRows) {
    int[] order = order (text.length(), keyRows);
    char[] result = new char[text.length()];
    for (int i = 0; i < order.length; i++)
      result[order[i]] = text.charAt (i);
    return new String (result);
  } // decrypt
} // GenEncrypt
