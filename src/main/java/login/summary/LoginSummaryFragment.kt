/*
 * Shows a staff member's login summary (name, function, role, groups and phone cards) for a
 * StaffLogin read from the fragment arguments. The confirm button first navigates to a follow-up
 * screen. Once the partner or regular confirm state emits data, the button is rebound either to
 * starting MainActivity or to a licence toast. Starting MainActivity registers a broadcast
 * receiver for the "LOGIN" action, which reports the outcome. loginReceiverRegistered tracks that
 * registration so the receiver and onDestroy each unregister it at most once.
 */
package login.summary

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.model.Group
import app.model.PhoneNumber
import app.model.StaffLogin
import app.repository.AppPreferences
import app.ui.binding.ComponentLabelBinding
import app.ui.binding.LoginSummaryBinding
import app.ui.binding.ProfilePhoneCardViewBinding
import app.usecase3.ProfileNameViewModel
import app.role.RoleSelectionFragment
import app.login.site.SiteFragment
import ch.nornetor.moticacare.MainActivity
import ch.nornetor.motica.care.R
import login.groupselection.GroupSelectionFragment
import licence.LicenceFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import stafflogin.StaffLoginHost

class LoginSummaryFragment : Fragment(), StaffLoginHost {
    private lateinit var loginSummaryBinding: LoginSummaryBinding
    /**
     * Assigned in onCreate, before any view callback or click handler reads it.
     */
    override lateinit var user: StaffLogin
    private val sessionViewModel by viewModel<LoginSummaryViewModel>()
    private val service by inject<AppPreferences>()
    private val preferencesLazy by inject<ProfileNameViewModel>()

    // Waits for the login result sent back after MainActivity was started
    private var loginReceiverRegistered = false

