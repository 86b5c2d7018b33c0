package base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that changes its text through an animation, driven by a progress from 0 to 1.
 */
public abstract class AnimatedTextView extends TextView {

  public AnimatedTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /** Shows the given text through the animation. */
  public abstract void animateText(CharSequence text);

  /** Moves the animation to the given point, from 0 (start) to 1 (end). */
  public abstract void setProgress(float progress);

  /** Told when an animation of the text ends. */
  public abstract void setAnimationListener(AnimationListener listener);
}
