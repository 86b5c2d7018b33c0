/*
 * Binds a phone number row layout's four children into typed fields. The fields are built only
 * through bind, which looks up each child by ID and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ch.nornetor.motica.care.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhoneNumberItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox phoneNumberCheckbox;

    @NonNull
    public final TextView phoneNumberText;

    @NonNull
    public final TextView rankText;

    /**
     * Plain View; bind requires only that some view carries the separator ID.
     */
    @NonNull
    public final View separator;

    private PhoneNumberItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox phoneNumberCheckbox, @NonNull TextView phoneNumberText, @NonNull TextView rankText, @NonNull View separator) {
        this.rootView = rootView;
        this.phoneNumberCheckbox = phoneNumberCheckbox;
        this.phoneNumberText = phoneNumberText;
        this.rankText = rankText;
        this.separator = separator;
    }

    /**
     * Checks the children in this order: checkbox, number text, rank text, separator, updating i
     * before each search. If the rank text is missing, the message names rank_textView, and the
     * separator is never checked. rootView is cast to RelativeLayout only after all four children
     * are found.
     */
    @NonNull
    public static PhoneNumberItemBinding bind(@NonNull View rootView) {
        int i = R.id.phoneNumber_checkbox;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, (int) R.id.phoneNumber_checkbox);
        if (checkBox != null) {
            i = R.id.phoneNumber_textView;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, (int) R.id.phoneNumber_textView);
            if (textView != null) {
                i = R.id.rank_textView;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, (int) R.id.rank_textView);
                if (textView2 != null) {
                    i = R.id.separator;
                    View separator = ViewBindings.findChildViewById(rootView, (int) R.id.separator);
                    if (separator != null) {
                        return new PhoneNumberItemBinding((RelativeLayout) rootView, checkBox, textView, textView2, separator);
                    }
                }
            }
        }
        // getResourceName turns i into its resource name, so the message shows the layout ID as
        // text.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
