/*
 * Binds the simple web viewer layout, a RelativeLayout root with a close ImageView and a WebView,
 * to typed fields. inflate creates the tree and bind requires both children, throwing with the
 * missing view's resource name otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class SimpleWebViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView simpleWebViewerCloseButton;

  @NonNull
  public final WebView simpleWebViewerWebView;

  private SimpleWebViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView simpleWebViewerCloseButton, @NonNull WebView simpleWebViewerWebView) {
    this.rootView = rootView;
    this.simpleWebViewerCloseButton = simpleWebViewerCloseButton;
    this.simpleWebViewerWebView = simpleWebViewerWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleWebViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the view is added to it afterwards just when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.simple_web_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleWebViewerBinding bind(@NonNull View rootView) {
    int id;
    // The close button is checked before the web view, so if both are absent the error names the
    // close button.
    missingId: {
      id = R.id.simple_web_viewer_close_button;
      ImageView simpleWebViewerCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (simpleWebViewerCloseButton == null) {
        break missingId;
      }

      id = R.id.simple_web_viewer_web_view;
      WebView simpleWebViewerWebView = ViewBindings.findChildViewById(rootView, id);
      if (simpleWebViewerWebView == null) {
        break missingId;
      }

      // The root cast expects a RelativeLayout; any other root type throws ClassCastException here
      // after both lookups succeeded.
      return new SimpleWebViewerBinding((RelativeLayout) rootView, simpleWebViewerCloseButton,
          simpleWebViewerWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
