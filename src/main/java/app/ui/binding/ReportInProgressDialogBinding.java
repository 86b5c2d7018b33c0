/*
 * Gives typed access to the report_in_progress_dialog layout: a header text, a download card with
 * its text, and two Lottie animation views. bind looks the children up in the order header, card,
 * text, done animation, loading animation. That order differs from the constructor's parameter
 * order, so the error for a missing view names the first absent id in lookup order. inflate builds
 * the tree and passes it to bind, which throws a NullPointerException rather than return a partly
 * filled instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ch.nornetor.motica.care.R;

public final class ReportInProgressDialogBinding implements androidx.viewbinding.ViewBinding {
  private final android.widget.RelativeLayout rootView;

  /**
   * Lottie view read from R.id.report_in_progress_lottie_animation_done; the cast requires the
   * view under that id to be a LottieAnimationView.
   */
  public final com.airbnb.lottie.LottieAnimationView animationDone;

  /**
   * Lottie view read from R.id.report_in_progress_lottie_animation_loading, the last of the five
   * lookups in bind.
   */
  public final com.airbnb.lottie.LottieAnimationView animationLoading;

  public final android.widget.TextView dialogHeader;

  /**
   * CardView read from R.id.report_download_dialog_cardview; the TextView below comes from
   * R.id.report_download_dialog_textview.
   */
  public final androidx.cardview.widget.CardView reportDownloadCard;

  public final android.widget.TextView reportDownloadText;

  private ReportInProgressDialogBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull com.airbnb.lottie.LottieAnimationView animationDone,
      @androidx.annotation.NonNull com.airbnb.lottie.LottieAnimationView animationLoading,
      @androidx.annotation.NonNull android.widget.TextView dialogHeader,
      @androidx.annotation.NonNull androidx.cardview.widget.CardView reportDownloadCard,
      @androidx.annotation.NonNull android.widget.TextView reportDownloadText) {
    this.rootView = rootView;
    this.animationDone = animationDone;
    this.animationLoading = animationLoading;
    this.dialogHeader = dialogHeader;
    this.reportDownloadCard = reportDownloadCard;
    this.reportDownloadText = reportDownloadText;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ReportInProgressDialogBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Any null lookup exits the block with id holding that lookup's id; the return runs only once
    // all five are found.
    missingId: {
      id = R.id.dialog_header;
      android.widget.TextView dialogHeader = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.report_download_dialog_cardview;
      androidx.cardview.widget.CardView reportDownloadCard =
          (androidx.cardview.widget.CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reportDownloadCard == null) {
        break missingId;
      }

      id = R.id.report_download_dialog_textview;
      android.widget.TextView reportDownloadText = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reportDownloadText == null) {
        break missingId;
      }

      // The animations are checked last, so a layout missing both the header and an animation
      // reports the header.
      id = R.id.report_in_progress_lottie_animation_done;
      com.airbnb.lottie.LottieAnimationView animationDone =
          (com.airbnb.lottie.LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (animationDone == null) {
        break missingId;
      }

      id = R.id.report_in_progress_lottie_animation_loading;
      com.airbnb.lottie.LottieAnimationView animationLoading =
          (com.airbnb.lottie.LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (animationLoading == null) {
        break missingId;
      }

      // Lookup results are reordered here to match the constructor: both animations come first,
      // then header, card and text.
      return new ReportInProgressDialogBinding((android.widget.RelativeLayout) rootView,
          animationDone, animationLoading, dialogHeader, reportDownloadCard, reportDownloadText);
    }
    // Example: if only the loading animation is absent, four lookups pass, id equals
    // R.id.report_in_progress_lottie_animation_loading, and its resource name follows "Missing
    // required view with ID: ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static ReportInProgressDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only gives layout params; addView below attaches on request
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.report_in_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
