/*
 * Binds the contact_pager layout: a RelativeLayout root with a tab strip, a ViewPager, a
 * FrameLayout container and a floating call button. inflate builds the layout and calls bind,
 * which checks the four ids in order and either returns the filled object or throws naming the
 * first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import ch.nornetor.motica.care.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton callExternalButton;

  /**
   * dialerFragment is only the FrameLayout found under dialer_fragment; this class attaches no
   * fragment to it.
   */
  @NonNull
  public final FrameLayout dialerFragment;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  private ContactPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton callExternalButton, @NonNull FrameLayout dialerFragment,
      @NonNull ViewPager pager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.callExternalButton = callExternalButton;
    this.dialerFragment = dialerFragment;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; with attachToParent true it must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.contact_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // call_external_button is checked first, so its absence is reported even if the later three
      // are missing too.
      id = R.id.call_external_button;
      FloatingActionButton callExternalButton = ViewBindings.findChildViewById(rootView, id);
      if (callExternalButton == null) {
        break missingId;
      }

      id = R.id.dialer_fragment;
      FrameLayout dialerFragment = ViewBindings.findChildViewById(rootView, id);
      if (dialerFragment == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; pager and tabLayout are stored but not
      // connected to each other here.
      return new ContactPagerBinding((RelativeLayout) rootView, callExternalButton, dialerFragment,
          pager, tabLayout);
    }
    // For example, a missing tab_layout gives a message ending in id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
