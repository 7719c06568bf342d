/*
 * Holds one public static int field that is not final, and has no methods or behavior of its own.
 */
package com.soundcloud.android.crop;

public abstract class h_2 {
    public static int a = 2131558446;
}
