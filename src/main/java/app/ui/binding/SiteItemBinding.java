/*
 * Finds the seven views of the site_item layout and keeps them in final fields, with the
 * ConstraintLayout root returned by getRoot. inflate builds the tree and passes it to bind. bind
 * checks each ID in turn and throws naming the first one missing, so only a full set of views
 * yields an instance.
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

public final class SiteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Several fields are named differently from their IDs: deleteButton is button_delete, editButton
   * is button_edit, managedConfigurationIcon is managed_configuration_iv and urlText is url_tv.
   */
  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final ImageView managedConfigurationIcon;

  @NonNull
  public final TextView rowItem;

  /**
   * Plain View type, so a view of any class under the separator ID passes the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final ImageView statusConnectedIcon;

  @NonNull
  public final TextView urlText;

  private SiteItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView deleteButton,
      @NonNull ImageView editButton, @NonNull ImageView managedConfigurationIcon,
      @NonNull TextView rowItem, @NonNull View separator, @NonNull ImageView statusConnectedIcon,
      @NonNull TextView urlText) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.managedConfigurationIcon = managedConfigurationIcon;
    this.rowItem = rowItem;
    this.separator = separator;
    this.statusConnectedIcon = statusConnectedIcon;
    this.urlText = urlText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root, not the parent, is what bind receives;
    // passing parent still gives the root matching layout params.
    View root = inflater.inflate(R.layout.site_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiteItemBinding bind(@NonNull View rootView) {
    // A lookup that comes back null breaks out with id still holding the missing view's ID.
    int id;
    missingId: {
      id = R.id.button_delete;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.button_edit;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.managed_configuration_iv;
      ImageView managedConfigurationIcon = ViewBindings.findChildViewById(rootView, id);
      if (managedConfigurationIcon == null) {
        break missingId;
      }

      id = R.id.row_item;
      TextView rowItem = ViewBindings.findChildViewById(rootView, id);
      if (rowItem == null) {
        break missingId;
      }

      // The lookup searches only within the given root, so this layout can use the separator ID
      // that the filter item layout also uses.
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

      // If url_tv is missing, the exception text ends in id/url_tv, not urlText, because it
      // reports the resource name of the ID.
      id = R.id.url_tv;
      TextView urlText = ViewBindings.findChildViewById(rootView, id);
      if (urlText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast then requires the root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new SiteItemBinding((ConstraintLayout) rootView, deleteButton, editButton,
          managedConfigurationIcon, rowItem, separator, statusConnectedIcon, urlText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
