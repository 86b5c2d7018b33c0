/*
 * Presents an admin staff member's escort and real-time localization options as two checkboxes and
 * prefills them from the activity-scoped AdminStaffViewModel. When biometrics are enabled,
 * real-time localization is locked on. Each checkbox is recoloured from theme attributes to match
 * its checked state, both at start and after taps. The next button writes both states back to the
 * view model, then stacks either a summary or a role-selection fragment on top.
 */
package app.staff2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import app.admin.homepage.SnackbarFragment
import app.staff.ui.StaffSummaryFragment
import app.ui.binding.StaffSettingsBinding
import app.ui.util.resolveThemeAttribute
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import roleselection.RoleSelectionFragment
import staff.AdminStaffViewModel

class StaffSettingsFragment : SnackbarFragment() {
    /**
     * Assigned in onCreateView; any access before that throws, so the listeners and helpers below
     * rely on the view already being created.
     */
    private lateinit var staffSettingsBinding: StaffSettingsBinding

    /**
     * Scoped to the hosting activity, so the staff read here and the flags written in saveSettings
     * are the same instance the next fragment sees.
     */
    private val viewModel: AdminStaffViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        staffSettingsBinding = StaffSettingsBinding.inflate(inflater, container, false)
        return staffSettingsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        staffSettingsBinding.settingsTop.title.text = viewModel.getAdminStaff()?.name
        staffSettingsBinding.settingsTop.suptitle.text = getString(R.string.TRANSLATION_NEWAPP_ADMIN_SETTINGS)
        staffSettingsBinding.settingsTop.icon.setImageResource(R.drawable.icon_gear_white)
        // In biometric mode real-time localization is forced checked, disabled and dimmed, and
        // only escort gets a listener; escort is checked unless canEscort is explicitly false, so
        // a null staff or null field shows it checked.
        if (viewModel.isBiometricEnabled()) {
            staffSettingsBinding.staffEscort.isChecked = viewModel.getAdminStaff()?.canEscort != false
            staffSettingsBinding.staffEscort.setOnClickListener(::onEscortClick)
            staffSettingsBinding.staffRealtimeLocalization.isChecked = true
            staffSettingsBinding.staffRealtimeLocalization.isEnabled = false
            staffSettingsBinding.staffRealtimeLocalization.alpha = 0.4f
        } else {
            staffSettingsBinding.staffEscort.isChecked = viewModel.getAdminStaff()?.canEscort != false
            // Unlike escort, a null staff or null field leaves this unchecked.
            staffSettingsBinding.staffRealtimeLocalization.isChecked =
                viewModel.getAdminStaff()?.realTimeLocalization ?: false
            staffSettingsBinding.staffEscort.setOnClickListener(::onEscortToggleClick)
            staffSettingsBinding.staffRealtimeLocalization.setOnClickListener(::onRealtimeLocalizationClick)
        }
        // Click listeners fire only on user taps, so the prefilled states need their colours
        // applied once here.
        updateCheckBoxColors(staffSettingsBinding.staffEscort)
        updateCheckBoxColors(staffSettingsBinding.staffRealtimeLocalization)
        staffSettingsBinding.settingsBottom.previousButton.setOnClickListener(::onBackButtonClick)
        staffSettingsBinding.settingsBottom.nextButton.setOnClickListener(::onEditionButtonClick)
    }

    private fun onBackButtonClick(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onEditionButtonClick(view: View) {
        // Saved before navigating so the view model already holds the current checkbox states when
        // the next fragment reads it.
        saveSettings()
        (activity?.supportFragmentManager)?.also { manager ->
            val fragment =
                if (arguments?.containsKey("SETTING_EDITION_TAG") == true) {
                    StaffSummaryFragment()
                } else {
                    RoleSelectionFragment()
                }
            fragment.arguments = arguments

            // add rather than replace keeps this fragment beneath the new one, and addToBackStack
            // lets onBackButtonClick's popBackStack return here.
            manager
                .beginTransaction()
                .add(R.id.full_screen, fragment)
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Checked means accent text on the active background; unchecked means faded text on the plain
     * background, both resolved from the current theme.
     */
    private fun updateCheckBoxColors(box: CheckBox) {
        val enabled = box.isChecked
        val textColor =
            if (enabled) {
                resolveThemeAttribute(box.context, R.attr.textColorAccent)
            } else {
                resolveThemeAttribute(box.context, R.attr.textColorFaded)
            }
        box.setTextColor(textColor)
        val backgroundColor =
            if (enabled) {
                resolveThemeAttribute(box.context, R.attr.switch_item_active_backgroundColor)
            } else {
                resolveThemeAttribute(box.context, R.attr.switch_item_backgroundColor)
            }
        box.setBackgroundColor(backgroundColor)
    }

    private fun saveSettings() {
        // Escort state goes to setEnabledFlag and real-time localization to setStaffFlag; in
        // biometric mode the latter is always true.
        viewModel.setEnabledFlag(staffSettingsBinding.staffEscort.isChecked)
        viewModel.setStaffFlag(staffSettingsBinding.staffRealtimeLocalization.isChecked)
    }

    /**
     * A CheckBox toggles itself before its click listener runs, so isChecked here is already the
     * new state.
     */
    private fun onEscortClick(view: View) {
        updateCheckBoxColors(staffSettingsBinding.staffEscort)
    }

    private fun onEscortToggleClick(view: View) {
        updateCheckBoxColors(staffSettingsBinding.staffEscort)
    }

    private fun onRealtimeLocalizationClick(view: View) {
        updateCheckBoxColors(staffSettingsBinding.staffRealtimeLocalization)
    }
}
