/*
 * Maps layout resource IDs and view tags to binding classes for two layouts, and maps
 * binding-variable IDs back to their names. A layout ID is first turned into a small local
 * constant through INTERNAL_LAYOUT_ID_LOOKUP. An ID that is not in that table reads as 0, which
 * each lookup method treats as not handled. The root view's tag must then equal the expected
 * string or the lookup throws. The base-adapters mapper is returned as a dependency so it is
 * consulted as well.
 */
package ch.nornetor.moticacare;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.AdminHomepageBinding2;
import app.ui.binding.NavExtraInfoBindingImpl;

import ch.nornetor.motica.care.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and 0
   * is the not-found value.
   */
  private static final int LAYOUT_ADMINHOMEPAGE = 1;

  private static final int LAYOUT_ADMINHOMEPAGEROWCHILD = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.admin_homepage, LAYOUT_ADMINHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.admin_homepage_row_child, LAYOUT_ADMINHOMEPAGEROWCHILD);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.admin_homepage yields 1 and selects the first case; any other layout
    // ID yields 0, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is what ties a root view to a binding, so an untagged view cannot be matched and
      // fails at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADMINHOMEPAGE: {
          // The tag must equal this exact string; any other tag throws IllegalArgumentException
          // naming the tag it received.
          if ("layout/admin_homepage_0".equals(tag)) {
            return new AdminHomepageBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for admin_homepage is invalid. Received: " + tag);
        }
        case  LAYOUT_ADMINHOMEPAGEROWCHILD: {
          if ("layout/admin_homepage_row_child_0".equals(tag)) {
            return new NavExtraInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for admin_homepage_row_child is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null, and only the first view's tag is checked. No case here
    // builds a binding from several views, so even a known layout returns null once its first view
    // has a tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an ID that is not registered in InnerBrLookup.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag returns 0, the same not-found value the layout table uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagLayoutLookup.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.fragment, "fragment");
      sKeys.put(BR.image, "image");
      sKeys.put(BR.text, "text");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class TagLayoutLookup {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(2);

    static {
      tagToLayoutId.put("layout/admin_homepage_0", R.layout.admin_homepage);
      tagToLayoutId.put("layout/admin_homepage_row_child_0", R.layout.admin_homepage_row_child);
    }
  }
}
