/*
 * Binds a dialog that offers two QR code choices, generate and scan, each shown as a card holding
 * a text view under a shared header. inflate creates the layout with the given parent and passes
 * it to bind. bind looks up the five children in order and either returns an instance with every
 * field set or throws once it reaches the first child it cannot find. The root is kept as a
 * RelativeLayout and returned by getRoot.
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

public final class QrOptionChoicesDialogBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView dialogHeader;

  public final CardView generateQrCodeCardview;

  public final TextView generateQrCodeTextview;

  public final CardView scanQrCodeCardview;

  public final TextView scanQrCodeTextview;

  private QrOptionChoicesDialogBinding(
    RelativeLayout rootView, TextView dialogHeader, CardView generateQrCodeCardview,
    TextView generateQrCodeTextview, CardView scanQrCodeCardview, TextView scanQrCodeTextview
  ) {
    this.rootView = rootView;
    this.dialogHeader = dialogHeader;
    this.generateQrCodeCardview = generateQrCodeCardview;
    this.generateQrCodeTextview = generateQrCodeTextview;
    this.scanQrCodeCardview = scanQrCodeCardview;
    this.scanQrCodeTextview = scanQrCodeTextview;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static QrOptionChoicesDialogBinding bind(View rootView) {
    int id;
    // Each step sets id before the lookup, so breaking out of this block leaves the id of the
    // first missing child; the children after it are not searched.
    missingId:
    {
      id = R.id.dialog_header;
      TextView dialogHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.generate_qr_code_cardview;
      CardView generateQrCodeCardview = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (generateQrCodeCardview == null) {
        break missingId;
      }

      id = R.id.generate_qr_code_textview;
      TextView generateQrCodeTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (generateQrCodeTextview == null) {
        break missingId;
      }

      id = R.id.scan_qr_code_cardview;
      CardView scanQrCodeCardview = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (scanQrCodeCardview == null) {
        break missingId;
      }

      id = R.id.scan_qr_code_textview;
      TextView scanQrCodeTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanQrCodeTextview == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a RelativeLayout throws ClassCastException
      // only after all five children were found.
      return new QrOptionChoicesDialogBinding((RelativeLayout) rootView, dialogHeader,
          generateQrCodeCardview, generateQrCodeTextview, scanQrCodeCardview, scanQrCodeTextview);
    }
    // Converts the missing id into its package:id/name form so the NullPointerException message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static QrOptionChoicesDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // Passing parent with attachToRoot false lets the inflater use parent only for layout params;
    // the addView below must then have a non-null parent when attachToRoot is true.
    View view = inflater.inflate(R.layout.qr_option_choices_dialog, parent, false);
    if (attachToRoot) {
      parent.addView(view);
    }
    return bind(view);
  }
}
