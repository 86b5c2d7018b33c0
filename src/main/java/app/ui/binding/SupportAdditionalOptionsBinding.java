/*
 * Binds a small options panel with two cards, cancel and forget me now, under a RelativeLayout
 * root. inflate creates the layout and passes it to bind. bind looks up both cards by id and
 * either returns an instance with both set or throws, naming the first card it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import ch.nornetor.motica.care.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SupportAdditionalOptionsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CardView supportAdditionalOptionsCancel;

  public final CardView supportAdditionalOptionsForgetMeNow;

  private SupportAdditionalOptionsBinding(
    RelativeLayout rootView, CardView supportAdditionalOptionsCancel,
    CardView supportAdditionalOptionsForgetMeNow
  ) {
    this.rootView = rootView;
    this.supportAdditionalOptionsCancel = supportAdditionalOptionsCancel;
    this.supportAdditionalOptionsForgetMeNow = supportAdditionalOptionsForgetMeNow;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SupportAdditionalOptionsBinding bind(View rootView) {
    int id;
    // id holds the current lookup, so if the cancel card is missing the forget me now card is
    // never looked up, and the error names the cancel id.
    missingId:
    {
      id = R.id.support_additional_options_cancel;
      CardView supportAdditionalOptionsCancel = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (supportAdditionalOptionsCancel == null) {
        break missingId;
      }

      id = R.id.support_additional_options_forget_me_now;
      CardView supportAdditionalOptionsForgetMeNow = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (supportAdditionalOptionsForgetMeNow == null) {
        break missingId;
      }

      // The root is cast only after both cards are found; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new SupportAdditionalOptionsBinding((RelativeLayout) rootView,
          supportAdditionalOptionsCancel, supportAdditionalOptionsForgetMeNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SupportAdditionalOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // With attachToRoot false the inflater uses parent only for layout params; the view is added
    // below only on request, which then needs a non-null parent.
    View view = inflater.inflate(R.layout.support_additional_options, parent, false);
    if (attachToRoot) {
      parent.addView(view);
    }
    return bind(view);
  }
}
