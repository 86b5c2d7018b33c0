/*
 * A text view that hands drawing, text animation, progress and listener calls to a
 * ScaleTextAnimator set up in its constructor. onDraw draws only through the animator and does not
 * call the superclass, so the animator alone decides what appears. The view is limited to one
 * line, and overflow is cut with an ellipsis at the end.
 */
package ch.nornetor.moticacare.core.externallibs.htextview.scale;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;

import base.AnimatedTextView;
import base.AnimationListener;

import scaletext.ScaleTextAnimator;

public class ScaleTextView extends AnimatedTextView {

  private ScaleTextAnimator helper;

  public ScaleTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScaleTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    helper = new ScaleTextAnimator();
    helper.init(this, attrs, defStyle);
    setMaxLines(1);
    setEllipsize(TextUtils.TruncateAt.END);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    helper.onDraw(canvas);
  }

  public void animateText(CharSequence text) {
    helper.animateText(text);
  }

  @Override
  public void setProgress(float progress) {
    helper.setProgress(progress);
  }

  @Override
  public void setAnimationListener(AnimationListener listener) {
    helper.setAnimationListener(listener);
  }

}
