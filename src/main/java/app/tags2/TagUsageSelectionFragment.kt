/*
 * Lists the tag usages from the shared TagViewModel, preselects one, and moves on to alarm-type
 * selection or straight to the summary. selectTag is the single writer of tag type, alarm type and
 * supported alarm types. Each non-empty emission, every row tap, Back and view teardown go through
 * it. A chosen usage copies its defaults into the view model, and null writes -1, -1 and an empty
 * list.
 */
package app.tags2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.ItemConsumer
import app.tags.ui.TagSummaryFragment
import app.ui.binding.AdminTagUsageSelectionBinding
import ch.nornetor.motica.care.R
import filter.FilterAdapter
import model.FilterItem
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import tag.TagUsage

class TagUsageSelectionFragment : Fragment(), ItemConsumer<Int> {

    private val viewModel: TagViewModel by activityViewModel()
    private lateinit var adminTagUsageSelectionBinding: AdminTagUsageSelectionBinding
    private val adapter = FilterAdapter(this)
    /**
     * Filled from the first non-empty emission. Until then accept finds nothing and clears the
     * selection.
     */
    private var tags : List<TagUsage> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        adminTagUsageSelectionBinding = AdminTagUsageSelectionBinding.inflate(inflater, container, false)
        return adminTagUsageSelectionBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Written as != true so that a missing activity also resets. On a configuration change the
        // selection is kept for the recreated view.
        if (activity?.isChangingConfigurations != true) {
            selectTag(null)
            viewModel.clearSelectedTag()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adminTagUsageSelectionBinding.tagUsageTopBar.title.text = getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAGS_CREATION_TAG_USAGE_TOP_BAR)
        adminTagUsageSelectionBinding.tagUsageRecyclerView.layoutManager = LinearLayoutManager(activity)
        adminTagUsageSelectionBinding.tagUsageRecyclerView.adapter = adapter
        adminTagUsageSelectionBinding.tagUsageTopBar.searchEditText.visibility = View.GONE
        adminTagUsageSelectionBinding.bottomNav.previousButton.setOnClickListener { onClearClicked(it) }
        adminTagUsageSelectionBinding.bottomNav.previousLabel.text = context?.getString(R.string.TRANSLATION_NEWAPP_BACK_BUTTON)
        adminTagUsageSelectionBinding.bottomNav.nextLabel.text = context?.getString(R.string.TRANSLATION_NEWAPP_NEXT)

        viewModel.getTagUsages().observe(viewLifecycleOwner) { tagUsages ->
            if (tagUsages.isNotEmpty()) {
                tags = tagUsages
                val items = tagUsages.map { FilterItem(it.id, it.name, it.iconUri) }
                //Preselect default tag
                val selectedTagUsage = tags.find { it.defaultSelection } ?: tags.last()
                val selectedTagPos = tags.indexOf(selectedTagUsage)
                adapter.setSelectedPosition(selectedTagPos)
                // This also replaces the view model's alarm types with C's supported list, which
                // AlarmTypeSelectionFragment then shows.
                selectTag(selectedTagUsage)
                adapter.items = items
            }
        }
        adminTagUsageSelectionBinding.bottomNav.nextButton.setOnClickListener { onNextClicked(it) }
    }

    private fun onClearClicked(view: View) {
        selectTag(null)
        parentFragmentManager.popBackStack()
    }

    private fun onNextClicked(view: View) {
        // When the alarm-type LiveData holds no value, tapping Next does nothing. An empty list
        // skips alarm-type selection and opens the summary.
        viewModel.getAlarmTypes().value?.let {
            val fragment = if (it.isEmpty()) { TagSummaryFragment() } else {AlarmTypeSelectionFragment()}
            fragment.arguments = this.arguments
            activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.add(R.id.full_screen, fragment)
                ?.addToBackStack(null)
                ?.commit()
        }

    }

    private fun selectTag(selectedTagUsage: TagUsage?){
        if(selectedTagUsage != null){
            viewModel.setSelectedTagType(selectedTagUsage.id)
            viewModel.setSelectedAlarmType(selectedTagUsage.defaultAlarmType)
            viewModel.updateAlarmTypes(selectedTagUsage.supportedAlarmTypes)
        }else{
            viewModel.setSelectedTagType(-1)
            viewModel.setSelectedAlarmType(-1)
            viewModel.updateAlarmTypes(emptyList())
        }
    }

    /**
     * An id not present in tags yields null, which clears all three view model values.
     */
    override fun accept(selectedTagId: Int) {
        selectTag(tags.find { it.id == selectedTagId })
    }

}
