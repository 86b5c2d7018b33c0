/*
 * Shows the site's referent cards and the names still missing a referent, rebuilding both from
 * StaffEditorViewModel LiveData. Adding opens ReferentSelectionFragment under request 6854, and
 * its Staff result goes to selectStaff. Any non-null SiteReferent emitted by the staff selection
 * opens ResponsibilitiesSelectionFragment under request 4965, and so does editing a card through
 * the EditReferentListener callback. Both child screens go on the back stack over this one with
 * this fragment as their target, so their results come back through onActivityResult.
 */
package app.referents

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.admin.homepage.SnackbarFragment
import app.alarm.timeline.LabelledCardView
import app.model.SiteReferent
import app.model.Staff
import app.ui.binding.ReferentCardBinding
import app.ui.binding.SiteContactsInfoBinding
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class SiteContactsFragment : SnackbarFragment(), KoinComponent, ReferentViewHolder.EditReferentListener {
    private lateinit var siteContactsInfoBinding: SiteContactsInfoBinding
    private val viewModel: StaffEditorViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        siteContactsInfoBinding = SiteContactsInfoBinding.inflate(inflater, container, false)
        return siteContactsInfoBinding.root
    }

    /**
     * Adds the editor over the full-screen container and onto the back stack, so the editor's own
     * popBackStack returns here. The target fragment and code 4965 send its result to the 4965
     * branch of onActivityResult.
     */
    private fun showReferentEditor(referent: SiteReferent) {
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            val fragment = ResponsibilitiesSelectionFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("REFERENT", referent)
            }
            fragment.setTargetFragment(this@SiteContactsFragment, 4965)

            add(R.id.full_screen,
             fragment
            )
            addToBackStack(null)
            commit()

        }
    }

    override fun onEditReferent(referent: SiteReferent) {
        showReferentEditor(referent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        siteContactsInfoBinding.siteContactTitle.title.text = getString(R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_SITE_CONTACTS_NORNETOR_REFERENTS)
        siteContactsInfoBinding.siteContactTitle.icon.visibility = View.GONE

        // Rebuild the referent cards whenever the list changes
        viewModel.getStaffList().observe(viewLifecycleOwner) {
            // Clearing first stops cards from piling up on each emission; an empty list leaves the
            // container empty and hides the label.
            siteContactsInfoBinding.siteContactContent.removeAllViews()
            siteContactsInfoBinding.availableReferentsTv.visibility = if (it.size != 0) View.VISIBLE else View.GONE
            it.forEach { referent ->
                addReferentCard(referent)
            }
        }
        siteContactsInfoBinding.addSiteReferent.setOnClickListener { openContactForm() }

        siteContactsInfoBinding.siteContactBottom.nextLabel.text =
            getString(R.string.TRANSLATION_NEWAPP_ADMIN_CONTACT_SUMMARY_BUTTON_FINISH)
        // popBackStack with flag 0 pops every entry above the ADMIN_FRAGMENT entry but keeps that
        // entry itself.
        siteContactsInfoBinding.siteContactBottom.nextButton.setOnClickListener { activity?.supportFragmentManager?.popBackStack(
            "ADMIN_FRAGMENT", 0) }
        siteContactsInfoBinding.siteContactBottom.previousButtonWrapper.visibility = View.GONE

        // Null emissions are ignored, and each non-null referent opens a new editor on top of this
        // fragment.
        viewModel.getStaffSelection().observe(viewLifecycleOwner) {
            it?.let { showReferentEditor(it) }
        }


        viewModel.getRecipientNames().observe(viewLifecycleOwner) {
            // A non-empty list rebuilds the red labels from scratch and skips null names; an empty
            // list hides both the label and its scroll area.
            if (it.isNotEmpty()) {
                siteContactsInfoBinding.missingReferentArea.removeAllViews()
                siteContactsInfoBinding.missingReferentsTv.visibility = View.VISIBLE
                siteContactsInfoBinding.missingReferentsScrollview.visibility = View.VISIBLE
                it.filterNotNull().forEach {
                    val label = LabelledCardView(requireContext())
                    label.addToParent(siteContactsInfoBinding.missingReferentArea, it, ContextCompat.getColor(requireContext(), R.color.red))
                }
            } else {
                siteContactsInfoBinding.missingReferentsTv.visibility = View.GONE
                siteContactsInfoBinding.missingReferentsScrollview.visibility = View.GONE
            }

        }
    }

    private fun addReferentCard(it: SiteReferent) {

        // Inflated with attachToRoot false, so the card gets layout parameters from the container
        // but is added only after the holder has bound it.
        val referentCardView =
            layoutInflater.inflate(R.layout.referent_cardview, siteContactsInfoBinding.siteContactContent, false)

        val cardBinding = ReferentCardBinding.bind(referentCardView)

        val holder = ReferentViewHolder(
            view = referentCardView,
            viewLifecycleOwner = viewLifecycleOwner,
            binding = cardBinding
        )
        holder.bind(it, this)

        siteContactsInfoBinding.siteContactContent.addView(referentCardView)
    }

    private fun openContactForm() {
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            val fragment = ReferentSelectionFragment()
            // Request code 6854 sends this form's result to the matching branch of
            // onActivityResult.
            fragment.setTargetFragment(this@SiteContactsFragment, 6854)
            add(
                R.id.full_screen,
                fragment
            )
            addToBackStack(null)
            commit()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Result of the contact form
            6854 -> {
                // A result with no Staff under PHONE_DATA, including a null Intent, selects
                // nothing.
                val phone = data?.getParcelableExtra<Staff>("PHONE_DATA")
                if (phone != null) {
                    viewModel.selectStaff(phone)
                }
            }

            // Result of the responsibilities selection
            4965 -> {
                // The returned referent decides the call: with one, replaceResponsibilities gets
                // the referent and the list; without one, updateResponsibilities gets the list
                // alone. Either branch throws at the !! if RESPONSIBILITIES_DATA is absent.
                val responsibilities = data?.getIntegerArrayListExtra("RESPONSIBILITIES_DATA")
                val referent = data?.getSerializableExtra("REFERENT") as SiteReferent?
                if (referent != null) {
                    viewModel.replaceResponsibilities(referent, responsibilities!!)
                } else {
                    viewModel.updateResponsibilities(responsibilities!!)
                }
            }

        }


    }
}
