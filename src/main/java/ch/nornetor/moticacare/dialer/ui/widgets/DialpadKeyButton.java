/*
 * A frame layout that serves as one dialpad key and holds the number and letters views that
 * DialpadView looks up inside it.
 */
package ch.nornetor.moticacare.dialer.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DialpadKeyButton extends FrameLayout {

  public DialpadKeyButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public interface OnPressedListener {

  }

  public void setOnPressedListener(OnPressedListener onPressedListener) {

  }

  @Override
  public void setPressed(boolean pressed) {
    super.setPressed(pressed);

  }
}
