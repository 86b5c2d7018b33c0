/*
 * Binds the announce_main layout: bind looks up four required children by id and exposes them as
 * final fields over a RelativeLayout root. The message_empty child is wrapped in its own
 * RelativeRootBinding, so its inner views are reached through that nested binding. inflate builds
 * the view tree and then delegates to bind. bind either returns a complete binding or throws with
 * the resource name of the first child it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class AnnounceMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeRootBinding messageEmpty;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton writeMessageButton;

  private AnnounceMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeRootBinding messageEmpty, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull FloatingActionButton writeMessageButton) {
    this.rootView = rootView;
    this.messageEmpty = messageEmpty;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.writeMessageButton = writeMessageButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnounceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches manually, so the view passed to bind is always
    // the layout's own root and not the parent; with attachToParent true, parent must be non-null
    // or addView fails.
    View root = inflater.inflate(R.layout.announce_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnounceMainBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.message_empty;
      // findChildViewById searches below rootView and yields null when no view carries the id,
      // which is what triggers the jump out of the labelled block.
      View messageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (messageEmpty == null) {
        break missingId;
      }
      // The found view is handed to RelativeRootBinding.bind so the empty-state view is used as a
      // binding rather than a bare view.
      RelativeRootBinding binding_messageEmpty = RelativeRootBinding.bind(messageEmpty);

      id = R.id.message_list_swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.message_recycle_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.writeMessageActionButton;
      FloatingActionButton writeMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (writeMessageButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type raises
      // ClassCastException here.
      return new AnnounceMainBinding((RelativeLayout) rootView, binding_messageEmpty,
          swipeRefreshLayout, recyclerView, writeMessageButton);
    }
    // id still holds the id of the lookup that failed; for example, if only the recycler view is
    // missing, the message names R.id.message_recycle_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
