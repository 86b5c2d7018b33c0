/*
 * Binds a label card laid out in a RelativeLayout: a CardView, a check box, the label's name and
 * color area, and an action bar with a separator and two included action cards for edit and
 * remove. inflate builds the tree from R.layout.label_cardview. bind resolves the eight children
 * by id in a fixed order, returning an instance or throwing with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class LabelCardViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CardView cardView;

  public final CheckBox checkBox;

  public final ActionCardBinding editLabelAction;

  public final LinearLayout labelActionBar;

  public final View labelActionSeparator;

  /**
   * Plain View: bind only checks that this id exists, whatever widget class the layout uses there.
   */
  public final View labelColorArea;

  public final TextView labelName;

  public final ActionCardBinding removeLabelAction;

  private LabelCardViewBinding(RelativeLayout rootView, CardView cardView, CheckBox checkBox,
      ActionCardBinding editLabelAction, LinearLayout labelActionBar, View labelActionSeparator,
      View labelColorArea, TextView labelName, ActionCardBinding removeLabelAction) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.checkBox = checkBox;
    this.editLabelAction = editLabelAction;
    this.labelActionBar = labelActionBar;
    this.labelActionSeparator = labelActionSeparator;
    this.labelColorArea = labelColorArea;
    this.labelName = labelName;
    this.removeLabelAction = removeLabelAction;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parent-less overload, so pass null and false to inflate detached. With
   * attachToParent true the parent must be non-null for addView.
   */
  public static LabelCardViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.label_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is set just before its lookup so the throw below can name the view that was not found.
   */
  public static LabelCardViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.card_view);
      if (cardView != null) {
        id = R.id.checkBox;
        CheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.checkBox);
        if (checkBox != null) {
          id = R.id.edit_label_action;
          View editLabelAction = ViewBindings.findChildViewById(rootView, R.id.edit_label_action);
          if (editLabelAction != null) {
            // The edit card is wrapped as soon as it is found, so an exception from
            // ActionCardBinding.bind leaves label_action_bar and the later views unchecked.
            ActionCardBinding binding_editLabelAction = ActionCardBinding.bind(editLabelAction);

            id = R.id.label_action_bar;
            LinearLayout labelActionBar = ViewBindings.findChildViewById(rootView, R.id.label_action_bar);
            if (labelActionBar != null) {
              id = R.id.label_action_separator;
              View labelActionSeparator = ViewBindings.findChildViewById(rootView, R.id.label_action_separator);
              if (labelActionSeparator != null) {
                id = R.id.label_color_area;
                View labelColorArea = ViewBindings.findChildViewById(rootView, R.id.label_color_area);
                if (labelColorArea != null) {
                  id = R.id.label_name;
                  TextView labelName = ViewBindings.findChildViewById(rootView, R.id.label_name);
                  if (labelName != null) {
                    id = R.id.remove_label_action;
                    View removeLabelAction = ViewBindings.findChildViewById(rootView, R.id.remove_label_action);
                    if (removeLabelAction != null) {
                      // The remove card is the last lookup, so its wrapper is built only after
                      // every other child has been found.
                      ActionCardBinding binding_removeLabelAction = ActionCardBinding.bind(removeLabelAction);

                      // All eight lookups passed; the cast needs the layout root to be a
                      // RelativeLayout.
                      return new LabelCardViewBinding((RelativeLayout) rootView, cardView, checkBox,
                          binding_editLabelAction, labelActionBar, labelActionSeparator,
                          labelColorArea, labelName, binding_removeLabelAction);
                    }
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // For example, a layout without label_color_area passes the first five lookups and reports
    // label_color_area's resource name here.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
