/*
 * Finds the five views of the filter_item layout, holds them in final fields and exposes the
 * RelativeLayout root through getRoot. Both inflate overloads build the tree and hand it to bind.
 * bind checks each view in a fixed order and throws with the first missing ID before any instance
 * exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class FilterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * Typed as plain View, so a view of any class under the separator ID satisfies the lookup.
   */
  @NonNull
  public final View separator;

  private FilterItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull RadioButton radio, @NonNull TextView title, @NonNull ConstraintLayout wrapper,
      @NonNull View separator) {
    this.rootView = rootView;
    this.icon = icon;
    this.radio = radio;
    this.title = title;
    this.wrapper = wrapper;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no layout params from the root's layout_
    // attributes, so those attributes have no effect until params are set when the view is placed
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    // A lookup that comes back null breaks out with id still holding the missing view's ID.
    int id;
    missingId: {
      // The IDs carry a row_ prefix that the field names drop, so a failure message ending in
      // id/row_radio points at the radio field.
      id = R.id.row_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.row_radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.row_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.row_wrapper;
      ConstraintLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // This line is reached only when all five lookups have found a view, and the cast requires
      // the root to be a RelativeLayout.
      return new FilterItemBinding((RelativeLayout) rootView, icon, radio, title, wrapper,
          separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
