/*
 * Wraps the admin_homepage layout for data binding and holds direct references to its 60 child
 * views: eight text views, eight linear layouts and 44 nested NavExtraInfoBinding objects, plus
 * two bindable variables, an AdminRightsViewModel and a FragmentActivity. Callers get an instance
 * only through the static inflate methods, which hand the layout id to
 * ViewDataBinding.inflateInternal. Because the class is abstract, the object returned is a
 * subclass that supplies setViewModel and setFragment. The getters only read the protected fields
 * those setters fill, so both variables read as null until the matching setter has been called.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import app.admin.homepage.AdminRightsViewModel;

import ch.nornetor.motica.care.R;

/**
 * Every public view field is final and assigned once in the constructor, so a binding keeps
 * pointing at the views it was built with for its whole life.
 */
public abstract class AdminHomepageBinding extends ViewDataBinding {
  /**
   * The eight text views are plain view references, reached directly without any lookup at the
   * call site.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * The eight containers are LinearLayout views held as-is, so children can be added to or hidden
   * within them through these references.
   */
  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final LinearLayout container3;

  @NonNull
  public final LinearLayout container4;

  @NonNull
  public final LinearLayout container5;

  @NonNull
  public final LinearLayout container6;

  @NonNull
  public final LinearLayout container7;

  @NonNull
  public final LinearLayout container8;

  /**
   * Each itemN field is a nested binding for an included layout rather than a single view; its own
   * views are reached through that binding's fields, for example item1 followed by one of its
   * members.
   */
  @NonNull
  public final NavExtraInfoBinding item1;

  @NonNull
  public final NavExtraInfoBinding item2;

  @NonNull
  public final NavExtraInfoBinding item3;

  @NonNull
  public final NavExtraInfoBinding item4;

  @NonNull
  public final NavExtraInfoBinding item5;

  @NonNull
  public final NavExtraInfoBinding item6;

  @NonNull
  public final NavExtraInfoBinding item7;

  @NonNull
  public final NavExtraInfoBinding item8;

  @NonNull
  public final NavExtraInfoBinding item9;

  @NonNull
  public final NavExtraInfoBinding item10;

  @NonNull
  public final NavExtraInfoBinding item11;

  @NonNull
  public final NavExtraInfoBinding item12;

  @NonNull
  public final NavExtraInfoBinding item13;

  @NonNull
  public final NavExtraInfoBinding item14;

  @NonNull
  public final NavExtraInfoBinding item15;

  @NonNull
  public final NavExtraInfoBinding item16;

  @NonNull
  public final NavExtraInfoBinding item17;

  @NonNull
  public final NavExtraInfoBinding item18;

  @NonNull
  public final NavExtraInfoBinding item19;

  @NonNull
  public final NavExtraInfoBinding item20;

  @NonNull
  public final NavExtraInfoBinding item21;

  @NonNull
  public final NavExtraInfoBinding item22;

  @NonNull
  public final NavExtraInfoBinding item23;

  @NonNull
  public final NavExtraInfoBinding item24;

  @NonNull
  public final NavExtraInfoBinding item25;

  @NonNull
  public final NavExtraInfoBinding item26;

  @NonNull
  public final NavExtraInfoBinding item27;

  @NonNull
  public final NavExtraInfoBinding item28;

  @NonNull
  public final NavExtraInfoBinding item29;

  @NonNull
  public final NavExtraInfoBinding item30;

  @NonNull
  public final NavExtraInfoBinding item31;

  @NonNull
  public final NavExtraInfoBinding item32;

  @NonNull
  public final NavExtraInfoBinding item33;

  @NonNull
  public final NavExtraInfoBinding item34;

  @NonNull
  public final NavExtraInfoBinding item35;

  @NonNull
  public final NavExtraInfoBinding item36;

  @NonNull
  public final NavExtraInfoBinding item37;

  @NonNull
  public final NavExtraInfoBinding item38;

  @NonNull
  public final NavExtraInfoBinding item39;

  @NonNull
  public final NavExtraInfoBinding item40;

  @NonNull
  public final NavExtraInfoBinding item41;

  @NonNull
  public final NavExtraInfoBinding item42;

  @NonNull
  public final NavExtraInfoBinding item43;

  @NonNull
  public final NavExtraInfoBinding item44;

  @Bindable
  protected AdminRightsViewModel viewModel;

  /**
   * Same rule as viewModel: it is held as FragmentActivity and can be set to null through setFragment.
   */
  @Bindable
  protected FragmentActivity fragment;

