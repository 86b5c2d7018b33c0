/*
 * Gives typed access to the edit_profile_password screen: a header, three mandatory password
 * inputs (existing, first, second) and a bottom navigation bar. inflate creates the layout and
 * passes its root to bind, which resolves the children in the order bottom bar, existing, first,
 * header, second, so that order decides which id a failure reports. The header and bottom bar are
 * found as plain views and then bound through IconTitleBinding and NavigationButtonsBinding, whose
 * own required children are checked at that moment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.nornetor.motica.care.R;
import ch.nornetor.moticacare.core.MandatoryTextInputEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditProfilePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NavigationButtonsBinding bottomNav;

  @NonNull
  public final MandatoryTextInputEditText existingPassword;

  @NonNull
  public final MandatoryTextInputEditText firstPassword;

  @NonNull
  public final IconTitleBinding header;

  @NonNull
  public final MandatoryTextInputEditText secondPassword;

  private EditProfilePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavigationButtonsBinding bottomNav,
      @NonNull MandatoryTextInputEditText existingPassword,
      @NonNull MandatoryTextInputEditText firstPassword, @NonNull IconTitleBinding header,
      @NonNull MandatoryTextInputEditText secondPassword) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.existingPassword = existingPassword;
    this.firstPassword = firstPassword;
    this.header = header;
    this.secondPassword = secondPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfilePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the ConstraintLayout root that bind expects; addView attaches
    // it afterwards only when requested.
    View root = inflater.inflate(R.layout.edit_profile_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfilePasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_profile_password_bottom;
      View _bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (_bottomNav == null) {
        break missingId;
      }
      // Binding the bar here means a missing child inside it throws from
      // NavigationButtonsBinding.bind before any password field is looked up.
      NavigationButtonsBinding bottomNav = NavigationButtonsBinding.bind(_bottomNav);

      id = R.id.edit_profile_password_existing;
      MandatoryTextInputEditText existingPassword = ViewBindings.findChildViewById(rootView, id);
      if (existingPassword == null) {
        break missingId;
      }

      id = R.id.edit_profile_password_first;
      MandatoryTextInputEditText firstPassword = ViewBindings.findChildViewById(rootView, id);
      if (firstPassword == null) {
        break missingId;
      }

      id = R.id.edit_profile_password_header;
      View _header = ViewBindings.findChildViewById(rootView, id);
      if (_header == null) {
        break missingId;
      }
      // If the header lacks one of its own children, the error names that inner id, not
      // edit_profile_password_header.
      IconTitleBinding header = IconTitleBinding.bind(_header);

      id = R.id.edit_profile_password_second;
      MandatoryTextInputEditText secondPassword = ViewBindings.findChildViewById(rootView, id);
      if (secondPassword == null) {
        break missingId;
      }

      return new EditProfilePasswordBinding((ConstraintLayout) rootView, bottomNav,
          existingPassword, firstPassword, header, secondPassword);
    }
    // With every view present except edit_profile_password_second, the first four steps succeed
    // and this line reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
