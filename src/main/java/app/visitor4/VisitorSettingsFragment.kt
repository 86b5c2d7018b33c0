/*
 * Lets an admin set two permissions on the visitor held by the activity-scoped
 * AdminVisitorViewModel, then moves on to the next step of the flow. onViewCreated fills the
 * header and both checkboxes from viewModel.adminVisitor and applies their colours. Each tap only
 * restyles its checkbox. The checked states are written to the view model only when Next is
 * pressed. Next opens either the summary or the resident selection, passing this fragment's
 * arguments on. Back pops the stack without saving.
 */
package app.visitor4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import app.admin.homepage.SnackbarFragment
import app.ui.binding.VisitorSettingsBinding
import app.ui.util.resolveThemeAttribute
import app.visitor2.AdminVisitorViewModel
import app.visitorsummary.VisitorSummaryFragment
import admin.visitor.selection.AdminVisitorResidentSelectionFragment
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class VisitorSettingsFragment : SnackbarFragment() {

    private lateinit var visitorSettingsBinding: VisitorSettingsBinding

    /**
     * Scoped to the activity, so the other fragments in this flow share the same visitor and
     * flags.
     */
    private val viewModel: AdminVisitorViewModel by activityViewModel()

    /**
     * Runs once the initial state is set, and from the click listeners after the click has already
     * toggled isChecked, so the colours follow the new state.
     */
    private fun styleToggleCheckBox(checkbox: CheckBox) {
        checkbox.setTextColor(
            if (checkbox.isChecked) checkbox.context.resolveThemeAttribute(R.attr.textColorAccent)
            else checkbox.context.resolveThemeAttribute(R.attr.textColorFaded)
        )
        checkbox.setBackgroundColor(
            if (checkbox.isChecked) checkbox.context.resolveThemeAttribute(R.attr.switch_item_active_backgroundColor)
            else checkbox.context.resolveThemeAttribute(R.attr.switch_item_backgroundColor)
        )
    }

    /**
     * Escort maps to setAdminFlag and real-time localization to setAllowFlag; this is the only
     * place the flags are saved.
     */
    private fun saveVisitorSettings() {
        viewModel.setAdminFlag(visitorSettingsBinding.visitorEscort.isChecked)
        viewModel.setAllowFlag(visitorSettingsBinding.visitorRealtimeLocalization.isChecked)
    }

    private fun onVisitorEscortClick(view: View) {
        styleToggleCheckBox(visitorSettingsBinding.visitorEscort)
    }

    private fun onRealtimeLocalizationClick(view: View) {
        styleToggleCheckBox(visitorSettingsBinding.visitorRealtimeLocalization)
    }

    private fun onBackClick(view: View) {
        // Leaves without calling saveVisitorSettings, so unsaved checkbox changes are lost.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onSettingsEditClick(view: View) {
        saveVisitorSettings()
        // Only the presence of the key matters, not its value; it picks the summary screen over
        // resident selection.
        if (arguments?.containsKey("SETTING_EDITION_TAG") == true) {
            // The fragment is added, not replaced, so this screen stays underneath and the back
            // stack returns to it.
            activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.add(R.id.full_screen, VisitorSummaryFragment().apply { arguments = this@VisitorSettingsFragment.arguments })
                ?.addToBackStack(null)
                ?.commit()
        } else {
            activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.add(R.id.full_screen, AdminVisitorResidentSelectionFragment().apply { arguments = this@VisitorSettingsFragment.arguments })
                ?.addToBackStack(null)
                ?.commit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        visitorSettingsBinding = VisitorSettingsBinding.inflate(inflater, container, false)
        return visitorSettingsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val shownVisitor = viewModel.adminVisitor
        visitorSettingsBinding.visitorSettingsTop.title.setText(shownVisitor?.name)
        visitorSettingsBinding.visitorSettingsTop.suptitle.setText(getString(R.string.TRANSLATION_NEWAPP_ADMIN_SETTINGS))
        visitorSettingsBinding.visitorSettingsTop.icon.setImageResource(R.drawable.icon_gear_white)

        // With no visitor, escort defaults to checked, while real-time localization defaults to
        // unchecked because null == true is false.
        visitorSettingsBinding.visitorEscort.isChecked = shownVisitor?.canEscort ?: true
        visitorSettingsBinding.visitorRealtimeLocalization.isChecked = shownVisitor?.realTimeLocalization == true
        // Setting isChecked in code does not fire the click listeners, so the initial colours are
        // applied here.
        styleToggleCheckBox(visitorSettingsBinding.visitorEscort)
        styleToggleCheckBox(visitorSettingsBinding.visitorRealtimeLocalization)

        // The listeners only restyle; the click has already toggled isChecked before they run.
        visitorSettingsBinding.visitorEscort.setOnClickListener(::onVisitorEscortClick)
        visitorSettingsBinding.visitorRealtimeLocalization.setOnClickListener(::onRealtimeLocalizationClick)

        visitorSettingsBinding.visitorSettingsBottom.previousButton.setOnClickListener(::onBackClick)
        visitorSettingsBinding.visitorSettingsBottom.nextButton.setOnClickListener(::onSettingsEditClick)
    }

}
