/*
 * Wraps an inflated dialog layout so callers reach its RelativeLayout root, three CardViews, a
 * Spinner, a title TextView and an EditText through typed final fields instead of repeated
 * lookups. inflate builds the views and hands the root to bind, and bind also works on a view tree
 * that already exists. bind resolves all six children by id and builds an instance only when every
 * one is found; otherwise it throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class AddTagManuallyDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView addTagManuallyCancelCardview;

  /**
   * bind assigns the view found under this id to a CardView local, so that view must be a CardView
   * or the assignment throws ClassCastException.
   */
  @NonNull
  public final CardView addTagManuallyDialogBadgeTypeSpinner;

  @NonNull
  public final CardView addTagManuallyNextCardview;

  @NonNull
  public final Spinner addTagManuallySpinner;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText uidEt;

  private AddTagManuallyDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView addTagManuallyCancelCardview,
      @NonNull CardView addTagManuallyDialogBadgeTypeSpinner,
      @NonNull CardView addTagManuallyNextCardview, @NonNull Spinner addTagManuallySpinner,
      @NonNull TextView title, @NonNull EditText uidEt) {
    this.rootView = rootView;
    this.addTagManuallyCancelCardview = addTagManuallyCancelCardview;
    this.addTagManuallyDialogBadgeTypeSpinner = addTagManuallyDialogBadgeTypeSpinner;
    this.addTagManuallyNextCardview = addTagManuallyNextCardview;
    this.addTagManuallySpinner = addTagManuallySpinner;
    this.title = title;
    this.uidEt = uidEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTagManuallyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater make layout parameters suited to it, while false leaves
    // attaching to the step below; with attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.add_tag_manually_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTagManuallyDialogBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below and skips the
    // constructor; lookups run in the written order, so the first missing id is the one reported.
    missingId: {
      id = R.id.add_tag_manually_cancel_cardview;
      CardView addTagManuallyCancelCardview = ViewBindings.findChildViewById(rootView, id);
      if (addTagManuallyCancelCardview == null) {
        break missingId;
      }

      id = R.id.add_tag_manually_dialog_badge_type_spinner;
      CardView addTagManuallyDialogBadgeTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (addTagManuallyDialogBadgeTypeSpinner == null) {
        break missingId;
      }

      id = R.id.add_tag_manually_next_cardview;
      CardView addTagManuallyNextCardview = ViewBindings.findChildViewById(rootView, id);
      if (addTagManuallyNextCardview == null) {
        break missingId;
      }

      id = R.id.add_tag_manually_spinner;
      Spinner addTagManuallySpinner = ViewBindings.findChildViewById(rootView, id);
      if (addTagManuallySpinner == null) {
        break missingId;
      }

      id = ch.nornetor.motica.care.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.uid_et;
      EditText uidEt = ViewBindings.findChildViewById(rootView, id);
      if (uidEt == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root of another type throws
      // ClassCastException here.
      return new AddTagManuallyDialogBinding((RelativeLayout) rootView,
          addTagManuallyCancelCardview, addTagManuallyDialogBadgeTypeSpinner,
          addTagManuallyNextCardview, addTagManuallySpinner, title, uidEt);
    }
    // Turns the numeric id into its full package:id/entry resource name, so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
