/*
 * Draws a small set of vector icons onto an Android Canvas: a ring split into four segments that
 * switch on by a threshold value, that ring with a check mark, a map pin, and a larger ring emblem
 * with a leaf and a drop shadow. Each icon is also wrapped in a method that returns a new
 * ARGB_8888 bitmap. Each draw routine is laid out in a fixed logical rectangle. It asks
 * computeFitRect where that rectangle should land inside the requested bounds, translates and
 * scales the canvas to match, then replays hard-coded path coordinates. Paths, rects and Paints
 * live in static per-icon cache classes that every call rewrites, so drawing must not run on
 * several threads at once.
 */
package app.icons;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import java.util.Stack;

public class IconRenderer {
    /**
     * Non-final statics: reassigning one changes every later render that reads it; the emblem
     * reads colorRed and colorDarkGray for its leaf.
     */
    public static int colorYellow = Color.argb(0xff, 0xff, 0xed, 0x25);
    public static int colorDarkGray = Color.argb(0xff, 0x6e, 0x6e, 0x6e);
    public static int colorGreen = Color.argb(0xff, 0x00, 0xc3, 0x59);
    public static int colorOrange = Color.argb(0xff, 0xff, 0x87, 0x2a);
    public static int colorRed = Color.argb(0xff, 0xf7, 0x00, 0x00);
    public static int colorBlue = Color.argb(0xff, 0x0c, 0xb4, 0xf0);
    public static int colorAmber = Color.argb(0xff, 0xf5, 0xa3, 0x33);
    public static int colorDeepOrange = Color.argb(0xff, 0xf5, 0x85, 0x33);
    public static int colorDarkRed = Color.argb(0xff, 0xb8, 0x00, 0x00);
    public static int colorBrightRed = Color.argb(0xff, 0xeb, 0x0a, 0x0a);
    public static int colorBrightYellow = Color.argb(0xff, 0xff, 0xeb, 0x00);
    public static int colorPaleYellow = Color.argb(0xff, 0xff, 0xeb, 0x47);
    public static int colorDarkGreen = Color.argb(0xff, 0x00, 0x8f, 0x3d);
    public static int colorLightGreen = Color.argb(0xff, 0x00, 0xcc, 0x70);
    public static int colorAzure = Color.argb(0xff, 0x00, 0x85, 0xe0);
    public static int colorSkyBlue = Color.argb(0xff, 0x66, 0xd6, 0xff);
    public static int colorMidGray = Color.argb(0xff, 0x99, 0x99, 0x99);
    public static int colorLightGray = Color.argb(0xff, 0xd6, 0xd6, 0xd6);

    /**
     * Has the same channels as the inactive-segment grey in drawQuadrantRing and drawEmblemInRect,
     * but those methods build their own value, so changing this field does not change them.
     */
    public static int colorSilver = Color.argb(0xff, 0xd4, 0xd4, 0xd4);
    /**
     * The array holds copies of the two int values at class initialisation, so later reassigning
     * colorAmber or colorDeepOrange does not change this gradient.
     */
    public static Gradient amberGradient = new Gradient(new int[]{colorAmber, colorDeepOrange}, null);

    /**
     * Chooses how computeFitRect sizes the logical icon rectangle inside the target: AspectFit
     * takes the smaller axis ratio, AspectFill the larger, and Stretch takes the target as it is.
     */
    public static enum ScaleMode {
        AspectFit,
        AspectFill,
        Stretch,
        Center      // 居中不缩放
    }

/**
 * Static scratch objects for drawQuadrantRing, reset and refilled on every call instead of being
 * allocated while drawing. The check and outline icons call drawQuadrantRing from inside their own
 * drawing, so they keep their own caches to avoid clobbering these.
 */
private static final class QuadrantCache {

    private static final Paint paint = new Paint();

    /**
     * The 128×128 design square; every coordinate in drawQuadrantRing is in this space before the
     * fit transform.
     */
    private static final RectF unitRect = new RectF(0f, 0f, 128f, 128f);

    private static final RectF fitRect = new RectF();
    private static final RectF ringRect = new RectF();
    private static final Path ringPath = new Path();

    private static final RectF topRightRect = new RectF();
    private static final Path topRightPath = new Path();

    private static final RectF topLeftRect = new RectF();
    private static final Path topLeftPath = new Path();

    private static final RectF bottomRightRect = new RectF();
    private static final Path bottomRightPath = new Path();

    private static final RectF bottomLeftRect = new RectF();
    private static final Path bottomLeftPath = new Path();

    static Path getRingPath() { return ringPath; }
    static RectF getRingRect() { return ringRect; }

    static Path getTopRightPath() { return topRightPath; }
    static RectF getTopRightRect() { return topRightRect; }

    static Path getTopLeftPath() { return topLeftPath; }
    static RectF getTopLeftRect() { return topLeftRect; }

    static Path getBottomRightPath() { return bottomRightPath; }
    static RectF getBottomRightRect() { return bottomRightRect; }

    static Path getBottomLeftPath() { return bottomLeftPath; }
    static RectF getBottomLeftRect() { return bottomLeftRect; }

