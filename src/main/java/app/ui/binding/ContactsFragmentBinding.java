/*
 * Gives typed access to the contacts layout's views: a RecyclerView, a SwipeRefreshLayout, a
 * HorizontalScrollView, a LinearLayout container and an included header wrapped in
 * ContactGroupHeaderBinding. inflate builds the layout and passes it to bind. bind looks up each
 * id under the root in order and throws a NullPointerException naming the first one missing, so
 * only a full set of views reaches the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.nornetor.motica.care.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contactCardviewSmallContainer;

  @NonNull
  public final RecyclerView contactExpandableListView;

  @NonNull
  public final SwipeRefreshLayout contactFragmentSwipeRefreshLayout;

  /**
   * A nested binding built from the view under preferred_contact_header, rather than a view
   * itself.
   */
  @NonNull
  public final ContactGroupHeaderBinding preferredContactHeader;

  @NonNull
  public final HorizontalScrollView preferredContactScrollview;

  /**
   * Same object as rootView: bind assigns the root here without a lookup.
   */
  @NonNull
  public final LinearLayout rootContainer;

  private ContactsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactCardviewSmallContainer,
      @NonNull RecyclerView contactExpandableListView,
      @NonNull SwipeRefreshLayout contactFragmentSwipeRefreshLayout,
      @NonNull ContactGroupHeaderBinding preferredContactHeader,
      @NonNull HorizontalScrollView preferredContactScrollview,
      @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.contactCardviewSmallContainer = contactCardviewSmallContainer;
    this.contactExpandableListView = contactExpandableListView;
    this.contactFragmentSwipeRefreshLayout = contactFragmentSwipeRefreshLayout;
    this.preferredContactHeader = preferredContactHeader;
    this.preferredContactScrollview = preferredContactScrollview;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null. The inflater itself never attaches, so
   * bind receives the layout's own root.
   */
  @NonNull
  public static ContactsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contacts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup so that the code after the labeled block can report the one that
   * failed. For example, a missing swipe refresh layout breaks on the third lookup, and the
   * message names contact_fragment_swipe_refresh_layout.
   */
  @NonNull
  public static ContactsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contact_cardview_small_container;
      LinearLayout contactCardviewSmallContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactCardviewSmallContainer == null) {
        break missingId;
      }

      id = R.id.contact_expandable_list_view;
      RecyclerView contactExpandableListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (contactExpandableListView == null) {
        break missingId;
      }

      id = R.id.contact_fragment_swipe_refresh_layout;
      SwipeRefreshLayout contactFragmentSwipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactFragmentSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.preferred_contact_header;
      // Checked for null before ContactGroupHeaderBinding.bind receives it.
      View preferredContactHeader = ViewBindings.findChildViewById(rootView, id);
      if (preferredContactHeader == null) {
        break missingId;
      }
      ContactGroupHeaderBinding binding_preferredContactHeader = ContactGroupHeaderBinding.bind(preferredContactHeader);

      id = R.id.preferred_contact_scrollview;
      HorizontalScrollView preferredContactScrollview = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (preferredContactScrollview == null) {
        break missingId;
      }

      // A cast, not a lookup. If the root is not a LinearLayout, it fails with ClassCastException
      // rather than the missing-id error.
      LinearLayout rootContainer = (LinearLayout) rootView;

      return new ContactsFragmentBinding((LinearLayout) rootView, contactCardviewSmallContainer,
          contactExpandableListView, contactFragmentSwipeRefreshLayout, binding_preferredContactHeader,
          preferredContactScrollview, rootContainer);
    }
    // Only a break reaches here, so id is the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
