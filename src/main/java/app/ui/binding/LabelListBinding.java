/*
 * Holds typed references to the label_list layout: a floating add button, an empty-state text, a
 * RecyclerView, and two included layouts wrapped as bindings. bind resolves the five children by
 * ID in order and throws a NullPointerException naming the first one that is absent; inflate only
 * builds the tree and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch.nornetor.motica.care.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LabelListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FloatingActionButton addLabelButton;

  /**
   * Binding of the included bottom layout, not the include's view itself.
   */
  public final NavigationButtonsBinding labelBottom;

  public final TextView labelEmpty;

  public final RecyclerView labelRecyclerView;

  public final IconTitleBinding labelTitle;

  private LabelListBinding(RelativeLayout rootView,
      FloatingActionButton addLabelButton, NavigationButtonsBinding labelBottom,
      TextView labelEmpty, RecyclerView labelRecyclerView,
      IconTitleBinding labelTitle) {
    this.rootView = rootView;
    this.addLabelButton = addLabelButton;
    this.labelBottom = labelBottom;
    this.labelEmpty = labelEmpty;
    this.labelRecyclerView = labelRecyclerView;
    this.labelTitle = labelTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LabelListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent false here lets the parent, if any, only supply layout parameters;
    // attaching is done afterwards by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.label_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LabelListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.add_label_button;
      FloatingActionButton addLabelButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (addLabelButton == null) {
        break missingId;
      }

      id = R.id.label_bottom;
      // Found as a plain View because it is an include, and handed to the nested bind.
      View labelBottom = ViewBindings.findChildViewById(rootView, id);
      if (labelBottom == null) {
        break missingId;
      }
      NavigationButtonsBinding binding_labelBottom = NavigationButtonsBinding.bind(labelBottom);

      id = R.id.label_empty;
      TextView labelEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelEmpty == null) {
        break missingId;
      }

      id = R.id.label_recycler_view;
      RecyclerView labelRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (labelRecyclerView == null) {
        break missingId;
      }

      id = R.id.label_title;
      // The title include is resolved after the RecyclerView, so a missing recycler is reported
      // before a missing title.
      View labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }
      IconTitleBinding binding_labelTitle = IconTitleBinding.bind(labelTitle);

      // The root cast comes last, so a root that is not a RelativeLayout fails with
      // ClassCastException only after every child has been found.
      return new LabelListBinding((RelativeLayout) rootView, addLabelButton, binding_labelBottom,
          labelEmpty, labelRecyclerView, binding_labelTitle);
    }
    // Names the ID of the lookup that broke the block; for example, label_empty when the add
    // button and bottom include were found but that view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