    static RectF getUnitRect() { return unitRect; }
    static Paint getPaint() { return paint; }
    static RectF getFitRect() { return fitRect; }
}

/**
 * 绘制单个象限圆圈
 *
 * @param canvas  画布
 * @param bounds  在画布中的位置和大小
 * @param mode    图标在指定的大小中的缩放模式
 * @param color   激活象限的颜色
 * @param quant   激活程度：>=0 右上，>=1 右下，>=2 左下，>=3 左上；小于0时所有象限都不激活
 * @param ringColor 底圆颜色
 */
private static void drawQuadrantRing(
        Canvas canvas,
        RectF bounds,
        IconRenderer.ScaleMode mode,
        int color, float quant, int ringColor) {
    Paint paint = QuadrantCache.getPaint();

    // Segments below their threshold are painted this grey instead of the active colour.
    int inactiveColor = Color.argb(0xff, 0xd4, 0xd4, 0xd4);

    // Segments switch on clockwise from top right. For example, quant = 2.5 colours top right
    // (>=0), bottom right (>=1) and bottom left (>=2) and leaves top left grey; any negative quant
    // leaves all four grey. Only these comparisons read quant, so fractions between thresholds
    // make no visible difference.
    int topRightColor = quant >= 0 ? color : inactiveColor;
    int bottomLeftColor = quant >= 2 ? color : inactiveColor;
    int topLeftColor = quant >= 3 ? color : inactiveColor;
    int bottomRightColor = quant >= 1 ? color : inactiveColor;

    // Pairs with the restore at the end, so the fit translate and scale do not leak into the
    // caller's canvas.
    canvas.save();

    // ---- fit 到目标 bounds ----
    RectF fitRect = QuadrantCache.getFitRect();
    // Called from the check and outline icons with Stretch and a rect equal to the unit square.
    // computeFitRect then returns the unit square unchanged and the transform below is the
    // identity.
    computeFitRect(
            mode,
            QuadrantCache.getUnitRect(),
            bounds,
            fitRect
    );

    // Translate first, then scale, so logical (0,0) lands on fitRect's top-left and (128,128) on
    // its bottom-right. For example, a 256-wide, 128-high bounds under AspectFit gives fitRect
    // (64,0,192,128) and a scale of 1 on both axes.
    canvas.translate(fitRect.left, fitRect.top);
    canvas.scale(
            fitRect.width() / 128f,
            fitRect.height() / 128f
    );

    // ---- 象限圆圈 ----
    RectF ringRect = QuadrantCache.getRingRect();
    ringRect.set(0f, 0f, 128f, 128f);

    Path ringPath = QuadrantCache.getRingPath();
    ringPath.reset();

    // Four cubic segments through (64,128), (128,64), (64,0) and (0,64) trace a disc of radius 64
    // filling the square. It is painted first in ringColor as the base under the segments.
    ringPath.moveTo(64f, 128f);
    ringPath.cubicTo(99.35f, 128f, 128f, 99.35f, 128f, 64f);
    ringPath.cubicTo(128f, 28.65f, 99.35f, 0f, 64f, 0f);
    ringPath.cubicTo(28.65f, 0f, 0f, 28.65f, 0f, 64f);
    ringPath.cubicTo(0f, 99.35f, 28.65f, 128f, 64f, 128f);

    ringPath.close();

    paint.reset();
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    ringPath.setFillType(Path.FillType.EVEN_ODD);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(ringColor);
    canvas.drawPath(ringPath, paint);

    // ---- 右上象限 ----
    RectF topRightRect = QuadrantCache.getTopRightRect();
    topRightRect.set(67.91f, 12.0f, 115.68f, 59.77f);

    Path topRightPath = QuadrantCache.getTopRightPath();
    topRightPath.reset();
    // Quarter annulus in the upper right. Its outer arc sits about 51.7 units from the centre
    // (115.68 − 64) and its inner arc about 38.1 (102.06 − 64). Its straight edges lie on x =
    // 67.91 and y = 59.77, which leaves an 8.14-unit gap between neighbouring segments.
    topRightPath.moveTo(115.68f, 59.77f);
    topRightPath.cubicTo(113.7f, 34.34f, 93.35f, 13.98f, 67.91f, 12.0f);
    topRightPath.lineTo(67.91f, 25.62f);
    topRightPath.cubicTo(85.86f, 27.52f, 100.16f, 41.82f, 102.06f, 59.77f);
    topRightPath.lineTo(115.68f, 59.77f);
    topRightPath.close();

    // Resetting the shared paint before each shape keeps style and colour from the previous draw
    // from carrying over.
    paint.reset();
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    topRightPath.setFillType(Path.FillType.EVEN_ODD);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(topRightColor);
    canvas.drawPath(topRightPath, paint);

    // ---- 左上象限 ----
    RectF topLeftRect = QuadrantCache.getTopLeftRect();
    topLeftRect.set(12.0f, 12.0f, 59.77f, 59.77f);

    // The other three segments mirror the first across the centre lines. None overlap, so their
    // drawing order does not change the result.
    Path topLeftPath = QuadrantCache.getTopLeftPath();
    topLeftPath.reset();
    topLeftPath.moveTo(59.77f, 12.0f);
    topLeftPath.cubicTo(34.34f, 13.98f, 13.98f, 34.34f, 12.0f, 59.77f);
    topLeftPath.lineTo(25.62f, 59.77f);
    topLeftPath.cubicTo(27.52f, 41.82f, 41.82f, 27.52f, 59.77f, 25.62f);
    topLeftPath.lineTo(59.77f, 12.0f);
    topLeftPath.close();

    paint.reset();
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    topLeftPath.setFillType(Path.FillType.EVEN_ODD);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(topLeftColor);
    canvas.drawPath(topLeftPath, paint);

    // ---- 右下象限 ----
    RectF bottomRightRect = QuadrantCache.getBottomRightRect();
    bottomRightRect.set(67.91f, 67.91f, 115.68f, 115.68f);

    Path bottomRightPath = QuadrantCache.getBottomRightPath();
    bottomRightPath.reset();
    bottomRightPath.moveTo(102.06f, 67.91f);
    bottomRightPath.cubicTo(100.16f, 85.86f, 85.86f, 100.16f, 67.91f, 102.06f);
    bottomRightPath.lineTo(67.91f, 115.68f);
    bottomRightPath.cubicTo(93.35f, 113.7f, 113.7f, 93.35f, 115.68f, 67.91f);
    bottomRightPath.lineTo(102.06f, 67.91f);
    bottomRightPath.close();

    paint.reset();
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    bottomRightPath.setFillType(Path.FillType.EVEN_ODD);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(bottomRightColor);
    canvas.drawPath(bottomRightPath, paint);

    // ---- 左下象限 ----
    RectF bottomLeftRect = QuadrantCache.getBottomLeftRect();
    bottomLeftRect.set(12.0f, 67.91f, 59.77f, 115.68f);

    Path bottomLeftPath = QuadrantCache.getBottomLeftPath();
    bottomLeftPath.reset();
    bottomLeftPath.moveTo(59.77f, 102.06f);
    bottomLeftPath.cubicTo(41.82f, 100.16f, 27.52f, 85.86f, 25.62f, 67.91f);
    bottomLeftPath.lineTo(12.0f, 67.91f);
    bottomLeftPath.cubicTo(13.98f, 93.35f, 34.34f, 113.7f, 59.77f, 115.68f);
    bottomLeftPath.lineTo(59.77f, 102.06f);
    bottomLeftPath.close();

    paint.reset();
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    bottomLeftPath.setFillType(Path.FillType.EVEN_ODD);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(bottomLeftColor);
    canvas.drawPath(bottomLeftPath, paint);

    // Undoes the translate and scale from the fit step.
    canvas.restore();
}

/**
 * Scratch objects for drawCheckInRect. They are kept apart from QuadrantCache because the nested
 * drawQuadrantRing call rewrites that cache mid-draw.
 */
private static final class CheckCache {

