package style;

/**
 * How a glow around a view looks: stroke width in pixels, corner radius, colour.
 */
public class GlowStyle {
    public final int strokeWidth;
    public final float cornerRadius;
    public final int color;

    public GlowStyle(int strokeWidth, float cornerRadius, int color) {
        this.strokeWidth = strokeWidth;
        this.cornerRadius = cornerRadius;
        this.color = color;
    }
}
