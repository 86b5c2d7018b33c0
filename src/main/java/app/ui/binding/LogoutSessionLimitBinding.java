/*
 * Gives typed access to the logout_session_limit layout: a RelativeLayout root with two TextViews
 * and two CardViews. inflate builds the layout and passes it to bind. bind finds dialog, the two
 * cards and title in that order and only then constructs the object. It throws a
 * NullPointerException naming the first id that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class LogoutSessionLimitBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout so getRoot can return it without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final CardView logoutSessionLimitForce;

  @NonNull
  public final CardView logoutSessionLimitStay;

  @NonNull
  public final TextView title;

  /**
   * dialog and title share a type, as do the two CardViews, so swapped arguments compile but bind
   * the wrong views.
   */
  private LogoutSessionLimitBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialog,
      @NonNull CardView logoutSessionLimitForce, @NonNull CardView logoutSessionLimitStay,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.logoutSessionLimitForce = logoutSessionLimitForce;
    this.logoutSessionLimitStay = logoutSessionLimitStay;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added to it after
   * inflating with attachToRoot false.
   */
  @NonNull
  public static LogoutSessionLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.logout_session_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If logout_session_limit_stay is absent, dialog and the first card are found, id stays at the
   * stay card, and title is never searched. A root of another type fails at the cast.
   */
  @NonNull
  public static LogoutSessionLimitBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.dialog;
      TextView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.logout_session_limit_force;
      CardView logoutSessionLimitForce = ViewBindings.findChildViewById(rootView, id);
      if (logoutSessionLimitForce == null) {
        break missingId;
      }

      id = R.id.logout_session_limit_stay;
      CardView logoutSessionLimitStay = ViewBindings.findChildViewById(rootView, id);
      if (logoutSessionLimitStay == null) {
        break missingId;
      }

      // Written with the full R class name, which is the same class as the import.
      id = ch.nornetor.motica.care.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LogoutSessionLimitBinding((RelativeLayout) rootView, dialog, logoutSessionLimitForce,
          logoutSessionLimitStay, title);
    }
    // getResourceName yields the id's package:type/name text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
