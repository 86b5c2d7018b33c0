/*
 * Wraps the view tree of the add_imei_dialog layout in an object whose public final fields point
 * at its image button, mandatory IMEI text field, validate card and title text. Callers either
 * inflate the layout through inflate, which then calls bind, or pass an already inflated tree
 * straight to bind. bind looks up each child by id in a fixed order and builds the instance only
 * once all four are found. Otherwise it throws a NullPointerException naming the first id it could
 * not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;
import ch.nornetor.moticacare.core.MandatoryEditText;

public final class AddImeiDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final MandatoryEditText imeiValue;

  @NonNull
  public final CardView phoneDialogValidate;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, after every view has been found and checked for
   * null.
   */
  private AddImeiDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imageButton, @NonNull MandatoryEditText imeiValue,
      @NonNull CardView phoneDialogValidate, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.imeiValue = imeiValue;
    this.phoneDialogValidate = phoneDialogValidate;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddImeiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout parameters
    // for the root; attaching is done by hand below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.add_imei_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddImeiDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id, which skips the return.
    missingId: {
      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.imei_value;
      MandatoryEditText imeiValue = ViewBindings.findChildViewById(rootView, id);
      if (imeiValue == null) {
        break missingId;
      }

      id = R.id.phone_dialog_validate;
      CardView phoneDialogValidate = ViewBindings.findChildViewById(rootView, id);
      if (phoneDialogValidate == null) {
        break missingId;
      }

      id = ch.nornetor.motica.care.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AddImeiDialogBinding((RelativeLayout) rootView, imageButton, imeiValue,
          phoneDialogValidate, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