    private static final Paint checkPaint = new Paint();

    private static final RectF unitRect = new RectF(0f, 0f, 128f, 128f);

    private static final RectF destRect = new RectF();
    private static final RectF clipRect = new RectF();
    private static final RectF contentRect = new RectF();

    private static final RectF checkRect = new RectF();
    private static final Path checkPath = new Path();

    static Path getCheckPath() { return checkPath; }
    static RectF getCheckRect() { return checkRect; }
    static RectF getClipRect() { return clipRect; }
    static RectF getContentRect() { return contentRect; }

    static RectF getUnitRect() { return unitRect; }
    static Paint getPaint() { return checkPaint; }
    static RectF getDestRect() { return destRect; };
}

// 绘制带勾号的象限圆圈
private static void drawCheckIcon(Canvas canvas, int color, float quant, int ringColor) {
    // The bounds equal CheckCache's unit rect, so computeFitRect returns it unchanged and the icon
    // draws 1:1 at the canvas origin.
    drawCheckInRect(canvas, new RectF(0, 0, 128, 128), color, quant, ringColor);
}

/**
 * Always fits with AspectFit; unlike the outline and pin routines, there is no mode parameter.
 */
private static void drawCheckInRect(
        Canvas canvas,
        RectF bounds,
        int color,
        float quant,
        int ringColor
) {
    Paint paint = CheckCache.getPaint();

    int checkmarkColor = Color.argb(0xff, 0x71, 0x71, 0x71);

    // Outer save pairs with the final restore and scopes the fit transform.
    canvas.save();

    // ---- 1. fit 到图标逻辑单位（128×128）----
    RectF destRect = CheckCache.getDestRect();
    computeFitRect(
            IconRenderer.ScaleMode.AspectFit,
            CheckCache.getUnitRect(),
            bounds,
            destRect
    );

    canvas.translate(destRect.left, destRect.top);
    canvas.scale(
            destRect.width() / 128f,
            destRect.height() / 128f
    );

    // ---- 2. 象限圆圈容器（逻辑像素）----
    RectF clipRect = CheckCache.getClipRect();
    // The clip is in logical units, so after the fit it covers exactly destRect. The translate by
    // clipRect's origin (0,0) leaves coordinates unchanged.
    clipRect.set(0f, 0f, 128f, 128f);

    canvas.save();
    canvas.clipRect(clipRect);
    canvas.translate(clipRect.left, clipRect.top);

    RectF contentRect = CheckCache.getContentRect();
    // contentRect equals the unit square. With Stretch, drawQuadrantRing's computeFitRect returns
    // the square unchanged, so the ring is drawn 1:1 in this icon's logical space.
    contentRect.set(
            0f,
            0f,
            clipRect.width(),
            clipRect.height()
    );

    // ---- 3. 象限圆圈 ----
    drawQuadrantRing(
            canvas,
            contentRect,
            IconRenderer.ScaleMode.Stretch,
            color,
            quant,
            ringColor
    );

    // Drops only the clip; the check mark below still uses the fit transform from step 1.
    canvas.restore();

    // ---- 4. 勾号 ----
    RectF checkRect = CheckCache.getCheckRect();
    checkRect.set(38.17f, 42.18f, 90.59f, 85.63f);

    Path checkPath = CheckCache.getCheckPath();
    checkPath.reset();
    // A closed seven-point outline of a check mark that starts and ends at (84.42, 42.18). It is
    // filled in checkmarkColor on top of the ring, so it covers whatever segment colours lie
    // beneath.
    checkPath.moveTo(84.42f, 42.18f);
    checkPath.lineTo(90.59f, 47.38f);
    checkPath.lineTo(59.55f, 85.63f);
    checkPath.lineTo(38.17f, 63.71f);
    checkPath.lineTo(43.8f, 57.97f);
    checkPath.lineTo(58.94f, 73.49f);
    checkPath.lineTo(84.42f, 42.18f);
    checkPath.close();

    paint.reset();
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    checkPath.setFillType(Path.FillType.EVEN_ODD);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(checkmarkColor);
    canvas.drawPath(checkPath, paint);

    // Restores the state saved before the fit, leaving the caller's canvas as it was.
    canvas.restore();
}

/**
 * Scratch objects for drawPinInRect; the pin is designed in an 18×24 rectangle, not a square.
 */
private static final class PinCache {

