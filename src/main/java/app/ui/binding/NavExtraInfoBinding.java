/*
 * Declares the data-binding base for a row with a title, extra information text and left and right
 * images, leaving the binding of text and image to a subclass. The constructor wires the four
 * views; the protected text and image fields are the variables the abstract setters stand for, and
 * both may be null.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class NavExtraInfoBinding extends ViewDataBinding {

  @NonNull
  public final TextView extraInformationText;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView navRightImage;

  @NonNull
  public final TextView titleText;

  protected NavExtraInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView extraInformationText, ImageView leftImage, ImageView navRightImage,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extraInformationText = extraInformationText;
    this.leftImage = leftImage;
    this.navRightImage = navRightImage;
    this.titleText = titleText;
  }

  @Nullable
  protected String text;

  @Nullable
  protected Drawable image;

  public abstract void setText(@Nullable String text);

  public abstract void setImage(@Nullable Drawable image);
}
