/*
 * Two bindings share one FrameLayout, the main site panel and the site list, and showSiteList
 * keeps exactly one of them visible. SiteViewModel supplies the current site name, the check
 * status and the screen state. The fragment starts a new device check through prepareDevice when a
 * new site name arrives, when the network changes after a first check, or on reload.
 * SiteSelectionViewModel owns the site list, which is searched through siteQuery and edited
 * through the site dialog. Both dialogs return their results through the deprecated
 * target-fragment path into onActivityResult, where SITE_REQUEST and LANGUAGE_REQUEST tell them
 * apart.
 */
package app.login.site

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.LinearLayoutManager
import app.language.LanguagePickerDialog
import app.locale.LanguageOptions
import app.repository.AppPreferences
import app.sites.AddSiteDialogFragment
import app.sites.SiteListAdapter
import app.sites.SiteSelectionViewModel
import app.ui.binding.SiteMainBinding
import app.ui.binding.SiteSelectionBinding
import ch.nornetor.domain.model.SiteConfig
import ch.nornetor.motica.care.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import user.selection.UserSelectionFragment
import java.util.Locale

/**
 * First login screen: the current site and its check (server, version, device registration), the
 * site list with add, edit and remove, and the language choice. Ready leads to the user selection.
 */
class SiteFragment : Fragment(), SiteListAdapter.SiteClickListener {

