// Stand-in for Google Mobile Ads (not served by the Maven registry): a native ad's media, which
// here is empty.
package com.google.android.gms.ads;

public interface MediaContent {
}
