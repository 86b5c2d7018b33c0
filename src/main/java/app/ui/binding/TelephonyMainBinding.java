/*
 * Holds typed references to the telephony_main layout's button and RecyclerView. inflate builds
 * the tree, and bind looks up both views by id. bind returns a binding only when both exist;
 * otherwise it throws NullPointerException with the absent id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class TelephonyMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * This view is found under id contact_become_dialer, not under a name matching the field.
   */
  public final Button becomeDialerButton;

  public final RecyclerView recyclerView;

  private TelephonyMainBinding(RelativeLayout rootView,
      Button becomeDialerButton, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.becomeDialerButton = becomeDialerButton;
    this.recyclerView = recyclerView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static TelephonyMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root that bind needs.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.telephony_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TelephonyMainBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.contact_become_dialer;
      Button becomeDialerButton = ViewBindings.findChildViewById(rootView, id);
      if (becomeDialerButton == null) {
        break missingId;
      }

      id = R.id.contact_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after both lookups, so missing children are reported before
      // a wrong root type would raise ClassCastException.
      return new TelephonyMainBinding((RelativeLayout) rootView, becomeDialerButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