  /**
   * Parameters arrive in a fixed order that matches the field list, so the caller must pass all 60
   * views in exactly this sequence or fields end up holding the wrong views.
   */
  protected AdminHomepageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView1, TextView textView2, TextView textView3, TextView textView4,
      TextView textView5, TextView textView6, TextView textView7, TextView textView8,
      LinearLayout container1, LinearLayout container2, LinearLayout container3,
      LinearLayout container4, LinearLayout container5, LinearLayout container6,
      LinearLayout container7, LinearLayout container8, NavExtraInfoBinding item1,
      NavExtraInfoBinding item2, NavExtraInfoBinding item3, NavExtraInfoBinding item4,
      NavExtraInfoBinding item5, NavExtraInfoBinding item6, NavExtraInfoBinding item7,
      NavExtraInfoBinding item8, NavExtraInfoBinding item9, NavExtraInfoBinding item10,
      NavExtraInfoBinding item11, NavExtraInfoBinding item12, NavExtraInfoBinding item13,
      NavExtraInfoBinding item14, NavExtraInfoBinding item15, NavExtraInfoBinding item16,
      NavExtraInfoBinding item17, NavExtraInfoBinding item18, NavExtraInfoBinding item19,
      NavExtraInfoBinding item20, NavExtraInfoBinding item21, NavExtraInfoBinding item22,
      NavExtraInfoBinding item23, NavExtraInfoBinding item24, NavExtraInfoBinding item25,
      NavExtraInfoBinding item26, NavExtraInfoBinding item27, NavExtraInfoBinding item28,
      NavExtraInfoBinding item29, NavExtraInfoBinding item30, NavExtraInfoBinding item31,
      NavExtraInfoBinding item32, NavExtraInfoBinding item33, NavExtraInfoBinding item34,
      NavExtraInfoBinding item35, NavExtraInfoBinding item36, NavExtraInfoBinding item37,
      NavExtraInfoBinding item38, NavExtraInfoBinding item39, NavExtraInfoBinding item40,
      NavExtraInfoBinding item41, NavExtraInfoBinding item42, NavExtraInfoBinding item43,
      NavExtraInfoBinding item44) {
    // Runs first so the ViewDataBinding base is set up with the component, root view and count of
    // observed local fields before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.container4 = container4;
    this.container5 = container5;
    this.container6 = container6;
    this.container7 = container7;
    this.container8 = container8;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.item8 = item8;
    this.item9 = item9;
    this.item10 = item10;
    this.item11 = item11;
    this.item12 = item12;
    this.item13 = item13;
    this.item14 = item14;
    this.item15 = item15;
    this.item16 = item16;
    this.item17 = item17;
    this.item18 = item18;
    this.item19 = item19;
    this.item20 = item20;
    this.item21 = item21;
    this.item22 = item22;
    this.item23 = item23;
    this.item24 = item24;
    this.item25 = item25;
    this.item26 = item26;
    this.item27 = item27;
    this.item28 = item28;
    this.item29 = item29;
    this.item30 = item30;
    this.item31 = item31;
    this.item32 = item32;
    this.item33 = item33;
    this.item34 = item34;
    this.item35 = item35;
    this.item36 = item36;
    this.item37 = item37;
    this.item38 = item38;
    this.item39 = item39;
    this.item40 = item40;
    this.item41 = item41;
    this.item42 = item42;
    this.item43 = item43;
    this.item44 = item44;
  }

  /**
   * Abstract: the concrete subclass stores the value in viewModel, and null is accepted, which
   * clears the variable.
   */
  public abstract void setViewModel(@Nullable AdminRightsViewModel viewModel);

  /**
   * Abstract like setViewModel; it takes an activity even though the parameter is named fragment.
   */
  public abstract void setFragment(@Nullable FragmentActivity fragment);

  @Nullable
  public AdminRightsViewModel getViewModel() {
    return viewModel;
  }

  @Nullable
  public FragmentActivity getFragment() {
    return fragment;
  }

  @NonNull
  public static AdminHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from DataBindingUtil.getDefaultComponent(), so callers that do not pick a
    // binding component get the app-wide default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdminHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.admin_homepage under root, attaching it only when
    // attachToRoot is true, and returns the binding typed as AdminHomepageBinding.
    return ViewDataBinding.<AdminHomepageBinding>inflateInternal(inflater, R.layout.admin_homepage, root, attachToRoot, component);
  }
}