    private var loginReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(receiverContext: Context, intent: Intent) {
            if (intent.action == "LOGIN") {
                // The receiver unregisters itself first, so later broadcasts are ignored. Clearing
                // the flag keeps onDestroy from unregistering it again.
                activity?.unregisterReceiver(this)
                loginReceiverRegistered = false
                // A missing extra counts as a failed login.
                if (intent.getBooleanExtra("LOGIN_SUCCESS", false)) {
                    context?.let { currentContext ->
                        val identifier = sessionViewModel.loginIdentifier
                        // The identifier is applied only when it is "Smart" followed by exactly
                        // three uppercase letters. For example, "SmartABC" matches, while
                        // "SmartAB" and "Smartabc" do not.
                        if (identifier != null && Regex("Smart[A-Z]{3}").matches(identifier)) {
                            sessionViewModel.applyLoginIdentifier(currentContext, identifier)
                        }
                    }
                    // The host activity finishes after any successful login, even when the context
                    // was null and the identifier step was skipped.
                    activity?.finish()
                } else {
                    context?.let { currentContext ->
                        Toast.makeText(
                            currentContext,
                            currentContext.getString(R.string.translation_temp_login_failed_fr),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    private fun startMainAfterLogin(view: View) {
        // A null group list is stored as an empty list of ids.
        sessionViewModel.setSelectedGroupIds(user.selectedGroups?.map(Group::id) ?: emptyList())
        val role = user.currentRole
        sessionViewModel.setRoleId(role.id)
        sessionViewModel.setRoleType(role.type.id)
        val intent = Intent(activity, MainActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("START_FROM_LOGIN", true)
        intent.putExtras(bundle)
        // On Android 13 and later the flagged overload is used, and RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) activity?.registerReceiver(loginReceiver, IntentFilter("LOGIN"), Context.RECEIVER_NOT_EXPORTED)
        else activity?.registerReceiver(loginReceiver, IntentFilter("LOGIN"))
        // The flag is set before startActivity, so onDestroy can clean up even if no result ever
        // arrives.
        loginReceiverRegistered = true
        startActivity(intent)
    }

    private fun navigateToNextScreen(view: View) {
        // Returns when detached, since requireActivity below would otherwise throw.
        activity ?: return
        // The checks run in order, so a role that is both licence manager and group manager goes
        // to LicenceFragment. Role selection is shown only when neither flag is set and the user
        // has more than one role.
        val nextFragment: Fragment = when {
            user.currentRole.isLicenceManager -> LicenceFragment()
            user.currentRole.isGroupManager -> GroupSelectionFragment()
            user.roles.size > 1 -> RoleSelectionFragment()
            else -> SiteFragment()
        }
        showLoginFromRight(requireActivity().supportFragmentManager, nextFragment)
    }

    private fun addInfoCard(phone: PhoneNumber) {
        // Each call inflates one card without a parent and appends it to profilePhoneList. The
        // first line holds the description and the second the number.
        val dialog = View.inflate(context, R.layout.profile_phone_cardview, null)
        val binding = ProfilePhoneCardViewBinding.bind(dialog)
        binding.roleLine.contactIcon.setImageResource(R.drawable.ic_label)
        binding.roleLine.contactText.setText(phone.description)
        binding.phoneLine.contactIcon.setImageResource(R.drawable.icon_phone)
        binding.phoneLine.contactText.setText(phone.number)
        loginSummaryBinding.profilePhoneList.addView(dialog)
    }

    /**
     * Takes a View only so it can be passed as a click-listener reference.
     */
    private fun showLicenceToast(view: View) = Toast.makeText(
        context, getString(R.string.TRANSLATION_NEWAPP_LICENCE_BANNER_STOP), Toast.LENGTH_SHORT
    ).show()

    private fun showMaxSessionsToast(view: View) = Toast.makeText(
        context, getString(R.string.TRANSLATION_NEWAPP_LOGIN_SCREEN_MAX_SESSIONS_REACHED), Toast.LENGTH_SHORT
    ).show()

    /**
     * When condition is true or the user is licence-exempt, the button starts MainActivity.
     * Otherwise the choice follows licenceState: true shows the licence banner toast, false shows
     * the max-sessions toast, and null data leaves the listener unchanged.
     */
    private fun bindConfirmAction(condition: Boolean) {
        if (condition || user.isLicenceExempt) {
            loginSummaryBinding.bottomNav.nextButton.setOnClickListener(::startMainAfterLogin)
        } else {
            sessionViewModel.licenceState.observe(viewLifecycleOwner) { resource ->
                resource.data?.let { hasLicense ->
                    if (hasLicense) loginSummaryBinding.bottomNav.nextButton.setOnClickListener(::showLicenceToast) else loginSummaryBinding.bottomNav.nextButton.setOnClickListener(::showMaxSessionsToast)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments.
        user = readStaffLogin(requireArguments())
    }

    override fun onDestroy() {
        // The flag guards this call, because unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        if (loginReceiverRegistered) {
            activity?.unregisterReceiver(loginReceiver)
            loginReceiverRegistered = false
        }
        super.onDestroy()
    }

    /**
     * The binding is kept in a field because most other methods write to it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = LoginSummaryBinding.inflate(inflater, container, false).also { loginSummaryBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginSummaryBinding.headerTitle.setText(getString(R.string.TRANSLATION_LOGIN_SUMMARY_LONG))
        loginSummaryBinding.headerUserName.setText(user.name)
        if (user.function.isNullOrEmpty()) loginSummaryBinding.contactFunctionArea.visibility = View.GONE
        else loginSummaryBinding.headerFunctionText.setText(user.function)
        loginSummaryBinding.bottomNav.nextLabel.setText(getString(R.string.TRANSLATION_LOGIN_CONFIRM))
        // This navigation listener stays in place until confirm state data arrives and
        // bindConfirmAction replaces it.
        loginSummaryBinding.bottomNav.nextButton.setOnClickListener(::navigateToNextScreen)
        (if (user.isPartner) sessionViewModel.partnerConfirmState else sessionViewModel.confirmState).observe(viewLifecycleOwner) { it.data?.let(::bindConfirmAction) }
        loginSummaryBinding.profileRole.setText(user.currentRole.displayName)
        loginSummaryBinding.profileGroupsFlexbox.removeAllViews()
        // A null group list shows the empty-state view, while an empty non-null list shows neither
        // labels nor the empty state. Color.parseColor throws IllegalArgumentException for a
        // colour string it cannot parse.
        if (user.selectedGroups != null) user.selectedGroups?.forEach { group ->
            val view = View.inflate(context, R.layout.component_label, null)
            val binding = ComponentLabelBinding.bind(view)
            binding.title.setText(group.name)
            binding.badge.setCardBackgroundColor(Color.parseColor(group.color))
            loginSummaryBinding.profileGroupsFlexbox.addView(view)
        }
        else loginSummaryBinding.profileGroupsEmptystate.visibility = View.VISIBLE
        // The session phone card always comes first, with its number taken from
        // ProfileNameViewModel.getName(). The user's selected phones follow in list order.
        addInfoCard(PhoneNumber(number = preferencesLazy.getName(), description = getString(R.string.TRANSLATION_NEWAPP_PHONE_SESSION), visibility = 22070))
        user.selectedPhones?.forEach(::addInfoCard)
    }

    companion object
}
