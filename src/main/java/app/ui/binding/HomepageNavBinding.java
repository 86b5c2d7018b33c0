/*
 * Wraps a RelativeLayout holding two images, a logo header and a close control. Only bind is
 * offered, so the view must already exist; it finds the logo first and the close image second, and
 * throws naming whichever is absent first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import ch.nornetor.motica.care.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomepageNavBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logoHeader;

  @NonNull
  public final ImageView navClose;

  private HomepageNavBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logoHeader,
      @NonNull ImageView navClose) {
    this.rootView = rootView;
    this.logoHeader = logoHeader;
    this.navClose = navClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomepageNavBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw below can read the last id tried.
    int id;
    missingId: {
      id = R.id.motica_homepage_logo_header;
      ImageView logoHeader = ViewBindings.findChildViewById(rootView, id);
      if (logoHeader == null) {
        break missingId;
      }

      id = R.id.nav_close;
      ImageView navClose = ViewBindings.findChildViewById(rootView, id);
      if (navClose == null) {
        break missingId;
      }

      // Both images are known to be non-null here; the root cast still requires a RelativeLayout.
      return new HomepageNavBinding((RelativeLayout) rootView, logoHeader, navClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