    private static final Paint pinPaint = new Paint();

    private static final RectF unitRect = new RectF(0f, 0f, 18f, 24f);
    private static final RectF destRect = new RectF();

    private static final RectF headRect = new RectF();
    private static final Path headPath = new Path();

    private static final RectF pinRect = new RectF();
    private static final Path pinPath = new Path();

    static Path getPinPath() { return pinPath; }
    static RectF getPinRect() { return pinRect; }

    static RectF getUnitRect() {return unitRect; }

    static Path getHeadPath() { return headPath; }
    static RectF getHeadRect() { return headRect; }

    static Paint getPaint() { return pinPaint; }
    static RectF getDestRect() { return destRect; }
}

// 绘制图钉
private static void drawPinIcon(Canvas canvas, int pinColor) {
    // The bounds equal the unit rect, so the pin draws unscaled at the origin.
    drawPinInRect(canvas, new RectF(0, 0, 18, 24), ScaleMode.AspectFit, pinColor);
}

private static void drawPinInRect(Canvas canvas, RectF bounds, ScaleMode mode, int pinColor) {
    Paint paint = PinCache.getPaint();

    canvas.save();

    // 1. fit 到图标逻辑单位（18×24）
    RectF destRect = PinCache.getDestRect();
    computeFitRect(
            mode,
            PinCache.getUnitRect(),
            bounds,
            destRect
    );

    // With AspectFit both factors come out equal because destRect keeps the 18:24 ratio. For
    // example, 36×36 bounds give ratios 2 and 1.5, factor 1.5, destRect (4.5, 0, 31.5, 36) and a
    // scale of 1.5 on both axes. Stretch can make them differ.
    canvas.translate(destRect.left, destRect.top);
    canvas.scale(
            destRect.width() / 18f,
            destRect.height() / 24f
    );

    // pin-head
    RectF headRect = PinCache.getHeadRect();
    // Head disc of radius 3 centred at (9, 9.3), drawn before the body.
    headRect.set(6f, 6.3f, 12f, 12.3f);

    Path headPath = PinCache.getHeadPath();
    headPath.reset();
    headPath.addOval(headRect, Path.Direction.CW);

    paint.reset();
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(pinColor);
    canvas.drawPath(headPath, paint);

    // pin-back
    RectF pinRect = PinCache.getPinRect();
    pinRect.set(0f, 0f, 18f, 24f);

    Path pinPath = PinCache.getPinPath();
    pinPath.reset();

    // The first subpath is a circle of radius 4.62 around (9, 9.3). The second is a teardrop of
    // half-width 9 ending in a point at (9, 24).
    pinPath.moveTo(9f, 13.92f);
    pinPath.cubicTo(6.45f, 13.92f, 4.38f, 11.85f, 4.38f, 9.3f);
    pinPath.cubicTo(4.38f, 6.75f, 6.45f, 4.68f, 9f, 4.68f);
    pinPath.cubicTo(11.55f, 4.68f, 13.62f, 6.75f, 13.62f, 9.3f);
    pinPath.cubicTo(13.62f, 11.85f, 11.55f, 13.92f, 9f, 13.92f);
    pinPath.close();

    pinPath.moveTo(9f, 0f);
    pinPath.cubicTo(4.03f, 0f, 0f, 4.03f, 0f, 9f);
    pinPath.cubicTo(0f, 13.97f, 9f, 24f, 9f, 24f);
    pinPath.cubicTo(9f, 24f, 18f, 13.97f, 18f, 9f);
    pinPath.cubicTo(18f, 4.03f, 13.97f, 0f, 9f, 0f);
    pinPath.close();

    paint.reset();
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    // EVEN_ODD turns the inner circle into a hole in the teardrop. The radius-3 head drawn earlier
    // sits inside that hole with a 1.62-unit transparent ring around it, even though both use
    // pinColor.
    pinPath.setFillType(Path.FillType.EVEN_ODD);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(pinColor);
    canvas.drawPath(pinPath, paint);

    canvas.restore();
}

/**
 * Nested holder: the JVM initialises it only on first access, so the xfermode is created when an
 * emblem shadow first needs it and is shared from then on.
 */
private static final class SrcInHolder {
    static PorterDuffXfermode srcIn =
            new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
}

/**
 * Writes into outResult rather than returning a new rect, so callers can pass cache rects and draw
 * without allocating. If source equals target, source is copied out unchanged. With Stretch the
 * target is copied. The other modes scale source by a single factor and centre it on the target.
 */
public static void computeFitRect(
        ScaleMode mode,
        RectF source,
        RectF target,
        RectF outResult
) {
    if (source.equals(target) || target == null) {
        outResult.set(source);
        return;
    }

    if (mode == ScaleMode.Stretch) {
        outResult.set(target);
        return;
    }

    // Math.abs keeps the ratios positive even if a rect has its edges in reverse order.
    float scaleX = Math.abs(target.width() / source.width());
    float scaleY = Math.abs(target.height() / source.height());

    // Example: source 128×128 and target (0,0,256,128) give scaleX 2 and scaleY 1. AspectFit picks
    // 1, which yields (64,0,192,128). AspectFill picks 2, which yields (0,−64,256,192), a rect
    // that extends beyond the target.
    float factor;
    switch (mode) {
        case AspectFit:
            factor = Math.min(scaleX, scaleY);
            break;
        case AspectFill:
            factor = Math.max(scaleX, scaleY);
            break;
        case Center:
            factor = 1f;
            break;
        default:
            factor = 0f;
            break;
    }

    float scaledWidth = Math.abs(source.width() * factor);
    float scaledHeight = Math.abs(source.height() * factor);

    // Centring on the target's centre splits any leftover or overflowing space evenly on both
    // sides of each axis.
    float right = target.centerX() + scaledWidth / 2f;
    float bottom = target.centerY() + scaledHeight / 2f;

    outResult.set(
            target.centerX() - scaledWidth / 2f,
            target.centerY() - scaledHeight / 2f,
            right,
            bottom
    );
}

/**
 * Scratch objects for drawEmblemInRect, laid out in a 150×150 square. layerPaint is separate from
 * paint so the shadow and SRC_IN settings stay off the paint used for the shapes. The xfermode set
 * on it stays until the next call's layerPaint.set(paint) overwrites it.
 */
private static final class EmblemCache {

