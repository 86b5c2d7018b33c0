package scaletext;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import base.AnimatedTextView;
import base.AnimationListener;

/**
 * Draws an AnimatedTextView's change of text: the old text shrinks and fades out while the new
 * text's characters grow in one after another, each from nothing to full size about its centre.
 * Outside an animation the view's text is drawn as laid out.
 */
public class ScaleTextAnimator {

  /** How long one character takes to grow in. */
  private static final long CHAR_DURATION = 400;
  /** How long after the previous character each character starts. */
  private static final long CHAR_DELAY = 60;

  private AnimatedTextView view;
  private AnimationListener listener;
  private ValueAnimator animator;
  private CharSequence oldText = "";
  private CharSequence newText = "";
  private float progress = 1f;

  public void init(AnimatedTextView view, AttributeSet attrs, int defStyle) {
    this.view = view;
    newText = view.getText();
  }

  public void animateText(CharSequence text) {
    if (animator != null) {
      animator.cancel();
    }
    oldText = view.getText();
    newText = text;
    view.setText(text);
    progress = 0f;
    animator = ValueAnimator.ofFloat(0f, 1f);
    animator.setDuration(totalDuration());
    animator.addUpdateListener(animation -> setProgress((float) animation.getAnimatedValue()));
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        if (listener != null) {
          listener.onAnimationEnd(view);
        }
      }
    });
    animator.start();
  }

  public void setProgress(float progress) {
    this.progress = progress;
    view.invalidate();
  }

  public void setAnimationListener(AnimationListener listener) {
    this.listener = listener;
  }

  public void onDraw(Canvas canvas) {
    TextPaint paint = view.getPaint();
    paint.setColor(view.getCurrentTextColor());
    Layout layout = view.getLayout();
    if (layout == null) {
      return;
    }
    if (progress >= 1f) {
      canvas.save();
      canvas.translate(view.getCompoundPaddingLeft(), view.getExtendedPaddingTop());
      layout.draw(canvas);
      canvas.restore();
      return;
    }
    int alpha = paint.getAlpha();
    float baseline = view.getBaseline();
    drawChars(canvas, paint, oldText, baseline, alpha, -1f);
    drawChars(canvas, paint, newText, baseline, alpha, progress * totalDuration());
    paint.setAlpha(alpha);
  }

  /**
   * Draws each character scaled and faded by its own progress: the old text's (elapsed below 0)
   * all by 1 - progress, the new text's by the time elapsed since it started.
   */
  private void drawChars(Canvas canvas, TextPaint paint, CharSequence text, float baseline, int alpha, float elapsed) {
    float x = startX(paint, text);
    for (int i = 0; i < text.length(); i++) {
      float width = paint.measureText(text, i, i + 1);
      float scale = elapsed < 0
          ? 1f - progress
          : Math.max(0f, Math.min(1f, (elapsed - i * CHAR_DELAY) / CHAR_DURATION));
      if (scale > 0f) {
        paint.setAlpha((int) (alpha * scale));
        canvas.save();
        canvas.scale(scale, scale, x + width / 2, baseline);
        canvas.drawText(text, i, i + 1, x, baseline, paint);
        canvas.restore();
      }
      x += width;
    }
  }

  /** Where a line of the text starts, by the view's horizontal gravity. */
  private float startX(TextPaint paint, CharSequence text) {
    int left = view.getCompoundPaddingLeft();
    float room = view.getWidth() - left - view.getCompoundPaddingRight() - paint.measureText(text, 0, text.length());
    int gravity = Gravity.getAbsoluteGravity(view.getGravity(), view.getLayoutDirection())
        & Gravity.HORIZONTAL_GRAVITY_MASK;
    if (gravity == Gravity.CENTER_HORIZONTAL) {
      return left + room / 2;
    }
    return gravity == Gravity.RIGHT ? left + room : left;
  }

  private long totalDuration() {
    return CHAR_DURATION + CHAR_DELAY * Math.max(0, newText.length() - 1);
  }
}
