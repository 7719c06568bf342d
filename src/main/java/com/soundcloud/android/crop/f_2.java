/*
 * Holds one public static int field that is not final, and has no methods or behavior of its own.
 */
package com.soundcloud.android.crop;

public abstract class f_2 {
    public static int a = 2130968971;
}
