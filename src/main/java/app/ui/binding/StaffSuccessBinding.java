/*
 * Binds the staff success layout's four children into typed fields. inflate builds the tree and
 * hands the root to bind. bind looks up each child by ID, throws naming the first missing one, and
 * otherwise creates the object through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.nornetor.motica.care.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StaffSuccessBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as LinearLayout although it is found under end_btn, so if the layout used another view
     * type for that ID, the cast in bind would fail.
     */
    @NonNull
    public final LinearLayout endButton;

    @NonNull
    public final TextView successMessage;

    @NonNull
    public final ImageView userIcon;

    @NonNull
    public final RelativeLayout userIconWrapper;

    private StaffSuccessBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout endButton, @NonNull TextView successMessage, @NonNull ImageView userIcon, @NonNull RelativeLayout userIconWrapper) {
        this.rootView = rootView;
        this.endButton = endButton;
        this.successMessage = successMessage;
        this.userIcon = userIcon;
        this.userIconWrapper = userIconWrapper;
    }

    /**
     * i always holds the ID currently being sought. For example, if end_btn and success_message
     * exist but user_icon does not, the throw reports user_icon. The root is cast only on success.
     */
    @NonNull
    public static StaffSuccessBinding bind(@NonNull View rootView) {
        int i = R.id.end_btn;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, (int) R.id.end_btn);
        if (linearLayout != null) {
            i = R.id.success_message;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, (int) R.id.success_message);
            if (textView != null) {
                i = R.id.user_icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, (int) R.id.user_icon);
                if (imageView != null) {
                    i = R.id.user_icon_wrapper;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, (int) R.id.user_icon_wrapper);
                    if (relativeLayout != null) {
                        return new StaffSuccessBinding((RelativeLayout) rootView, linearLayout, textView, imageView, relativeLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * The only inflate form in this class. The parent is handed to the inflater with attachToRoot
     * false so it can supply layout parameters. The root is added by hand when attachToParent is
     * true, which then requires a non-null parent.
     */
    @NonNull
    public static StaffSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.staff_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
