package app.util;

import java.util.Arrays;

/**
 * Helper methods related to array comparisons.
 */
abstract class ArrayComparisons extends BaseArrayUtils {

  /**
   * Checks two short[] for equality. The short[] arrays can be of different length (it
   * will just return false).
   *
   * <br>
   * 1.) If both arrays have the same length, they are compared value by value.<br>
   * 2.) Arrays of different length are not equal.<br>
   * 3.) If both arrays are empty, it will return true.<br>
   * 4.) An array is not equal to a null array.<br>
   * 5.) If both are null, it will return true.
   *
   * @param short1 first short[] array to compare
   * @param short2 second short[] array to compare
   * @return true if both arrays are equal.
   */
  public static boolean shortArraysEqual(short[] short1, short[] short2) {
    // Delegates to Arrays.equals, which compares index by index, so order matters: {1, 2} and {2,
    // 1} are not equal.
    return Arrays.equals(short1, short2);
  }

  /**
   * Checks two int[] for equality. The int[] arrays can be of different length (it
   * will just return false).
   *
   * <br>
   * 1.) If both arrays have the same length, they are compared value by value.<br>
   * 2.) Arrays of different length are not equal.<br>
   * 3.) If both arrays are empty, it will return true.<br>
   * 4.) An array is not equal to a null array.<br>
   * 5.) If both are null, it will return true.
   *
   * @param int1 first int[] array to compare
   * @param int2 second int[] array to compare
   * @return true if both arrays are equal.
   */
  public static boolean intArraysEqual(int[] int1, int[] int2) {
    // Arrays.equals returns true at once for the same reference and stops at the first mismatching
    // element.
    return Arrays.equals(int1, int2);
  }

  /**
   * Checks two byte[] for equality. The byte[] arrays can be of different length (it
   * will just return false).
   *
   * <br>
   * 1.) If both arrays have the same length, they are compared value by value.<br>
   * 2.) Arrays of different length are not equal.<br>
   * 3.) If both arrays are empty, it will return true.<br>
   * 4.) An array is not equal to a null array.<br>
   * 5.) If both are null, it will return true.
   *
   * @param byte1 first byte[] array to compare
   * @param byte2 second byte[] array to compare
   * @return true if both arrays are equal.
   */
  public static boolean byteArraysEqual(byte[] byte1, byte[] byte2) {
    // Bytes are compared as signed values, so (byte) 0xFF equals -1. Contents, not references,
    // decide equality.
    return Arrays.equals(byte1, byte2);
  }

  /**
   * Checks two long[] for equality. The long[] arrays can be of different length (it
   * will just return false).
   *
   * <br>
   * 1.) If both arrays have the same length, they are compared value by value.<br>
   * 2.) Arrays of different length are not equal.<br>
   * 3.) If both arrays are empty, it will return true.<br>
   * 4.) An array is not equal to a null array.<br>
   * 5.) If both are null, it will return true.
   *
   * @param long1 first long[] array to compare
   * @param long2 second long[] array to compare
   * @return true if both arrays are equal.
   */
  public static boolean longArraysEqual(long[] long1, long[] long2) {
    // Same rules as the other overloads: {} equals {}, but {} does not equal null.
    return Arrays.equals(long1, long2);
  }
}
