/*
 * Binds one navigation item: an icon, a title, a label, a bottom bar view and a notification badge
 * layout under a RelativeLayout root. inflate builds the item, optionally attaches it to the
 * parent and passes it to bind. bind resolves all five children in field order. It throws naming
 * the first missing id, so a partly bound item is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class NavigationItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so callers can change only generic properties such as visibility or
   * background without a cast.
   */
  @NonNull
  public final View bottomBar;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ImageView navigationIcon;

  @NonNull
  public final TextView navigationTitle;

  /**
   * Typed as a LinearLayout even though the name refers to a label, so text is set on its
   * children, not on this view.
   */
  @NonNull
  public final LinearLayout notificationBadgeLabel;

  private NavigationItemViewBinding(@NonNull RelativeLayout rootView, @NonNull View bottomBar,
      @NonNull TextView labelTitle, @NonNull ImageView navigationIcon,
      @NonNull TextView navigationTitle, @NonNull LinearLayout notificationBadgeLabel) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.labelTitle = labelTitle;
    this.navigationIcon = navigationIcon;
    this.navigationTitle = navigationTitle;
    this.notificationBadgeLabel = notificationBadgeLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView separately keeps the inflated root as
    // the view handed to bind; with attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.navigation_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationItemViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.navigation_icon;
      ImageView navigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationIcon == null) {
        break missingId;
      }

      id = R.id.navigation_title;
      TextView navigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationTitle == null) {
        break missingId;
      }

      id = R.id.notification_badge_label;
      // This is the last required child; once it is found, every field is known to be non-null.
      LinearLayout notificationBadgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadgeLabel == null) {
        break missingId;
      }

      // The cast assumes the item's root element is a RelativeLayout.
      return new NavigationItemViewBinding((RelativeLayout) rootView, bottomBar, labelTitle,
          navigationIcon, navigationTitle, notificationBadgeLabel);
    }
    // The error reports a resource name such as the notification badge id rather than a raw
    // number, which makes the missing view easy to locate in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
