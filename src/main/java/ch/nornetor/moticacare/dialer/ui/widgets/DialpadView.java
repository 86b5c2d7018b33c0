/*
 * A dialpad panel that, once its children are inflated, fills the twelve keys with their digit and
 * letter labels and sets up the digits field. The key views, label strings and the delete, call
 * and digits views are all found by ID inside this layout, so the inflated XML must contain each
 * of them. Touches on the digits field are routed through handleDigitsTouch, which passes them on
 * with the field's input type briefly cleared.
 */
package ch.nornetor.moticacare.dialer.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.nornetor.motica.care.R;

public class DialpadView extends LinearLayout {

  public DialpadView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DialpadView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    // Runs before super.onFinishInflate; by this point the child views already exist, so the
    // findViewById calls in initKeypad can reach them.
    initKeypad();
    super.onFinishInflate();
  }

  @Override
  public boolean onHoverEvent(MotionEvent event) {
    // Consume all hover events.
    return true;
  }


  private static boolean handleDigitsTouch(EditText digits, View v, MotionEvent event) {
    // Pass the touch on with the input type cleared, then restore the phone input type
    digits.setInputType(InputType.TYPE_NULL);
    digits.onTouchEvent(event);
    digits.setInputType(InputType.TYPE_CLASS_PHONE);
    // Returning true consumes the event, so the framework does not call the field's onTouchEvent a
    // second time.
    return true;
  }

  private void initKeypad() {
    // The three arrays are indexed in step: entry i of each belongs to the same key, digits 0 to 9
    // followed by star and pound. They must keep the same length and order.
    final int[] digitButtonIds = new int[] {
        R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6,
        R.id.key_7, R.id.key_8, R.id.key_9, R.id.key_star, R.id.key_hex,
    };

    final int[] numbersIds = new int[] {
        R.string.dialpad_0_number, R.string.dialpad_1_number, R.string.dialpad_2_number,
        R.string.dialpad_3_number, R.string.dialpad_4_number, R.string.dialpad_5_number,
        R.string.dialpad_6_number, R.string.dialpad_7_number, R.string.dialpad_8_number,
        R.string.dialpad_9_number, R.string.dialpad_star_number, R.string.dialpad_pound_number
    };

    final int[] lettersIds = new int[] {
        R.string.dialpad_0_letters, R.string.dialpad_1_letters, R.string.dialpad_2_letters,
        R.string.dialpad_3_letters, R.string.dialpad_4_letters, R.string.dialpad_5_letters,
        R.string.dialpad_6_letters, R.string.dialpad_7_letters, R.string.dialpad_8_letters,
        R.string.dialpad_9_letters, R.string.dialpad_star_letters, R.string.dialpad_pound_letters
    };

    final Resources resources = getContext().getResources();

    // The bound of 12 matches the array lengths, so adding a key means extending all three arrays
    // and this bound together.
    for (int i = 0; i < 12; i++) {
      final DialpadKeyButton dialpadKey = findViewById(digitButtonIds[i]);
      // numberView must exist in every key or setText throws; lettersView may be missing, in which
      // case it is skipped.
      final TextView numberView = dialpadKey.findViewById(R.id.dialpad_key_number);
      final TextView lettersView = dialpadKey.findViewById(R.id.dialpad_key_letters);

      // Whitespace around the number string is trimmed before display; letter strings are shown as
      // stored.
      final CharSequence numberString = resources.getString(numbersIds[i]).trim();
      numberView.setText(numberString);
      numberView.setElegantTextHeight(false);

      if (lettersView != null) {
        lettersView.setText(resources.getString(lettersIds[i]));
      }

    }

    // Editing is switched on once the keypad is set up; callers can turn it off afterwards.
    setDigitsCanBeEdited(true);
  }

  @SuppressLint("ClickableViewAccessibility")
  public void setDigitsCanBeEdited(boolean canBeEdited) {
    final View deleteButton = findViewById(R.id.button_delete);
    // The delete and call buttons use GONE rather than INVISIBLE, so they give up their layout
    // space when editing is off.
    deleteButton.setVisibility(canBeEdited ? View.VISIBLE : View.GONE);

    final View callButton = findViewById(R.id.button_call);
    callButton.setVisibility(canBeEdited ? View.VISIBLE : View.GONE);

    final DigitsEditText digits = findViewById(R.id.digits_edit_text);
    digits.setClickable(canBeEdited);
    digits.setLongClickable(canBeEdited);
    digits.setFocusableInTouchMode(canBeEdited);
    digits.setCursorVisible(canBeEdited);

    // The listener is installed whatever canBeEdited is, so touches on the field always go through
    // handleDigitsTouch.
    digits.setOnTouchListener((v, event) -> handleDigitsTouch(digits, v, event));
  }

}
