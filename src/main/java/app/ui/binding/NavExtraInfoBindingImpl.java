/*
 * Implements data binding for a row layout with a left image, a title and two further views,
 * pushing the text and image variables into those views. Setters record the value, mark a dirty
 * bit and request a rebind; executeBindings later takes and clears the bits under the lock and
 * updates only the views whose inputs changed.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.nornetor.motica.care.R;
import ch.nornetor.moticacare.BR;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class NavExtraInfoBindingImpl extends AdminRowChildBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These two ids map their views to slots 3 and 4 of the five-slot array built by mapBindings;
    // slots 0 to 2 are the views whose tags are cleared in the constructor.
    sViewsWithIds.put(R.id.extraInformationTextView, 3);
    sViewsWithIds.put(R.id.nav_right, 4);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  public NavExtraInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private NavExtraInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextView) bindings[3],
        (ImageView) bindings[1],
        (ImageView) bindings[4],
        (TextView) bindings[2]);
    this.leftImage.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Sets the all-invalidated bit so the first executeBindings applies both text and image, even
    // if neither setter was ever called.
    invalidateAll();
  }

  // bit 0x1: text changed, 0x2: image changed, 0x4: everything invalidated
  private long dirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning rather than OR-ing is enough because 0x4 already matches both masks used in
      // executeBindings.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setText(@Nullable String text) {
    this.text = text;
    synchronized (this) {
      // Set under the same lock that executeBindings uses to read and clear the flags, so a change
      // cannot be lost between that read and the reset.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }


  @Override
  public void setImage(@Nullable Drawable image) {
    this.image = image;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.text == variableId) {
      setText((String) variable);
    } else if (BR.image == variableId) {
      setImage((Drawable) variable);
    } else {
      // Unknown variable ids are reported to the caller by returning false; a known id with a
      // value of the wrong type throws ClassCastException at the cast.
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Saves fields that will be used
    final String text = this.text;
    final Drawable image = this.image;

    // Mask 0x6 matches the image bit or the invalidate-all bit, and 0x5 the text bit or
    // invalidate-all. Example: after only setText the flags are 0x1, so 0x1 & 0x6 is 0 and the
    // image is left alone, while 0x1 & 0x5 is 1 and the title text is updated.
    if ((dirtyFlags & 0x6L) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.leftImage, image);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, text);
    }
  }

}
