/*
 * Lets an admin pick which labels apply to the contact held in the activity-scoped contact view
 * model. Labels arrive as LiveData from a fragment-scoped LabelsViewModel and fill a RecyclerView
 * adapter whose selection starts from the contact's current label ids. Pressing next copies the
 * selection into the contact and sends it through update, and on success shows a toast and pops
 * back to the admin entry. Pressing previous pops back without saving.
 */
package app.labels

import admin.contact.AdminContactViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.Status
import app.ui.binding.LabelListBinding
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AdminLabelListFragment : Fragment() {

    /**
     * Activity-scoped, so the contact edited on earlier admin screens is the same one read and
     * replaced here.
     */
    private val contactViewModel: AdminContactViewModel by activityViewModel()
    private val sharedViewModel: LabelsViewModel by viewModel()
    /**
     * Set in onCreateView; every later use assumes that has already run.
     */
    private lateinit var labelListBinding: LabelListBinding
    private lateinit var adapter: LabelListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        labelListBinding = LabelListBinding.inflate(inflater, container, false)

        return labelListBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        labelListBinding.labelTitle.title.text = getString(R.string.TRANSLATION_NEWAPP_ADMIN_LABEL_ASSIGN_LABELS_TO_CONTACT_PICK_CONTACTS_TITLE)
        labelListBinding.addLabelButton.visibility = View.GONE
        val layoutManager = LinearLayoutManager(activity)
        labelListBinding.labelRecyclerView.layoutManager = layoutManager

        adapter = LabelListAdapter()
        labelListBinding.labelRecyclerView.adapter = adapter

        // Ids are converted to Int before entering the adapter's selection; with no contact or no
        // ids the selection starts empty.
        contactViewModel.contact?.labelsIds?.let { labelIds ->
            labelIds.forEach { adapter.selectedIds.add(it.toInt()) }
        }

        labelListBinding.labelBottom.previousButton.setOnClickListener { view -> navigateToAdmin(view) }

        // Observed with viewLifecycleOwner so updates stop with the view; only SUCCESS results
        // touch the list, and other statuses leave the previous list and empty view as they were.
        sharedViewModel.labels.observe(
                viewLifecycleOwner,
                { data ->
                    if (data.status == Status.SUCCESS) {
                        data.data?.let {
                            var list = it
                            if (it.isEmpty()) {
                                labelListBinding.labelEmpty.visibility = View.VISIBLE
                                list = emptyList()
                            } else {
                                labelListBinding.labelEmpty.visibility = View.GONE
                            }
                            adapter.labelList = list
                        }
                    }
                })

        labelListBinding.labelBottom.nextButton.setOnClickListener { view -> onSaveClicked(view) }

    }

    private fun navigateToAdmin(view: View) {
        // Flag 0 pops every entry above the one named ADMIN_FRAGMENT but keeps that entry itself
        // on the stack.
        activity?.supportFragmentManager?.popBackStack("ADMIN_FRAGMENT", 0)

    }

    private fun onSaveClicked(view: View) {
        // The adapter's selection replaces labelsIds. If contact is null it stays null and nothing
        // is saved.
        contactViewModel.contact =
                contactViewModel.contact?.copy(labelsIds = adapter.selectedIds)

        contactViewModel.contact?.let {
            // Each save observes the LiveData returned by update; the toast and navigation happen
            // only once a SUCCESS result arrives.
            contactViewModel.update(it).observe(viewLifecycleOwner,
                { data ->
                    if (data.status == Status.SUCCESS) {
                        Toast.makeText(
                            context,
                            getString(R.string.TRANSLATION_NEWAPP_ADMIN_LABELS_ASSIGN_LABELS_LABELS_ADDED_TO_CONTACT),
                            Toast.LENGTH_SHORT
                        ).show()
                        navigateToAdmin(view)
                    }
                }
            )
        }
    }
}
