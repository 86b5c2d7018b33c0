/*
 * Gives typed access to the views of a referent card. bind finds eleven children of the given
 * root, six of them includes wrapped in ActionCardBinding, ContactItemBinding or
 * StatusIconsBinding, and passes them to the private constructor. There is no inflate here, so an
 * instance comes only from bind on a view tree the caller already holds, and that root must be a
 * RelativeLayout. The first id that cannot be found, either here or inside a nested bind, stops
 * construction with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.View;

import ch.nornetor.motica.care.R;

public final class ReferentCardBinding implements androidx.viewbinding.ViewBinding {
  private final android.widget.RelativeLayout rootView;

  /**
   * CardView read from R.id.card_view, an id that does not carry the referent prefix the other
   * lookups use.
   */
  public final androidx.cardview.widget.CardView referentCard;

  /**
   * editAction, infoAction and phoneAction are all ActionCardBinding; they differ only in the
   * include id each was bound from: edit_action, info_action and phone_action.
   */
  public final app.ui.binding.ActionCardBinding editAction;

  /**
   * emailLine and phoneLine share ContactItemBinding and come from R.id.email_line and
   * R.id.phone_line respectively.
   */
  public final app.ui.binding.ContactItemBinding emailLine;

  public final app.ui.binding.ActionCardBinding infoAction;

  public final app.ui.binding.ActionCardBinding phoneAction;

  public final app.ui.binding.ContactItemBinding phoneLine;

  public final android.widget.LinearLayout referentActionBar;

  /**
   * Kept as plain View and looked up without a cast, so any view type under
   * R.id.referent_action_separator is accepted.
   */
  public final android.view.View referentActionSeparator;

  public final android.widget.LinearLayout referentGroupArea;

  /**
   * Binding over the include at R.id.referent_icon_area.
   */
  public final app.ui.binding.StatusIconsBinding referentIconArea;

  public final android.widget.TextView referentName;

  /**
   * Arguments are positional and several share a type: three ActionCardBinding, two
   * ContactItemBinding and two LinearLayout. Swapping two of them still compiles and silently
   * wires the wrong view.
   */
  private ReferentCardBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull androidx.cardview.widget.CardView referentCard,
      @androidx.annotation.NonNull app.ui.binding.ActionCardBinding editAction,
      @androidx.annotation.NonNull app.ui.binding.ContactItemBinding emailLine,
      @androidx.annotation.NonNull app.ui.binding.ActionCardBinding infoAction,
      @androidx.annotation.NonNull app.ui.binding.ActionCardBinding phoneAction,
      @androidx.annotation.NonNull app.ui.binding.ContactItemBinding phoneLine,
      @androidx.annotation.NonNull android.widget.LinearLayout referentActionBar,
      @androidx.annotation.NonNull android.view.View referentActionSeparator,
      @androidx.annotation.NonNull android.widget.LinearLayout referentGroupArea,
      @androidx.annotation.NonNull app.ui.binding.StatusIconsBinding referentIconArea,
      @androidx.annotation.NonNull android.widget.TextView referentName) {
    this.rootView = rootView;
    this.referentCard = referentCard;
    this.editAction = editAction;
    this.emailLine = emailLine;
    this.infoAction = infoAction;
    this.phoneAction = phoneAction;
    this.phoneLine = phoneLine;
    this.referentActionBar = referentActionBar;
    this.referentActionSeparator = referentActionSeparator;
    this.referentGroupArea = referentGroupArea;
    this.referentIconArea = referentIconArea;
    this.referentName = referentName;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    // Returns the RelativeLayout that was passed to bind, not the CardView held in referentCard.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ReferentCardBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each lookup breaks here when it finds nothing, leaving id at that lookup's id; the
    // constructor call is reached only after all eleven lookups succeed.
    missingId: {
      id = R.id.card_view;
      androidx.cardview.widget.CardView referentCard =
          (androidx.cardview.widget.CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (referentCard == null) {
        break missingId;
      }

      id = R.id.edit_action;
      View editAction = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editAction == null) {
        break missingId;
      }
      // The nested bind checks the include's own children right away, so a view missing inside
      // edit_action throws before email_line and the later ids are looked up.
      app.ui.binding.ActionCardBinding binding_editAction = app.ui.binding.ActionCardBinding.bind(editAction);

      id = R.id.email_line;
      View emailLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailLine == null) {
        break missingId;
      }
      app.ui.binding.ContactItemBinding binding_emailLine = app.ui.binding.ContactItemBinding.bind(emailLine);

      id = R.id.info_action;
      View infoAction = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoAction == null) {
        break missingId;
      }
      app.ui.binding.ActionCardBinding binding_infoAction = app.ui.binding.ActionCardBinding.bind(infoAction);

      id = R.id.phone_action;
      View phoneAction = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneAction == null) {
        break missingId;
      }
      app.ui.binding.ActionCardBinding binding_phoneAction = app.ui.binding.ActionCardBinding.bind(phoneAction);

      id = R.id.phone_line;
      View phoneLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneLine == null) {
        break missingId;
      }
      app.ui.binding.ContactItemBinding binding_phoneLine = app.ui.binding.ContactItemBinding.bind(phoneLine);

      id = R.id.referent_action_bar;
      android.widget.LinearLayout referentActionBar =
          (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (referentActionBar == null) {
        break missingId;
      }

      id = R.id.referent_action_separator;
      // With no cast, this step can fail only when the id is absent.
      android.view.View referentActionSeparator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (referentActionSeparator == null) {
        break missingId;
      }

      id = R.id.referent_group_area;
      android.widget.LinearLayout referentGroupArea =
          (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (referentGroupArea == null) {
        break missingId;
      }

      id = R.id.referent_icon_area;
      View referentIconArea = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (referentIconArea == null) {
        break missingId;
      }
      app.ui.binding.StatusIconsBinding binding_referentIconArea = app.ui.binding.StatusIconsBinding.bind(referentIconArea);

      id = R.id.referent_name;
      android.widget.TextView referentName = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (referentName == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which here matches the lookup
      // order, with each include passed as its binding rather than its raw view.
      return new ReferentCardBinding((android.widget.RelativeLayout) rootView, referentCard,
          binding_editAction, binding_emailLine, binding_infoAction, binding_phoneAction,
          binding_phoneLine, referentActionBar, referentActionSeparator, referentGroupArea,
          binding_referentIconArea, referentName);
    }
    // Example: if referent_name is the only absent id, the ten earlier lookups and nested binds
    // pass, id equals R.id.referent_name, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
