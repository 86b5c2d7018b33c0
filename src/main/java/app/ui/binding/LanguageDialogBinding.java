/*
 * Binds the language choice dialog, whose root is a RelativeLayout: a header, two selectable cards
 * that each hold a text view, a separator, and a confirm card with its own text. inflate creates
 * the layout and hands it to bind, which looks up the eight children in a fixed order and stops at
 * the first one that is absent. A returned instance therefore has all fields set, and a failed
 * bind reports the missing id by resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ch.nornetor.motica.care.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LanguageDialogBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView dialogHeader;

  public final CardView langEnglishCardview;

  public final TextView langEnglishTextview;

  public final CardView langServerCardview;

  public final TextView langServerTextview;

  /**
   * Filled from the id select_language_dialog_confirm_button_textview, which is longer than this
   * field's name.
   */
  public final TextView confirmButtonTextview;

  /**
   * Typed as plain View, so any view class placed under the separator id is accepted without a
   * cast.
   */
  public final View separator;

  public final CardView setLangBtn;

  private LanguageDialogBinding(
    RelativeLayout rootView, TextView dialogHeader, CardView langEnglishCardview,
    TextView langEnglishTextview, CardView langServerCardview, TextView langServerTextview,
    TextView confirmButtonTextview, View separator, CardView setLangBtn
  ) {
    this.rootView = rootView;
    this.dialogHeader = dialogHeader;
    this.langEnglishCardview = langEnglishCardview;
    this.langEnglishTextview = langEnglishTextview;
    this.langServerCardview = langServerCardview;
    this.langServerTextview = langServerTextview;
    this.confirmButtonTextview = confirmButtonTextview;
    this.separator = separator;
    this.setLangBtn = setLangBtn;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LanguageDialogBinding bind(View rootView) {
    int id;
    // Before each lookup id is set, so breaking out of this block leaves the id of the first
    // missing child for the message below.
    missingId:
    {
      id = R.id.dialog_header;
      TextView dialogHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.lang_english_cardview;
      CardView langEnglishCardview = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (langEnglishCardview == null) {
        break missingId;
      }

      id = R.id.lang_english_textview;
      TextView langEnglishTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (langEnglishTextview == null) {
        break missingId;
      }

      id = R.id.lang_server_cardview;
      CardView langServerCardview = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (langServerCardview == null) {
        break missingId;
      }

      id = R.id.lang_server_textview;
      TextView langServerTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (langServerTextview == null) {
        break missingId;
      }

      // The id here does not follow the field name; renaming either the field or the layout id
      // means updating this line.
      id = R.id.select_language_dialog_confirm_button_textview;
      TextView confirmButtonTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmButtonTextview == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.setLangBtn;
      CardView setLangBtn = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (setLangBtn == null) {
        break missingId;
      }

      // rootView is cast only after all children are found; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new LanguageDialogBinding((RelativeLayout) rootView, dialogHeader,
          langEnglishCardview, langEnglishTextview, langServerCardview, langServerTextview,
          confirmButtonTextview, separator, setLangBtn);
    }
    // The resource name, in package:id/name form, makes the failure name the exact view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LanguageDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // parent, if given, only supplies layout params, because attachToRoot is passed as false; the
    // view is added separately below, so a true flag with a null parent throws.
    View view = inflater.inflate(R.layout.language_dialog, parent, false);
    if (attachToRoot) {
      parent.addView(view);
    }
    // bind runs after the view is attached, so a bind failure leaves the view in parent.
    return bind(view);
  }
}
