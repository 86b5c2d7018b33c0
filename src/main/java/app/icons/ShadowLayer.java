package app.icons;

import android.graphics.Paint;

/**
 * A drop shadow for the icon drawings: its colour, offset and blur radius, applied to a paint.
 */
public class ShadowLayer {
    public int color;
    public float dx;
    public float dy;
    public float radius;

    public ShadowLayer set(int color, float dx, float dy, float radius) {
        this.color = color;
        this.dx = dx;
        this.dy = dy;
        this.radius = radius;
        return this;
    }

    public void apply(Paint paint) {
        paint.setShadowLayer(radius, dx, dy, color);
    }
}
