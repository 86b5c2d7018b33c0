/*
 * Shows a dialog that follows one report from generation to opening its PDF. When the view is
 * created, the dialog registers the report with the injected ReportDownloadManager and observes
 * the returned state. Generating and Downloading show the progress text. Generated starts the
 * download worker; when the worker succeeds, its output path goes into the report copy that
 * markDone stores. Done opens the PDF and closes the dialog two seconds later. Tapping the card
 * cancels the work, drops any pending close and dismisses.
 */
package app.report

import android.content.ActivityNotFoundException
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.work.WorkInfo
import app.model.Report
import app.ui.binding.ReportInProgressDialogBinding
import ch.nornetor.motica.care.R
import org.koin.android.ext.android.inject

class ReportProgressFragment() : DialogFragment() {
    // The report rides in the arguments, so the fragment manager can make the dialog again.
    constructor(report: Report) : this() { arguments = Bundle().apply { putParcelable("REPORT", report) } }
    /**
     * Read from the arguments on each access; throws if the fragment was built without a report.
     */
    private val report: Report get() = requireArguments().getParcelable<Report>("REPORT")!!
    private lateinit var reportInProgressDialogBinding: ReportInProgressDialogBinding
    /**
     * Set only in the Done branch, and kept so the card click can remove the delayed dismiss.
     */
    private var mainHandler: Handler? = null
    private val downloadManager: ReportDownloadManager by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        reportInProgressDialogBinding = ReportInProgressDialogBinding.inflate(inflater, container, false)

        return reportInProgressDialogBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A transparent window background leaves only the layout's own views visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Each view creation calls startGeneration again, so a recreated view starts over at
        // Generating with a new state object.
        context?.let { context ->
            downloadManager.startGeneration(report)?.let { downloadState ->
                downloadState.observe(viewLifecycleOwner) {
                    when (it) {
                        ReportDownloadManager.DownloadState.Generating -> {
                            reportInProgressDialogBinding.dialogHeader.text = getString(
                                R.string.TRANSLATION_NEWAPP_REPORT_DOWNLOAD_FRAGMENT_CANCEL_HEADER_TEXT_GENERATION
                            )

                            showProgressIndicator()
                        }
                        ReportDownloadManager.DownloadState.Downloading -> {
                            reportInProgressDialogBinding.dialogHeader.text = getString(
                                R.string.TRANSLATION_NEWAPP_REPORT_DOWNLOAD_FRAGMENT_CANCEL_HEADER_TEXT_DOWNLOAD
                            )

                            showProgressIndicator()
                        }
                        ReportDownloadManager.DownloadState.Generated -> {
                            // Each Generated emission enqueues a new request, and the REPLACE
                            // policy cancels the earlier one.
                            val downloadReportWorkInfo = downloadManager.downloadReport(
                                context,
                                report
                            )

                            downloadReportWorkInfo.observe(viewLifecycleOwner) { workInfo ->
                                if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                                    // The worker must put a String under "PATH_KEY"; the cast
                                    // throws if the key is missing.
                                    val filePath = workInfo.outputData.keyValueMap["PATH_KEY"] as String

                                    // This local copy shadows the property and adds the file URI
                                    // that openReportPdf needs.
                                    val report = report.copy(
                                        localFileUri = Uri.parse(filePath)
                                    )

                                    // markDone sets Done on the same LiveData, so this observer
                                    // next runs the Done branch.
                                    downloadManager.markDone(report)
                                } else if (workInfo.state == WorkInfo.State.FAILED || workInfo.state == WorkInfo.State.CANCELLED) {
                                    // A download that failed or was cancelled by the system closes the dialog with the error.
                                    Toast.makeText(context, getString(R.string.error_report_generation), Toast.LENGTH_SHORT).show()
                                    dismiss()
                                }
                            }
                        }
                        ReportDownloadManager.DownloadState.Done -> {
                            // Swaps the progress text for the done animation.
                            hideProgressIndicator()

                            reportInProgressDialogBinding.dialogHeader.text = getString(
                                R.string.TRANSLATION_NEWAPP_REPORT_DOWNLOAD_FRAGMENT_CANCEL_HEADER_TEXT_DONE
                            )

                            try {
                                // Throws ActivityNotFoundException when no installed app handles
                                // "application/pdf"; this is caught below.
                                downloadManager.openReportPdf(context, report)

                                // Close the dialog shortly after the report was opened
                                mainHandler = Handler(Looper.getMainLooper())
                                // The 2000 ms delay gives the viewer time to open before the
                                // dialog closes.
                                mainHandler?.postDelayed(createDismissRunnable(), 2000)
                            } catch (e: ActivityNotFoundException) {
                                Toast.makeText(
                                    this@ReportProgressFragment.context,
                                    getString(R.string.TRANSLATION_NEWAPP_REPORT_DOWNLOAD_FRAGMENT_NO_ACTIVITY_FOUND_TOAST),
                                    Toast.LENGTH_SHORT
                                ).show()

                                // With no viewer there is nothing left to wait for, so the dialog
                                // closes right after the toast.
                                dismiss()
                            }
                        }
                        else -> {
                            //ignore
                        }
                    }

                    // Set again on every state emission, and each time it replaces the earlier
                    // listener.
                    reportInProgressDialogBinding.reportDownloadCard.setOnClickListener {
                        mainHandler?.removeCallbacksAndMessages(null)

                        // Sets the state to Error, which the when above ignores, so dismiss alone
                        // closes the dialog.
                        downloadManager.cancelDownload(context, report)

                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Allows state loss because the delayed run may come after the fragment's state was saved.
     */
    fun createDismissRunnable() = Runnable { dismissAllowingStateLoss() }

    /**
     * Used only for Done: the text hides and the animation shows.
     */
    fun hideProgressIndicator() {
        reportInProgressDialogBinding.reportDownloadText.visibility = View.GONE
        reportInProgressDialogBinding.animationDone.visibility = View.VISIBLE
    }

    /**
     * The reverse of hideProgressIndicator, used while generating or downloading.
     */
    fun showProgressIndicator() {
        reportInProgressDialogBinding.reportDownloadText.visibility = View.VISIBLE
        reportInProgressDialogBinding.animationDone.visibility = View.GONE
    }
}
