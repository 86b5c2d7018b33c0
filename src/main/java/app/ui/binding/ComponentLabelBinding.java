/*
 * Binds the component_label layout, a LinearLayout holding a card badge and a title text, to typed
 * fields through the same inflate-then-bind path; bind returns a binding only when both children
 * exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class ComponentLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView badge;

  @NonNull
  public final TextView title;

  private ComponentLabelBinding(@NonNull LinearLayout rootView, @NonNull CardView badge,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the label root, not parent, because attaching is left to the addView
    // below.
    View root = inflater.inflate(R.layout.component_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentLabelBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.label_badge;
      CardView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both views were found; the cast throws ClassCastException when the root passed to bind is
      // not a LinearLayout.
      return new ComponentLabelBinding((LinearLayout) rootView, badge, title);
    }
    // If label_badge is absent, the title is never looked up and the message names the badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
