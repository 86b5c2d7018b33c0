/*
 * Holds typed references to a dialpad TableLayout and its keys. Only bind is offered, so callers
 * pass a view tree they have already inflated. bind casts the root to TableLayout first, then
 * finds each key by id in a fixed order. It wraps most keys in their own DialpadKeyBinding, while
 * key_1 stays a bare DialpadKeyButton. The root serves as both getRoot and the table field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;
import ch.nornetor.moticacare.dialer.ui.widgets.DialpadKeyButton;

public final class DialpadBinding implements ViewBinding {
  private final TableLayout rootView;

  /**
   * This is the same instance as rootView. It is not looked up among the children because
   * findChildViewById searches only below the given root.
   */
  public final TableLayout table;

  public final TextView keyNumber;

  public final ImageView voicemailIcon;

  public final DialpadKeyBinding keyZero;

  /**
   * Unlike the other keys, this is the button widget itself rather than a nested binding, so it
   * has none of the fields a DialpadKeyBinding exposes.
   */
  public final DialpadKeyButton keyOne;

  public final DialpadKeyBinding keyTwo;

  public final DialpadKeyBinding keyThree;

  public final DialpadKeyBinding keyFour;

  public final DialpadKeyBinding keyFive;

  public final DialpadKeyBinding keySix;

  public final DialpadKeyBinding keySeven;

  public final DialpadKeyBinding keyEight;

  public final DialpadKeyBinding keyNine;

  public final DialpadKeyBinding keyHex;

  public final DialpadKeyBinding keyStar;

  private DialpadBinding(TableLayout rootView, TableLayout table,
      TextView keyNumber, ImageView voicemailIcon,
      DialpadKeyBinding keyZero, DialpadKeyButton keyOne,
      DialpadKeyBinding keyTwo, DialpadKeyBinding keyThree,
      DialpadKeyBinding keyFour, DialpadKeyBinding keyFive,
      DialpadKeyBinding keySix, DialpadKeyBinding keySeven,
      DialpadKeyBinding keyEight, DialpadKeyBinding keyNine,
      DialpadKeyBinding keyHex, DialpadKeyBinding keyStar) {
    this.rootView = rootView;
    this.table = table;
    this.keyNumber = keyNumber;
    this.voicemailIcon = voicemailIcon;
    this.keyZero = keyZero;
    this.keyOne = keyOne;
    this.keyTwo = keyTwo;
    this.keyThree = keyThree;
    this.keyFour = keyFour;
    this.keyFive = keyFive;
    this.keySix = keySix;
    this.keySeven = keySeven;
    this.keyEight = keyEight;
    this.keyNine = keyNine;
    this.keyHex = keyHex;
    this.keyStar = keyStar;
  }

  @Override
  public TableLayout getRoot() {
    return rootView;
  }

  public static DialpadBinding bind(View rootView) {
    // The root view is itself the table; stops at the first missing child view and reports its resource name.
    TableLayout table = (TableLayout)rootView;

    // The TableLayout cast above runs before any lookup, so a root of another type fails with
    // ClassCastException even when children are also missing.
    int id;
    missingId: {
      id = R.id.dialpad_key_number;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view with this id but a different class raises ClassCastException rather
      // than being treated as missing.
      TextView keyNumber = ViewBindings.findChildViewById(rootView, id);
      if (keyNumber == null) {
        break missingId;
      }

      id = R.id.dialpad_key_voicemail;
      ImageView voicemailIcon = ViewBindings.findChildViewById(rootView, id);
      if (voicemailIcon == null) {
        break missingId;
      }

      id = R.id.key_0;
      View key_0 = ViewBindings.findChildViewById(rootView, id);
      if (key_0 == null) {
        break missingId;
      }
      // An exception thrown by the nested DialpadKeyBinding.bind passes out of this method
      // unchanged, and the later keys are then not looked up.
      DialpadKeyBinding binding_key_0 = DialpadKeyBinding.bind(key_0);

      id = R.id.key_1;
      // key_1 is taken as a DialpadKeyButton directly, with no nested bind call.
      DialpadKeyButton key_1 = ViewBindings.findChildViewById(rootView, id);
      if (key_1 == null) {
        break missingId;
      }

      id = R.id.key_2;
      View key_2 = ViewBindings.findChildViewById(rootView, id);
      if (key_2 == null) {
        break missingId;
      }
      DialpadKeyBinding binding_key_2 = DialpadKeyBinding.bind(key_2);

      id = R.id.key_3;
      View key_3 = ViewBindings.findChildViewById(rootView, id);
      if (key_3 == null) {
        break missingId;
      }
      DialpadKeyBinding binding_key_3 = DialpadKeyBinding.bind(key_3);

      id = R.id.key_4;
      View key_4 = ViewBindings.findChildViewById(rootView, id);
      if (key_4 == null) {
        break missingId;
      }
      DialpadKeyBinding binding_key_4 = DialpadKeyBinding.bind(key_4);

      id = R.id.key_5;
      View key_5 = ViewBindings.findChildViewById(rootView, id);
      if (key_5 == null) {
        break missingId;
      }
      DialpadKeyBinding binding_key_5 = DialpadKeyBinding.bind(key_5);

      id = R.id.key_6;
      View key_6 = ViewBindings.findChildViewById(rootView, id);
      if (key_6 == null) {
        break missingId;
      }
      DialpadKeyBinding binding_key_6 = DialpadKeyBinding.bind(key_6);

      id = R.id.key_7;
      View key_7 = ViewBindings.findChildViewById(rootView, id);
      if (key_7 == null) {
        break missingId;
      }
      DialpadKeyBinding binding_key_7 = DialpadKeyBinding.bind(key_7);

      id = R.id.key_8;
      View key_8 = ViewBindings.findChildViewById(rootView, id);
      if (key_8 == null) {
        break missingId;
      }
      DialpadKeyBinding binding_key_8 = DialpadKeyBinding.bind(key_8);

      id = R.id.key_9;
      View key_9 = ViewBindings.findChildViewById(rootView, id);
      if (key_9 == null) {
        break missingId;
      }
      DialpadKeyBinding binding_key_9 = DialpadKeyBinding.bind(key_9);

      id = R.id.key_hex;
      View key_hex = ViewBindings.findChildViewById(rootView, id);
      if (key_hex == null) {
        break missingId;
      }
      DialpadKeyBinding binding_key_hex = DialpadKeyBinding.bind(key_hex);

      id = R.id.key_star;
      View key_star = ViewBindings.findChildViewById(rootView, id);
      if (key_star == null) {
        break missingId;
      }
      DialpadKeyBinding binding_key_star = DialpadKeyBinding.bind(key_star);

      // rootView is cast again here and is the same object as table, so getRoot and the table
      // field return the same view.
      return new DialpadBinding((TableLayout) rootView, table, keyNumber, voicemailIcon,
          binding_key_0, key_1, binding_key_2, binding_key_3, binding_key_4, binding_key_5,
          binding_key_6, binding_key_7, binding_key_8, binding_key_9, binding_key_hex,
          binding_key_star);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing key_hex,
    // for example, yields a message ending in id/key_hex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
