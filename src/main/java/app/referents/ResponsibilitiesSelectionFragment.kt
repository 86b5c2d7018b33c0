/*
 * Lets the user pick a referent's responsibilities from the full list of filtered enum ids in a
 * child SelectFragment, then returns the choice to the fragment that opened this screen. The
 * referent passed in the arguments, if any, supplies the preselected entries; without one, the
 * screen works for a new referent. The child's selection callbacks enable or disable the confirm
 * button. Confirm packs the selected elements and the referent into an Intent, hands it to the
 * target fragment's onActivityResult and pops the back stack.
 */
package app.referents

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import app.admin.homepage.SnackbarFragment
import app.icons.SupportMenuActions
import app.model.SiteReferent
import app.staff.GetEnumValuesUseCase
import app.ui.binding.ResponsibilitiesSelectionBinding
import ch.nornetor.moticacare.SelectFragment
import ch.nornetor.motica.care.R
import org.koin.android.ext.android.inject

class ResponsibilitiesSelectionFragment : SnackbarFragment() {

    private val service: GetEnumValuesUseCase by inject()
    /**
     * Created eagerly but attached only when no child with the tag exists yet; after a restore,
     * the restored child is used instead.
     */
    private val selectFragment: SelectFragment = SelectFragment()
    private lateinit var responsibilitiesSelectionBinding: ResponsibilitiesSelectionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        responsibilitiesSelectionBinding = ResponsibilitiesSelectionBinding.inflate(inflater, container, false)
        return responsibilitiesSelectionBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        responsibilitiesSelectionBinding.header.title.setText(getString(R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_SITE_CONTACTS_RESPONSABILITIES_SELECT_TITLE))
        responsibilitiesSelectionBinding.header.icon.visibility = View.GONE


        // With no REFERENT argument the referent is null, so the preselection is empty and the
        // screen treats the choice as being for a new referent.
        val referent = arguments?.get("REFERENT") as SiteReferent?
        val selectedEntries = referent?.responsibilities ?: listOf()

        val allValues = service.getFilteredEnums().map { it.id }

        // After recreation the child manager already holds the restored SelectFragment under this
        // tag, so the add is skipped and the listener is set on the restored instance.
        val existingChild = childFragmentManager.findFragmentByTag("ContactSelectionFragment") as SelectFragment?
        val childSelect = existingChild ?: selectFragment
        if (existingChild == null) {
            selectFragment.arguments = Bundle().apply {
                putSerializable("selected_list", selectedEntries.toTypedArray())
                putSerializable("all_element_list", allValues.toTypedArray())
                putInt("type_adapter", 3)
            }
            childFragmentManager.beginTransaction()
                .add(R.id.selectSiteContactFragment, selectFragment, "ContactSelectionFragment")
                .commit()
        }

        childSelect.setSelectionListener(object : SupportMenuActions {
            override fun onPrimaryAction() {
                // A new referent cannot be confirmed until a responsibility is chosen
                if (referent == null) {
                    responsibilitiesSelectionBinding.bottomNav.nextButton.isEnabled = false
                    (responsibilitiesSelectionBinding.bottomNav.nextButton.parent as CardView).alpha = 0.5f
                }
            }

            override fun onSecondaryAction() {}
            // Re-enables confirm at full opacity; only onPrimaryAction greys the button out, and
            // only for a new referent.
            override fun onTertiaryAction() {
                responsibilitiesSelectionBinding.bottomNav.nextButton.isEnabled = true
                (responsibilitiesSelectionBinding.bottomNav.nextButton.parent as CardView).alpha = 1f
            }


            override fun onQuaternaryAction() {}
        })

        responsibilitiesSelectionBinding.bottomNav.previousButton.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }

        responsibilitiesSelectionBinding.bottomNav.nextLabel.text = getString(R.string.TRANSLATION_NEWAPP_NAV_CONFIRM)
        responsibilitiesSelectionBinding.bottomNav.nextButton.setOnClickListener {
            val intent = Intent()
            // SiteContactsFragment reads this extra back as an integer ArrayList under the same
            // key.
            intent.putExtra("RESPONSIBILITIES_DATA", childSelect.getSelectedElements())
            if (referent != null) {
                intent.putExtra("REFERENT", referent as java.io.Serializable)
            }
            // Hand the selection back to the fragment that opened this screen
            targetFragment?.onActivityResult(targetRequestCode, 1, intent)
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    companion object

}
