/*
 * Shows the alarm types held in the shared TagViewModel as a selectable list and allows Next only
 * once one is chosen. Each emission of the alarm-type LiveData rebuilds the list and restores any
 * alarm type already stored in the view model. Row taps reach accept, which stores the choice and
 * arms Next. Next adds TagSummaryFragment on top with this fragment's arguments, and Back pops
 * this step.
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
import app.ui.binding.AdminTagAlarmTypeSelectionBinding
import ch.nornetor.motica.care.R
import filter.FilterAdapter
import model.FilterItem
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AlarmTypeSelectionFragment : Fragment(), ItemConsumer<Int> {

    /**
     * Activity-scoped, so this is the same instance TagUsageSelectionFragment writes to, and
     * choices carry across steps.
     */
    private val viewModel: TagViewModel by activityViewModel()
    /**
     * Assigned in onCreateView, so nothing may touch it before the view exists.
     */
    private lateinit var adminTagAlarmTypeSelectionBinding: AdminTagAlarmTypeSelectionBinding
    /**
     * The adapter gets this fragment as its ItemConsumer and is built once per fragment instance,
     * not per view.
     */
    private val adapter = FilterAdapter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        adminTagAlarmTypeSelectionBinding = AdminTagAlarmTypeSelectionBinding.inflate(inflater, container, false)
        return adminTagAlarmTypeSelectionBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adminTagAlarmTypeSelectionBinding.topBar.title.text = getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAGS_CREATION_HEADER_SELECT_ALARM_TYPE)
        adminTagAlarmTypeSelectionBinding.selectAlarmTypeListHint.text = getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAG_GENERIC_TYPE_SUBTEXT)
        adminTagAlarmTypeSelectionBinding.alarmTypeRecyclerView.layoutManager = LinearLayoutManager(activity)
        adminTagAlarmTypeSelectionBinding.alarmTypeRecyclerView.adapter = adapter
        adminTagAlarmTypeSelectionBinding.topBar.searchEditText.visibility = View.GONE
        adminTagAlarmTypeSelectionBinding.topBar.searchEditText.setOnClickListener { onNextClicked(it) }
        adminTagAlarmTypeSelectionBinding.bottomNav.previousButton.setOnClickListener { onBackClicked(it) }
        adminTagAlarmTypeSelectionBinding.bottomNav.previousLabel.text = context?.getString(R.string.TRANSLATION_NEWAPP_BACK_BUTTON)
        adminTagAlarmTypeSelectionBinding.bottomNav.nextLabel.text = context?.getString(R.string.TRANSLATION_NEWAPP_NEXT)

        val alarmTypes = viewModel.getAlarmTypes()
        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed.
        alarmTypes.observe(viewLifecycleOwner) { types ->
            adapter.items = types.map { FilterItem(it.id, it.name ?: "", it.defaultPictureUrl) }
            var willEnableNext = false
            // Example: types with ids [3, 7, 9] and stored 7 give index 1, which highlights row 1
            // and enables Next. A stored -1 or an id missing from the list makes find return null,
            // indexOf(null) return -1, and Next stays disabled.
            viewModel.getSelectedAlarmType().value?.let { selectedTagType ->
                val alarmType = types.find { it.id == selectedTagType }
                val indexToSelect = types.indexOf(alarmType)
                if (indexToSelect != -1) {
                    adapter.setSelectedPosition(indexToSelect)
                    willEnableNext = true
                }
            }
            // Next is re-evaluated on every emission, so a new list without the stored type
            // disables it again.
            if (willEnableNext) enableNext() else disableNext()
        }
    }

    private fun onBackClicked(view: View) {
        parentFragmentManager.popBackStack()
    }

    private fun onNextClicked(view: View) {
        viewModel.clearSelectedAlarmType()
        parentFragmentManager.popBackStack()
    }

    /**
     * Reached only through the listener installed by enableNext. It uses add rather than replace,
     * so this fragment stays beneath and the back stack entry returns here.
     */
    private fun openTagCreation(view: View) {
        activity
            ?.let {
                val fragment = TagSummaryFragment()
                fragment.arguments = this.arguments
                it.supportFragmentManager
                    .beginTransaction()
                    .add(R.id.full_screen, fragment)
                    .addToBackStack(null)
                    .commit()
            }
    }

    /**
     * Removing the listener, not only dimming, is what makes the button inert.
     */
    private fun disableNext(){
        adminTagAlarmTypeSelectionBinding.bottomNav.nextButton.setOnClickListener(null)
        adminTagAlarmTypeSelectionBinding.bottomNav.nextButton.alpha = 0.3f
    }

    private fun enableNext(){
        adminTagAlarmTypeSelectionBinding.bottomNav.nextButton.setOnClickListener(createNextClickListener())
        adminTagAlarmTypeSelectionBinding.bottomNav.nextButton.alpha = 1.0f
    }

    private fun createNextClickListener(): View.OnClickListener {
        return View.OnClickListener { openTagCreation(it) }
    }

    /**
     * A value of -1 disables Next but leaves the view model's stored alarm type unchanged.
     */
    override fun accept(selectedAlarmType: Int) {
        if (selectedAlarmType == -1) {
            disableNext()
        } else {
            viewModel.setSelectedAlarmType(selectedAlarmType)
            enableNext()
        }
    }
}
