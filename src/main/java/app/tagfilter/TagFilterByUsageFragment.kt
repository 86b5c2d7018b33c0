/*
 * Lets the user choose one tag usage as a filter, in a list with reset, back and save buttons.
 * Usages and the current filter come from the TagsViewModel shared with the host activity. The
 * choice is held in selectedTagUsageId while the screen is open and is written back through
 * setUsage only on save; back leaves the filter as it was.
 */
package app.tagfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.Status
import app.tags3.TagsViewModel
import app.ui.binding.TagFilterByUsageBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class TagFilterByUsageFragment : Fragment(), TagUsageFilterAdapter.TagUsageListener {

  private val viewModel: TagsViewModel by activityViewModel()

  private lateinit var tagFilterByUsageBinding: TagFilterByUsageBinding

  /**
   * Pending choice, set by row clicks, by the stored filter and by reset. It reaches the view
   * model only through the save button.
   */
  private var selectedTagUsageId: Int? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    tagFilterByUsageBinding = TagFilterByUsageBinding.inflate(inflater, container, false)

    return tagFilterByUsageBinding.root
  }

  override fun onTagUsageSelected(value: Int?) {
    selectedTagUsageId = value
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Only a SUCCESS result with non-null data builds the list and wires the buttons. Other
    // statuses leave the buttons without listeners.
    viewModel.usages.observe(viewLifecycleOwner, Observer { resUsages ->
      when (resUsages.status) {
        Status.SUCCESS -> {
          resUsages.data?.let { usages ->
            val adapter = TagUsageFilterAdapter(items = usages, listener = this)
            tagFilterByUsageBinding.tagUsagesList.layoutManager = LinearLayoutManager(requireContext())
            tagFilterByUsageBinding.tagUsagesList.adapter = adapter

            // Registered only after the adapter exists, so the stored filter can check its row.
            // For example, usage 7 among ids 4 and 7 checks the second row.
            viewModel.filter.observe(viewLifecycleOwner, Observer { filter ->
              filter.usage?.let {
                selectedTagUsageId = it
                adapter.selectTagUsage(tagUsageId = it)
              } ?: run {
                     // no usage in the filter yet: preselect the first one
                     val firstId = usages.firstOrNull()?.id
                     // firstOrNull() gives null when the usage list is empty.
                     selectedTagUsageId = firstId
                     adapter.selectTagUsage(tagUsageId = firstId)
                   }

            })

            // Reset clears the pending id to null. The adapter then shows its first row checked,
            // yet a save right after passes null to setUsage.
            tagFilterByUsageBinding.bottomNav.resetBtn.setOnClickListener {
              selectedTagUsageId = null
              adapter.selectTagUsage(tagUsageId = null)
            }

            tagFilterByUsageBinding.topBar.backIcon.setOnClickListener {
              parentFragmentManager.popBackStack()
            }

            tagFilterByUsageBinding.bottomNav.saveBtn.setOnClickListener {
              viewModel.setUsage(selectedTagUsageId)
              parentFragmentManager.popBackStack()
            }
          }
        }

        else -> {
        }
      }
    })
  }
}