    private static final Paint paint = new Paint();
    private static final Paint layerPaint = new Paint(); // 阴影图层画笔
    private static final ShadowLayer shadow = new ShadowLayer();

    private static final RectF unitRect =
            new RectF(0f, 0f, 150f, 150f);

    private static final RectF destRect = new RectF();
    private static final RectF clipRect = new RectF();

    private static final Path circlePath = new Path();

    private static final RectF topRightRect = new RectF();
    private static final Path topRightPath = new Path();

    private static final RectF bottomRightRect = new RectF();
    private static final Path bottomRightPath = new Path();

    private static final RectF bottomLeftRect = new RectF();
    private static final Path bottomLeftPath = new Path();

    private static final RectF topLeftRect = new RectF();
    private static final Path topLeftPath = new Path();

    private static final RectF petalRect = new RectF();
    private static final Path petalPath = new Path();

    private static final RectF tipRect = new RectF();
    private static final Path tipPath = new Path();

    static Path getBottomRightPath() { return bottomRightPath; }
    static RectF getBottomRightRect() { return bottomRightRect; }

    static Path getBottomLeftPath() { return bottomLeftPath; }
    static RectF getBottomLeftRect() { return bottomLeftRect; }

    static Path getTopLeftPath() { return topLeftPath; }
    static RectF getTopLeftRect() { return topLeftRect; }

    static Path getPetalPath() { return petalPath; }
    static RectF getPetalRect() { return petalRect; }

    static Path getTipPath() { return tipPath; }
    static RectF getTipRect() { return tipRect; }

    static Path getTopRightPath() {return topRightPath;}
    static RectF getTopRightRect() { return topRightRect; }

    static RectF getUnitRect() { return unitRect; }

    static Path getCirclePath() { return circlePath; }

    static RectF getClipRect() { return clipRect; }
    static Paint getPaint() { return paint; }

    static RectF getDestRect() {return destRect;}

    static ShadowLayer getShadow() { return shadow; }

