/*
 * Shows a read-only summary of the tag being edited and lets the user confirm or cancel. It reads
 * from an EditTagViewModel shared with the host activity, so values set on earlier screens arrive
 * through three LiveData observers that fill in or reveal rows of the summary list. Confirm saves
 * through the view model and, on success, stacks a success screen over the full-screen container;
 * cancel pops the back stack.
 */
package app.tagedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.core.Status
import app.search.TagUtil
import app.tags.ui.TagAdminSuccessFragment
import app.ui.binding.TagSummaryBinding
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class TagSummaryFragment : Fragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated and the click handlers, so it must not be
     * used before the view exists.
     */
    private lateinit var tagSummaryBinding: TagSummaryBinding

    /**
     * Scoped to the activity rather than this fragment, so state entered on earlier steps is the
     * same instance seen here.
     */
    private val viewModel: EditTagViewModel by viewModel(ownerProducer = { requireActivity() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        tagSummaryBinding = TagSummaryBinding.inflate(inflater, container, false)
        return tagSummaryBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rows that do not belong in a summary are hidden up front; the observers below only make
        // the profile, selected-sensor and usage rows visible.
        tagSummaryBinding.tagSummaryList.callSection.visibility = View.GONE
        tagSummaryBinding.tagSummaryList.textSection.visibility = View.GONE
        tagSummaryBinding.tagSummaryList.sensorSection.visibility = View.GONE
        tagSummaryBinding.tagSummaryList.batterySection.visibility = View.GONE
        tagSummaryBinding.tagSummaryList.lastKeepaliveSection.visibility = View.GONE
        tagSummaryBinding.tagSummaryList.strengthSection.visibility = View.GONE

        tagSummaryBinding.staffSummaryBottom.nextLabel.text = context?.getString(R.string.TRANSLATION_NEWAPP_NAV_CONFIRM)

        viewModel.editableTagLiveData.observe(viewLifecycleOwner) { tag ->
            tag?.let {
                tagSummaryBinding.tagSummaryName.text = it.radioId
                tagSummaryBinding.tagSummaryList.radioIdValue.text = tag.radioId

                tagSummaryBinding.tagSummaryList.tagIcon.setImageResource(viewModel.getTagIcon(viewModel.alarmIndex))
                // A null radioId is passed as an empty string, so the profile row appears only
                // when the derived code is 2939 or 2940 and is hidden otherwise.
                val codeProfile = TagUtil.radioIdToCode(tag.radioId ?: "")
                // only these tag codes show a profile
                val isWatch: Boolean = codeProfile == 2939 || codeProfile == 2940
                if (!isWatch) {
                    tagSummaryBinding.tagSummaryList.profileSection.visibility = View.GONE
                } else {
                    tagSummaryBinding.tagSummaryList.profileSection.visibility = View.VISIBLE
                    tagSummaryBinding.tagSummaryList.profileValue.text = viewModel.getEnumLabel(codeProfile)
                }
            }
        }

        // The selected-sensor row is shown on every emission, even a null one, in which case the
        // value is left blank.
        viewModel.selectedSensor.observe(viewLifecycleOwner) { selectedSensor ->
            tagSummaryBinding.tagSummaryList.selectedSensorSection.visibility = View.VISIBLE
            tagSummaryBinding.tagSummaryList.selectedSensorValue.text = selectedSensor?.name ?: ""
        }

        viewModel.scannedTagLiveData.observe(viewLifecycleOwner) { tagUsage ->
            tagSummaryBinding.tagSummaryList.usageLabel.text = this.getString( R.string.TRANSLATION_NEWAPP_ADMIN_TAGS_SUMMARY_USAGE)
            tagSummaryBinding.tagSummaryList.usageSection.visibility = View.VISIBLE
            tagSummaryBinding.tagSummaryList.usageValue.text = tagUsage?.name
        }

        tagSummaryBinding.staffSummaryBottom.nextButton.setOnClickListener { onConfirmClick(it) }
        tagSummaryBinding.staffSummaryBottom.previousButton.setOnClickListener { onCancelClick(it) }
    }

    private fun onConfirmClick(it: View?) {
        // saveTag returns a LiveData, so the result is observed on the view lifecycle and the
        // branches run for each status it emits.
        viewModel.saveTag().observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    val binding = this
                    val fragment = TagAdminSuccessFragment()
                    // The success screen receives the same arguments this fragment was created
                    // with.
                    fragment.arguments = binding.arguments
                    // Using add rather than replace keeps this fragment underneath, and
                    // addToBackStack lets Back return to it.
                    binding.activity
                        ?.supportFragmentManager
                        ?.beginTransaction()
                        ?.add(R.id.full_screen, fragment)
                        ?.addToBackStack(null)
                        ?.commit()
                }
                // An error shows only a short toast; the user stays on the summary and can confirm
                // again.
                Status.ERROR ->
                    Toast.makeText(
                        context,
                        "Error ${result.status} - ${result.message}",
                        Toast.LENGTH_SHORT,
                    ).show()
                else -> {
                }
            }
        }
    }

    /**
     * Goes back one step by popping the top back-stack entry.
     */
    private fun onCancelClick(it: View?) {
        activity?.supportFragmentManager?.popBackStack()
    }

}
