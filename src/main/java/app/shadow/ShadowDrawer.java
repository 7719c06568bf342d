/*
 * Paints soft shadows with gradients that fade one base color: a vertical linear gradient over a
 * rectangle, and a radial gradient over an arc. setBaseColor derives three shades of that color
 * with alpha 68, 20 and 0, which both gradients reuse. The color and stop arrays are static,
 * shared by all instances, and refilled before each shader is built. Both draw methods modify the
 * RectF passed in.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowDrawer {
    private final Path arcPath = new Path();
    private final Paint clearPaint = new Paint();
    private final Paint linearPaint;
    private int midColor;
    private final Paint paint = new Paint();
    private final Paint radialPaint;
    private int startColor, endColor;
    private static final int[] startColors = new int[3];
    private static final float[] linearStops = new float[] {0.0f, 0.5f, 1.0f};
    private static final int[] radialColors = new int[4];
    /**
     * The first stop stays 0 and the last stays 1; drawArcShadow rewrites the middle two on each
     * call.
     */
    private static final float[] radialStops = new float[] {0.0f, 0.0f, 0.5f, 1.0f};

    public ShadowDrawer() {
        // -16777216 is 0xFF000000, opaque black.
        this(-16777216);
    }

    public ShadowDrawer(int baseColor) {
        setBaseColor(baseColor);
        clearPaint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG, which dithers the gradients; linearPaint copies this setup.
        radialPaint = new Paint(4);
        radialPaint.setStyle(Paint.Style.FILL);
        linearPaint = new Paint(radialPaint);
    }

    public void drawArcShadow(Canvas canvas, Matrix transform, RectF shadowRect, int size, float startAngle, float sweepAngle) {
        Path arcPath;
        // A negative sweep keeps the shadow inside the bounds; otherwise the arc area is cut out.
        boolean negativeSweep = sweepAngle < 0.0f;
        Path path = null;
        int[] colors;
        // With a negative sweep the rect is not grown, and the colors run from transparent inward
        // to the darkest shade at the rim, so the shadow lies inside the bounds.
        if (negativeSweep) {
            colors = radialColors;
            colors[0] = 0;
            colors[1] = endColor;
            colors[2] = midColor;
            colors[3] = startColor;
        } else {
            arcPath = this.arcPath;
            arcPath.rewind();
            arcPath.moveTo(shadowRect.centerX(), shadowRect.centerY());
            arcPath.arcTo(shadowRect, startAngle, sweepAngle);
            arcPath.close();
            float insetAmount = (float) (-size);
            // Grows the rect by size on each side, and the gradient's darkest stop sits at the old
            // edge. For a 100-wide rect and size 10, the radius is 60, innerStop is 1 - 10/60 ≈
            // 0.833 and the middle stop is ≈ 0.917. The shade therefore fades from the old edge at
            // 50 to transparent at 60.
            shadowRect.inset(insetAmount, insetAmount);
            colors = radialColors;
            colors[0] = 0;
            colors[1] = startColor;
            colors[2] = midColor;
            colors[3] = endColor;
            path = arcPath;
        }
        float width = shadowRect.width() / 2.0f;
        arcPath = path;
        // Nothing is drawn for a zero-width rect, which also keeps size/width from dividing by
        // zero.
        if (width > 0.0f) {
            float innerStop = 1.0f - (((float) size) / width);
            float[] stops = radialStops;
            stops[1] = innerStop;
            stops[2] = ((1.0f - innerStop) / 2.0f) + innerStop;
            this.radialPaint.setShader(new RadialGradient(shadowRect.centerX(), shadowRect.centerY(), width, radialColors, stops, Shader.TileMode.CLAMP));
            canvas.save();
            canvas.concat(transform);
            // Scaling y by height/width stretches the circular gradient vertically for non-square
            // rects.
            canvas.scale(1.0f, shadowRect.height() / shadowRect.width());
            if (!negativeSweep) {
                // The DIFFERENCE clip excludes the arc wedge itself, so only the band outside it
                // is shaded.
                canvas.clipPath(arcPath, Region.Op.DIFFERENCE);
                canvas.drawPath(arcPath, this.clearPaint);
            }
            canvas.drawArc(shadowRect, startAngle, sweepAngle, true, this.radialPaint);
            canvas.restore();
        }
    }

    public void drawRectShadow(Canvas canvas, Matrix transform, RectF shadowRect, int verticalOffset) {
        // Grows the bottom by verticalOffset, then shifts the whole rect up by it. With top 50,
        // bottom 100 and offset 8 this gives top 42, bottom 100. The gradient then runs from
        // transparent at the top to the darkest shade at the bottom.
        shadowRect.bottom += (float) verticalOffset;
        shadowRect.offset(0.0f, (float) (-verticalOffset));
        int[] colors = startColors;
        colors[0] = endColor;
        colors[1] = midColor;
        colors[2] = startColor;
        float left = shadowRect.left;
        float top = shadowRect.top;
        this.linearPaint.setShader(new LinearGradient(left, top, left, shadowRect.bottom, colors, linearStops, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(transform);
        canvas.drawRect(shadowRect, this.linearPaint);
        canvas.restore();
    }

    /**
     * Solid paint in the darkest shade, kept in step by setBaseColor.
     */
    public Paint getPaint() {
        return this.paint;
    }

    /**
     * Keeps the color's RGB and replaces only its alpha: 68 of 255 for the darkest shade, 20 for
     * the middle, 0 for fully transparent.
     */
    public void setBaseColor(int color) {
        startColor = ColorUtils.setAlphaComponent(color, 68);
        midColor = ColorUtils.setAlphaComponent(color, 20);
        endColor = ColorUtils.setAlphaComponent(color, 0);
        paint.setColor(startColor);
    }
}
