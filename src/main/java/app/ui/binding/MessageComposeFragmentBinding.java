/*
 * Gives typed access to a message-composing layout: a LinearLayout root holding seventeen child
 * views, among them icons, a duration Spinner, a MandatoryEditText, a horizontally scrolling
 * recipients area, a send ProgressBar and a top bar. inflate builds the views from the layout
 * resource and delegates to bind, which also serves callers that inflated the tree themselves.
 * bind looks up all children by id in one pass and returns an instance only if every one exists;
 * the first absent id ends the pass and is named in the thrown exception. All fields are final and
 * set only by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;
import ch.nornetor.moticacare.core.MandatoryEditText;

public final class MessageComposeFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView buttonPriority;

  @NonNull
  public final ImageView buttonTextToSpeech;

  @NonNull
  public final ImageView deleteJoinedImage;

  @NonNull
  public final Spinner durationSpinner;

  /**
   * bind requires the view under edit_text to be a MandatoryEditText or a subclass of it; any
   * other class makes the assignment throw ClassCastException.
   */
  @NonNull
  public final MandatoryEditText editText;

  @NonNull
  public final ImageView joinIcon;

  @NonNull
  public final RelativeLayout joinedImageContainer;

  @NonNull
  public final ImageView joinedImageView;

  @NonNull
  public final LinearLayout recipientsGroupArea;

  @NonNull
  public final HorizontalScrollView recipientsScrollview;

  @NonNull
  public final TextView recipientsTv;

  @NonNull
  public final ImageView sendIcon;

  @NonNull
  public final RelativeLayout sendLayout;

  @NonNull
  public final ProgressBar sendProgress;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topBar;

  private MessageComposeFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon,
      @NonNull ImageView buttonPriority, @NonNull ImageView buttonTextToSpeech,
      @NonNull ImageView deleteJoinedImage, @NonNull Spinner durationSpinner,
      @NonNull MandatoryEditText editText, @NonNull ImageView joinIcon,
      @NonNull RelativeLayout joinedImageContainer, @NonNull ImageView joinedImageView,
      @NonNull LinearLayout recipientsGroupArea, @NonNull HorizontalScrollView recipientsScrollview,
      @NonNull TextView recipientsTv, @NonNull ImageView sendIcon,
      @NonNull RelativeLayout sendLayout, @NonNull ProgressBar sendProgress,
      @NonNull TextView title, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.buttonPriority = buttonPriority;
    this.buttonTextToSpeech = buttonTextToSpeech;
    this.deleteJoinedImage = deleteJoinedImage;
    this.durationSpinner = durationSpinner;
    this.editText = editText;
    this.joinIcon = joinIcon;
    this.joinedImageContainer = joinedImageContainer;
    this.joinedImageView = joinedImageView;
    this.recipientsGroupArea = recipientsGroupArea;
    this.recipientsScrollview = recipientsScrollview;
    this.recipientsTv = recipientsTv;
    this.sendIcon = sendIcon;
    this.sendLayout = sendLayout;
    this.sendProgress = sendProgress;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageComposeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout parameters suited to it, and attaching is
    // done separately below; with attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.message_compose_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageComposeFragmentBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name
    int id;
    // All seventeen lookups sit inside this labelled block, and any null result breaks out to the
    // throw, so the constructor runs only with every view present. The order of the lookups
    // decides only which id is reported when several are absent: if both send_icon and top_bar are
    // missing, send_icon is named because it is checked first.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.button_priority;
      ImageView buttonPriority = ViewBindings.findChildViewById(rootView, id);
      if (buttonPriority == null) {
        break missingId;
      }

      id = R.id.button_text_to_speech;
      ImageView buttonTextToSpeech = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextToSpeech == null) {
        break missingId;
      }

      id = R.id.delete_joined_image;
      ImageView deleteJoinedImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteJoinedImage == null) {
        break missingId;
      }

      id = R.id.duration_spinner;
      Spinner durationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (durationSpinner == null) {
        break missingId;
      }

      // Each lookup's generic result is cast to the declared local type, so a view of a different
      // class under this id fails with ClassCastException instead of breaking out.
      id = R.id.edit_text;
      MandatoryEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.join_icon;
      ImageView joinIcon = ViewBindings.findChildViewById(rootView, id);
      if (joinIcon == null) {
        break missingId;
      }

      id = R.id.joined_image_container;
      RelativeLayout joinedImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (joinedImageContainer == null) {
        break missingId;
      }

      id = R.id.joined_image_view;
      ImageView joinedImageView = ViewBindings.findChildViewById(rootView, id);
      if (joinedImageView == null) {
        break missingId;
      }

      id = R.id.recipients_group_area;
      LinearLayout recipientsGroupArea = ViewBindings.findChildViewById(rootView, id);
      if (recipientsGroupArea == null) {
        break missingId;
      }

      id = R.id.recipients_scrollview;
      HorizontalScrollView recipientsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (recipientsScrollview == null) {
        break missingId;
      }

      id = R.id.recipients_tv;
      TextView recipientsTv = ViewBindings.findChildViewById(rootView, id);
      if (recipientsTv == null) {
        break missingId;
      }

      id = R.id.send_icon;
      ImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendIcon == null) {
        break missingId;
      }

      id = R.id.send_layout;
      RelativeLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.send_progress;
      ProgressBar sendProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendProgress == null) {
        break missingId;
      }

      // The qualified R names the same class as the import, so this is the same R.id.title that an
      // unqualified reference would give.
      id = ch.nornetor.motica.care.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast only now, after all children are found, so a wrong root type shows up as
      // ClassCastException rather than as a missing-view error.
      return new MessageComposeFragmentBinding((LinearLayout) rootView, backIcon, buttonPriority,
          buttonTextToSpeech, deleteJoinedImage, durationSpinner, editText, joinIcon,
          joinedImageContainer, joinedImageView, recipientsGroupArea, recipientsScrollview,
          recipientsTv, sendIcon, sendLayout, sendProgress, title, topBar);
    }
    // getResourceName gives the full package:id/entry form, so the message pinpoints the absent
    // view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
