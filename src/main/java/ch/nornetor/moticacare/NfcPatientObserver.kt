/*
 * Observer for Resource<AlarmSourceToastInfo> results that shows a snackbar only when the status
 * is SUCCESS; every other status is ignored.
 */
package ch.nornetor.moticacare

import app.core.Resource
import app.core.Status
import app.model.AlarmSourceToastInfo
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.internal.Lambda

/**
 * Shows a snackbar for a successful result, falling back to the generic one
 * when no snackbar could be built for the received data.
 */
internal class NfcPatientObserver(
    private val activity: MainActivity
) : Lambda<Unit>(1), (Resource<AlarmSourceToastInfo>) -> Unit {
    fun showSnackbarResult(result: Resource<AlarmSourceToastInfo>) {
        // Identity comparison works because Status values are compared as single instances.
        if (result.status === Status.SUCCESS) {
            val alarmSourceDataHolder: AlarmSourceToastInfo? = result.data
            var alarmSnackbarInfo: Snackbar? = null
            if (alarmSourceDataHolder != null) {
                alarmSnackbarInfo = MainActivity.buildSnackbarFor(activity, alarmSourceDataHolder)
            }
            // Reached with null both when the data was null and when buildSnackbarFor returned
            // null for it; either way a second snackbar is built without data.
            if (alarmSnackbarInfo != null) {
                alarmSnackbarInfo.show()
            } else {
                val buildSnackbarFor: Snackbar? = MainActivity.buildSnackbarFor(
                    activity, null
                )
                // If even the data-less build returns null, nothing is shown.
                if (buildSnackbarFor != null) {
                    buildSnackbarFor.show()
                }
            }
        }
    }

    override fun invoke(p1: Resource<AlarmSourceToastInfo>) {
        showSnackbarResult(p1)
    }
}
