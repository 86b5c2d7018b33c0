/*
 * Lists the editable tags from the shared EditTagViewModel and filters them by the text typed in
 * the search field. When the user picks one, it is stored in the view model and
 * AdminTagUsageSelectionFragment is pushed on top. The stored tag is cleared only when this view
 * is destroyed outside a configuration change.
 */
package app.tagedit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.core.Status
import app.tag.EditableTag
import app.ui.binding.UserSelectionBinding
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UserSelectionFragment : Fragment(), SensorListAdapter.Listener {
    private val viewModel: EditTagViewModel by sharedViewModel()
    private lateinit var binding: UserSelectionBinding

    private fun onBackClick(it: View) {
        // This pops the activity's fragment manager back stack rather than parentFragmentManager.
        activity?.let {act ->
            act.supportFragmentManager.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = UserSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The tag is kept across rotation and similar configuration changes, and cleared when the
        // screen really goes away.
        if (activity?.isChangingConfigurations != true) viewModel.clearEditableTag()
    }

    override fun onSensorSelected(item: EditableTag) {
        viewModel.setEditableTag(item)

        val fragment = AdminTagUsageSelectionFragment().apply {
            arguments = this@UserSelectionFragment.arguments
        }
        // Using add rather than replace keeps this fragment's view alive underneath, so
        // onDestroyView does not clear the tag that was just set.
        parentFragmentManager.beginTransaction()
            .add(R.id.full_screen, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bottomNav.nextButton.visibility = View.GONE
        binding.userSelectionHeaderTitle.text = getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAGS_EDITION_SELECTION_LIST)

        // The search query is reset each time the view is created, before the results are
        // observed.
        viewModel.clearQuery()
        viewModel.searchTags.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    if (it.data != null) {
                        // Each SUCCESS with data builds a fresh adapter that replaces the previous
                        // one; null data keeps the current list.
                        val adapter = SensorListAdapter(this)
                        adapter.sensors = it.data
                        binding.staffList.adapter = adapter
                    }
                }

                Status.ERROR -> {
                    Toast.makeText(
                        context,
                        getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAGS_TOAST_ERROR_FETCHING_EDITABLE_TAGS),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                else -> {}
            }
        }

        binding.bottomNav.previousButton.setOnClickListener(this::onBackClick)
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Every edit sends the whole field text to the view model, which drives
                // searchTags.
                viewModel.setQuery(editable.toString())
            }
        })
    }
}
