/*
 * Tracks the download progress of each report as LiveData, keeps the latest Report copy for each
 * id, and hands the PDF download to WorkManager. A report enters as Generating through
 * startGeneration. updateState then moves it to Generated or Error, and downloadReport moves it to
 * Downloading. markDone sets Done and stores the copy whose local file URI openReportPdf later
 * reads. The two maps are plain, unsynchronized maps keyed by report id. Only updateState uses
 * postValue; the other state changes set the value directly, so they must be called on the main
 * thread.
 */
package app.report

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.json.JsonHelper
import app.model.Report
import ch.nornetor.moticacare.features.report.ReportDownloader

class ReportDownloadManager {
    private val stateByReportId = mutableMapOf<Int, MutableLiveData<DownloadState>>()
    private val reportById = mutableMapOf<Int, Report>()

    /**
     * Puts a fresh LiveData in place of any earlier one for this id, so observers of the earlier
     * object stop getting updates; the result is never null, since the entry was just put.
     */
    fun startGeneration(report: Report): LiveData<DownloadState>? {
        stateByReportId[report.id] = MutableLiveData(DownloadState.Generating)

        reportById[report.id] = report

        return stateByReportId[report.id]
    }

    fun cancelDownload(context: Context, report: Report) {
        // Builds the same unique name that downloadReport uses, so only this report's work is
        // cancelled.
        WorkManager.getInstance(context).cancelUniqueWork("$DOWNLOAD_REPORT_TAG-${report.id}")
        // The state entry stays in the map, so a later updateState for this id still posts to it.
        stateByReportId[report.id]?.value = DownloadState.Error
        reportById.remove(report.id)
    }

    fun downloadReport(context: Context, report: Report): LiveData<WorkInfo> {
        // Does nothing for an id that startGeneration never registered.
        stateByReportId[report.id]?.value = DownloadState.Downloading

        // The whole report goes to the worker as JSON under the key "REPORT".
        val data = Data.Builder().putString("REPORT", JsonHelper().toJson(report))

        val workRequest = OneTimeWorkRequest.Builder(ReportDownloader::class.java)
            .addTag(DOWNLOAD_REPORT_TAG)
            .setInputData(data.build())
            .build()

        WorkManager.getInstance(context)
            .enqueueUniqueWork("$DOWNLOAD_REPORT_TAG-${report.id}", ExistingWorkPolicy.REPLACE, workRequest)

        // Observes this one request by its id, not the unique work name.
        return WorkManager.getInstance(context).getWorkInfoByIdLiveData(workRequest.id)
    }

    fun openReportPdf(context: Context, report: Report) {
        // Reads the stored copy, so nothing opens until markDone has stored a report with a local
        // file URI; an ActivityNotFoundException from startActivity reaches the caller.
        reportById[report.id]?.localFileUri?.let { uri ->
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // NEW_TASK lets a non-activity context start the viewer, and the grant lets the
                // viewer read the URI.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                setDataAndType(uri, "application/pdf")
            }

            context.startActivity(intent)
        }
    }

    fun markDone(report: Report) {
        reportById[report.id] = report

        stateByReportId[report.id]?.value = DownloadState.Done
    }

    fun updateState(report: Report) {
        // Reports that were never started through startGeneration are ignored, and their copy is
        // not stored.
        if (stateByReportId.keys.contains(report.id)) {
            val reportLiveData = stateByReportId[report.id]

            // postValue lets this run off the main thread; a failed report gives Error, any other
            // gives Generated.
            reportLiveData?.postValue(if (report.hasFailed) {
                DownloadState.Error
            } else {
                DownloadState.Generated
            })

            reportById[report.id] = report
        }
    }

    enum class DownloadState {
        Done,
        Error,
        Generated,
        Generating,
        Downloading
    }

    companion object {
        const val DOWNLOAD_REPORT_TAG = "DOWNLOAD_REPORT_TAG"
    }
}
