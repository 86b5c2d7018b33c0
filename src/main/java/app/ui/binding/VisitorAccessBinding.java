/*
 * Gives typed access to the visitor_access screen: a RecyclerView list, a header block and a
 * bottom navigation bar. inflate creates the layout and passes its root to bind, which finds the
 * list first, then binds the bottom and top blocks through NavigationButtonsBinding and
 * IconTitleBinding, throwing on the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ch.nornetor.motica.care.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VisitorAccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accessList;

  @NonNull
  public final NavigationButtonsBinding bottomAccess;

  @NonNull
  public final IconTitleBinding topAccess;

  private VisitorAccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accessList, @NonNull NavigationButtonsBinding bottomAccess,
      @NonNull IconTitleBinding topAccess) {
    this.rootView = rootView;
    this.accessList = accessList;
    this.bottomAccess = bottomAccess;
    this.topAccess = topAccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Left unattached by the inflater so this call returns the ConstraintLayout root that bind
    // casts.
    View root = inflater.inflate(R.layout.visitor_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorAccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accessListRV;
      RecyclerView accessList = ViewBindings.findChildViewById(rootView, id);
      if (accessList == null) {
        break missingId;
      }

      id = R.id.visitor_access_bottom;
      View _bottomAccess = ViewBindings.findChildViewById(rootView, id);
      if (_bottomAccess == null) {
        break missingId;
      }
      // A missing child inside the bottom bar throws from the nested bind, so the top block is
      // never searched in that case.
      NavigationButtonsBinding bottomAccess = NavigationButtonsBinding.bind(_bottomAccess);

      id = R.id.visitor_access_top;
      View _topAccess = ViewBindings.findChildViewById(rootView, id);
      if (_topAccess == null) {
        break missingId;
      }
      IconTitleBinding topAccess = IconTitleBinding.bind(_topAccess);

      // Reached only once the list and both nested blocks are bound; the root must be a
      // ConstraintLayout or the cast throws.
      return new VisitorAccessBinding((ConstraintLayout) rootView, accessList, bottomAccess,
          topAccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
