/*
 * Gives typed access to the views of the add_phone_dialog layout, whose root is a ScrollView.
 * inflate creates the layout and hands it to bind, or callers call bind directly on a view that
 * already exists. bind looks up each required view by id in a fixed order and builds the nested
 * PaginationButtonsBinding for bottom_nav. Only after every lookup succeeds does it call the
 * private constructor, so a returned object has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;
import ch.nornetor.moticacare.core.MandatoryEditText;

public final class AddPhoneDialogBinding implements ViewBinding {
  /**
   * Private and typed as ScrollView so getRoot can return the concrete root type rather than a
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * bottom_nav is held as a nested binding rather than a View, so its buttons are reached through
   * that binding's own fields.
   */
  @NonNull
  public final PaginationButtonsBinding bottomNav;

  @NonNull
  public final CardView cardViewPhoneNumberVisibility;

  @NonNull
  public final MandatoryEditText phoneDescription;

  @NonNull
  public final MandatoryEditText phoneNumber;

  @NonNull
  public final Spinner phoneNumberVisibilitySpinner;

  @NonNull
  public final CheckBox phoneShared;

  @NonNull
  public final TextView phoneVisibilitySpinnerTv;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked every view.
   * phoneDescription and phoneNumber share a type, so swapped arguments would still compile but
   * bind the wrong views.
   */
  private AddPhoneDialogBinding(@NonNull ScrollView rootView,
      @NonNull PaginationButtonsBinding bottomNav,
      @NonNull CardView cardViewPhoneNumberVisibility,
      @NonNull MandatoryEditText phoneDescription, @NonNull MandatoryEditText phoneNumber,
      @NonNull Spinner phoneNumberVisibilitySpinner, @NonNull CheckBox phoneShared,
      @NonNull TextView phoneVisibilitySpinnerTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.cardViewPhoneNumberVisibility = cardViewPhoneNumberVisibility;
    this.phoneDescription = phoneDescription;
    this.phoneNumber = phoneNumber;
    this.phoneNumberVisibilitySpinner = phoneNumberVisibilitySpinner;
    this.phoneShared = phoneShared;
    this.phoneVisibilitySpinnerTv = phoneVisibilitySpinnerTv;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so bind receives the layout's own root rather than the
   * parent; a given parent still supplies layout params. When attachToParent is true, parent must
   * be non-null because addView is called on it.
   */
  @NonNull
  public static AddPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_phone_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If phone_number is absent, the first three lookups pass, id is left at phone_number, and the
   * later views are never searched. A root that is not a ScrollView fails with ClassCastException
   * at the cast below.
   */
  @NonNull
  public static AddPhoneDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      // The nested bind repeats these checks inside bottom_nav, so a view missing there is
      // reported with that inner id, before any later id of this layout is checked.
      PaginationButtonsBinding binding_bottomNav = PaginationButtonsBinding.bind(bottomNav);

      id = R.id.card_view_phone_number_visibility;
      CardView cardViewPhoneNumberVisibility = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPhoneNumberVisibility == null) {
        break missingId;
      }

      id = R.id.phone_description;
      MandatoryEditText phoneDescription = ViewBindings.findChildViewById(rootView, id);
      if (phoneDescription == null) {
        break missingId;
      }

      id = R.id.phone_number;
      MandatoryEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phone_number_visibility_spinner;
      Spinner phoneNumberVisibilitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberVisibilitySpinner == null) {
        break missingId;
      }

      id = R.id.phone_shared;
      CheckBox phoneShared = ViewBindings.findChildViewById(rootView, id);
      if (phoneShared == null) {
        break missingId;
      }

      id = R.id.phone_visibility_spinner_tv;
      TextView phoneVisibilitySpinnerTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneVisibilitySpinnerTv == null) {
        break missingId;
      }

      // Written out in full, but it is the same R class as the import, so this id resolves like
      // the others.
      id = ch.nornetor.motica.care.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AddPhoneDialogBinding((ScrollView) rootView, binding_bottomNav,
          cardViewPhoneNumberVisibility, phoneDescription, phoneNumber, phoneNumberVisibilitySpinner,
          phoneShared, phoneVisibilitySpinnerTv, title);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
