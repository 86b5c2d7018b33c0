/*
 * Binds the dialer_add_contact layout and exposes its back and search image views, with the root
 * RelativeLayout exposed a second time as container. inflate builds the tree and then hands it to
 * bind. bind resolves the back button before the search button and throws a NullPointerException
 * naming whichever id it fails to find first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class DialerAddContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView searchButton;

  private DialerAddContactBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView searchButton,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialerAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout parameters here; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialer_add_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialerAddContactBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dialer_add_contact_search_button;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // No lookup for container: it is the root cast to RelativeLayout, so container and getRoot
      // return the same view.
      RelativeLayout container = (RelativeLayout) rootView;

      return new DialerAddContactBinding((RelativeLayout) rootView, backButton, searchButton,
          container);
    }
    // Turns the integer id into its full resource name for the message; this runs only after a
    // break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
