package base;

/**
 * Told when an AnimatedTextView has finished animating to its new text.
 */
public interface AnimationListener {

  void onAnimationEnd(AnimatedTextView view);
}
