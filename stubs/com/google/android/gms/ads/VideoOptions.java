// Stand-in for Google Mobile Ads (not served by the Maven registry): video options are kept and
// never used, as no video plays.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
