/*
 * Binds the password_dialog layout, a RelativeLayout with a header, a title, a password EditText,
 * a separator view and a check button, to typed fields. bind resolves the five ids in order. The
 * check button's view is wrapped by PasswordProgressBinding.bind, so callers reach it through a
 * nested binding rather than a raw View. Any missing id ends bind with an exception naming that
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class PasswordDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding built from the view with id checkPasswordBtn, not that view itself.
   */
  @NonNull
  public final PasswordProgressBinding checkPasswordButton;

  @NonNull
  public final TextView dialogHeader;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  private PasswordDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull PasswordProgressBinding checkPasswordButton, @NonNull TextView dialogHeader,
      @NonNull EditText passwordInput, @NonNull View separator, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkPasswordButton = checkPasswordButton;
    this.dialogHeader = dialogHeader;
    this.passwordInput = passwordInput;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach, so bind receives the dialog
    // root; attaching, if asked, happens next and needs parent to be non-null.
    View root = inflater.inflate(R.layout.password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordDialogBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.checkPasswordBtn;
      View checkPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (checkPasswordButton == null) {
        break missingId;
      }
      // Built right after the null check and before the remaining lookups; if a later id is
      // missing, this nested binding is dropped along with everything else.
      PasswordProgressBinding binding_checkPasswordButton = PasswordProgressBinding.bind(checkPasswordButton);

      id = R.id.dialog_header;
      TextView dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.inPassword;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The fully qualified R is the same class as the imported one, so this is the ordinary title
      // id.
      id = ch.nornetor.motica.care.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PasswordDialogBinding((RelativeLayout) rootView, binding_checkPasswordButton,
          dialogHeader, passwordInput, separator, title);
    }
    // getResourceName gives the full resource name, so when only the input is absent the message
    // ends in id/inPassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
