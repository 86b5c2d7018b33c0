/*
 * Binds the contact_online_fragment layout: a LinearLayout root holding a refreshable RecyclerView
 * and a container of three CustomRadio views. inflate builds the layout and calls bind, which
 * looks up six required children in a fixed order and returns the object only when all of them are
 * found; otherwise it throws naming the first missing id. The fields are final and set once in the
 * private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.nornetor.motica.care.R;
import ch.nornetor.moticacare.features.components.CustomRadio;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactOnlineFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contactExpandableListView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CustomRadio radioAlphabetical;

  @NonNull
  public final LinearLayout radioContainer;

  @NonNull
  public final CustomRadio radioGroup;

  @NonNull
  public final CustomRadio radioRole;

  private ContactOnlineFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contactExpandableListView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull CustomRadio radioAlphabetical,
      @NonNull LinearLayout radioContainer, @NonNull CustomRadio radioGroup,
      @NonNull CustomRadio radioRole) {
    this.rootView = rootView;
    this.contactExpandableListView = contactExpandableListView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.radioAlphabetical = radioAlphabetical;
    this.radioContainer = radioContainer;
    this.radioGroup = radioGroup;
    this.radioRole = radioRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactOnlineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.contact_online_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactOnlineFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order follows the field order, so when several views are missing the message names
      // contact_expandable_list_view before the others.
      id = R.id.contact_expandable_list_view;
      RecyclerView contactExpandableListView = ViewBindings.findChildViewById(rootView, id);
      if (contactExpandableListView == null) {
        break missingId;
      }

      // The id contact_online_fragment_swipe_refresh_layout maps to the shorter field
      // swipeRefreshLayout.
      id = R.id.contact_online_fragment_swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.radio_alphabetical;
      CustomRadio radioAlphabetical = ViewBindings.findChildViewById(rootView, id);
      if (radioAlphabetical == null) {
        break missingId;
      }

      id = R.id.radio_container;
      LinearLayout radioContainer = ViewBindings.findChildViewById(rootView, id);
      if (radioContainer == null) {
        break missingId;
      }

      // The id is radio_groupe while the field is radioGroup; searching for the field's name as an
      // id would not match this view.
      id = R.id.radio_groupe;
      CustomRadio radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_role;
      CustomRadio radioRole = ViewBindings.findChildViewById(rootView, id);
      if (radioRole == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; otherwise ClassCastException is thrown
      // instead of the missing-view error.
      return new ContactOnlineFragmentBinding((LinearLayout) rootView, contactExpandableListView,
          swipeRefreshLayout, radioAlphabetical, radioContainer, radioGroup, radioRole);
    }
    // Example: if only radio_role is absent, the five earlier lookups pass, id is left at
    // radio_role and the message ends with id/radio_role.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
