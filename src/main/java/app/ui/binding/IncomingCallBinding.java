/*
 * Binds the incoming-call screen layout, whose root is a SliderView, exposing the caller name and
 * number, a placeholder image, mute and speaker controls with their containers, answer and reject
 * buttons and a slide hint. inflate builds the tree from on_new_incoming_call and bind resolves
 * each child by id in a fixed order, returning a holder only when all are found. The newCallSlider
 * field and getRoot both refer to the root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;
import ch.nornetor.moticacare.dialer.ui.views.SliderView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class IncomingCallBinding implements ViewBinding {
  @NonNull
  private final ch.nornetor.moticacare.dialer.ui.views.SliderView rootView;

  @NonNull
  public final ImageView buttonMuteMic;

  @NonNull
  public final ImageView buttonSpeaker;

  @NonNull
  public final TextView callerNameTv;

  @NonNull
  public final TextView callerNumberTv;

  @NonNull
  public final ImageView imagePlaceholder;

  @NonNull
  public final RelativeLayout layoutMuteMic;

  @NonNull
  public final RelativeLayout layoutSpeaker;

  @NonNull
  public final FloatingActionButton newCallAnswer;

  /**
   * Refers to the same object as rootView, set from the cast in bind rather than from a child
   * lookup.
   */
  @NonNull
  public final ch.nornetor.moticacare.dialer.ui.views.SliderView newCallSlider;

  @NonNull
  public final FloatingActionButton newCallReject;

  @NonNull
  public final TextView slideHint;

  private IncomingCallBinding(@NonNull ch.nornetor.moticacare.dialer.ui.views.SliderView rootView,
      @NonNull ImageView buttonMuteMic, @NonNull ImageView buttonSpeaker,
      @NonNull TextView callerNameTv, @NonNull TextView callerNumberTv,
      @NonNull ImageView imagePlaceholder, @NonNull RelativeLayout layoutMuteMic,
      @NonNull RelativeLayout layoutSpeaker, @NonNull FloatingActionButton newCallAnswer,
      @NonNull ch.nornetor.moticacare.dialer.ui.views.SliderView newCallSlider,
      @NonNull FloatingActionButton newCallReject, @NonNull TextView slideHint) {
    this.rootView = rootView;
    this.buttonMuteMic = buttonMuteMic;
    this.buttonSpeaker = buttonSpeaker;
    this.callerNameTv = callerNameTv;
    this.callerNumberTv = callerNumberTv;
    this.imagePlaceholder = imagePlaceholder;
    this.layoutMuteMic = layoutMuteMic;
    this.layoutSpeaker = layoutSpeaker;
    this.newCallAnswer = newCallAnswer;
    this.newCallSlider = newCallSlider;
    this.newCallReject = newCallReject;
    this.slideHint = slideHint;
  }

  @Override
  @NonNull
  public ch.nornetor.moticacare.dialer.ui.views.SliderView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps parent's layout parameters while leaving the
    // insertion to the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.on_new_incoming_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomingCallBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from button_mute_mic to slide_hint; id is reassigned before each, so a break
    // leaves it on the first missing view and the rest are never searched. For example, if
    // caller_number_tv were absent, the message would name it even if later views were missing
    // too.
    missingId: {
      id = R.id.button_mute_mic;
      ImageView buttonMuteMic = ViewBindings.findChildViewById(rootView, id);
      if (buttonMuteMic == null) {
        break missingId;
      }

      id = R.id.button_speaker;
      ImageView buttonSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpeaker == null) {
        break missingId;
      }

      id = R.id.caller_name_tv;
      TextView callerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (callerNameTv == null) {
        break missingId;
      }

      id = R.id.caller_number_tv;
      TextView callerNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (callerNumberTv == null) {
        break missingId;
      }

      id = R.id.image_placeholder;
      ImageView imagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceholder == null) {
        break missingId;
      }

      id = R.id.layout_mute_mic;
      RelativeLayout layoutMuteMic = ViewBindings.findChildViewById(rootView, id);
      if (layoutMuteMic == null) {
        break missingId;
      }

      id = R.id.layout_speaker;
      RelativeLayout layoutSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeaker == null) {
        break missingId;
      }

      id = R.id.new_call_answer;
      FloatingActionButton newCallAnswer = ViewBindings.findChildViewById(rootView, id);
      if (newCallAnswer == null) {
        break missingId;
      }

      // This entry has no lookup because the slider is the root itself; a root that is not a
      // SliderView fails here with ClassCastException instead of the missing-view message.
      ch.nornetor.moticacare.dialer.ui.views.SliderView newCallSlider = (ch.nornetor.moticacare.dialer.ui.views.SliderView) rootView;

      id = R.id.new_call_reject;
      FloatingActionButton newCallReject = ViewBindings.findChildViewById(rootView, id);
      if (newCallReject == null) {
        break missingId;
      }

      id = R.id.slide_hint;
      TextView slideHint = ViewBindings.findChildViewById(rootView, id);
      if (slideHint == null) {
        break missingId;
      }

      return new IncomingCallBinding((ch.nornetor.moticacare.dialer.ui.views.SliderView) rootView, buttonMuteMic, buttonSpeaker, callerNameTv,
          callerNumberTv, imagePlaceholder, layoutMuteMic, layoutSpeaker, newCallAnswer,
          newCallSlider, newCallReject, slideHint);
    }
    // getResourceName resolves the saved id to its full resource name, so the exception text
    // identifies the absent view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
