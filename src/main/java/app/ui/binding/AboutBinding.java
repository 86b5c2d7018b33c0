/*
 * Holds typed references to the about screen's views: text views for app, server and device
 * details, privacy and patch notes, plus a scroll view, all under a ConstraintLayout root. The
 * inflate overloads build the view tree from R.layout.about and hand it to bind. bind looks up
 * each child by id and either returns a filled instance or throws, naming the first view it could
 * not find. Every field is final and set once in the private constructor, so instances come only
 * from bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class AboutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot with its concrete
   * ConstraintLayout type.
   */
  private final ConstraintLayout rootView;

  public final TextView appVersionTv;

  public final TextView deviceEnrollmentIdTv;

  public final TextView deviceHeader;

  public final TextView deviceImeiTv;

  public final TextView devicePhoneNumberTv;

  public final TextView deviceSerialTv;

  public final ScrollView scrollView;

  public final TextView serverNameTv;

  public final TextView serverVersionTv;

  public final TextView dataPrivacyTv;
  
  public final TextView patchNotesTv;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has returned a non-null view.
   */
  private AboutBinding(ConstraintLayout rootView, TextView appVersionTv,
      TextView deviceEnrollmentIdTv, TextView deviceHeader, TextView deviceImeiTv,
      TextView devicePhoneNumberTv, TextView deviceSerialTv, ScrollView scrollView,
      TextView serverNameTv, TextView serverVersionTv, TextView dataPrivacyTv, TextView patchNotesTv) {
    this.rootView = rootView;
    this.appVersionTv = appVersionTv;
    this.deviceEnrollmentIdTv = deviceEnrollmentIdTv;
    this.deviceHeader = deviceHeader;
    this.deviceImeiTv = deviceImeiTv;
    this.devicePhoneNumberTv = devicePhoneNumberTv;
    this.deviceSerialTv = deviceSerialTv;
    this.scrollView = scrollView;
    this.serverNameTv = serverNameTv;
    this.serverVersionTv = serverVersionTv;
    this.dataPrivacyTv = dataPrivacyTv;
    this.patchNotesTv = patchNotesTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is inflated without parent layout params and left detached.
   */
  public static AboutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root itself only when asked. This means
   * attachToParent true requires a non-null parent for addView.
   */
  public static AboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order. id is updated before each lookup so that, when
   * a lookup returns null, it still holds that view's id for the error message.
   */
  public static AboutBinding bind(View rootView) {
    int id;
    // Labelled block: success returns from the innermost branch, so leaving the block by any path
    // means a view was missing.
    missingId: {
      id = R.id.about_app_version_tv;
      TextView appVersionTv = ViewBindings.findChildViewById(rootView, R.id.about_app_version_tv);
      if (appVersionTv != null) {
        id = R.id.about_device_enrollment_id_tv;
        TextView deviceEnrollmentIdTv = ViewBindings.findChildViewById(rootView, R.id.about_device_enrollment_id_tv);
        if (deviceEnrollmentIdTv != null) {
          id = R.id.about_device_header;
          TextView deviceHeader = ViewBindings.findChildViewById(rootView, R.id.about_device_header);
          if (deviceHeader != null) {
            id = R.id.about_device_imei_tv;
            TextView deviceImeiTv = ViewBindings.findChildViewById(rootView, R.id.about_device_imei_tv);
            if (deviceImeiTv != null) {
              id = R.id.about_device_phone_number_tv;
              TextView devicePhoneNumberTv = ViewBindings.findChildViewById(rootView, R.id.about_device_phone_number_tv);
              if (devicePhoneNumberTv != null) {
                id = R.id.about_device_serial_tv;
                TextView deviceSerialTv = ViewBindings.findChildViewById(rootView, R.id.about_device_serial_tv);
                if (deviceSerialTv != null) {
                  id = R.id.about_scroll_view;
                  ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.about_scroll_view);
                  if (scrollView != null) {
                    id = R.id.about_server_name_tv;
                    TextView serverNameTv = ViewBindings.findChildViewById(rootView, R.id.about_server_name_tv);
                    if (serverNameTv != null) {
                      id = R.id.about_server_version_tv;
                      TextView serverVersionTv = ViewBindings.findChildViewById(rootView, R.id.about_server_version_tv);
                      if (serverVersionTv != null) {
                        id = R.id.data_privacy_tv;
                        TextView dataPrivacyTv = ViewBindings.findChildViewById(rootView, R.id.data_privacy_tv);
                        if (dataPrivacyTv != null) {
                          id = R.id.patch_notes_tv;
                          TextView patchNotesTv = ViewBindings.findChildViewById(rootView, R.id.patch_notes_tv);
                          if (patchNotesTv != null) {
                            // The cast assumes the layout's root is a ConstraintLayout; any other
                            // root type throws ClassCastException rather than the missing-view
                            // error.
                            return new AboutBinding((ConstraintLayout) rootView, appVersionTv,
                                deviceEnrollmentIdTv, deviceHeader, deviceImeiTv, devicePhoneNumberTv,
                                deviceSerialTv, scrollView, serverNameTv, serverVersionTv, dataPrivacyTv, patchNotesTv);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // For example, if about_device_imei_tv is absent, the first three lookups succeed and id is
    // left at that id. The message then ends with its full resource name from getResourceName, in
    // the form package:id/about_device_imei_tv.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
