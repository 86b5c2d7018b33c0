/*
 * Binds a layout whose RelativeLayout root holds one ListView. inflate builds the tree and passes
 * it to bind. bind finds the list by id and returns a binding, or throws naming help_video_list_lv
 * when the list is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.nornetor.motica.care.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HelpVideoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView helpVideoListLv;

  private HelpVideoListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView helpVideoListLv) {
    this.rootView = rootView;
    this.helpVideoListLv = helpVideoListLv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_video_list, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpVideoListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // With a single required view, help_video_list_lv is the only id that can reach the throw
    // below.
    missingId: {
      id = R.id.help_video_list_lv;
      ListView helpVideoListLv = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (helpVideoListLv == null) {
        break missingId;
      }

      // Casting the root fails unless the layout's top view is a RelativeLayout.
      return new HelpVideoListBinding((RelativeLayout) rootView, helpVideoListLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
