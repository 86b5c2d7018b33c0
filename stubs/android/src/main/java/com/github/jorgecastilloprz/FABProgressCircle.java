// Stand-in for FABProgressCircle (com.github.jorgecastilloprz.FABProgressCircle). Maven Central's
// 1.01 calls the old support library's ViewCompat, which an androidx app doesn't have. A FrameLayout
// around a floating action button: show() turns an arc in the theme's accent colour round the
// button, hide() stops and removes it.
package com.github.jorgecastilloprz;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

public class FABProgressCircle extends FrameLayout {

    private static final float SWEEP_DEGREES = 100f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private ValueAnimator rotation;
    private float startAngle;

    public FABProgressCircle(Context context) {
        this(context, null);
    }

    public FABProgressCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FABProgressCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray accent = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        arcPaint.setColor(accent.getColor(0, 0xFF00897B));
        accent.recycle();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /** Starts the turning arc round the button. */
    public void show() {
        if (rotation != null) return;
        rotation = ValueAnimator.ofFloat(0f, 360f);
        rotation.setDuration(1000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.addUpdateListener(animation -> {
            startAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        rotation.start();
    }

    /** Stops the arc and takes it away. */
    public void hide() {
        if (rotation == null) return;
        rotation.cancel();
        rotation = null;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        hide();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (rotation == null) return;
        float inset = arcPaint.getStrokeWidth() / 2;
        arcBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(arcBounds, startAngle, SWEEP_DEGREES, false, arcPaint);
    }
}
