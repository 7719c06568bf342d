package app.animation;

import android.content.res.Resources;
import android.view.View;

import app.theme.Dimens;

public class TwoOffsetAnimator extends BaseAnimator {
    private final float startOffset;
    private final float endOffset;

    public TwoOffsetAnimator(View view) {
        super(view);
        Resources resources = view.getResources();
        // getDimension returns pixels already scaled for the display density, read once at
        // construction.
        startOffset = resources.getDimension(Dimens.twoOffsetStart);
        endOffset = resources.getDimension(Dimens.twoOffsetEnd);
    }
}
