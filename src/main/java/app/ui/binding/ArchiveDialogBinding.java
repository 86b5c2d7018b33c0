/*
 * Wraps the archive dialog layout, a RelativeLayout holding two CardViews and two TextViews, so
 * callers reach its children through typed fields instead of repeated lookups. inflate creates the
 * view tree and hands it to bind, which finds every required child once and fails fast if any is
 * absent; the resulting object only holds those references.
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

public final class ArchiveDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView archiveCardview;

  @NonNull
  public final CardView cancelArchive;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final TextView title;

  private ArchiveDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView archiveCardview, @NonNull CardView cancelArchive,
      @NonNull TextView dialog, @NonNull TextView title) {
    this.rootView = rootView;
    this.archiveCardview = archiveCardview;
    this.cancelArchive = cancelArchive;
    this.dialog = dialog;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, with parent only supplying layout parameters, and is
    // added afterwards only when asked; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.archive_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break out of this block leaves id naming the first
    // missing view; views after it are not checked.
    missingId: {
      id = R.id.archive_cardview;
      CardView archiveCardview = ViewBindings.findChildViewById(rootView, id);
      if (archiveCardview == null) {
        break missingId;
      }

      id = R.id.cancel_archive;
      CardView cancelArchive = ViewBindings.findChildViewById(rootView, id);
      if (cancelArchive == null) {
        break missingId;
      }

      id = R.id.dialog;
      TextView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = ch.nornetor.motica.care.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast expects the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException here rather than the missing-view error.
      return new ArchiveDialogBinding((RelativeLayout) rootView, archiveCardview, cancelArchive,
          dialog, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
