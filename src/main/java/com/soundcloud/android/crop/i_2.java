/*
 * Holds three public static int fields that are not final, and has no methods or behavior.
 */
package com.soundcloud.android.crop;

public abstract class i_2 {
    public static int a = 2131886213;
    public static int b = 2131886214;
    public static int c = 2131886215;
}
