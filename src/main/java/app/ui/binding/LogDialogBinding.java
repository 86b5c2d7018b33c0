/*
 * Gives typed access to the log_dialog layout, which has three CardView children under
 * log_dialog_cardview_cancel, log_dialog_cardview_send_email and log_dialog_cardview_view_file.
 * bind checks them in that order and builds the instance only when all three are present;
 * otherwise it throws a NullPointerException naming the first missing one. inflate creates the
 * tree and hands it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ch.nornetor.motica.care.R;

public final class LogDialogBinding implements androidx.viewbinding.ViewBinding {
  private final android.widget.RelativeLayout rootView;

  public final androidx.cardview.widget.CardView cancelCard;

  public final androidx.cardview.widget.CardView sendEmailCard;

  public final androidx.cardview.widget.CardView viewFileCard;

  private LogDialogBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull androidx.cardview.widget.CardView cancelCard,
      @androidx.annotation.NonNull androidx.cardview.widget.CardView sendEmailCard,
      @androidx.annotation.NonNull androidx.cardview.widget.CardView viewFileCard) {
    this.rootView = rootView;
    this.cancelCard = cancelCard;
    this.sendEmailCard = sendEmailCard;
    this.viewFileCard = viewFileCard;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LogDialogBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // A null result from any of the three lookups exits this block with id set to that lookup's
    // id.
    missingId: {
      id = R.id.log_dialog_cardview_cancel;
      androidx.cardview.widget.CardView cancelCard =
          (androidx.cardview.widget.CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelCard == null) {
        break missingId;
      }

      id = R.id.log_dialog_cardview_send_email;
      androidx.cardview.widget.CardView sendEmailCard =
          (androidx.cardview.widget.CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sendEmailCard == null) {
        break missingId;
      }

      id = R.id.log_dialog_cardview_view_file;
      androidx.cardview.widget.CardView viewFileCard =
          (androidx.cardview.widget.CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewFileCard == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast is the only check of its type and runs after
      // the three lookups.
      return new LogDialogBinding((android.widget.RelativeLayout) rootView, cancelCard,
          sendEmailCard, viewFileCard);
    }
    // Example: if the send-email card is missing, id equals R.id.log_dialog_cardview_send_email,
    // and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static LogDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so parent only supplies layout params; the next step attaches
    // when asked and fails on a null parent.
    View root = inflater.inflate(R.layout.log_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
