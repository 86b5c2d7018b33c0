/*
 * Holds typed references to the views of the recipient selection screen, so callers skip repeated
 * view lookups. inflate builds the layout and passes it to bind. bind resolves each required child
 * by id and either returns an instance with every field set or throws, so a constructed instance
 * never holds a null field. The two title rows found in the layout are each wrapped in their own
 * TitleCheckboxItemBinding, built from the child view found for them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import ch.nornetor.motica.care.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRecipientsSelectBinding implements ViewBinding {
  /**
   * Root passed to bind and cast to LinearLayout there; getRoot returns it unchanged.
   */
  private final LinearLayout rootView;

  public final LinearLayout fragmentGroupsContainer;

  public final LinearLayout fragmentRolesContainer;

  /**
   * Wraps the child found under recipient_group_title, with its own fields filled by
   * TitleCheckboxItemBinding.bind.
   */
  public final TitleCheckboxItemBinding recipientGroupTitle;

  public final TitleCheckboxItemBinding recipientRoleTitle;

  public final Toolbar sendMessageToolbar;

  private ActivityRecipientsSelectBinding(
    LinearLayout rootView, LinearLayout fragmentGroupsContainer, LinearLayout fragmentRolesContainer,
    TitleCheckboxItemBinding recipientGroupTitle, TitleCheckboxItemBinding recipientRoleTitle,
    Toolbar sendMessageToolbar
  ) {
    this.rootView = rootView;
    this.fragmentGroupsContainer = fragmentGroupsContainer;
    this.fragmentRolesContainer = fragmentRolesContainer;
    this.recipientGroupTitle = recipientGroupTitle;
    this.recipientRoleTitle = recipientRoleTitle;
    this.sendMessageToolbar = sendMessageToolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityRecipientsSelectBinding bind(View rootView) {
    int id;
    // Each lookup below first stores its id in id, so a break out of this labeled block leaves the
    // id of the first missing view; views after it are not looked up.
    missingId:
    {
      id = R.id.fragmentGroupsContainer;
      LinearLayout fragmentGroupsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentGroupsContainer == null) {
        break missingId;
      }

      id = R.id.fragmentRolesContainer;
      LinearLayout fragmentRolesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentRolesContainer == null) {
        break missingId;
      }

      id = R.id.recipient_group_title;
      View recipientGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (recipientGroupTitle == null) {
        break missingId;
      }
      // Binding the included row can itself throw if that row lacks one of its own required
      // children.
      TitleCheckboxItemBinding binding_recipientGroupTitle = TitleCheckboxItemBinding.bind(recipientGroupTitle);

      id = R.id.recipient_role_title;
      View recipientRoleTitle = ViewBindings.findChildViewById(rootView, id);
      if (recipientRoleTitle == null) {
        break missingId;
      }
      TitleCheckboxItemBinding binding_recipientRoleTitle = TitleCheckboxItemBinding.bind(recipientRoleTitle);

      id = R.id.send_message_toolbar;
      Toolbar sendMessageToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (sendMessageToolbar == null) {
        break missingId;
      }

      return new ActivityRecipientsSelectBinding((LinearLayout) rootView, fragmentGroupsContainer,
          fragmentRolesContainer, binding_recipientGroupTitle, binding_recipientRoleTitle,
          sendMessageToolbar);
    }
    // Turns the numeric id into its package:id/name resource string, so the exception names the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityRecipientsSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // Inflates with attachToRoot false, so parent only supplies layout params; the view is added
    // below only on request, and parent must then be non-null.
    View view = inflater.inflate(R.layout.activity_recipients_select, parent, false);
    if (attachToRoot) {
      parent.addView(view);
    }
    // Binding runs after addView, so if bind throws, the view stays attached to parent.
    return bind(view);
  }
}
