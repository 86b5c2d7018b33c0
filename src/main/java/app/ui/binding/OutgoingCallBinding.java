/*
 * Binds the outgoing-call screen layout to typed fields: caller name and number, a placeholder
 * image, dialpad, mute, Bluetooth and speaker buttons each with its RelativeLayout container,
 * labels for Bluetooth and speaker, a FrameLayout for the dialpad and a reject button. inflate
 * builds the tree from on_new_outgoing_call and passes it to bind, which looks up all fifteen
 * children by id in a fixed order and builds the holder only if every one is present. The holder
 * keeps references only and does no work after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class OutgoingCallBinding implements ViewBinding {
  /**
   * Root of the inflated tree, a RelativeLayout; it is private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonDialpad;

  @NonNull
  public final ImageView buttonMuteMic;

  @NonNull
  public final ImageView buttonNewOutgoingBluetooth;

  @NonNull
  public final ImageView buttonSpeaker;

  @NonNull
  public final TextView callerNameTv;

  @NonNull
  public final TextView callerNumberTv;

  @NonNull
  public final ImageView imagePlaceholder;

  @NonNull
  public final RelativeLayout layoutDialpad;

  @NonNull
  public final RelativeLayout layoutMuteMic;

  @NonNull
  public final RelativeLayout layoutNewOutgoingBluetooth;

  @NonNull
  public final RelativeLayout layoutSpeaker;

  /**
   * Separate from layoutDialpad: this FrameLayout is looked up under its own id
   * new_ongoing_dialpad_layout, while layoutDialpad uses layout_dialpad.
   */
  @NonNull
  public final FrameLayout newOngoingDialpadLayout;

  @NonNull
  public final FloatingActionButton newOutgoingCallReject;

  @NonNull
  public final TextView textNewOutgoingBluetooth;

  @NonNull
  public final TextView textSpeaker;

  /**
   * Private so that instances only come from bind, which has checked every argument for null
   * before calling it.
   */
  private OutgoingCallBinding(@NonNull RelativeLayout rootView, @NonNull ImageView buttonDialpad,
      @NonNull ImageView buttonMuteMic, @NonNull ImageView buttonNewOutgoingBluetooth,
      @NonNull ImageView buttonSpeaker, @NonNull TextView callerNameTv,
      @NonNull TextView callerNumberTv, @NonNull ImageView imagePlaceholder,
      @NonNull RelativeLayout layoutDialpad, @NonNull RelativeLayout layoutMuteMic,
      @NonNull RelativeLayout layoutNewOutgoingBluetooth, @NonNull RelativeLayout layoutSpeaker,
      @NonNull FrameLayout newOngoingDialpadLayout,
      @NonNull FloatingActionButton newOutgoingCallReject,
      @NonNull TextView textNewOutgoingBluetooth, @NonNull TextView textSpeaker) {
    this.rootView = rootView;
    this.buttonDialpad = buttonDialpad;
    this.buttonMuteMic = buttonMuteMic;
    this.buttonNewOutgoingBluetooth = buttonNewOutgoingBluetooth;
    this.buttonSpeaker = buttonSpeaker;
    this.callerNameTv = callerNameTv;
    this.callerNumberTv = callerNumberTv;
    this.imagePlaceholder = imagePlaceholder;
    this.layoutDialpad = layoutDialpad;
    this.layoutMuteMic = layoutMuteMic;
    this.layoutNewOutgoingBluetooth = layoutNewOutgoingBluetooth;
    this.layoutSpeaker = layoutSpeaker;
    this.newOngoingDialpadLayout = newOngoingDialpadLayout;
    this.newOutgoingCallReject = newOutgoingCallReject;
    this.textNewOutgoingBluetooth = textNewOutgoingBluetooth;
    this.textSpeaker = textSpeaker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutgoingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but is told not to attach, so attachment
    // happens only through the addView below; calling with attachToParent true and a null parent
    // fails there.
    View root = inflater.inflate(R.layout.on_new_outgoing_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutgoingCallBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the id that failed; only the first missing view in this order is reported.
    missingId: {
      id = R.id.button_dialpad;
      ImageView buttonDialpad = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialpad == null) {
        break missingId;
      }

      id = R.id.button_mute_mic;
      ImageView buttonMuteMic = ViewBindings.findChildViewById(rootView, id);
      if (buttonMuteMic == null) {
        break missingId;
      }

      id = R.id.button_new_outgoing_bluetooth;
      // The Bluetooth button, its container and its label are three separate lookups, each of
      // which must succeed.
      ImageView buttonNewOutgoingBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewOutgoingBluetooth == null) {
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

      id = R.id.layout_dialpad;
      RelativeLayout layoutDialpad = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialpad == null) {
        break missingId;
      }

      id = R.id.layout_mute_mic;
      RelativeLayout layoutMuteMic = ViewBindings.findChildViewById(rootView, id);
      if (layoutMuteMic == null) {
        break missingId;
      }

      id = R.id.layout_new_outgoing_bluetooth;
      RelativeLayout layoutNewOutgoingBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewOutgoingBluetooth == null) {
        break missingId;
      }

      id = R.id.layout_speaker;
      RelativeLayout layoutSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeaker == null) {
        break missingId;
      }

      id = R.id.new_ongoing_dialpad_layout;
      FrameLayout newOngoingDialpadLayout = ViewBindings.findChildViewById(rootView, id);
      if (newOngoingDialpadLayout == null) {
        break missingId;
      }

      id = R.id.new_outgoing_call_reject;
      FloatingActionButton newOutgoingCallReject = ViewBindings.findChildViewById(rootView, id);
      if (newOutgoingCallReject == null) {
        break missingId;
      }

      id = R.id.text_new_outgoing_bluetooth;
      TextView textNewOutgoingBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (textNewOutgoingBluetooth == null) {
        break missingId;
      }

      id = R.id.text_speaker;
      TextView textSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (textSpeaker == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root cast expects a RelativeLayout
      // and throws ClassCastException otherwise.
      return new OutgoingCallBinding((RelativeLayout) rootView, buttonDialpad, buttonMuteMic,
          buttonNewOutgoingBluetooth, buttonSpeaker, callerNameTv, callerNumberTv, imagePlaceholder,
          layoutDialpad, layoutMuteMic, layoutNewOutgoingBluetooth, layoutSpeaker,
          newOngoingDialpadLayout, newOutgoingCallReject, textNewOutgoingBluetooth, textSpeaker);
    }
    // For example, if layout_speaker were missing, id would still equal R.id.layout_speaker here,
    // and the message would end with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
