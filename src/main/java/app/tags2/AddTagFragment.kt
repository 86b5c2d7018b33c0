/*
 * Adds a new tag, taken either from the current NFC scan or from a radio id entered in a manual
 * dialog. Each path looks the radio id up through the activity-scoped view model. A successful
 * lookup that returns data shows an "already exists" toast. A 404 error passes the tag to
 * handleScannedTag, which loads the usages for the tag type. It then opens a usage selection
 * screen when there are several usages, or goes straight to the summary screen when there is
 * exactly one.
 */
package app.tags2

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.core.Status
import app.ui.binding.AddTagBinding
import app.tags.ui.TagSummaryFragment
import ui.addtag.AddTagManuallyDialog
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import tag.Tag2
import tag.TagUsage

class AddTagFragment : Fragment() {
    /**
     * Scoped to the hosting activity, so the selected tag, usages and selections written here are
     * held outside this fragment's own lifetime.
     */
    private val viewModel: TagViewModel by  activityViewModel()
    private lateinit var addTagBinding: AddTagBinding

    private fun showTagSelection(tagUsages: List<TagUsage>) {
        // Stores the usages in the shared view model before the selection screen is added.
        viewModel.setTagUsages(tagUsages)

        val tagUsageSelectionFragment = TagUsageSelectionFragment()
        val bundle = Bundle().apply { putBoolean("TAG_CREATION_MODE", true) }
        // The selection screen receives this fragment's own arguments.
        tagUsageSelectionFragment.arguments = arguments

        // Uses add rather than replace over the full-screen container and records the step on the
        // back stack, so back returns here.
        parentFragmentManager.beginTransaction()
            .add(R.id.full_screen, tagUsageSelectionFragment)
            .addToBackStack(null)
            .commit()
    }

    private fun handleScannedTag(tag: Tag2) {
        viewModel.selectTag(tag)
        // Acts only on SUCCESS with non-null data; loading and error states fall through with no
        // feedback.
        viewModel.getTagUsagesByType(tag.type).observe(viewLifecycleOwner) { tagUsagesResource ->
            if (tagUsagesResource.status == Status.SUCCESS) {
                tagUsagesResource.data?.let { usages ->
                    when {
                        // Three outcomes: zero usages shows a toast, three usages opens the
                        // selection screen, and exactly one skips selection and uses that usage's
                        // default alarm type.
                        usages.isEmpty() -> Toast.makeText(context,
                            getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAGS_ADD_GENERIC_TAG_TOAST_USAGES_COULD_NOT_BE_LOADED), Toast.LENGTH_SHORT).show()
                        usages.size > 1 -> showTagSelection(usages)
                        else -> usages.first().let { usage ->
                            val alarmType =  usage.defaultAlarmType
                            // The single usage's id is stored as the selected tag type.
                            viewModel.setSelectedTagType(usage.id)
                            viewModel.setSelectedAlarmType(alarmType)
                            val tagSummaryFragment = TagSummaryFragment().apply {
                                arguments = this@AddTagFragment.arguments
                            }
                            parentFragmentManager.beginTransaction()
                                .add(R.id.full_screen, tagSummaryFragment)
                                .addToBackStack(null)
                                .commit()
                        }
                    }
                }
            }
        }
    }

    // Accepts ids starting with 01, 02, 05, 06 or 07 followed by six word characters
    private fun isRadioIdValid(radioId: String): Boolean {
        // The match must cover the whole string: "05AB12_9" passes because underscore is a word
        // character, "01ABC12" fails with only five trailing characters, and "0312345678" fails on
        // its second digit.
        val regex = Regex("(0([1-2]|[5-7])\\w{6})")
        return regex.matches(radioId)
    }

    private fun setupManualAddLink() {
        addTagBinding.addTagManuallyButton.visibility = View.VISIBLE
        addTagBinding.addTagManuallyButton.apply {
            // Or-ing adds the underline while keeping any paint flags already set.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                val dialog = AddTagManuallyDialog()
                val bundle = Bundle()
                bundle.putInt("ADD_TAG_MANUALLY_DIALOG_PERSON_TYPE", 2823)
                bundle.putBoolean("DO_NOT_CHECK_FOR_EXISTING_RADIOID", true)
                dialog.arguments = bundle
                // Request code 777 routes the dialog's result back into onActivityResult, which
                // checks the same code.
                dialog.setTargetFragment(this@AddTagFragment,777)
                dialog.show(parentFragmentManager, "AddTagManuallyDialog")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result or request code is ignored.
        if (resultCode == 1 && requestCode == 777) {
            // A missing extra gives null and nothing further happens.
            val tag = data?.getSerializableExtra("ADD_TAG_MANUALLY_DIALOG_TAG_BUNDLE") as Tag2?
            tag?.let {
                // Runs the same existence lookup as the scan path, and a 404 continues as if the
                // tag had been scanned.
                viewModel.getScannedTag(it.radioId).observe(viewLifecycleOwner) { tag ->
                    when {
                        tag.status == Status.SUCCESS -> {
                            if (tag.data != null) {
                                Toast.makeText(context, getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAGS_TOAST_SENSOR_ALREADY_EXISTS, it.radioId), Toast.LENGTH_SHORT).show()
                            }
                        }
                        tag.status == Status.ERROR && tag.code == 404 -> {
                            handleScannedTag(it)
                        }
                    }
                }
            }
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        addTagBinding = AddTagBinding.inflate(inflater, container, false)
        return addTagBinding.root
    }

    override fun onDestroyView() {
        // Clears the selected tag in the shared view model each time this view is destroyed.
        viewModel.clearSelectedTag()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addTagBinding.genericTagTop.title.text = getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAG_GENERIC_ADD_HEADER)
        // The next button is hidden because the flow moves forward on its own after a scan or a
        // manual entry.
        addTagBinding.bottomNav.nextButtonCardWrapper.visibility = View.GONE

        addTagBinding.bottomNav.previousButton.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }

        addTagBinding.genericTagTop.icon.setImageResource(R.drawable.icon_nfc_white)

        // A null current tag means nothing to look up yet.
        viewModel.getCurrentNfcTag().observe(viewLifecycleOwner) { tag ->
            if (tag == null) return@observe
            viewModel.getScannedTag(tag.radioId).observe(viewLifecycleOwner) { tagResource ->
                when {
                    tagResource.status == Status.SUCCESS -> {
                        tagResource.data?.let {
                            Toast.makeText(context, getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAGS_TOAST_SENSOR_ALREADY_EXISTS, tag.radioId), Toast.LENGTH_SHORT).show()
                        }
                    }
                    // Only a 404 counts as "not registered yet". Other errors are ignored.
                    tagResource.status == Status.ERROR && tagResource.code == 404 -> {
                        // On the scan path, an unknown radio id must also pass the format check
                        // before it is handled.
                        if(isRadioIdValid(tag.radioId)) {
                            handleScannedTag(tag)
                        } else {
                            context?.let {
                                Toast.makeText(it, it.getString(R.string.TRANSLATION_NEWAPP_ADMIN_GENERIC_TAG_TOAST_INVALID_TYPE),  Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        }

        setupManualAddLink()
    }
}
