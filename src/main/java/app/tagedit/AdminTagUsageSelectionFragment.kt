/*
 * Lets an admin choose a tag usage for the current alarm index from a list and stores the choice
 * in a view model shared with the following edit screens. When an existing tag is being edited,
 * the list load restores its category as the selected row. Picking a row sets category, status and
 * alarm type choices, and also sets the scanned tag. Next opens alarm type selection, or the tag
 * summary when no choices exist. Leaving the screen for good clears all of this shared state.
 */
package app.tagedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.ItemConsumer
import app.core.Status
import app.ui.binding.AdminTagUsageSelectionBinding
import ch.nornetor.motica.care.R
import filter.FilterAdapter
import model.FilterItem
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import tag.TagUsage

class AdminTagUsageSelectionFragment : Fragment(), ItemConsumer<Int> {

    /**
     * Scoped to the activity, so category, status and choices written here are read by the next
     * screens.
     */
    private val viewModel: EditTagViewModel by activityViewModel()
    private lateinit var adminTagUsageSelectionBinding: AdminTagUsageSelectionBinding
    private val adapter = FilterAdapter(this)
    /**
     * Holds the last non-empty successful result. Until it arrives, selectTag sets only the
     * category and finds no tag usage.
     */
    private var tagList: List<TagUsage> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        adminTagUsageSelectionBinding = AdminTagUsageSelectionBinding.inflate(inflater, container, false)
        return adminTagUsageSelectionBinding.root
    }

    override fun onDestroyView() {
        // Resets the edit state, category, status, choices, scanned tag and sensor, so the next
        // opening of this screen does not inherit a previous selection. A configuration change
        // keeps them, as the same screen is recreated.
        if (activity?.isChangingConfigurations != true) {
            viewModel.clearEditableTag()
            applyTag(null)
            viewModel.scannedTagLiveData.value = null
            viewModel.selectedSensor.value = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adminTagUsageSelectionBinding.tagUsageTopBar.title.text =
            getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAGS_EDITION_SELECTION_TOP_HEADER)
        adminTagUsageSelectionBinding.tagUsageRecyclerView.layoutManager = LinearLayoutManager(activity)
        adminTagUsageSelectionBinding.tagUsageRecyclerView.adapter = adapter
        adminTagUsageSelectionBinding.tagUsageTopBar.searchEditText.visibility = View.GONE

        adminTagUsageSelectionBinding.bottomNav.previousButton.setOnClickListener {
            onBackClicked(it)
        }

        adminTagUsageSelectionBinding.bottomNav.previousLabel.text =
            context?.getString(R.string.TRANSLATION_NEWAPP_BACK_BUTTON)
        adminTagUsageSelectionBinding.bottomNav.nextLabel.text = context?.getString(R.string.TRANSLATION_NEWAPP_NEXT)
        // Loading, error and empty results leave the adapter and the previous tagList unchanged.
        viewModel.getTagUsagesFor(viewModel.alarmIndex).observe(viewLifecycleOwner) {
            if (it.status == Status.SUCCESS) {
                val data = it.data ?: return@observe
                if (data.isEmpty()) {
                    return@observe
                }
                tagList = data
                adapter.items = (tagList.map { tagUsage ->
                    FilterItem(
                        value = tagUsage.id, title = tagUsage.name, iconUrl = tagUsage.iconUri
                    )
                })
                val currentCategory = viewModel.editableTagCategory
                // A category of -1 means a new tag, so no row is preselected.
                if (currentCategory != -1) {
                    // An existing tag is in edition
                    val tagUsage = data.firstOrNull { tagUsages ->
                        tagUsages.id == currentCategory
                    }
                    if (tagUsage != null) {
                        // The index is valid for the adapter because its items were mapped from
                        // tagList in the same order.
                        val position = tagList.indexOf(tagUsage)
                        adapter.setSelectedPosition(position)
                        // On restore, applyTag keeps an already set status and replaces it with
                        // the default only when the status is -1.
                        applyTag(tagUsage)
                        viewModel.scannedTagLiveData.value = tagUsage
                    } else {
                        // Otherwise fall back to the last tag usage
                        viewModel.scannedTagLiveData.value = data.last()
                    }
                }
            }
        }
        adminTagUsageSelectionBinding.bottomNav.nextButton.setOnClickListener {
            onNextClicked(it)
        }
    }

    private fun onBackClicked(it: View) {
        parentFragmentManager.popBackStack()
    }

    private fun onNextClicked(it: View) {
        // With null choices the button does nothing. With an empty list the status is reset to -1
        // and the alarm type step is skipped.
        viewModel.alarmTypeChoices.value?.let {
            val nextFragment: Fragment
            nextFragment = if (it.isEmpty()) {
                viewModel.tagStatus = -1
                TagSummaryFragment()
            } else {
                AlarmTypeSelectionFragment()
            }
            // Forwards this screen's arguments unchanged to the next step.
            nextFragment.arguments = arguments
            activity?.let { fragmentActivity ->
                val transaction = fragmentActivity.supportFragmentManager.beginTransaction()
                // Added on top rather than replaced, with a back stack entry, so going back
                // returns here with the selection intact.
                transaction.add(R.id.full_screen, nextFragment).addToBackStack(null)
                    .commit()
            }
        }
    }

    /**
     * The item is compared against tag usage ids, which are the values given to the adapter's
     * filter items.
     */
    override fun accept(item: Int) {
        val status = (item as Number).toInt()
        selectTag(status)
    }

    fun selectTag(tagId: Int) {
        viewModel.tagCategory = tagId
        val tagUsage = tagList.firstOrNull {
            it.id == tagId
        }
        if (tagUsage != null) {
            applyTag(tagUsage)
            // Unlike the restore path, a user pick always overwrites the status. For example, a
            // status of 3 becomes 5 when the picked usage defaults to 5.
            viewModel.tagStatus = tagUsage.defaultAlarmType
            if (tagUsage.defaultAlarmType == -1) {
                // A default of -1 means no alarm type, so any chosen sensor is dropped.
                viewModel.selectedSensor.value = null
            }
            viewModel.scannedTagLiveData.value = tagUsage
        }
    }

    private fun applyTag(tagUsage: TagUsage?) {
        // A null usage resets category and status to -1 and empties the choices; onDestroyView
        // relies on this.
        if (tagUsage != null) {
            viewModel.tagCategory = tagUsage.id
            if (viewModel.tagStatus == -1) {
                viewModel.tagStatus = tagUsage.defaultAlarmType
            }
            viewModel.updateAlarmTypeChoices(tagUsage.supportedAlarmTypes)
        } else {
            viewModel.tagCategory = -1
            viewModel.tagStatus = -1
            viewModel.updateAlarmTypeChoices(emptyList())
        }
    }
}
