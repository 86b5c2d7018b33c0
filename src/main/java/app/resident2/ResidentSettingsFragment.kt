/*
 * Lets the user toggle four resident settings shown as checkboxes, then moves on in an edit flow.
 * onCreateView inflates the binding. onViewCreated then fills the checkboxes from the
 * activity-scoped ResidentEditViewModel's resident, colours them and wires the listeners. Checkbox
 * clicks only restyle the box. Values reach the view model only when Next calls saveSettings,
 * after which a summary or group-selection fragment is added on top of this one.
 */
package app.resident2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.FragmentTransaction
import app.admin.homepage.SnackbarFragment
import app.groupselection.GroupSelectionFragment
import app.resident.ResidentEditViewModel
import app.ui.binding.ResidentSettingsBinding
import app.ui.util.resolveThemeAttribute
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.resident.ResidentSummaryFragment

class ResidentSettingsFragment : SnackbarFragment() {

    /**
     * Assigned in onCreateView; every handler here uses it, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var residentSettingsBinding: ResidentSettingsBinding
    /**
     * Scoped to the activity, so the values saved here stay visible to the next fragment added in
     * the same activity.
     */
    private val viewModel: ResidentEditViewModel by activityViewModel()

    /**
     * The four click handlers only recolour their box; the checked state is written to the view
     * model later, in saveSettings.
     */
    private fun onLimitedEscortClicked(view: View) {
        applyCheckBoxColors(residentSettingsBinding.residentLimitedEscort)
    }

    private fun onRealtimeLocalizationClicked(view: View) {
        applyCheckBoxColors(residentSettingsBinding.residentRealtimeLocalization)
    }

    /**
     * Pops the top back-stack entry without saving anything; if the fragment has no activity,
     * nothing happens.
     */
    private fun onBackClicked(view: View) {
        val fragmentManager = activity?.supportFragmentManager
        fragmentManager?.popBackStack()
    }

    private fun onNextClicked(view: View) {
        // Saving comes first so the next fragment reads the updated values; with no activity the
        // settings are still saved but no navigation follows.
        saveSettings()
        val fragmentManager = activity?.supportFragmentManager ?: return
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        // A key "SETTING_EDITION_TAG" present in arguments, whatever its value, leads to the
        // summary; null arguments or a missing key lead to group selection.
        val fragment = if (arguments?.containsKey("SETTING_EDITION_TAG") == true) {
            ResidentSummaryFragment()
        } else {
            GroupSelectionFragment()
        }
        // The same Bundle is handed on, so the edition flag travels with the flow.
        fragment.arguments = arguments

        // add keeps this fragment underneath instead of replacing it, and addToBackStack(null)
        // lets Back return here.
        fragmentTransaction
            .add(R.id.full_screen, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun onResidentServiceCallClicked(view: View) {
        applyCheckBoxColors(residentSettingsBinding.residentServiceCall)
    }

    private fun onTamperClicked(view: View) {
        applyCheckBoxColors(residentSettingsBinding.residentTamper)
    }

    /**
     * Picks text and background colours from theme attributes by the box's current state. For
     * example, a checked box gets textColorAccent and switch_item_active_backgroundColor. Call it
     * again after any programmatic isChecked change, since only clicks trigger it.
     */
    private fun applyCheckBoxColors(box: CheckBox) {
        val isChecked = box.isChecked
        val textColor = if (isChecked) {
            box.context.resolveThemeAttribute(R.attr.textColorAccent)
        } else {
            box.context.resolveThemeAttribute(R.attr.textColorFaded)
        }
        val saveBackgroundDrawable = if (isChecked) {
            box.context.resolveThemeAttribute(R.attr.switch_item_active_backgroundColor)
        } else {
            box.context.resolveThemeAttribute(R.attr.switch_item_backgroundColor)
        }

        box.setTextColor(textColor)
        box.setBackgroundColor(saveBackgroundDrawable)
    }

    /**
     * Pairs are serviceCall→setEnabled, tamper→setNotifyEnabled, limitedEscort→setAdminEnabled,
     * realtimeLocalization→setSensorOnly; keep them in step with the reads in onViewCreated.
     */
    private fun saveSettings() {
        with(viewModel) {
            setEnabled(residentSettingsBinding.residentServiceCall.isChecked)
            setNotifyEnabled(residentSettingsBinding.residentTamper.isChecked)
            setAdminEnabled(residentSettingsBinding.residentLimitedEscort.isChecked)
            setSensorOnly(residentSettingsBinding.residentRealtimeLocalization.isChecked)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        residentSettingsBinding = ResidentSettingsBinding.inflate(inflater, container, false)

        return residentSettingsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null resident leaves the title text null.
        residentSettingsBinding.settingsTop.title.text = viewModel.resident?.displayName
        residentSettingsBinding.settingsTop.suptitle.text = getString(R.string.TRANSLATION_NEWAPP_ADMIN_SETTINGS)
        residentSettingsBinding.settingsTop.icon.setImageResource(R.drawable.icon_gear_white)

        // A null resident leaves every box unchecked through the false fallback.
        residentSettingsBinding.residentServiceCall.isChecked = viewModel.resident?.serviceCall ?: false
        residentSettingsBinding.residentLimitedEscort.isChecked = viewModel.resident?.limitedEscort ?: false
        residentSettingsBinding.residentTamper.isChecked = viewModel.resident?.tamper ?: false
        residentSettingsBinding.residentRealtimeLocalization.isChecked =
            viewModel.resident?.realtimeLocalization ?: false
        // Programmatic isChecked does not run the click listeners, so initial colours are applied
        // here explicitly.
        applyCheckBoxColors(residentSettingsBinding.residentServiceCall)
        applyCheckBoxColors(residentSettingsBinding.residentLimitedEscort)
        applyCheckBoxColors(residentSettingsBinding.residentTamper)
        applyCheckBoxColors(residentSettingsBinding.residentRealtimeLocalization)

        residentSettingsBinding.residentServiceCall.setOnClickListener { onResidentServiceCallClicked(it) }
        residentSettingsBinding.residentTamper.setOnClickListener { onTamperClicked(it) }
        residentSettingsBinding.residentLimitedEscort.setOnClickListener { onLimitedEscortClicked(it) }
        residentSettingsBinding.residentRealtimeLocalization.setOnClickListener { onRealtimeLocalizationClicked(it) }

        // Bottom bar: previous pops back without saving, next saves and navigates.
        residentSettingsBinding.settingsBottom.previousButton.setOnClickListener { onBackClicked(it) }
        residentSettingsBinding.settingsBottom.nextButton.setOnClickListener { onNextClicked(it) }
    }
}
