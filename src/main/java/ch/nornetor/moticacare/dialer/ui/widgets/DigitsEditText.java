/*
 * A digit-entry field that keeps the soft keyboard away. It adds the no-suggestions flag to
 * whatever input type the layout set and tells the framework not to show the keyboard on focus.
 * After each focus change and touch, it also hides the keyboard if the input method is active for
 * this view.
 */
package ch.nornetor.moticacare.dialer.ui.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText which does not allow IME's nor native suggestions.
 */
public class DigitsEditText extends AppCompatEditText {

  public DigitsEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The OR keeps the existing input class, such as phone, and only adds the flag.
    setInputType(getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    setShowSoftInputOnFocus(false);
    setTextIsSelectable(true);
  }

  @Override
  protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    super.onFocusChanged(focused, direction, previouslyFocusedRect);
    final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
        Context.INPUT_METHOD_SERVICE);
    // The keyboard is hidden again after focus changes, in case it was shown by other means.
    if (imm != null && imm.isActive(this)) {
      imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // The default handling runs first so that cursor placement and selection still happen; its
    // result is returned unchanged after the keyboard is hidden.
    boolean res = super.onTouchEvent(event);
    final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
        Context.INPUT_METHOD_SERVICE);
    if (imm != null && imm.isActive(this)) {
      imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
    }
    return res;
  }
}
