/*
 * Wraps a LinearLayout holding a TextView and an ImageView, found by bind under ids text_view and
 * triangle_zone. Only bind is offered, so the caller supplies an already inflated tree. bind
 * returns a binding, or throws NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class TriangleTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView text;

  public final ImageView triangle;

  private TriangleTextBinding(LinearLayout rootView, TextView text,
      ImageView triangle) {
    this.rootView = rootView;
    this.text = text;
    this.triangle = triangle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TriangleTextBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.text_view;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.triangle_zone;
      ImageView triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed, so a wrong root type surfaces
      // as ClassCastException here rather than as a missing view.
      return new TriangleTextBinding((LinearLayout) rootView, text, triangle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
