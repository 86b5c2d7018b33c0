/*
 * Collects the thirty views of the ongoing_calls layout into final fields, so callers reach each
 * by name instead of doing repeated ID lookups, with the RelativeLayout root behind getRoot.
 * inflate builds the tree from that layout and forwards it to bind. bind checks each ID in
 * alphabetical order of ID and turns two of the found views into nested bindings. It creates the
 * instance only after every lookup succeeds, and the first missing view ends the work with an
 * exception naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class OngoingCallsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The six button ImageViews and the six layout RelativeLayouts further down are looked up
   * separately, so buttonHold and layoutHold, for example, must each be present on their own for
   * bind to succeed.
   */
  @NonNull
  public final ImageView buttonAddCall;

  @NonNull
  public final ImageView buttonDialpad;

  @NonNull
  public final ImageView buttonHold;

  /**
   * The field name capitalizes InCall, while the ID is button_incall_bluetooth; error messages use
   * the ID form, so search by the ID when tracing a failure.
   */
  @NonNull
  public final ImageView buttonInCallBluetooth;

  @NonNull
  public final ImageView buttonMuteMic;

  @NonNull
  public final ImageView buttonSpeaker;

  /**
   * A nested binding rather than a view: bind wraps the view found under button_swap, so that
   * view's children are reached through this object.
   */
  @NonNull
  public final ActionCardBinding buttonSwap;

  /**
   * A second, separate ActionCardBinding over the button_transfer view; it shares a binding type
   * with buttonSwap but none of its views.
   */
  @NonNull
  public final ActionCardBinding buttonTransfer;

  @NonNull
  public final LinearLayout contactActionBar;

  /**
   * Declared as plain View, so the lookup accepts a view of any class that carries this ID.
   */
  @NonNull
  public final View contactActionSeparator;

  @NonNull
  public final LinearLayout contactGroupArea;

  @NonNull
  public final TextView currentCallCallerNameTv;

  @NonNull
  public final TextView currentCallCallerNumberTv;

  @NonNull
  public final ImageView currentCallImagePlaceholder;

  @NonNull
  public final ImageView currentCallIndicator;

  @NonNull
  public final CardView currentCallLayout;

  /**
   * Typed as FloatingActionButton from the Material Components library, so the view under
   * current_call_stop must be that class or a subclass.
   */
  @NonNull
  public final FloatingActionButton currentCallStop;

  @NonNull
  public final FrameLayout dialpadLayout;

  @NonNull
  public final RelativeLayout layoutAddCall;

  @NonNull
  public final RelativeLayout layoutDialpad;

  @NonNull
  public final RelativeLayout layoutHold;

  @NonNull
  public final RelativeLayout layoutIncallBluetooth;

  @NonNull
  public final RelativeLayout layoutMuteMic;

  @NonNull
  public final RelativeLayout layoutSpeaker;

  @NonNull
  public final Chronometer ongoingCallChrono;

  @NonNull
  public final TextView secondCallCallerNameTv;

  @NonNull
  public final TextView secondCallCallerNumberTv;

  @NonNull
  public final ImageView secondCallImagePlaceholder;

  @NonNull
  public final CardView secondaryCallLayout;

  @NonNull
  public final TextView subtextIncallBluetooth;

  /**
   * Private, and called only from bind, after all thirty views and both nested bindings exist.
   */
  private OngoingCallsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView buttonAddCall,
      @NonNull ImageView buttonDialpad, @NonNull ImageView buttonHold,
      @NonNull ImageView buttonInCallBluetooth, @NonNull ImageView buttonMuteMic,
      @NonNull ImageView buttonSpeaker, @NonNull ActionCardBinding buttonSwap,
      @NonNull ActionCardBinding buttonTransfer, @NonNull LinearLayout contactActionBar,
      @NonNull View contactActionSeparator, @NonNull LinearLayout contactGroupArea,
      @NonNull TextView currentCallCallerNameTv, @NonNull TextView currentCallCallerNumberTv,
      @NonNull ImageView currentCallImagePlaceholder, @NonNull ImageView currentCallIndicator,
      @NonNull CardView currentCallLayout, @NonNull FloatingActionButton currentCallStop,
      @NonNull FrameLayout dialpadLayout, @NonNull RelativeLayout layoutAddCall,
      @NonNull RelativeLayout layoutDialpad, @NonNull RelativeLayout layoutHold,
      @NonNull RelativeLayout layoutIncallBluetooth, @NonNull RelativeLayout layoutMuteMic,
      @NonNull RelativeLayout layoutSpeaker, @NonNull Chronometer ongoingCallChrono,
      @NonNull TextView secondCallCallerNameTv, @NonNull TextView secondCallCallerNumberTv,
      @NonNull ImageView secondCallImagePlaceholder, @NonNull CardView secondaryCallLayout,
      @NonNull TextView subtextIncallBluetooth) {
    this.rootView = rootView;
    this.buttonAddCall = buttonAddCall;
    this.buttonDialpad = buttonDialpad;
    this.buttonHold = buttonHold;
    this.buttonInCallBluetooth = buttonInCallBluetooth;
    this.buttonMuteMic = buttonMuteMic;
    this.buttonSpeaker = buttonSpeaker;
    this.buttonSwap = buttonSwap;
    this.buttonTransfer = buttonTransfer;
    this.contactActionBar = contactActionBar;
    this.contactActionSeparator = contactActionSeparator;
    this.contactGroupArea = contactGroupArea;
    this.currentCallCallerNameTv = currentCallCallerNameTv;
    this.currentCallCallerNumberTv = currentCallCallerNumberTv;
    this.currentCallImagePlaceholder = currentCallImagePlaceholder;
    this.currentCallIndicator = currentCallIndicator;
    this.currentCallLayout = currentCallLayout;
    this.currentCallStop = currentCallStop;
    this.dialpadLayout = dialpadLayout;
    this.layoutAddCall = layoutAddCall;
    this.layoutDialpad = layoutDialpad;
    this.layoutHold = layoutHold;
    this.layoutIncallBluetooth = layoutIncallBluetooth;
    this.layoutMuteMic = layoutMuteMic;
    this.layoutSpeaker = layoutSpeaker;
    this.ongoingCallChrono = ongoingCallChrono;
    this.secondCallCallerNameTv = secondCallCallerNameTv;
    this.secondCallCallerNumberTv = secondCallCallerNumberTv;
    this.secondCallImagePlaceholder = secondCallImagePlaceholder;
    this.secondaryCallLayout = secondaryCallLayout;
    this.subtextIncallBluetooth = subtextIncallBluetooth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OngoingCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, because attaching makes LayoutInflater return the parent
    // instead of the inflated root; parent is still passed so the root gets layout params suited
    // to it.
    View root = inflater.inflate(R.layout.ongoing_calls, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OngoingCallsBinding bind(@NonNull View rootView) {
    // A lookup that comes back null breaks out with id still holding the missing view's ID.
    int id;
    missingId: {
      id = R.id.button_add_call;
      // Each typed lookup casts its result to the declared type, so a view of another class under
      // the ID throws ClassCastException at the assignment rather than the missing-view exception.
      ImageView buttonAddCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddCall == null) {
        break missingId;
      }

      id = R.id.button_dialpad;
      ImageView buttonDialpad = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialpad == null) {
        break missingId;
      }

      // The check order decides which ID is reported: if both button_hold and layout_hold are
      // missing, the message names button_hold, because it is checked first.
      id = R.id.button_hold;
      ImageView buttonHold = ViewBindings.findChildViewById(rootView, id);
      if (buttonHold == null) {
        break missingId;
      }

      id = R.id.button_incall_bluetooth;
      ImageView buttonInCallBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (buttonInCallBluetooth == null) {
        break missingId;
      }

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

      id = R.id.button_swap;
      View buttonSwap = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwap == null) {
        break missingId;
      }
      // ActionCardBinding.bind runs right after its view is found, before the remaining lookups;
      // if a later view is missing, this nested binding is discarded with the rest.
      ActionCardBinding binding_buttonSwap = ActionCardBinding.bind(buttonSwap);

      id = R.id.button_transfer;
      View buttonTransfer = ViewBindings.findChildViewById(rootView, id);
      if (buttonTransfer == null) {
        break missingId;
      }
      // Built the same way as the swap binding, from a different view, so a failure inside either
      // nested bind stops this bind before any later lookup.
      ActionCardBinding binding_buttonTransfer = ActionCardBinding.bind(buttonTransfer);

      id = R.id.contact_action_bar;
      LinearLayout contactActionBar = ViewBindings.findChildViewById(rootView, id);
      if (contactActionBar == null) {
        break missingId;
      }

      id = R.id.contact_action_separator;
      View contactActionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (contactActionSeparator == null) {
        break missingId;
      }

      id = R.id.contact_group_area;
      LinearLayout contactGroupArea = ViewBindings.findChildViewById(rootView, id);
      if (contactGroupArea == null) {
        break missingId;
      }

      id = R.id.current_call_caller_name_tv;
      TextView currentCallCallerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (currentCallCallerNameTv == null) {
        break missingId;
      }

      id = R.id.current_call_caller_number_tv;
      TextView currentCallCallerNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (currentCallCallerNumberTv == null) {
        break missingId;
      }

      id = R.id.current_call_image_placeholder;
      ImageView currentCallImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (currentCallImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.current_call_indicator;
      ImageView currentCallIndicator = ViewBindings.findChildViewById(rootView, id);
      if (currentCallIndicator == null) {
        break missingId;
      }

      id = R.id.current_call_layout;
      CardView currentCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentCallLayout == null) {
        break missingId;
      }

      id = R.id.current_call_stop;
      FloatingActionButton currentCallStop = ViewBindings.findChildViewById(rootView, id);
      if (currentCallStop == null) {
        break missingId;
      }

      id = R.id.dialpad_layout;
      FrameLayout dialpadLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialpadLayout == null) {
        break missingId;
      }

      id = R.id.layout_add_call;
      RelativeLayout layoutAddCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddCall == null) {
        break missingId;
      }

      id = R.id.layout_dialpad;
      RelativeLayout layoutDialpad = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialpad == null) {
        break missingId;
      }

      id = R.id.layout_hold;
      RelativeLayout layoutHold = ViewBindings.findChildViewById(rootView, id);
      if (layoutHold == null) {
        break missingId;
      }

      id = R.id.layout_incall_bluetooth;
      RelativeLayout layoutIncallBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncallBluetooth == null) {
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

      id = R.id.ongoing_call_chrono;
      Chronometer ongoingCallChrono = ViewBindings.findChildViewById(rootView, id);
      if (ongoingCallChrono == null) {
        break missingId;
      }

      id = R.id.second_call_caller_name_tv;
      TextView secondCallCallerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (secondCallCallerNameTv == null) {
        break missingId;
      }

      id = R.id.second_call_caller_number_tv;
      TextView secondCallCallerNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (secondCallCallerNumberTv == null) {
        break missingId;
      }

      id = R.id.second_call_image_placeholder;
      ImageView secondCallImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (secondCallImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.secondary_call_layout;
      CardView secondaryCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryCallLayout == null) {
        break missingId;
      }

      id = R.id.subtext_incall_bluetooth;
      TextView subtextIncallBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (subtextIncallBluetooth == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches field order; many share
      // a type, such as the ImageViews and the RelativeLayouts, so swapping two of them would
      // still compile and must be avoided by matching names.
      return new OngoingCallsBinding((RelativeLayout) rootView, buttonAddCall, buttonDialpad,
          buttonHold, buttonInCallBluetooth, buttonMuteMic, buttonSpeaker, binding_buttonSwap,
          binding_buttonTransfer, contactActionBar, contactActionSeparator, contactGroupArea,
          currentCallCallerNameTv, currentCallCallerNumberTv, currentCallImagePlaceholder,
          currentCallIndicator, currentCallLayout, currentCallStop, dialpadLayout, layoutAddCall,
          layoutDialpad, layoutHold, layoutIncallBluetooth, layoutMuteMic, layoutSpeaker,
          ongoingCallChrono, secondCallCallerNameTv, secondCallCallerNumberTv,
          secondCallImagePlaceholder, secondaryCallLayout, subtextIncallBluetooth);
    }
    // For example, if button_incall_bluetooth is missing, the message reads Missing required view
    // with ID: followed by the package-qualified id/button_incall_bluetooth name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
