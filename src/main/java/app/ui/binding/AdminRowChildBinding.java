package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * A row of the admin home page: the nav extra-info row, given its icon and title.
 */
public abstract class AdminRowChildBinding extends NavExtraInfoBinding {

  protected AdminRowChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView extraInformationText, ImageView leftImage, ImageView navRightImage,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount, extraInformationText, leftImage,
        navRightImage, titleText);
  }

  public void setIcon(@Nullable Drawable icon) {
    setImage(icon);
  }

  public void setTitle(@Nullable String title) {
    setText(title);
  }
}
