/*
 * Shows a paged list of tags with a row of filter chips whose state lives in an activity-scoped
 * TagsViewModel. Clicking a chip or its checkbox flips a local flag and sends it to the view
 * model. The view model's filter LiveData then drives every chip's colours and checkbox state, the
 * clear-all button, and a fresh collection of tagsPaged into the adapter. The usage chip shows the
 * name of the selected usage, looked up in the list from the usages LiveData, and its width is
 * recomputed from measured text. The header count comes first from the arguments and then from the
 * usage LiveData, whose observer is re-registered in onResume.
 */
package app.tags3

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.Status
import app.tag.TagUsageBase
import app.tagfilter.TagFilterByUsageFragment
import app.ui.util.resolveThemeAttribute
import app.ui.binding.TagListBinding
import ch.nornetor.motica.care.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class TagListFragment : Fragment() {

    /**
     * Assigned in onCreateView and used by every listener and observer below, so none of them may
     * run before that.
     */
    private lateinit var binding: TagListBinding

    private lateinit var pagedTagAdapter: TagListAdapter

    /**
     * These four flags hold what was last sent to the view model for each toggle. They are flipped
     * on click and reset only in onRefreshClick or from the arguments, never from filter updates.
     */
    private var filterOneChecked = false

    private var filterTwoChecked = false

    private var filterThreeChecked = false

    private var unassignedChecked = false

    /**
     * Obtained through Koin at activity scope, so the same instance and its filter outlive this
     * fragment's view and are also passed to the adapter.
     */
    private val viewModel: TagsViewModel by activityViewModel()

    /**
     * Last successful usages list, used to turn the filter's usage id into a display name; it is
     * empty until the first SUCCESS arrives.
     */
    private var tags: List<TagUsageBase> = listOf()

    /**
     * Holds the coroutine collecting tagsPaged, so a new filter can cancel the old collection
     * before starting another.
     */
    private var pagingJob: Job? = null

    private val toggleListener0: View.OnClickListener = View.OnClickListener { view ->
        onFilterToggleZero(view)
    }

    /**
     * Both the chip card and its checkbox use this listener, so either click toggles once. The
     * checkbox is set here and is set again by the filter observer from the view model's filter.
     */
    private fun onFilterToggleZero(view: View) {
        filterOneChecked = !filterOneChecked
        viewModel.setUnassignedOnly(filterOneChecked)
        binding.checkboxUnassigned.isChecked = filterOneChecked
    }

    private val toggleListener1: View.OnClickListener = View.OnClickListener { view ->
        onFilterToggleOne(view)
    }

    /**
     * Uses filterThreeChecked as the flag for the asleep filter, following the same flip, send and
     * check pattern.
     */
    private fun onFilterToggleOne(view: View) {
        filterThreeChecked = !filterThreeChecked
        viewModel.setOnlyAsleep(filterThreeChecked)
        binding.asleepFilterCheckbox.isChecked = filterThreeChecked
    }

    private val toggleListener2: View.OnClickListener = View.OnClickListener { view ->
        onFilterToggleTwo(view)
    }

    /**
     * Uses unassignedChecked as the flag for the lost filter.
     */
    private fun onFilterToggleTwo(view: View) {
        unassignedChecked = !unassignedChecked
        viewModel.setOnlyLost(unassignedChecked)
        binding.lostFilterCheckbox.isChecked = unassignedChecked
    }

    private val toggleListener3: View.OnClickListener = View.OnClickListener { view ->
        onFilterToggleThree(view)
    }

    /**
     * Uses filterTwoChecked as the flag for the low-battery filter.
     */
    private fun onFilterToggleThree(view: View) {
        filterTwoChecked = !filterTwoChecked
        viewModel.setLowBatteriesOnly(filterTwoChecked)
        binding.lowBatteryFilterCheckbox.isChecked = filterTwoChecked
    }

    /**
     * Replaces the R.id.tag_list_fragment container with the usage picker and adds it to the back
     * stack, so Back returns here. Nothing happens if the fragment has no activity.
     */
    private fun onAddTagClick(view: View) {
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.tag_list_fragment, TagFilterByUsageFragment())
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * Clears only the usage part of the filter; the filter observer then resets the usage chip to
     * the no-filter text.
     */
    private fun onClearFilterClick(view: View) {
        viewModel.setUsage(null)
    }

    /**
     * Resetting the four flags after clearFilter makes the next toggle click turn its filter on
     * rather than off.
     */
    private fun onRefreshClick(view: View) {
        viewModel.clearFilter()
        filterOneChecked = false
        filterTwoChecked = false
        filterThreeChecked = false
        unassignedChecked = false
    }

    /**
     * The view model is activity-scoped, so without this its filter would carry over to the next
     * time this screen opens.
     */
    override fun onDestroy() {
        viewModel.clearFilter()
        super.onDestroy()
    }

    /**
     * Stops header count updates while paused; onResume adds the observer back.
     */
    override fun onPause() {
        super.onPause()
        viewModel.usage.removeObservers(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        // Removing first keeps a single header observer, including the one added in onViewCreated,
        // so repeated resumes do not stack observers.
        viewModel.usage.removeObservers(viewLifecycleOwner)
        viewModel.usage.observe(viewLifecycleOwner) { tagCount ->
            binding.tagFragmentHeaderTagCount.text = String.format(
                getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAG_LIST_FRAGMENT_TAG_COUNT_TOP_TEXT),
                tagCount
            )
        }
    }

    private fun onBackClick(view: View) {
        parentFragmentManager.popBackStack()
    }

    /**
     * Updates the tag name chip's width based on text content and padding.
     * Measures text width using paint and applies it to the chip layout params.
     */
    private fun updateChipWidth(context: Context, text: String, padding: Int) {
        // Paint set to the chip text's font at 12sp, used only to measure text width.
        val paint = Paint().apply {
            typeface = ResourcesCompat.getFont(
                context,
                R.font.graphik_medium
            )
            textSize = 12 * resources.displayMetrics.scaledDensity
        }

        // Padding is scaled like sp. For example, padding 75 at scaledDensity 2 gives 150 px, and
        // text measuring 100 px yields a chip width of 250 px.
        val px = padding * resources.displayMetrics.scaledDensity
        val textWidth = paint.measureText(
            text,
            0,
            text.length
        ).toInt() + px.toInt()
        // Height is read from the current params so that only the width and margin change; at
        // scaledDensity 2 the margin becomes 20 px.
        val height = binding.filterUsage.layoutParams.height
        val margin = 10 * resources.displayMetrics.scaledDensity // Margin of 10sp in pixels

        // Create LayoutParams with new width while preserving height
        val layoutParams = LinearLayout.LayoutParams(
            textWidth,
            height
        ).apply {
            marginEnd = margin.toInt()
        }

        // New LinearLayout params replace whatever params filterUsage had, including the
        // FrameLayout ones set in the filter observer.
        binding.filterUsage.layoutParams = layoutParams
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = TagListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter receives the view model and the view lifecycle owner, and it must exist
        // before the RecyclerView setup and the filter observer use it.
        context?.let {
            pagedTagAdapter = TagListAdapter(it, viewModel, viewLifecycleOwner)
        }


        viewModel.usage.observe(viewLifecycleOwner) { tagCount ->
            binding.tagFragmentHeaderTagCount.text = String.format(
                getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAG_LIST_FRAGMENT_TAG_COUNT_TOP_TEXT),
                tagCount
            )
        }

        // Only SUCCESS updates are used, and null data keeps the previous tags. If a usage filter
        // is already set, the chip text and width are refreshed here. This covers filter updates
        // that arrived before the tags were loaded.
        viewModel.usages.observe(viewLifecycleOwner) { resources ->
            if (resources.status == Status.SUCCESS) {
                resources.data?.let { tags = it }
                viewModel.filter.value?.usage?.let { usage ->
                    tags.firstOrNull { tag -> tag.id == usage }?.name?.let { name ->
                        binding.tagListFilterUsageText.text = name
                        updateChipWidth(requireContext(), name, 75)
                    }
                }
            }
        }

        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, so it
        // can skip re-measuring the container.
        binding.tagListRecyclerView.layoutManager = LinearLayoutManager(binding.tagListRecyclerView.context)
        binding.tagListRecyclerView.setHasFixedSize(true)
        binding.tagListRecyclerView.adapter = pagedTagAdapter
        // The card and checkbox of each filter share one listener, so both toggle the same flag.
        binding.filterUnassigned.setOnClickListener (toggleListener0)
        binding.checkboxUnassigned.setOnClickListener (toggleListener0)
        binding.filterLowBatteries.setOnClickListener (toggleListener3)
        binding.lowBatteryFilterCheckbox.setOnClickListener (toggleListener3)
        binding.filterAsleep.setOnClickListener (toggleListener1)
        binding.asleepFilterCheckbox.setOnClickListener (toggleListener1)
        binding.filterLost.setOnClickListener (toggleListener2)
        binding.lostFilterCheckbox.setOnClickListener (toggleListener2)
        binding.filterUsage.setOnClickListener { onAddTagClick(it) }
        binding.filterUsageClose.setOnClickListener { onClearFilterClick(it) }
        // getBoolean returns false when the key is missing. Any non-null arguments bundle
        // therefore sets the unassigned filter explicitly, on or off, and keeps filterOneChecked
        // in step.
        arguments?.getBoolean("BUNDLE_UNASSIGNED")?.let {
            viewModel.setUnassignedOnly(it)
            filterOneChecked = it
        }
        binding.cancelAllFilters.setOnClickListener { onRefreshClick(it) }

        context?.let {
            // getInt returns 0 when the key is absent, so the header shows 0 until the usage
            // LiveData delivers a count.
            arguments?.getInt("BUNDLE_TAG_COUNT")?.let {
                binding.tagFragmentHeaderTagCount.text = String.format(
                    getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAG_LIST_FRAGMENT_TAG_COUNT_TOP_TEXT),
                    it
                )
            }

            // Each filter change rebuilds the whole chip row from the filter alone and restarts
            // paging. It first clears the adapter's selection because the listed tags may change.
            viewModel.filter.observe(viewLifecycleOwner) { filter ->
                pagedTagAdapter.clearSelection()
                // The clear-all button is shown when any of the five criteria is set; for example,
                // a non-null usage alone is enough to show it.
                if (!filter.lowBatteriesOnly && !filter.unassignedOnly && filter.usage == null && !filter.onlyAsleep && !filter.onlyLost) {
                    binding.cancelAllFilters.visibility = View.GONE
                } else {
                    binding.cancelAllFilters.visibility = View.VISIBLE
                }
                // Holds the text whose width sizes the usage chip; it stays empty when the
                // selected usage id is not yet in tags.
                var textToMeasure = ""

                // Selected chips use this accent colour for their text on
                // historyCardSelectedColor, while unselected chips use white on colorPrimaryLight.
                val textColorAccent = resolveThemeAttribute(view.context, R.attr.textColorAccent)
                if (filter.unassignedOnly) {
                    binding.filterUnassigned.setCardBackgroundColor(
                        requireContext().getColor(R.color.historyCardSelectedColor)
                    )
                    binding.unassignedFilterText.setTextColor(textColorAccent)
                    binding.checkboxUnassigned.isChecked = true
                } else {
                    binding.filterUnassigned.setCardBackgroundColor(
                        requireContext().getColor(R.color.colorPrimaryLight)
                    )
                    binding.unassignedFilterText.setTextColor(
                        requireContext().getColor(R.color.white)
                    )
                    binding.checkboxUnassigned.isChecked = false
                }

                if (filter.lowBatteriesOnly) {
                    binding.filterLowBatteries.setCardBackgroundColor(
                        requireContext().getColor(R.color.historyCardSelectedColor)
                    )
                    binding.lowBatteryFilterText.setTextColor(
                        textColorAccent
                    )
                    binding.lowBatteryFilterCheckbox.isChecked = true
                } else {
                    binding.filterLowBatteries.setCardBackgroundColor(
                        requireContext().getColor(R.color.colorPrimaryLight)
                    )
                    binding.lowBatteryFilterText.setTextColor(
                        requireContext().getColor(R.color.white)
                    )
                    binding.lowBatteryFilterCheckbox.isChecked = false
                }

                if (filter.onlyAsleep) {
                    binding.filterAsleep.setCardBackgroundColor(
                        requireContext().getColor(R.color.historyCardSelectedColor)
                    )
                    binding.asleepFilterText.setTextColor(
                        textColorAccent
                    )
                    binding.asleepFilterCheckbox.isChecked = true
                } else {
                    binding.filterAsleep.setCardBackgroundColor(
                        requireContext().getColor(R.color.colorPrimaryLight)
                    )
                    binding.asleepFilterText.setTextColor(
                        requireContext().getColor(R.color.white)
                    )
                    binding.asleepFilterCheckbox.isChecked = false
                }

                if (filter.onlyLost) {
                    binding.filterLost.setCardBackgroundColor(
                        requireContext().getColor(R.color.historyCardSelectedColor)
                    )
                    binding.lostFilterText.setTextColor(
                        textColorAccent
                    )
                    binding.lostFilterCheckbox.isChecked = true
                } else {
                    binding.filterLost.setCardBackgroundColor(
                        requireContext().getColor(R.color.colorPrimaryLight)
                    )
                    binding.lostFilterText.setTextColor(
                        requireContext().getColor(R.color.white)
                    )
                    binding.lostFilterCheckbox.isChecked = false
                }

                // With a usage selected, the chip shows the tag name and a close icon in place of
                // the pencil.
                filter.usage?.let {
                    binding.filterUsage.setCardBackgroundColor(
                        requireContext().getColor(R.color.historyCardSelectedColor)
                    )
                    val tag = tags.firstOrNull { tag -> tag.id == it }?.name
                    tag?.let { textToMeasure = it }

                    binding.tagListFilterUsageText.text = textToMeasure
                    binding.tagListFilterUsageText.setTextColor(
                        textColorAccent
                    )
                    binding.filterUsageClose.visibility = View.VISIBLE
                    binding.pencilUsage.visibility = View.GONE
                    val textViewHeight = binding.filterUsage.layoutParams.height
                    // The width of 20 is only interim; updateChipWidth below replaces these params
                    // with a width measured from textToMeasure.
                    val layoutParams = FrameLayout.LayoutParams(20, textViewHeight)
                    binding.filterUsage.layoutParams = layoutParams
                } ?: run {
                    binding.filterUsage.setCardBackgroundColor(
                        requireContext().getColor(R.color.colorPrimaryLight)
                    )
                    textToMeasure = getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAG_FILTER_USAGE_NO_FILTER)
                    binding.tagListFilterUsageText.text = textToMeasure
                    binding.tagListFilterUsageText.setTextColor(requireContext().getColor(R.color.white))
                    binding.filterUsageClose.visibility = View.GONE
                    binding.pencilUsage.visibility = View.VISIBLE
                }

                // Padding 75 is scaled by scaledDensity before it is added to the measured text
                // width.
                updateChipWidth(it, textToMeasure, 75)

                // Cancelling first leaves exactly one collector. collectLatest also abandons a
                // submitData still running when newer PagingData arrives, and the job ends with
                // the view lifecycle.
                pagingJob?.cancel()
                pagingJob = viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.tagsPaged.collectLatest { pagingData ->
                        pagedTagAdapter.submitData(pagingData)
                    }
                }
            }
        }

        binding.backIcon.setOnClickListener { onBackClick(it) }
    }

    /**
     * Empty companion object that declares no members.
     */
    companion object
}
