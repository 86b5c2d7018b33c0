/*
 * Fills an about screen with device, enrollment, server and phone details read through
 * AboutViewModel, and opens release notes or a privacy policy on tap. onCreateView inflates the
 * binding into a lateinit field, and onViewCreated then fills it, so the framework's call order is
 * what makes the field safe to read. Each text comes from a string resource formatted with one
 * value from the view model. Both navigation helpers replace the full_screen container in the
 * parent fragment manager and push to the back stack, so Back returns here.
 */
package about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.AboutBinding
import app.web.HomeWebFragment
import app.web.PrivacyPolicyFragment
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutFragment : Fragment() {
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var aboutBinding: AboutBinding
    /**
     * Koin resolves the view model lazily on first access, scoped to this fragment.
     */
    private val viewModel by viewModel<AboutViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        aboutBinding = AboutBinding.inflate(layoutInflater)

        return aboutBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        aboutBinding.appVersionTv.text =
            getString(R.string.TRANSLATION_NEWAPP_ABOUT_VERSION_NAME, "1.1.34")
        aboutBinding.deviceImeiTv.text =
            getString(R.string.TRANSLATION_NEWAPP_ABOUT_IMEI, viewModel.getImei())
        aboutBinding.deviceEnrollmentIdTv.text =
            getString(R.string.TRANSLATION_NEWAPP_ABOUT_ENROLLMENT_ID, viewModel.getEnrollmentId())
        aboutBinding.deviceSerialTv.text =
            getString(R.string.TRANSLATION_NEWAPP_DEVICE_SERIAL, viewModel.getDeviceSerial())

        // The companion helpers have no instance of their own, so the fragment is passed in as
        // this.
        aboutBinding.patchNotesTv.setOnClickListener {
            openReleaseNotes(this, it)
        }
        aboutBinding.dataPrivacyTv.setOnClickListener {
            openPrivacyPolicy(this, it)
        }
        // Both numbers are read up front and only used by the branch at the end.
        val managedPhoneNumber = viewModel.getManagedPhoneNumber()
        val simPhoneNumber = viewModel.getSimPhoneNumber()

        // The site name and local site name are formatted together first, then that result is
        // wrapped by a second label resource.
        val resourceName = getString(
            R.string.TRANSLATION_NEWAPP_ABOUT_SITE_FORMAT, viewModel.getSitename(), viewModel
                .getLocalSiteName()
        )
        aboutBinding.serverNameTv.text =
            getString(R.string.TRANSLATION_NEWAPP_ABOUT_SITE_NAME, resourceName)
        aboutBinding.serverVersionTv.text =
            getString(R.string.TRANSLATION_NEWAPP_ABOUT_SERVER_VERSION, viewModel.getServerVersion
                ())

        // A managed number wins over the SIM number; without either a placeholder text is shown
        if (!managedPhoneNumber.isBlank())
            // The managed number is tested with isBlank and the SIM number with isNullOrBlank, so
            // a managed value of only spaces falls through to the SIM number.
            aboutBinding.devicePhoneNumberTv.text =
                getString(R.string.TRANSLATION_NEWAPP_ABOUT_PHONE_NUMBER_MANAGED, managedPhoneNumber)
        else if (!simPhoneNumber.isNullOrBlank()) aboutBinding.devicePhoneNumberTv.text =
            getString(R.string.TRANSLATION_NEWAPP_ABOUT_PHONE_NUMBER_SIM, simPhoneNumber)
        else
            aboutBinding.devicePhoneNumberTv.text =
                getString(R.string.TRANSLATION_NEWAPP_ABOUT_NO_PHONE_NUMBER)

    }

    companion object {
        private fun openReleaseNotes(aboutFragment: AboutFragment, view: View) {
            // addToBackStack(null) keeps this fragment restorable; the tag lets the web fragment
            // be found again by name.
            aboutFragment.parentFragmentManager.beginTransaction()
                .replace(
                    R.id.full_screen,
                    HomeWebFragment(),
                    "RELEASE_NOTE_FRAGMENT_TAG",
                )
                .addToBackStack(null)
                .commit()
        }

        private fun openPrivacyPolicy(aboutFragment: AboutFragment, view: View) {
            aboutFragment.parentFragmentManager.beginTransaction()
                .replace(
                    R.id.full_screen,
                    PrivacyPolicyFragment(),
                    "PRIVACY_FRAGMENT",
                )
                .addToBackStack(null)
                .commit()
        }
    }

}
