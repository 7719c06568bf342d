/*
 * Holds three public static int fields that are not final, and has no methods or behavior.
 */
package com.soundcloud.android.crop;

public abstract class g_2 {
    public static int a = 2131362059;
    public static int b = 2131362060;
    public static int c = 2131362112;
}
