/*
 * Binds a contact group header row to a text view and an expand icon looked up by ID; the row's
 * RelativeLayout root doubles as the group layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ch.nornetor.motica.care.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactGroupHeaderBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView groupHeaderText;

    /**
     * Same object as the root; there is no separate child with its own ID behind this field.
     */
    @NonNull
    public final RelativeLayout groupLayout;

    @NonNull
    public final ImageView expandIcon;

    /**
     * Receives the root twice, as rootView and as groupLayout, so both fields point to one object.
     */
    private ContactGroupHeaderBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout groupLayout, @NonNull TextView groupHeaderText, @NonNull ImageView expandIcon) {
        this.rootView = rootView;
        this.groupLayout = groupLayout;
        this.groupHeaderText = groupHeaderText;
        this.expandIcon = expandIcon;
    }

    /**
     * Casts the root before any lookup, so a root of another type fails first with a
     * ClassCastException. After that, i tracks the ID being sought, so the thrown message names
     * the first missing child.
     */
    @NonNull
    public static ContactGroupHeaderBinding bind(@NonNull View rootView) {
        RelativeLayout relativeLayout = (RelativeLayout) rootView;
        int i = R.id.contact_group_header_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, (int) R.id.contact_group_header_text);
        if (textView != null) {
            i = R.id.expand_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, (int) R.id.expand_icon);
            if (imageView != null) {
                return new ContactGroupHeaderBinding(relativeLayout, relativeLayout, textView, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
