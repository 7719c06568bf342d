package app.animation;

import android.content.res.Resources;
import android.view.View;

import app.theme.Dimens;

public class ThreeOffsetAnimator extends BaseAnimator {
    private final float startOffset;
    private final float middleOffset;
    private final float endOffset;

    public ThreeOffsetAnimator(View view) {
        super(view);
        Resources resources = view.getResources();
        // Three pixel offsets are read once from resources at construction. They are scaled for
        // density, and none is reread later.
        startOffset = resources.getDimension(Dimens.threeOffsetStart);
        middleOffset = resources.getDimension(Dimens.threeOffsetMiddle);
        endOffset = resources.getDimension(Dimens.threeOffsetEnd);
    }
}
