/*
 * Wraps a layout and a piece count so that a BannerHelper can be made from them later; build and
 * prepare both return a new BannerHelper with the same two values.
 */
package effects;

import android.widget.FrameLayout;

import ads.BannerHelper;

/**
 * Makes the celebration banner over a layout: BannerBuilder.create(layout, pieces).build().show(ms).
 */
public class BannerBuilder {
    private final FrameLayout container;
    private final int pieceCount;

    private BannerBuilder(FrameLayout container, int pieceCount) {
        this.container = container;
        this.pieceCount = pieceCount;
    }

    public static BannerBuilder create(FrameLayout container, int pieceCount) {
        return new BannerBuilder(container, pieceCount);
    }

    public BannerHelper build() {
        return new BannerHelper(container, pieceCount);
    }

    /**
     * Only delegates to build, so each call makes a separate helper.
     */
    public BannerHelper prepare() {
        return build();
    }
}