    // 获取阴影图层画笔
    static Paint getLayerPaint() { return layerPaint; }
}

private static void drawEmblemIcon(
        Canvas canvas,
        int color,
        float quant,
        boolean checked,
        int ringColor
) {
    // The 150×150 bounds equal the unit rect, so the emblem draws 1:1 at the origin.
    drawEmblemInRect(
            canvas,
            new RectF(0f, 0f, 150f, 150f),
            ScaleMode.AspectFit,
            color,
            quant,
            checked,
            ringColor
    );
}

private static void drawEmblemInRect(
        Canvas canvas,
        RectF bounds,
        ScaleMode mode,
        int color,
        float quant,
        boolean checked,
        int ringColor
) {

    // Each push is paired with a pop that sits next to a matching canvas restore: 628 with 836,
    // 648 with 833, 667 with 688, and 682 with 685. The bottom identity matrix is never popped.
    // The fit transform is applied only to the canvas, not recorded on this stack.
    Stack<Matrix> matrixStack = new Stack<>();
    matrixStack.push(new Matrix());

    Paint paint = EmblemCache.getPaint();

    final int emblemBgColor =
            Color.argb(0xff, 0xd4, 0xd4, 0xd4);
    final int gradLeft =
            Color.argb(0xff, 0x00, 0x00, 0x00);
    final int gradRight =
            Color.argb(0xff, 0xff, 0xff, 0xff);

    // Shadow colour is black with alpha (int)(255 × 0.15) = 38; the three remaining arguments to
    // set are each 3.
    final ShadowLayer shadowLayer =
            EmblemCache.getShadow().set(
                    ColorUtil.withAlpha(
                            gradLeft,
                            (int) (Color.alpha(gradLeft) * 0.15f)
                    ),
                    3f,
                    3f,
                    3f
            );

    // Same thresholds as drawQuadrantRing, assigned clockwise from top right; for example, quant =
    // 1 colours only the two right-hand segments.
    final int rightBottomColor =
            quant >= 1 ? color : emblemBgColor;

    final int rightTopColor =
            quant >= 0 ? color : emblemBgColor;

    // The leaf is colorRed when checked and colorDarkGray otherwise, read at draw time so later
    // reassignment of those fields takes effect.
    final int leafColor =
            checked ? colorRed : colorDarkGray;

    final int leftTopColor =
            quant >= 3 ? color : emblemBgColor;

    final int leftBottomColor =
            quant >= 2 ? color : emblemBgColor;

    canvas.save();

    // ================= 全局 fit =================

    matrixStack.push(new Matrix(matrixStack.peek()));

    RectF destRect = EmblemCache.getDestRect();

    computeFitRect(
            mode,
            EmblemCache.getUnitRect(),
            bounds,
            destRect
    );

    canvas.translate(destRect.left, destRect.top);
    canvas.scale(
            destRect.width() / 150f,
            destRect.height() / 150f
    );

    // ================= 平移并放大两倍 =================

    canvas.save();

    matrixStack.push(new Matrix(matrixStack.peek()));

    // The 65-unit circle maps to 10…140 in the 150 space, leaving a 10-unit margin on each side.
    canvas.translate(10f, 10f);
    matrixStack.peek().postTranslate(10f, 10f);
    canvas.scale(2f, 2f);
    matrixStack.peek().postScale(2f, 2f);


    RectF clipRect = EmblemCache.getClipRect();
    clipRect.set(0f, 0f, 65f, 65f);

    Path circlePath = EmblemCache.getCirclePath();
    circlePath.reset();
    // The circle fills 0…65, so its centre is (32.5, 32.5); the segment and leaf coordinates below
    // share this space.
    circlePath.addOval(clipRect, Path.Direction.CW);

    paint.reset();
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    // Opens a full-alpha offscreen layer. Everything until the restore at 689 goes into it,
    // including the transform changes at 672–674, which that restore undoes.
    canvas.saveLayerAlpha(null, 255, Canvas.ALL_SAVE_FLAG);

    matrixStack.push(new Matrix(matrixStack.peek()));

    // The net matrix becomes current · M⁻¹ · T(dx, dy) · M, where M is the stack top. The shadow
    // offset is therefore given in coordinates outside M rather than in the circle's own units.
    Matrix m = new Matrix();
    matrixStack.peek().invert(m);

    canvas.concat(m);
    canvas.translate(shadowLayer.dx, shadowLayer.dy);
    canvas.concat(matrixStack.peek());
    Paint layerPaint = EmblemCache.getLayerPaint();
    // layerPaint copies paint, which at this point carries only anti-aliasing, before
    // shadowLayer.apply configures it for the offset circle.
    layerPaint.set(paint);
    shadowLayer.apply(layerPaint);
    canvas.drawPath(circlePath, layerPaint);
    // On the restore at 686, the layer filled by drawColor is merged with SRC_IN. The shadow
    // colour survives only where the outer layer already has coverage, so everything drawn there
    // takes the shadow colour.
    layerPaint.setXfermode(SrcInHolder.srcIn);
    canvas.saveLayer(null, layerPaint, Canvas.ALL_SAVE_FLAG);

    matrixStack.push(new Matrix(matrixStack.peek()));

    canvas.drawColor(shadowLayer.color);
    matrixStack.pop();
    canvas.restore();

    matrixStack.pop();
    // Merges the shadow into the canvas and drops the offset transform, so the ringColor circle at
    // 694 is drawn at its unshifted position, on top of the shadow.
    canvas.restore();

    paint.setStyle(Paint.Style.FILL);
    paint.setColor(ringColor);

    canvas.drawPath(circlePath, paint);

    paint.reset();
    paint.setColor(gradRight);

    // ================= 象限 =================

    RectF topRightRect = EmblemCache.getTopRightRect();
    // Same shape as drawQuadrantRing's segments at about half the size around (32.5, 32.5): outer
    // radius 25.01 (57.51 − 32.5), inner radius 18.42 (50.92 − 32.5), and straight edges on 34.39
    // and 30.45.
    topRightRect.set(34.39f, 7.34f, 57.51f, 30.45f);
    Path trPath = EmblemCache.getTopRightPath();
    trPath.reset();
    trPath.moveTo(57.51f, 30.45f);
    trPath.cubicTo(56.55f, 18.15f, 46.7f, 8.3f, 34.39f, 7.34f);
    trPath.lineTo(34.39f, 13.93f);
    trPath.cubicTo(43.08f, 14.85f, 50f, 21.77f, 50.92f, 30.45f);
    trPath.lineTo(57.51f, 30.45f);
    trPath.close();
    paint.reset();
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    trPath.setFillType(Path.FillType.EVEN_ODD);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(rightTopColor);
    canvas.drawPath(trPath, paint);


    RectF bottomRightRect = EmblemCache.getBottomRightRect();
    bottomRightRect.set(34.39f, 34.39f, 57.51f, 57.51f);
    Path brPath = EmblemCache.getBottomRightPath();
    brPath.reset();
    brPath.moveTo(50.92f, 34.39f);
    brPath.cubicTo(50f, 43.08f, 43.08f, 50f, 34.39f, 50.92f);
    brPath.lineTo(34.39f, 57.51f);
    brPath.cubicTo(46.7f, 56.55f, 56.55f, 46.7f, 57.51f, 34.39f);
    brPath.lineTo(50.92f, 34.39f);
    brPath.close();
    paint.reset();
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    brPath.setFillType(Path.FillType.EVEN_ODD);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(rightBottomColor);
    canvas.drawPath(brPath, paint);




    RectF bottomLeftRect = EmblemCache.getBottomLeftRect();
    bottomLeftRect.set(7.34f, 34.39f, 30.45f, 57.51f);
    Path blPath = EmblemCache.getBottomLeftPath();
    blPath.reset();
    blPath.moveTo(30.45f, 50.92f);
    blPath.cubicTo(21.77f, 50f, 14.85f, 43.08f, 13.93f, 34.39f);
    blPath.lineTo(7.34f, 34.39f);
    blPath.cubicTo(8.3f, 46.7f, 18.15f, 56.55f, 30.45f, 57.51f);
    blPath.lineTo(30.45f, 50.92f);
    blPath.close();
    paint.reset();
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    blPath.setFillType(Path.FillType.EVEN_ODD);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(leftBottomColor);
    canvas.drawPath(blPath, paint);



    RectF topLeftRect = EmblemCache.getTopLeftRect();
    topLeftRect.set(7.34f, 7.34f, 30.45f, 30.45f);
    Path tlPath = EmblemCache.getTopLeftPath();
    tlPath.reset();
    tlPath.moveTo(30.45f, 7.34f);
    tlPath.cubicTo(18.15f, 8.3f, 8.3f, 18.15f, 7.34f, 30.45f);
    tlPath.lineTo(13.93f, 30.45f);
    tlPath.cubicTo(14.85f, 21.77f, 21.77f, 14.85f, 30.45f, 13.93f);
    tlPath.lineTo(30.45f, 7.34f);
    tlPath.close();
    paint.reset();
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    tlPath.setFillType(Path.FillType.EVEN_ODD);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(leftTopColor);
    canvas.drawPath(tlPath, paint);



    // leaf prop
    RectF petalRect = EmblemCache.getPetalRect();
    // Drawn after the segments so the leaf body sits over the ring's centre; the tip below is a
    // separate closed shape in the same colour.
    petalRect.set(20f, 20.05f, 41.99f, 42.25f);

    Path petalPath = EmblemCache.getPetalPath();
    petalPath.reset();

    petalPath.moveTo(27.26f, 24.53f);

    petalPath.cubicTo(28.89f, 20.82f, 33.37f, 19.06f,
            37.27f, 20.61f);

    petalPath.cubicTo(41.18f, 22.15f, 43.02f, 26.41f,
            41.40f, 30.12f);

    petalPath.lineTo(38.46f, 36.84f);
    petalPath.lineTo(38.85f, 42.25f);
    petalPath.lineTo(20.00f, 34.80f);
    petalPath.lineTo(24.32f, 31.25f);
    petalPath.lineTo(27.26f, 24.53f);

    petalPath.close();

    paint.reset();
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    petalPath.setFillType(Path.FillType.EVEN_ODD);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(leafColor);
    canvas.drawPath(petalPath, paint);

    RectF tipRect = EmblemCache.getTipRect();
    tipRect.set(25.3f, 38.26f, 32.44f, 42.84f);

    Path tipPath = EmblemCache.getTipPath();
    tipPath.reset();

    tipPath.moveTo(25.43f, 38.26f);

    tipPath.cubicTo(24.94f, 39.99f, 25.87f, 41.85f,
            27.66f, 42.56f);

    tipPath.cubicTo(29.45f, 43.27f, 31.49f, 42.58f,
            32.44f, 41.03f);

    tipPath.lineTo(25.43f, 38.26f);

    tipPath.close();


    paint.reset();
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    tipPath.setFillType(Path.FillType.EVEN_ODD);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(leafColor);
    canvas.drawPath(tipPath, paint);

    // Undoes the 10-unit translate and 2× scale, then the next restore undoes the fit, so the
    // caller gets its canvas back as it was.
    matrixStack.pop();
    canvas.restore();

    matrixStack.pop();
    canvas.restore();
}


/**
 * Same layout as CheckCache, used by drawOutlineInRect for its fit, clip and stroke scratch
 * objects.
 */
private static final class OutlineCache {

