/*
 * Gives typed access to the fourteen named views of the message_cardview layout. The archive
 * action is wrapped in its own ActionCardBinding. inflate builds the layout and passes its root to
 * bind; bind may also be called directly on a view inflated elsewhere. bind looks up each child by
 * id in field order, stops at the first missing one and throws an exception naming it. Because the
 * private constructor is reached only after every null check, the fourteen child fields of a
 * returned instance are all non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class MessageCardviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Holds the binding of the included archive action, built from the view under
   * message_action_archive, not that view itself.
   */
  @NonNull
  public final ActionCardBinding messageActionArchive;

  @NonNull
  public final LinearLayout messageActionBar;

  /**
   * Typed as plain View, so the lookup accepts whatever view class the layout uses for the
   * separator.
   */
  @NonNull
  public final View messageActionSeparator;

  @NonNull
  public final TextView author;

  @NonNull
  public final HorizontalScrollView bottom;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout groupArea;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageExpand;

  @NonNull
  public final LinearLayout roleArea;

  @NonNull
  public final RelativeLayout top;

  /**
   * Only called from bind once every lookup has succeeded; the arguments follow the field order.
   */
  private MessageCardviewBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ActionCardBinding messageActionArchive, @NonNull LinearLayout messageActionBar,
      @NonNull View messageActionSeparator, @NonNull TextView author,
      @NonNull HorizontalScrollView bottom, @NonNull TextView content, @NonNull TextView date,
      @NonNull LinearLayout groupArea, @NonNull ImageView icon, @NonNull ImageView image,
      @NonNull ImageView imageExpand, @NonNull LinearLayout roleArea,
      @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.messageActionArchive = messageActionArchive;
    this.messageActionBar = messageActionBar;
    this.messageActionSeparator = messageActionSeparator;
    this.author = author;
    this.bottom = bottom;
    this.content = content;
    this.date = date;
    this.groupArea = groupArea;
    this.icon = icon;
    this.image = image;
    this.imageExpand = imageExpand;
    this.roleArea = roleArea;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the inflated RelativeLayout root rather than the
    // parent, which bind needs; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.message_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCardviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labelled block skips construction and falls through to the error path,
    // with id set to the lookup that failed.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.message_action_archive;
      // Fetched as plain View because it is wrapped in ActionCardBinding next; the wrap happens
      // only after the null check.
      View messageActionArchive = ViewBindings.findChildViewById(rootView, id);
      if (messageActionArchive == null) {
        break missingId;
      }
      ActionCardBinding messageActionArchiveBinding = ActionCardBinding.bind(messageActionArchive);

      id = R.id.message_action_bar;
      LinearLayout messageActionBar = ViewBindings.findChildViewById(rootView, id);
      if (messageActionBar == null) {
        break missingId;
      }

      id = R.id.message_action_separator;
      View messageActionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (messageActionSeparator == null) {
        break missingId;
      }

      id = R.id.message_author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.message_bottom;
      HorizontalScrollView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.message_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.message_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.message_group_area;
      LinearLayout groupArea = ViewBindings.findChildViewById(rootView, id);
      if (groupArea == null) {
        break missingId;
      }

      id = R.id.message_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message_image_expand;
      ImageView imageExpand = ViewBindings.findChildViewById(rootView, id);
      if (imageExpand == null) {
        break missingId;
      }

      id = R.id.message_role_area;
      LinearLayout roleArea = ViewBindings.findChildViewById(rootView, id);
      if (roleArea == null) {
        break missingId;
      }

      // Last lookup: if only message_top is absent, all thirteen earlier lookups succeed and the
      // exception names message_top.
      id = R.id.message_top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the supplied view is not a RelativeLayout.
      return new MessageCardviewBinding((RelativeLayout) rootView, cardView,
          messageActionArchiveBinding, messageActionBar, messageActionSeparator, author, bottom,
          content, date, groupArea, icon, image, imageExpand, roleArea, top);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
