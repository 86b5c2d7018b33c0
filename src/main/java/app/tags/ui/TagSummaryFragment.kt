/*
 * Shows a summary of the tag being created or edited, filled from the activity-scoped TagViewModel
 * that earlier screens share. Each row is updated from its own LiveData as values arrive. The
 * confirm button saves the tag, with the mode flags in the arguments choosing the save call. On
 * SUCCESS it stacks TagAdminSuccessFragment over R.id.full_screen, and on ERROR it shows a toast.
 */
package app.tags.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.core.Status
import app.search.TagUtil
import app.tags2.TagViewModel
import app.ui.binding.TagSummaryBinding
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class TagSummaryFragment : Fragment() {
    private lateinit var binding: TagSummaryBinding
    private val viewModel: TagViewModel by activityViewModel()

    private fun onEditClick(view: View) {
        // The args label lets the apply block below refer to this bundle rather than to the new
        // fragment. If arguments are null, the click saves nothing.
        arguments?.run args@{
            if (getBoolean("TAG_CREATION_MODE")) {
                // Each click observes a fresh LiveData, bound to the view lifecycle so it is
                // dropped with the view. Any status other than SUCCESS or ERROR leaves the screen
                // unchanged.
                viewModel.saveNewTag().observe(viewLifecycleOwner, { resource ->
                    if (resource.status == Status.SUCCESS) {
                        activity?.supportFragmentManager?.run {
                            val fragment = TagAdminSuccessFragment().apply {
                                // Handing over this same bundle carries TAG_CREATION_MODE=true, so
                                // the success screen shows the add message.
                                arguments = this@args
                            }
                            // add keeps this summary beneath the success screen.
                            // addToBackStack(null) makes the transaction poppable, so the success
                            // screen's pop to ADMIN_FRAGMENT can remove it.
                            beginTransaction()
                                .add(R.id.full_screen, fragment)
                                .addToBackStack(null)
                                .commit()
                        }
                    } else if (resource.status == Status.ERROR) {
                        Toast.makeText(
                            context,
                            getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAGS_TOAST_ERROR_CREATING_TAG),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
            }
            if (getBoolean("TAG_EDITION_MODE")) {
                viewModel.saveEditedTag().observe(viewLifecycleOwner, { resource ->
                    if (resource.status == Status.SUCCESS) {
                        activity?.supportFragmentManager?.run {
                            // This fragment gets no arguments, so it uses its null-bundle
                            // fallback, which is the edition message.
                            val fragment = TagAdminSuccessFragment()
                            beginTransaction()
                                .add(R.id.full_screen, fragment)
                                .addToBackStack(null)
                                .commit()
                        }
                    } else if (resource.status == Status.ERROR) {
                        Toast.makeText(
                            context,
                            getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAGS_TOAST_ERROR_EDITING_TAG),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
            }
        }
    }

    private fun onBackClick(view: View) {
        // Pops only the topmost back-stack entry, returning to the previous step.
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TagSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // hide the summary rows this screen does not use
        binding.tagSummaryList.hiddenFirstRow.visibility = View.GONE
        binding.tagSummaryList.hiddenSecondRow.visibility = View.GONE
        binding.tagSummaryList.hiddenThirdRow.visibility = View.GONE
        binding.tagSummaryList.hiddenFourthRow.visibility = View.GONE
        binding.tagSummaryList.hiddenFifthRow.visibility = View.GONE

        // The next button is labelled as confirm because it triggers the save in onEditClick.
        binding.staffSummaryBottom.nextLabel.text =
            context?.getString(R.string.TRANSLATION_NEWAPP_NAV_CONFIRM)

        // A null tag leaves every row as it was. The radioId fills both the header and its own
        // row.
        viewModel.getSelectedTag().observe(viewLifecycleOwner, { tag ->
            tag?.apply {
                binding.tagSummaryName.text = this.radioId
                binding.tagSummaryList.radioIdValue.text = this.radioId
                binding.tagSummaryList.tagIcon.setImageResource(viewModel.getTagIconRes(this.type))
                // A null radioId is converted as an empty string. Only codes 2939 and 2940 show
                // the code row, with text from getEnumName; any other code hides it.
                TagUtil.radioIdToCode(this.radioId ?: "").let { code ->
                    if (code == 2939 || code == 2940) {
                        binding.tagSummaryList.codeRow.visibility = View.VISIBLE
                        binding.tagSummaryList.codeValue.text =
                            viewModel.getEnumName(code)
                    } else
                        binding.tagSummaryList.codeRow.visibility = View.GONE
                }
            }
        })

        // The emitted alarm type is not used. The row is shown on every emission, and its text
        // comes from the selected setting looked up by id. If either lookup fails, the text is
        // empty.
        viewModel.getSelectedAlarmType().observe(viewLifecycleOwner, { alarmType ->
            binding.tagSummaryList.alarmSettingRow.visibility = View.VISIBLE
            viewModel.getSelectedAlarmSetting()?.let { type ->
                binding.tagSummaryList.alarmSettingValue.text = viewModel.getAlarmSetting(type.id)?.name ?: ""
            } ?: run { binding.tagSummaryList.alarmSettingValue.text = "" }
        })

        viewModel.getSelectedTagType().observe(viewLifecycleOwner, { tagType ->
            viewModel.getTagUsages().value?.find { it.id == tagType }?.run {
                binding.tagSummaryList.usageLabel.text =
                    getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAGS_SUMMARY_USAGE)
                binding.tagSummaryList.usageRow.visibility = View.VISIBLE
                binding.tagSummaryList.usageValue.text = this.name
            }
        })

        binding.staffSummaryBottom.nextButton.setOnClickListener { onEditClick(it) }
        binding.staffSummaryBottom.previousButton.setOnClickListener { onBackClick(it) }
    }
}
