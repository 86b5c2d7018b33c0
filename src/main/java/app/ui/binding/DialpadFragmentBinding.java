/*
 * Binds a dialpad layout whose root is itself a DialpadView, exposing three ImageViews, a
 * DigitsEditText and a nested binding for an included sub-layout. inflate creates the views and
 * passes the root to bind. bind finds each child by id and wraps the included view in its own
 * binding. It builds the instance only when every lookup succeeds and otherwise throws with the
 * missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;
import ch.nornetor.moticacare.dialer.ui.widgets.DialpadView;
import ch.nornetor.moticacare.dialer.ui.widgets.DigitsEditText;

public final class DialpadFragmentBinding implements ViewBinding {
  @NonNull
  private final DialpadView rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView buttonCall;

  @NonNull
  public final ImageView buttonDelete;

  @NonNull
  public final DialpadBinding dialpadSubview;

  /**
   * This is the same object as the private rootView, because bind fills it by casting the root
   * rather than by looking it up.
   */
  @NonNull
  public final DialpadView dialpadView;

  @NonNull
  public final DigitsEditText digitsEditText;

  private DialpadFragmentBinding(@NonNull DialpadView rootView, @NonNull ImageView backButton,
      @NonNull ImageView buttonCall, @NonNull ImageView buttonDelete,
      @NonNull DialpadBinding dialpadSubview, @NonNull DialpadView dialpadView,
      @NonNull DigitsEditText digitsEditText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonCall = buttonCall;
    this.buttonDelete = buttonDelete;
    this.dialpadSubview = dialpadSubview;
    this.dialpadView = dialpadView;
    this.digitsEditText = digitsEditText;
  }

  @Override
  @NonNull
  public DialpadView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialpadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialpad_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialpadFragmentBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_call;
      ImageView buttonCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonCall == null) {
        break missingId;
      }

      id = R.id.button_delete;
      ImageView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      // The included sub-layout is first found as a plain View, so its absence is reported under
      // this id, and DialpadBinding.bind then wraps it; the field holds that binding, not the
      // view.
      id = R.id.dialpad_subview;
      View dialpadSubview = ViewBindings.findChildViewById(rootView, id);
      if (dialpadSubview == null) {
        break missingId;
      }
      DialpadBinding binding_dialpadSubview = DialpadBinding.bind(dialpadSubview);

      // findChildViewById searches only the root's descendants, so the root cannot be found by id;
      // it is cast directly instead, which throws ClassCastException if the root is not a
      // DialpadView.
      DialpadView dialpadView = (DialpadView) rootView;

      id = R.id.digits_edit_text;
      DigitsEditText digitsEditText = ViewBindings.findChildViewById(rootView, id);
      if (digitsEditText == null) {
        break missingId;
      }

      return new DialpadFragmentBinding((DialpadView) rootView, backButton, buttonCall, buttonDelete,
          binding_dialpadSubview, dialpadView, digitsEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
