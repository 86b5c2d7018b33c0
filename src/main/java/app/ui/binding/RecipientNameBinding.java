/*
 * Wraps a view tree whose LinearLayout root holds one TextView with the recipient_name id. There
 * is no inflate method, so callers must inflate the layout themselves and pass the root to bind,
 * which throws with the resource name if the TextView is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class RecipientNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recipientName;

  private RecipientNameBinding(@NonNull LinearLayout rootView, @NonNull TextView recipientName) {
    this.rootView = rootView;
    this.recipientName = recipientName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipientNameBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.recipient_name;
      TextView recipientName = ViewBindings.findChildViewById(rootView, id);
      if (recipientName == null) {
        break missingId;
      }

      // The root is cast only after the child is found, and a root that is not a LinearLayout
      // throws ClassCastException.
      return new RecipientNameBinding((LinearLayout) rootView, recipientName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
