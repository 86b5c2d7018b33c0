/*
 * Binds an already inflated selectable row whose root is a ConstraintLayout. bind takes the root
 * itself as rootLayout, then finds an icon, a radio button, the row_role include, a title and a
 * separator beneath it. The include is wrapped in a ContactItemBinding. The first ID not found is
 * named in a NullPointerException, and nothing is returned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.nornetor.motica.care.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class that provides a direct reference to any and all views with an ID
 * defined in one of this application's layout files.
 */
@SuppressWarnings("all")
public final class SelectableRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, exposed as a public field rather than only through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView rowIcon;

  @NonNull
  public final RadioButton rowRadio;

  @NonNull
  public final ContactItemBinding rowRole;

  @NonNull
  public final TextView rowTitle;

  @NonNull
  public final View separator;

  private SelectableRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView rowIcon,
      @NonNull RadioButton rowRadio, @NonNull ContactItemBinding rowRole,
      @NonNull TextView rowTitle, @NonNull View separator) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.rowIcon = rowIcon;
    this.rowRadio = rowRadio;
    this.rowRole = rowRole;
    this.rowTitle = rowTitle;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The root is taken by cast rather than by ID because findChildViewById only searches below
      // the view it is given. A root that is not a ConstraintLayout throws ClassCastException
      // before any lookup.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.row_icon;
      ImageView rowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rowIcon == null) {
        break missingId;
      }

      id = R.id.row_radio;
      RadioButton rowRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rowRadio == null) {
        break missingId;
      }

      id = R.id.row_role;
      View rowRole = ViewBindings.findChildViewById(rootView, id);
      if (rowRole == null) {
        break missingId;
      }
      ContactItemBinding binding_rowRole = ContactItemBinding.bind(rowRole);

      id = R.id.row_title;
      TextView rowTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      id = R.id.separator;
      // The separator is kept as a plain View, so no cast is needed and any view type carrying
      // this ID is accepted.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new SelectableRowBinding((ConstraintLayout) rootView, rootLayout, rowIcon, rowRadio,
          binding_rowRole, rowTitle, separator);
    }
    // Reached only through a break, and each break is taken after id was set to the ID that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
