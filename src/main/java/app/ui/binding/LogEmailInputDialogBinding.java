/*
 * Gives typed access to the log_email_input_dialog layout: a RestrictedEmailEditText and two
 * CardViews named as cancel and OK controls, under a RelativeLayout root. inflate inflates the
 * layout and forwards to bind. bind resolves the three ids in order and throws, naming the first
 * one that found nothing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.moticacare.core.RestrictedEmailEditText;

import ch.nornetor.motica.care.R;

public final class LogEmailInputDialogBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CardView cancelButton;

  public final RestrictedEmailEditText emailInput;

  public final CardView okButton;

  private LogEmailInputDialogBinding(RelativeLayout rootView, CardView cancelButton,
      RestrictedEmailEditText emailInput, CardView okButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.emailInput = emailInput;
    this.okButton = okButton;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LogEmailInputDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only for layout params. The returned view is always this layout's root, and
    // it is added to parent by hand only when attachToParent is true.
    View root = inflater.inflate(ch.nornetor.motica.care.R.layout.log_email_input_dialog,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LogEmailInputDialogBinding bind(View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel_button;
      CardView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ch.nornetor.motica.care.R.id.email_input;
      RestrictedEmailEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ch.nornetor.motica.care.R.id.ok_button;
      CardView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // If the root is any class other than RelativeLayout, this cast throws ClassCastException,
      // even after all three lookups succeeded.
      return new LogEmailInputDialogBinding((RelativeLayout) rootView, cancelButton, emailInput,
          okButton);
    }
    // Reached only through a break, so id is the one whose lookup returned null. For example, it
    // is R.id.ok_button when only the OK card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
