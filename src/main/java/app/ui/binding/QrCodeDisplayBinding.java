/*
 * Holds typed references to the qr_code_display layout: an image view and a top bar that is an
 * included layout wrapped as AlarmHistorySearchBinding. bind finds both by ID and throws with the
 * name of the first missing one; inflate builds the tree and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.nornetor.motica.care.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QrCodeDisplayBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView qrHolder;

  public final AlarmHistorySearchBinding topBar;

  private QrCodeDisplayBinding(ConstraintLayout rootView, ImageView qrHolder,
      AlarmHistorySearchBinding topBar) {
    this.rootView = rootView;
    this.qrHolder = qrHolder;
    this.topBar = topBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static QrCodeDisplayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qr_code_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QrCodeDisplayBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.qr_holder;
      ImageView qrHolder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrHolder == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Kept as a plain View because it is passed to the included layout's own bind rather than
      // cast here.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      AlarmHistorySearchBinding binding_topBar = AlarmHistorySearchBinding.bind(topBar);

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // both children have been found.
      return new QrCodeDisplayBinding((ConstraintLayout) rootView, qrHolder, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
