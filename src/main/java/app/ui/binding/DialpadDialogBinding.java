/*
 * Gives typed access to the back button and title of the dialpad_dialog layout, whose root is a
 * RelativeLayout. inflate builds the layout and hands its root to bind. bind finds the two
 * children by id and throws an exception naming the first missing one; otherwise it returns a
 * binding whose container field is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class DialpadDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView dialpadTitle;

  private DialpadDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView dialpadTitle, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.backButton = backButton;
    // container and rootView hold the same object, so getRoot() and container return the same
    // view.
    this.container = container;
    this.dialpadTitle = dialpadTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialpadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root that bind requires; parent
    // must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.dialpad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialpadDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dialpad_dialog_title;
      TextView dialpadTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialpadTitle == null) {
        break missingId;
      }

      // No lookup is made for container: it is the root view cast to RelativeLayout, so this step
      // never takes the error path.
      RelativeLayout container = (RelativeLayout) rootView;

      return new DialpadDialogBinding((RelativeLayout) rootView, backButton, dialpadTitle,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
