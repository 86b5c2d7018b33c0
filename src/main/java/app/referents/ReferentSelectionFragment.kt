/*
 * Shows a searchable staff list and hands the tapped staff member back to the fragment that
 * requested it. Tapping a row in the adapter calls finishWithSelection. That method puts the Staff
 * into an Intent, delivers it through the target fragment's onActivityResult, and then removes
 * this fragment. Text typed in the search field is written into the view model's searchQuery, and
 * the adapter's list comes from filteredStaffs.
 */
package app.referents

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adminstaff2.StaffListAdapter
import app.adminstaff2.StaffSelectionViewModel
import app.model.Staff
import app.ui.binding.UserSelectionBinding
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReferentSelectionFragment : Fragment() {
    private lateinit var userSelectionBinding: UserSelectionBinding
    private val viewModel: StaffSelectionViewModel by viewModel()
    /**
     * The adapter is created with the fragment, before any view exists, and its listener only runs
     * when a row is tapped.
     */
    private val adapter = StaffListAdapter(
        object : StaffListAdapter.StaffClickListener {
            override fun onStaffClick(staff: Staff) {
                finishWithSelection(staff)
            }
        }
    )


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is lateinit, so onViewCreated relies on this assignment having run first.
        userSelectionBinding = UserSelectionBinding.inflate(inflater, container, false)
        return userSelectionBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userSelectionBinding.staffList.adapter = adapter
        // The adapter only starts receiving filteredStaffs after loading has emitted true at least
        // once.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if(loading) {
                viewModel.filteredStaffs.observe(viewLifecycleOwner) { staffs ->
                    adapter.staffs = staffs
                }
            }
        }
        userSelectionBinding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A cleared field sends an empty string, not null.
                viewModel.searchQuery.value = s?.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        userSelectionBinding.userSelectionHeaderTitle.text = getString(R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_SITE_CONTACTS_REFERENT_SELECTION_TITLE)
        userSelectionBinding.bottomNav.previousButton.setOnClickListener {
            this.activity?.supportFragmentManager?.popBackStack()
        }
        // A tap finishes the selection, so no next button is needed.
        userSelectionBinding.bottomNav.nextButtonCardWrapper.visibility = View.GONE
    }

    private fun finishWithSelection(staff: Staff) {
        // The receiver reads the selected staff under the PHONE_DATA key, with result code 1.
        val intent = Intent().apply { putExtra("PHONE_DATA", staff as Parcelable) }
        // With no target fragment the result is dropped, but the fragment is still removed below.
        targetFragment?.onActivityResult(
            targetRequestCode,
            1,
            intent
        )
        activity?.supportFragmentManager?.let {
            it.beginTransaction().remove(this)
                .commit()
        }

    }

    companion object
}
