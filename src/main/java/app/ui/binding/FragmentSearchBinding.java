/*
 * Binds the fragment_search layout's search text field, app bar, frame layout, back button,
 * progress bar and results list to typed fields. inflate creates the tree and delegates to bind.
 * bind checks six ids one after another and stops at the first absent view. A returned binding
 * therefore has every field set, each pointing into the tree that getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An AutoCompleteTextView, so besides plain text it can show a suggestion dropdown from an
   * adapter the caller sets; bind only locates it.
   */
  @NonNull
  public final AutoCompleteTextView searchEditText;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout darkenView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final RecyclerView results;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView searchEditText, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout darkenView, @NonNull ImageView backButton,
      @NonNull ProgressBar loadingSpinner, @NonNull RecyclerView results) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.appBar = appBar;
    this.darkenView = darkenView;
    this.backButton = backButton;
    this.loadingSpinner = loadingSpinner;
    this.results = results;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root; parent only supplies layout
    // params here, and a true attachToParent requires it to be non-null.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message below.
    int id;
    // Each step stores its id before searching, so the value left in id after a break identifies
    // the failing view.
    missingId: {
      id = R.id.global_search_edit_text;
      AutoCompleteTextView searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.search_darken_view;
      FrameLayout darkenView = ViewBindings.findChildViewById(rootView, id);
      if (darkenView == null) {
        break missingId;
      }

      id = R.id.search_fragment_back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.search_fragment_loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.search_results;
      RecyclerView results = ViewBindings.findChildViewById(rootView, id);
      if (results == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, matching the type getRoot
      // declares.
      return new FragmentSearchBinding((ConstraintLayout) rootView, searchEditText, appBar,
          darkenView, backButton, loadingSpinner, results);
    }
    // For example, if search_darken_view is missing, the text field and app bar were already
    // found, but the back button, spinner and results are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
