/*
 * Gives typed access to the five views of one alarm_timeline row: date, icon, subtext, text and
 * the vertical line. inflate builds the row and hands its root to bind, which looks up each child
 * by id in order and either returns a binding holding all five or throws naming the first absent
 * id. No view is optional, so every field is non-null once construction succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.nornetor.motica.care.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlarmTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView text;

  @NonNull
  public final View verticalLine;

  private AlarmTimelineBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull ImageView icon, @NonNull TextView subtext, @NonNull TextView text,
      @NonNull View verticalLine) {
    this.rootView = rootView;
    this.date = date;
    this.icon = icon;
    this.subtext = subtext;
    this.text = text;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return this row's root; the addView below
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.alarm_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmTimelineBinding bind(@NonNull View rootView) {
    int id;
    // The id variable outlives the block so the failure path can report it; if date is found but
    // timeline_icon is not, id still equals R.id.timeline_icon when the break reaches the throw.
    missingId: {
      id = R.id.timeline_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.timeline_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.timeline_subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.timeline_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      return new AlarmTimelineBinding((LinearLayout) rootView, date, icon, subtext, text,
          verticalLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view, such as id/timeline_icon, instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
