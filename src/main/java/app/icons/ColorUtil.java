package app.icons;

import android.graphics.Color;

/**
 * Colour helpers for the icon drawings.
 */
public final class ColorUtil {
    private ColorUtil() {
    }

    /**
     * The colour with its alpha replaced by the given 0-255 alpha.
     */
    public static int withAlpha(int color, int alpha) {
        alpha = Math.max(0, Math.min(255, alpha));
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