    private static final Paint outlinePaint = new Paint();

    private static final RectF unitRect = new RectF(0f, 0f, 128f, 128f);

    private static final RectF destRect = new RectF();
    private static final RectF clipRect = new RectF();
    private static final RectF contentRect = new RectF();

    private static final RectF strokeRect = new RectF();
    private static final Path outlinePath = new Path();

    static Path getOutlinePath() { return outlinePath; }
    static RectF getStrokeRect() { return strokeRect; }


    static RectF getUnitRect() { return unitRect; }
    static Paint getPaint() { return outlinePaint; }
    static RectF getDestRect() { return destRect; }
    static RectF getClipRect() { return clipRect; }
    static RectF getContentRect() { return contentRect; }
}

private static void drawOutlineIcon(
        Canvas canvas,
        int color,
        float quant,
        int ringColor
) {
    // The bounds equal the unit rect, so this draws 1:1 at the origin.
    drawOutlineInRect(
            canvas,
            new RectF(0f, 0f, 128f, 128f),
            ScaleMode.AspectFit,
            color,
            quant,
            ringColor
    );
}

/**
 * Follows drawCheckInRect's steps, but the caller chooses the fit mode.
 */
private static void drawOutlineInRect(
        Canvas canvas,
        RectF bounds,
        ScaleMode mode,
        int color,
        float quant,
        int ringColor
) {
    Paint paint = OutlineCache.getPaint();

    final int strokeColor = Color.argb(0xff, 0x00, 0x00, 0x00);

    canvas.save();

    // 1. fit 到图标逻辑单位（128×128）
    RectF destRect = OutlineCache.getDestRect();
    computeFitRect(
            mode,
            OutlineCache.getUnitRect(),
            bounds,
            destRect
    );

    canvas.translate(destRect.left, destRect.top);
    canvas.scale(
            destRect.width() / 128f,
            destRect.height() / 128f
    );

    // 2. 象限容器
    RectF clipRect = OutlineCache.getClipRect();
    clipRect.set(0f, 0f, 128f, 128f);

    canvas.save();
    canvas.clipRect(clipRect);
    // Clip and translate work in logical units, as in drawCheckInRect; the translate by (0,0)
    // leaves coordinates unchanged.
    canvas.translate(clipRect.left, clipRect.top);

    RectF contentRect = OutlineCache.getContentRect();
    contentRect.set(
            0f,
            0f,
            clipRect.width(),
            clipRect.height()
    );

    // 3. 象限圆圈
    drawQuadrantRing(
            canvas,
            contentRect,
            ScaleMode.Stretch,
            color,
            quant,
            ringColor
    );

    // Drops only the clip; the stroke below keeps the fit transform.
    canvas.restore();

    // 4. 描边
    RectF strokeRect = OutlineCache.getStrokeRect();
    strokeRect.set(51.50f, 64.50f, 51.50f, 64.50f);

    Path outlinePath = OutlineCache.getOutlinePath();
    outlinePath.reset();

// moveto
    outlinePath.moveTo(51.50f, 64.50f);

// ====== PEN ======
    paint.reset();
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    // Width and miter limit are in logical units, so the stroke grows and shrinks with destRect.
    paint.setStrokeWidth(1f);
    paint.setStrokeMiter(10f);

// ====== BRUSH ======
    canvas.save();
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(strokeColor);
    canvas.drawPath(outlinePath, paint);
    canvas.restore();

    canvas.restore();
}

