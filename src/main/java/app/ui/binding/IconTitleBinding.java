/*
 * Wraps an icon-and-titles block: an image plus a small upper title and a main title inside a
 * LinearLayout. Other bindings find this block inside their own layouts and call bind on it, so
 * its three required views are checked whenever such a screen is bound. bind stops at the first
 * absent id and throws with its name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ch.nornetor.motica.care.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView suptitle;

  @NonNull
  public final TextView title;

  private IconTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView suptitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.suptitle = suptitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The suptitle id is looked up after the icon and before the title; this order decides which
      // id an error names when several are absent.
      id = ch.nornetor.motica.care.R.id.suptitle;
      TextView suptitle = ViewBindings.findChildViewById(rootView, id);
      if (suptitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new IconTitleBinding((LinearLayout) rootView, icon, suptitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
