/*
 * Fills the read-only summary from the resident held by the activity-scoped view model, then lets
 * the argument keys decide what next does. The keys are tested in a fixed order and the first one
 * present wins. Every save call returns a LiveData that reports to the same observer. On success
 * that observer lays the success screen over the full screen, and on error it shows the message in
 * a toast.
 */
package ui.resident

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import app.admin.homepage.ContactViews
import app.admin.homepage.SnackbarFragment
import app.core.Resource
import app.core.Status
import app.resident.ResidentEditViewModel
import app.ui.binding.ResidentSummaryBinding
import app.ui.util.loadUrl
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Last step of the resident editor: shows the resident held by the shared view model and saves
 * the part named by the edition key (a new resident when there is none), then opens
 * ResidentSuccessFragment. PROFIL_TAG only shows the resident.
 */
class ResidentSummaryFragment : SnackbarFragment() {

    /**
     * Scoped to the activity, so it is shared with the earlier editor steps; that is how the
     * edited resident reaches this screen.
     */
    private val viewModel: ResidentEditViewModel by activityViewModel()

    private lateinit var binding: ResidentSummaryBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ResidentSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = getString(R.string.TRANSLATION_NEWAPP_ADMIN_RESIDENT_SUMMARY_TOP_TITLE)
        // With no resident, the fields stay as the layout inflates them, but the buttons are still
        // wired below.
        viewModel.resident?.let { resident ->
            binding.contactName.text = resident.displayName
            binding.residentSummaryFirstname.text = resident.firstName
            binding.residentSummaryLastname.text = resident.lastName
            binding.residentSummaryRoom.text = resident.roomName
            // An empty URL skips loading and keeps the layout's default icon.
            if (resident.pictureUrl.isNotEmpty()) binding.contactIcon.userIcon.loadUrl(resident.pictureUrl)

            binding.residentServiceCall.isChecked = resident.serviceCall
            binding.residentTamper.isChecked = resident.tamperAlarm
            binding.residentLimitedEscort.isChecked = resident.limitedEscort
            binding.residentRealtimeLocalization.isChecked = resident.realTimeLocalization
            // Disabled after setting isChecked, so the switches show the flags but cannot change
            // them here.
            listOf(binding.residentServiceCall, binding.residentTamper, binding.residentLimitedEscort,
                binding.residentRealtimeLocalization).forEach { it.isEnabled = false }

            // A non-null main phone comes first; for example, a main phone plus two other numbers
            // gives three rows. The empty label shows only when there are none.
            val phones = listOfNotNull(resident.mainPhone) + resident.phoneNumbers
            binding.residentPhonesEmpty.visibility = if (phones.isEmpty()) View.VISIBLE else View.GONE
            phones.forEach {
                binding.residentPhonesLayout.addView(ContactViews.createSummaryRow(layoutInflater, it, binding.residentPhonesLayout))
            }
            resident.groups.forEach { addText(binding.profileGroupsFlexbox, it.name) }
            resident.tags.forEach { addText(binding.residentTagsLayout, it.name) }
            // The warning appears only when the resident has no tags.
            binding.residentSummaryNoBadgeWarning.visibility = if (resident.tags.isEmpty()) View.VISIBLE else View.GONE
            // A null access-rights list counts as empty, and only rights with isAdmin set are
            // listed.
            resident.accessRights.orEmpty().filter { it.isAdmin }.forEach { addText(binding.residentAccessLayout, it.name) }
        }

        binding.residentSummaryBottom.previousButton.setOnClickListener {
            // Pops one entry, back to the previous editor step.
            activity?.supportFragmentManager?.popBackStack()
        }
        // PROFIL_TAG picks the finish label; every other case gets the confirm label.
        binding.residentSummaryBottom.nextLabel.text = getString(
            if (arguments?.containsKey("PROFIL_TAG") == true) R.string.TRANSLATION_NEWAPP_ADMIN_RESIDENT_SUMMARY_FINISH_BUTTON
            else R.string.TRANSLATION_NEWAPP_NAV_CONFIRM
        )
        binding.residentSummaryBottom.nextButton.setOnClickListener { save() }
    }

    private fun addText(layout: ViewGroup, text: String) {
        layout.addView(TextView(layout.context).apply { this.text = text })
    }

    /**
     * Created once per fragment, so each save call's LiveData reports through the same handler.
     */
    private val resultObserver = Observer<Resource<*>> { onSaved(it) }

    private fun save() {
        // Does nothing when the view model holds no resident.
        val resident = viewModel.resident ?: return
        val args = arguments
        // Checked top to bottom, and the first key present wins. For example, arguments holding
        // both INFO_EDITION_TAG and TAG_EDITION save only the base info.
        when {
            args?.containsKey("INFO_EDITION_TAG") == true -> viewModel.saveBaseInfo(resident).observe(viewLifecycleOwner, resultObserver)
            args?.containsKey("SETTING_EDITION_TAG") == true -> viewModel.saveSettings(resident).observe(viewLifecycleOwner, resultObserver)
            args?.containsKey("GROUP_EDITION") == true -> viewModel.updateResidentGroups(resident).observe(viewLifecycleOwner, resultObserver)
            args?.containsKey("TAG_EDITION") == true -> viewModel.updateResidentTags(resident).observe(viewLifecycleOwner, resultObserver)
            args?.containsKey("ACCESS_EDITION") == true -> viewModel.updateResidentAccessRights(resident).observe(viewLifecycleOwner, resultObserver)
            // Saves nothing. It clears the shared resident and pops back to the ADMIN_FRAGMENT
            // entry; flag 0 keeps that entry on the stack.
            args?.containsKey("PROFIL_TAG") == true -> {
                viewModel.resident = null
                activity?.supportFragmentManager?.popBackStack("ADMIN_FRAGMENT", 0)
            }
            else -> viewModel.createResident(resident).observe(viewLifecycleOwner, resultObserver)
        }
    }

    private fun onSaved(result: Resource<*>) {
        // LOADING and any other status are ignored. The observer stays attached, so it runs again
        // when the final state arrives.
        when (result.status) {
            Status.SUCCESS -> {
                val fragment = ResidentSuccessFragment()
                fragment.arguments = Bundle().apply {
                    // Any arguments without CREATION_TAG, including the creation path without that
                    // key, mark the success screen as UPDATE.
                    if (arguments?.containsKey("CREATION_TAG") == true) putBoolean("CREATION_TAG", true)
                    else putBoolean("UPDATE", true)
                }
                // add instead of replace keeps this summary underneath. The SUCCESS_FRAGMENT
                // back-stack entry lets back remove the success screen.
                activity?.supportFragmentManager?.beginTransaction()
                    ?.add(R.id.full_screen, fragment)
                    ?.addToBackStack("SUCCESS_FRAGMENT")
                    ?.commit()
            }
            // Shows the resource's message for the short duration.
            Status.ERROR -> Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show()
            else -> {}
        }
    }
}