    /**
     * Returns a new 128×128 bitmap on each call. bgColor becomes the ring's base-disc colour, and
     * the corners outside the disc stay transparent because a new ARGB_8888 bitmap starts fully
     * transparent.
     */
    public static Bitmap createCheckBitmap(float quant, int color, int bgColor) {
        Bitmap bmp = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        drawCheckIcon(canvas, color, quant, bgColor);
        return bmp;
    }

    public static Bitmap createPinBitmap(int color) {
        // The bitmap matches the pin's 18×24 design size, so no scaling occurs.
        Bitmap bmp = Bitmap.createBitmap(18, 24, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        IconRenderer.drawPinIcon(canvas, color);
        return bmp;
    }

public static Bitmap createEmblemBitmap(
        int color,
        float quant,
        boolean checked,
        int bgColor) {

    // The bitmap matches the emblem's 150×150 square; the shadow and circle fit inside the 10-unit
    // margin.
    Bitmap bmp = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);

    Canvas canvas = new Canvas(bmp);

    drawEmblemIcon(canvas, color, quant, checked, bgColor);

    return bmp;
}

public static Bitmap createOutlineBitmap(int color, float quant, int bgColor) {
    // The 128×128 bitmap equals OutlineCache's unit rect, so the fit is the identity.
    Bitmap bmp = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bmp);
    drawOutlineIcon(canvas, color, quant, bgColor);
    return bmp;
}

/**
 * The alarm card's escalation emblem (not checked) under the name the alarm list calls it by.
 */
public static Bitmap imageOfIconAlertCanvas(float quant, int color, int bgColor) {
    // Reorders the arguments from (quant, color, bgColor) into createEmblemBitmap's (color, quant,
    // …) order. With checked fixed to false, the leaf is always colorDarkGray.
    return createEmblemBitmap(color, quant, false, bgColor);
}

/**
 * The alarm card's timer outline under the name the alarm list calls it by.
 */
public static Bitmap imageOfTimeAlertCanvas(int color, float quant, int bgColor) {
    // The arguments pass through in the same order; bgColor ends up as the ring's base-disc
    // colour.
    return createOutlineBitmap(color, quant, bgColor);
}
}
