package app.icons;

import android.graphics.Color;

/**
 * Colour helpers for the icon drawings.
 */
public final class ColorUtil {
    private ColorUtil() {
    }

    /**
     * The colour with its alpha replaced. The drawing code passes the alpha scaled by 0xff twice
     * (alpha of the colour x opacity x 0xff), so it is brought back to 0-255 here.
     */
    public static int withAlpha(int color, int scaledAlpha) {
        int alpha = Math.max(0, Math.min(255, scaledAlpha / 0xff));
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
