/*
 * Receives calls from the Android telecom system, opens the ongoing-call screen for each new call,
 * and forwards audio route changes to a shared notifier. The call is handed over through a static
 * setter on the activity's companion before the activity is started, so the screen can pick it up
 * when it opens. The most recently created service is kept in a static field for other code to
 * reach.
 */
package ch.nornetor.moticacare.dialer.service;

import android.app.NotificationManager;
import android.content.Intent;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;

import call.audio.CallAudioStateNotifier;

import ch.nornetor.moticacare.dialer.ui.ongoingCall.activities.NewOngoingCallActivity;

import kotlin.Lazy;

public class CallService extends InCallService {

  private static CallService instance;
  /**
   * Resolved from Koin only on the first getValue call, which happens when the first audio state
   * arrives.
   */
  private final Lazy<CallAudioStateNotifier> callManager = org.koin.java.KoinJavaComponent.inject(CallAudioStateNotifier.class);

  public static CallService getInstance(){
    return instance;
  }

  @Override
  public void onCallAdded(Call call) {
    super.onCallAdded(call);
    NewOngoingCallActivity.Companion.setPendingCall(call);
    Intent intent = new Intent(this, NewOngoingCallActivity.class);
    // A service has no task of its own, so starting an activity from it needs
    // FLAG_ACTIVITY_NEW_TASK.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  @Override
  public void onCallAudioStateChanged(CallAudioState audioState) {
    super.onCallAudioStateChanged(audioState);
    callManager.getValue().notifyAudioState(audioState);
  }

  @Override
  public void onCallRemoved(Call call) {
    super.onCallRemoved(call);
    NotificationManager notificationManager = getSystemService(NotificationManager.class);
    // Clears the notification with ID 8 whenever any call is removed.
    notificationManager.cancel(8);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
  }
}
