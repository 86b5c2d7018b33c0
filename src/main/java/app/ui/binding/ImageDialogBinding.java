/*
 * Binds the image dialog layout's children into typed fields. The inflate overloads create the
 * tree and pass its root to bind. bind finds seven children by ID in order and builds the object
 * through the private constructor, throwing with the first missing ID. Callers then read the
 * public final fields and getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.nornetor.motica.care.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageDialogBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ProgressBar loadingSpinner;

    @NonNull
    public final ImageView notFoundIcon;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView subText;

    /**
     * Zoomable image widget from an external library. It is found under the imageView ID, not
     * under an ID matching this field's name.
     */
    @NonNull
    public final ImageViewTouch zoomImageView;

    @NonNull
    public final RelativeLayout topBar;

    private ImageDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIcon, @NonNull ProgressBar loadingSpinner, @NonNull ImageView notFoundIcon, @NonNull TextView primaryText, @NonNull TextView subText, @NonNull ImageViewTouch zoomImageView, @NonNull RelativeLayout topBar) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.loadingSpinner = loadingSpinner;
        this.notFoundIcon = notFoundIcon;
        this.primaryText = primaryText;
        this.subText = subText;
        this.zoomImageView = zoomImageView;
        this.topBar = topBar;
    }

    /**
     * Looks up the children in this order: back_icon, loading spinner, not-found icon, primary
     * text, sub text, imageView, top_bar. i is updated before each lookup, so if the primary text
     * is absent, for instance, the message names image_fragment_primary_text. The root is cast to
     * RelativeLayout only once all seven children are found.
     */
    @NonNull
    public static ImageDialogBinding bind(@NonNull View rootView) {
        int i = R.id.back_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, (int) R.id.back_icon);
        if (imageView != null) {
            i = R.id.image_fragment_loading_spinner;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, (int) R.id.image_fragment_loading_spinner);
            if (progressBar != null) {
                i = R.id.image_fragment_not_found_icon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, (int) R.id.image_fragment_not_found_icon);
                if (imageView2 != null) {
                    i = R.id.image_fragment_primary_text;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, (int) R.id.image_fragment_primary_text);
                    if (textView != null) {
                        i = R.id.image_fragment_sub_text;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, (int) R.id.image_fragment_sub_text);
                        if (textView2 != null) {
                            i = R.id.imageView;
                            // The cast to ImageViewTouch throws a ClassCastException if another
                            // view type carries this ID, a failure distinct from the missing-view
                            // error.
                            ImageViewTouch imageViewTouch = (ImageViewTouch) ViewBindings.findChildViewById(rootView, (int) R.id.imageView);
                            if (imageViewTouch != null) {
                                i = R.id.top_bar;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, (int) R.id.top_bar);
                                if (relativeLayout != null) {
                                    return new ImageDialogBinding((RelativeLayout) rootView, imageView, progressBar, imageView2, textView, textView2, imageViewTouch, relativeLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and never attaches, by delegating to the three-argument form.
     */
    @NonNull
    public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes the parent to the inflater with attachToRoot false, so layout parameters can come
     * from it, then attaches by hand only when asked. attachToParent true needs a non-null parent,
     * or addView throws.
     */
    @NonNull
    public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_dialog, parent, false);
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
