/*
 * Binds the login_item layout, a ConstraintLayout row holding a text label, a separator view and a
 * connection status icon. inflate creates the tree from the layout and delegates to bind, which
 * finds the three children in that order and returns a binding only when all are present. A
 * missing child ends in a NullPointerException carrying its resource name, so the layout and this
 * class must keep the same ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class LoginItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rowItem;

  /**
   * Typed as plain View, so a view of any class in the layout with this id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final ImageView statusConnectedIcon;

  private LoginItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rowItem,
      @NonNull View separator, @NonNull ImageView statusConnectedIcon) {
    this.rootView = rootView;
    this.rowItem = rowItem;
    this.separator = separator;
    this.statusConnectedIcon = statusConnectedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.row_item;
      TextView rowItem = ViewBindings.findChildViewById(rootView, id);
      if (rowItem == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.status_connected_icon;
      ImageView statusConnectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusConnectedIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type raises ClassCastException here even
      // after all children were found.
      return new LoginItemBinding((ConstraintLayout) rootView, rowItem, separator,
          statusConnectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
