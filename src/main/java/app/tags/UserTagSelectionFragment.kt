/*
 * Shows the deletable tags as a searchable list and archives the one the user picks after
 * confirmation. The search field writes each edit to the activity-scoped TagViewModel, and the
 * list is rebuilt whenever observeDeletableTags emits a successful result. Picking an item opens
 * the archive dialog; confirming it archives the tag by id and stacks the success screen. An
 * archive failure shows a toast instead.
 */
package app.tags

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.admin.homepage.ArchiveDialogFragment
import app.core.Status
import app.tag.DeletableTag
import app.ui.binding.UserSelectionBinding
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Receives row taps from LoginItemAdapter through onLoginItemSelected.
 */
class UserTagSelectionFragment: Fragment(), LoginItemAdapter.ItemListener {
    private lateinit var userSelectionBinding: UserSelectionBinding
    private val viewModel: TagViewModel by activityViewModel()

    private fun showDeleteDialog(id: Int, radioId: String) {
        val dialog = ArchiveDialogFragment()
        val bundle = Bundle()
        bundle.putString("ARCHIVE_DIALOG_BADGE_DISPLAYNAME", radioId)
        dialog.arguments = bundle

        // Button 2 confirms the archive; button 1 closes the dialog without a request.
        dialog.setButtonListener(
            2
        ) { onDeleteConfirmed(id, bundle, dialog, radioId, it) }
        dialog.setButtonListener(1) { dismissDialog(dialog, it) }
        dialog.show(parentFragmentManager, "BadgeArchiveDialog")
    }

    private fun onDeleteConfirmed(
        id: Int,
        bundle: Bundle,
        dialog: ArchiveDialogFragment,
        radioId: String,
        it: View,
    ) {
            // Bound to the view lifecycle; loading states leave the dialog open, and only SUCCESS
            // or ERROR close it.
            viewModel.observeArchiveTag(id).observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.SUCCESS -> {
                        val frag = TagSuccessFragment()
                        // Passes the bundle holding the radioId display name on to the success
                        // screen.
                        frag.arguments = bundle
                        activity?.supportFragmentManager?.beginTransaction()
                            ?.add(R.id.full_screen, frag)
                            ?.addToBackStack(null)
                            ?.commit()
                        dialog.dismiss()
                    }
                    Status.ERROR -> {
                        Toast.makeText(
                            context,
                            getString(
                                R.string.TRANSLATION_NEWAPP_ADMIN_TAGS_TOAST_ERROR_DELETING_TAG,
                                radioId,
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                        dialog.dismiss()
                    }
                    else -> {}
                }
            }
        }

    private fun dismissDialog(
        dialog: ArchiveDialogFragment,
        view: View,
    ) {
        dialog.dismiss()
    }

    private fun onBackClicked(view: View?) {
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        userSelectionBinding = UserSelectionBinding.inflate(inflater, container, false)
        return userSelectionBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The query lives in the shared view model, so it is reset here to keep text typed on an
        // earlier visit from carrying over.
        viewModel.clearQuery()
        userSelectionBinding.bottomNav.previousButton.setOnClickListener { onBackClicked(it) }
        userSelectionBinding.userSelectionHeaderTitle.text = context?.getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAG_GENERIC_ARCHIVE_SELECT_IN_LIST)
        userSelectionBinding.bottomNav.nextButtonCardWrapper.visibility = View.GONE

        viewModel.observeDeletableTags().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    val deletableTags = it.data
                    if (deletableTags != null)
                        // A new adapter is set on every successful emission; a success with null
                        // data keeps the current list.
                        userSelectionBinding.staffList.adapter =
                            LoginItemAdapter(this).apply { sensors = deletableTags }
                }
                Status.ERROR -> {
                    Toast.makeText(
                        context,
                        getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAGS_TOAST_ERROR_FETCHING_DELETABLE_TAGS),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
                else -> {}
            }
        }

        userSelectionBinding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Each change pushes the whole current text to the view model, not just the edited
                // part.
                viewModel.setQuery(s.toString())
            }
        })
    }

    override fun onLoginItemSelected(item: DeletableTag) {
        // A tag with no radioId is shown with an empty display name in the dialog and in any error
        // toast.
        showDeleteDialog(item.id, item.radioId ?: "")
    }

}
