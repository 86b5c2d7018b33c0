/*
 * Shows a dialog for entering a site name, host and port, and hands the result back to the
 * fragment that opened it. When the arguments hold a SiteConfig under SITE_DATA, the dialog starts
 * filled with it and treats the save as an edit. Saving builds a new SiteConfig and sends it
 * through the target fragment's onActivityResult with result code 1. On an edit, the original
 * config also goes under PREVIOUS_SITE_DATA. The binding set in onCreateView is used by
 * onViewCreated and both click handlers.
 */
package app.sites

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.ui.binding.AddSiteDialogBinding
import ch.nornetor.domain.model.SiteConfig
import ch.nornetor.motica.care.R
import org.koin.core.component.KoinComponent

class AddSiteDialogFragment : DialogFragment(), KoinComponent {

    /**
     * Assigned in onCreateView; the click handlers and onViewCreated rely on it already being set.
     */
    private lateinit var addSiteDialogBinding: AddSiteDialogBinding

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onSaveClick(previousConfig: SiteConfig?, view: View) {
        when {
            // The port is checked first so the toInt below cannot throw: empty text or "80a" gives
            // null and only shows the toast.
            addSiteDialogBinding.sitePort.text.toString().toIntOrNull() == null -> {
                Toast.makeText(context, R.string.all_fields_mandatory, Toast.LENGTH_SHORT).show()
            }
            else -> {
                val name = addSiteDialogBinding.siteName.text.toString()
                val host = addSiteDialogBinding.siteIp.text.toString()
                val port = addSiteDialogBinding.sitePort.text.toString().toInt()
                val config = SiteConfig(name = name, host = host, port = port)

                // Name and host must be non-empty, but isNotEmpty does not trim, so a name of " "
                // passes.
                val isValid = config.name?.isNotEmpty() == true && config.host?.isNotEmpty() == true
                if (isValid) {
                    val result = Intent()
                    result.putExtra(SITE_DATA, config as Parcelable)
                    // The previous config is added only when the dialog was opened with one, so a
                    // missing extra tells the receiver this is a new site.
                    previousConfig?.let {
                        result.putExtra(PREVIOUS_SITE_DATA, previousConfig as Parcelable)
                    }
                    // With no target fragment set, the result is dropped silently, yet the dialog
                    // still dismisses.
                    targetFragment?.onActivityResult(targetRequestCode, 1, result)
                    dismiss()
                } else {
                    Toast.makeText(context, R.string.all_fields_mandatory, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        addSiteDialogBinding = AddSiteDialogBinding.inflate(inflater, container, false)
        return addSiteDialogBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The config is read from the arguments as Serializable, though it is sent back as
        // Parcelable.
        val siteConfig = this.arguments?.getSerializable(SITE_DATA) as SiteConfig?
        siteConfig?.let {
            addSiteDialogBinding.siteName.setText(it.name)
            addSiteDialogBinding.siteIp.setText(it.host)
            addSiteDialogBinding.sitePort.setText(it.port.toString())
        }
        addSiteDialogBinding.bottomNav.previousBtn.setOnClickListener(::onCancelClick)
        // The lambda captures the config loaded here, so every save compares against the
        // arguments' original, not earlier edits.
        addSiteDialogBinding.bottomNav.nextBtn.setOnClickListener { view -> onSaveClick(siteConfig, view) }
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        const val SITE_DATA = "SITE_DATA"
        const val PREVIOUS_SITE_DATA = "PREVIOUS_SITE_DATA"
    }

}