    private val viewModel: SiteViewModel by viewModel()
    private val siteSelectionViewModel: SiteSelectionViewModel by viewModel()
    private val preferences: AppPreferences by inject()
    private val languages: LanguageOptions by inject()
    private lateinit var siteMainBinding: SiteMainBinding
    private lateinit var siteSelectionBinding: SiteSelectionBinding
    /**
     * Created with the fragment rather than the view, so the same adapter is reattached to the new
     * list whenever onViewCreated runs again.
     */
    private val adapter = SiteListAdapter(this, true)
    /**
     * Starts as an empty string, so the switchMap below runs a first search with an empty query as
     * soon as it is observed.
     */
    private val siteQuery = MutableLiveData("")
    /**
     * Name of the last site passed to prepareDevice. It lives on the fragment, not the view, so a
     * re-emitted name after view recreation does not start a second check.
     */
    private var checkedSite: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        siteMainBinding = SiteMainBinding.inflate(inflater, container, false)
        // Both bindings inflate against container without attaching; the FrameLayout returned
        // below becomes their parent.
        siteSelectionBinding = SiteSelectionBinding.inflate(inflater, container, false)
        // The site list starts hidden, so the main panel is what shows first.
        siteSelectionBinding.root.visibility = View.GONE
        return FrameLayout(inflater.context).apply {
            addView(siteMainBinding.root)
            addView(siteSelectionBinding.root)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        siteSelectionBinding.siteList.layoutManager = LinearLayoutManager(requireContext())
        siteSelectionBinding.siteList.adapter = adapter
        // switchMap replaces the search source on every query change, so results of an older query
        // stop reaching the adapter once a newer query is set.
        siteQuery.switchMap { siteSelectionViewModel.searchSites(it) }.observe(viewLifecycleOwner) {
            adapter.siteConfigs = it
        }
        siteSelectionBinding.searchEditText.addTextChangedListener(object : TextWatcher {
            // A null Editable becomes an empty string, so siteQuery never holds null.
            override fun afterTextChanged(editable: Editable?) { siteQuery.value = editable?.toString() ?: "" }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        siteSelectionBinding.addSiteConfig.setOnClickListener { openSiteDialog(null) }
        siteSelectionBinding.bottomNav.previousButton.setOnClickListener { showSiteList(false) }
        // Both buttons only return to the main panel; picking a site happens in onSiteSelected.
        siteSelectionBinding.bottomNav.nextButton.setOnClickListener { showSiteList(false) }
        siteMainBinding.editOrgButton.setOnClickListener { showSiteList(true) }
        siteMainBinding.editOrgNoSiteButton.setOnClickListener { showSiteList(true) }

        // Exactly one of the no-site layout and the site layout is visible at any time.
        viewModel.isSiteListNotEmpty().observe(viewLifecycleOwner) { notEmpty ->
            siteMainBinding.noSiteFoundLayout.visibility = if (notEmpty) View.GONE else View.VISIBLE
            siteMainBinding.siteViewLayout.visibility = if (notEmpty) View.VISIBLE else View.GONE
        }
        // Each new current site writes its host and port to the preferences, then is checked.
        viewModel.observeSiteName().observe(viewLifecycleOwner) { name ->
            siteMainBinding.institutionName.text = name
            // Empty names are never checked, and the same name arriving twice in a row is checked
            // once.
            if (name.isNotEmpty() && name != checkedSite) {
                checkedSite = name
                viewModel.prepareDevice(requireActivity())
            }
        }
        // A network change starts a new check only after some site has been checked, so it cannot
        // run before the first site name arrives.
        siteSelectionViewModel.getNetworkChanged().observe(viewLifecycleOwner) { changed ->
            if (changed && checkedSite != null) viewModel.prepareDevice(requireActivity())
        }
        viewModel.getStatusData().observe(viewLifecycleOwner, ::showStatus)
        // OfflineState shows the stopped banner and LoggedInState shows the max-sessions banner;
        // every other state hides both.
        viewModel.getStateData().observe(viewLifecycleOwner) { state ->
            siteMainBinding.siteLoginStoppedBanner.visibility =
                if (state is SiteViewModel.ScreenState.OfflineState) View.VISIBLE else View.GONE
            siteMainBinding.siteLoginMaxSessionsBanner.visibility =
                if (state is SiteViewModel.ScreenState.LoggedInState) View.VISIBLE else View.GONE
        }

        siteMainBinding.siteLoginButtonText.text = viewModel.getLoginLabel()
        siteMainBinding.siteLoginButton.setOnClickListener {
            viewModel.setLoginCompleted(false)
            // No addToBackStack call is made, so the fragment manager holds no back-stack entry
            // that returns here from the user selection.
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                .replace(R.id.login_fragment, UserSelectionFragment())
                .commit()
        }
        siteMainBinding.siteReloadButton.setOnClickListener { viewModel.prepareDevice(requireActivity()) }
        siteMainBinding.settingButton.setOnClickListener { viewModel.openAppSettings(requireActivity()) }
        siteMainBinding.selectedLanguageText.text = languageName(viewModel.getSavedLanguage())
        siteMainBinding.openLanguageDialogButton.setOnClickListener { openLanguageDialog() }
    }

    private fun showStatus(status: SiteViewModel.Status) {
        // Statuses fall into four groups. READY and CHECK_CLIENT_CONNECTED show the login button,
        // CHECK_SERVER shows the loading layout, CHECK_PERMISSION_FAILED shows the settings link,
        // and every other status counts as a failure and shows the unreachable layout.
        val ready = status == SiteViewModel.Status.STATUS_READY ||
            status == SiteViewModel.Status.STATUS_CHECK_CLIENT_CONNECTED
        val checking = status == SiteViewModel.Status.STATUS_CHECK_SERVER
        siteMainBinding.siteLoadingLayout.visibility = if (checking) View.VISIBLE else View.GONE
        siteMainBinding.siteLoginButtonLayout.visibility = if (ready) View.VISIBLE else View.GONE
        siteMainBinding.siteLoginButton.visibility = if (ready) View.VISIBLE else View.GONE
        siteMainBinding.goToSettingsLayout.visibility =
            if (status == SiteViewModel.Status.STATUS_CHECK_PERMISSION_FAILED) View.VISIBLE else View.GONE
        val failed = !ready && !checking && status != SiteViewModel.Status.STATUS_CHECK_PERMISSION_FAILED
        siteMainBinding.serverUnreachableLayout.visibility = if (failed) View.VISIBLE else View.GONE
        if (failed) {
            // The enum constant's name is appended in brackets to the translated text, so a status
            // named X shows the trouble text followed by " (X)".
            siteMainBinding.serverUnreachableText.text =
                "${getString(R.string.TRANSLATION_BANNER_CONNECTION_TROUBLE)} (${status.name})"
        }
    }

    private fun showSiteList(show: Boolean) {
        siteSelectionBinding.root.visibility = if (show) View.VISIBLE else View.GONE
        siteMainBinding.root.visibility = if (show) View.GONE else View.VISIBLE
    }

    private fun openSiteDialog(site: SiteConfig?) {
        val dialog = AddSiteDialogFragment()
        // Only an edit passes a site, under SITE_DATA; for an add, the arguments bundle stays
        // empty. The result returns through onActivityResult with SITE_REQUEST.
        dialog.arguments = Bundle().apply { site?.let { putSerializable(AddSiteDialogFragment.SITE_DATA, it) } }
        @Suppress("DEPRECATION")
        dialog.setTargetFragment(this, SITE_REQUEST)
        dialog.show(parentFragmentManager, "AddSiteDialogFragment")
    }

    private fun openLanguageDialog() {
        val dialog = LanguagePickerDialog()
        dialog.arguments = Bundle().apply {
            // The site's language as the site check stored it; the other choice is English.
            putString("PICK_LANGUAGE_DIALOG_DEFAULT_SITE_LANGUAGE", preferences.languageCode)
            // Passes whether a saved config exists, under the key for the client using the server
            // language.
            putBoolean("PICK_LANGUAGE_DIALOG_CLIENT_USES_SERVER_LANGUAGE", viewModel.hasSavedConfig())
            putString("PICK_LANGUAGE_DIALOG_HEADER_TITLE_SITE", getString(R.string.language_dialog_header_site))
            putString("PICK_LANGUAGE_DIALOG_HEADER_TITLE_PHONE", getString(R.string.language_dialog_header_phone))
            putString("PICK_PHONE_LANGUAGE_DIALOG_CONFIRM_SITE_LANGUAGE", getString(R.string.language_dialog_confirm_site))
            putString("PICK_PHONE_LANGUAGE_DIALOG_CONFIRM_PHONE_LANGUAGE", getString(R.string.language_dialog_confirm_phone))
        }
        @Suppress("DEPRECATION")
        dialog.setTargetFragment(this, LANGUAGE_REQUEST)
        dialog.show(parentFragmentManager, "LanguagePickerDialog")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            SITE_REQUEST -> {
                // A result without a site is ignored. If the result also carries the previous
                // site, the pair is treated as an edit; otherwise the site is added.
                val site = data?.siteExtra(AddSiteDialogFragment.SITE_DATA) ?: return
                val previous = data.siteExtra(AddSiteDialogFragment.PREVIOUS_SITE_DATA)
                if (previous != null) siteSelectionViewModel.editSite(previous, site)
                else siteSelectionViewModel.addSite(site)
            }
            LANGUAGE_REQUEST -> {
                // A result without a picked code changes nothing. Otherwise the code is saved,
                // applied as the locale, and shown by its display name.
                val language = data?.getStringExtra("PICK_LANGUAGE_DIALOG_PICKED_LANGUAGE") ?: return
                viewModel.setLanguage(language)
                viewModel.setLocale(language)
                siteMainBinding.selectedLanguageText.text = languageName(language)
            }
        }
    }

    /** The name the language dialog shows for the code (looked up as the dialog does), or the code where it has none. */
    private fun languageName(code: String): String =
        code.replace("-", "_").lowercase(Locale.ROOT).let { languages.getLanguagesFor(it)[it] } ?: code

    /**
     * From API 33 (TIRAMISU) the typed getParcelableExtra is used; below that, the untyped one is
     * used with a nullable cast. A missing key gives null either way.
     */
    private fun Intent.siteExtra(key: String): SiteConfig? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra(key, SiteConfig::class.java)
        else @Suppress("DEPRECATION") (getParcelableExtra<Parcelable>(key) as SiteConfig?)

    override fun onSiteSelected(site: SiteConfig) {
        // The network is switched by the site's name before the site is applied, and then the main
        // panel is shown again.
        siteSelectionViewModel.changeCurrentSiteNetwork(site.name)
        siteSelectionViewModel.applyCurrentSite(site)
        showSiteList(false)
    }

    override fun onSiteEdit(site: SiteConfig) = openSiteDialog(site)

    override fun onSiteRemove(site: SiteConfig) = siteSelectionViewModel.removeSite(site)

    companion object {
        // Request codes that separate the site dialog's results from the language dialog's in
        // onActivityResult.
        private const val SITE_REQUEST = 1
        private const val LANGUAGE_REQUEST = 2
    }
}
