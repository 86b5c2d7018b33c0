/*
 * Browses log files under the app's private "motica-logs" folder. FileBrowserViewModel holds the
 * current directory, and each listing it emits is shown by a new LogFileAdapter. Taps come back
 * through FileListener: a folder moves the view model one level deeper, and a text or .m4a file
 * opens a LogDialog that can view the file through a FileProvider or ask for an email address and
 * pass the file URI to SupportMailSender. Back climbs one directory at a time and pops the
 * fragment at the root. The extra button opens a FilePickerDialog whose select button watches the
 * archive state and can start a logout.
 */
package ui.logs

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.Status
import app.filebrowser.FileBrowserViewModel
import app.ui.binding.AdminLogsListBinding
import e6.BackPressHandler
import app.ui.common.FileListener
import app.ui.dialog.EmailDialog
import app.ui.dialog.LogDialog
import app.ui.picker.FilePickerDialog
import app.usecase2.SupportMailSender
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.MainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class LogsFragment(private val fromLoginScreen: Boolean = false)
    : Fragment(), FileListener, BackPressHandler {

    private lateinit var binding: AdminLogsListBinding
    private val logsViewModel by viewModel<FileBrowserViewModel>()
    private val emailSender by inject<SupportMailSender>()

    private fun onCancelClick(dialog: EmailDialog, view: View) {
        dialog.dismiss()
    }

    private fun onSendEmailClick(dialog: EmailDialog, uri: Uri, context: Context, view: View) {
        val email = dialog.getEmail()
        if (email.matches(Regex("[a-zA-Z0-9.+_-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+"))) {
            dialog.dismiss()
            emailSender.sendEmail(email, uri)
        } else {
            val msg = context.getString(R.string.TRANSLATION_NEWAPP_LOGS_SEND_FILE_EMAIL_INVALID)
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onLogCancelClick(logDialog: LogDialog, view: View) {
        logDialog.dismiss()
    }

    /**
     * Button 1 of the log dialog passes the file and the mime type found in onFileSelected to
     * openFile, which starts an external viewer.
     */
    private fun onLogSendClick(logDialog: LogDialog, file: File, type: String, view: View) {
        logDialog.dismiss()
        openFile(file, type)
    }

    private fun onLogOpenClick(logDialog: LogDialog, context: Context, file: File, view: View) {
        logDialog.dismiss()
        val uri = Uri.fromFile(file)
        showFileOptions(context, uri)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onAttachClick(context: Context, view: View) {
        val filePicker = FilePickerDialog()
        // Button 2 closes the picker and button 1 starts watching the archive state; the select
        // handler receives only the context.
        filePicker.setButtonListener(2)
        { v -> onPickerCancelClick(filePicker, v) }
        filePicker.setButtonListener(1)
        { v -> onPickerSelectClick(context, v) }
        filePicker.show(parentFragmentManager, null)
    }

    private fun onPickerCancelClick(picker: FilePickerDialog, view: View) {
        picker.dismiss()
    }

    private fun onPickerSelectClick(context: Context, view: View) {
        // Each select tap adds another observer tied to the view lifecycle. Only SUCCESS with data
        // equal to true starts MainActivity with the logout action; failure, loading, false or
        // null do nothing.
        logsViewModel.getArchiveState().observe(viewLifecycleOwner) { result ->
            if (result.status == Status.SUCCESS) {
                if (result.data == true) {
                    val intent = Intent(context, MainActivity::class.java).apply {
                        action = "INTENT_MAIN_ACTIVITY_ACTION_LOGOUT"
                    }
                    context.startActivity(intent)
                }
            }
        }
    }

    private fun openFile(file: File, mime: String) {
        // With no context, once the fragment is detached, nothing happens. getUriForFile throws if
        // the file lies outside the provider's configured paths, and the read grant lets the
        // viewer open a file in private storage.
        context?.let {
            val uri = FileProvider.getUriForFile(it, "ch.nornetor.motica.care.fprovider", file)
            val i = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, mime)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(i)
        }
    }

    private fun showFileOptions(context: Context, uri: Uri) {
        val dialog = EmailDialog()
        dialog.show(parentFragmentManager, null)
        dialog.setButtonListener(0)
        { v -> onCancelClick(dialog, v) }
        dialog.setButtonListener(1)
        { v -> onSendEmailClick(dialog, uri, context, v) }
    }

    //implementation of FileListener
    override fun navigateInto(name: String) {
        // Only the entry name is passed, so the view model resolves it against its own current
        // directory.
        logsViewModel.navigateInto(name)
    }

    //implementation of FileListener
    override fun onFileSelected(context: Context, file: File) {
        //get mimetype
        val type = when {
            file.path.endsWith("txt") -> "text/plain"
            file.path.endsWith(".m4a") -> "audio/*"
            else -> ""
        }
        // A file with an empty type gets no dialog, so the tap does nothing.
        if (type.isNotEmpty()) {
            //show dialog to send/open file
            val logDialog = LogDialog()
            logDialog.setButtonListener(0) { v -> onLogCancelClick(logDialog, v) }
            logDialog.setButtonListener(1) { v -> onLogSendClick(logDialog, file, type, v) }
            logDialog.setButtonListener(2) { v -> onLogOpenClick(logDialog, context, file, v) }
            logDialog.show(parentFragmentManager, null)
        }
    }

    //implementation of BackPressHandler
    override fun onBackPressed() {
        // Back goes up one level at a time while below the root, and leaves the screen only once
        // the root is reached.
        if (!logsViewModel.isAtRoot()) {
            logsViewModel.navigateUp()
        } else {
            //finish current fragment
            parentFragmentManager.popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AdminLogsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            //set root directory
            logsViewModel.setRootDirectory(File(it.applicationContext.filesDir.absolutePath + "/motica-logs"))

            //set layout manager & adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(it)
            // Every emitted listing replaces the adapter, with this fragment as its FileListener,
            // so taps come back to navigateInto and onFileSelected.
            logsViewModel.getFiles().observe(viewLifecycleOwner) { files ->
                binding.recyclerView.adapter = LogFileAdapter(it, this, files)
            }

            //set listeners
            binding.backButton.setOnClickListener { v -> onBackClick(v) }
            binding.additionalFeaturesButton.setOnClickListener { v -> onAttachClick(it, v) }
        }
    }
}
