/*
 * Waits for an NFC scan from the activity-scoped view model, checks the scanned radio id through
 * the view model, and decides what happens next. A tag that already has an owner gets a snackbar,
 * a radio id in the wrong format gets a toast, and an unknown tag (HTTP 404) gets a different
 * toast. Otherwise the scan is stored in the view model as an EditableTag, and the tag usages for
 * its type choose the next screen. Each next screen is added on top of this one with this
 * fragment's arguments. The editable tag is cleared on cancel and whenever the view is torn down
 * outside a configuration change.
 */
package app.tagedit

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.admin.homepage.SnackbarFragment
import app.core.Status
import app.tag.EditableTag
import app.ui.binding.EditTagBinding
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EditTagFragment : SnackbarFragment() {

    private lateinit var editTagBinding : EditTagBinding

    /**
     * Scoped to the activity, so any fragment of the same activity that asks for EditTagViewModel
     * sees the editable tag stored here.
     */
    private val viewModel by activityViewModel<EditTagViewModel>()

    /**
     * The new fragment is added over R.id.full_screen rather than replacing anything, and the
     * transaction is put on the back stack. Pressing back therefore pops it and shows this
     * fragment again.
     */
    private fun navigateToAddTag() {
        val fragment = TagSummaryFragment()
        fragment.arguments = arguments
        val fragmentManager = this.parentFragmentManager
        fragmentManager.beginTransaction()
            .add(R.id.full_screen, fragment)
            .addToBackStack(null)
            .commit()
    }


    /**
     * matches() needs the whole string to fit: a 0, then 5 or 6, then exactly six word characters.
     * For example "05AB12CD" passes, while "07AB12CD" or a nine-character id fails.
     */
    private fun isValidRadioId(radioId : String): Boolean {
        return radioId.matches("(0([5-6])\\w{6})".toRegex())
    }

    /**
     * The shared tag is cleared before popping, so a later visit does not start from a stale tag.
     */
    private fun onCancelClicked(view: View) {
        viewModel.clearEditableTag()
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun setupLinkStyle() {
        // The underline flag is ORed into the existing flags, so flags already set on the button
        // are kept.
        editTagBinding.selectTagInListButton.paintFlags = editTagBinding.selectTagInListButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        editTagBinding.selectTagInListButton.setOnClickListener { view -> openNfcHelp(view) }
    }

    private fun openNfcHelp(view: View) {
        // This uses the activity's fragment manager instead of parentFragmentManager. If the
        // fragment is detached and activity is null, nothing happens.
        activity?.let { activity ->
            activity.supportFragmentManager
                .beginTransaction()
                .add(R.id.full_screen, UserSelectionFragment().also { it.arguments = this@EditTagFragment.arguments })
                .addToBackStack(null)
                .commit()
        }
    }

    private fun navigateToTagPatient() {
        val fragment = AdminTagUsageSelectionFragment()
        fragment.arguments = arguments
        val fragmentManager = this.parentFragmentManager
        fragmentManager.beginTransaction()
            .add(R.id.full_screen, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * The tag is stored before the usages are requested, so it is already in the view model when
     * either next screen opens. Only a SUCCESS with non-null data navigates. Exactly one usage
     * leads to TagSummaryFragment; zero or several lead to AdminTagUsageSelectionFragment.
     */
    private fun loadTagEditor(editableTag : EditableTag, tagType : Int) {
        viewModel.setEditableTag(editableTag)
        viewModel.getTagUsagesFor(tagType).observe(viewLifecycleOwner) {
            if (it.status == Status.SUCCESS) {
                it.data?.let {
                    if (it.size != 1) {
                        navigateToTagPatient()
                    } else {
                        navigateToAddTag()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        editTagBinding = EditTagBinding.inflate(inflater, container, false)
        return editTagBinding.root
    }

    override fun onDestroyView() {
        // During rotation isChangingConfigurations is true and the view model survives, so the tag
        // is kept. A null activity counts as not changing, so the tag is cleared.
        if (activity?.isChangingConfigurations != true) viewModel.clearEditableTag()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        editTagBinding.addGenericTagTop.title.text = getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAG_GENERIC_EDIT_HEADER)

        // Disable optional
        editTagBinding.tagBottomNav.nextButtonCardWrapper.visibility = View.GONE

        editTagBinding.tagBottomNav.previousButton.setOnClickListener { onCancelClicked(it) }
        editTagBinding.addGenericTagTop.icon.setImageResource(R.drawable.icon_nfc_white)

        // Null events are skipped; each non-null scan starts its own radio status lookup.
        viewModel.getCurrentNfcTag().observe(viewLifecycleOwner) { tag ->
            if (tag == null) return@observe
            viewModel.checkTag(tag.radioId).observe(viewLifecycleOwner) { resource ->
                when {
                    resource.status == Status.SUCCESS -> {
                        val data = resource.data ?: return@observe
                        // A non-blank owner name means the tag is taken, so it is reported and
                        // never edited here.
                        if (!data.ownerName.isNullOrBlank()) {
                            // Scanned badge already attributed
                            this@EditTagFragment.view?.let {
                                // The snackbar is shown only while both the view and a context
                                // still exist.
                                context?.let { context ->
                                    showSnackbar(
                                        context,
                                        editTagBinding.tagBottomNav.snackbarAnchor,
                                        getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAGS_EDIT_BADGE_ALREADY_ATTRIBUTED,
                                            tag.radioId,
                                            data.ownerName ?: ""
                                        ),
                                        R.color.white
                                    )
                                }
                            }
                        } else if (isValidRadioId(tag.radioId)) {
                            // These setters only copy into an editable tag that is already set;
                            // when none is set they leave it null. The tag built below carries the
                            // same usage and alarm type either way.
                            viewModel.tagCategory = data.tagUsage
                            viewModel.tagStatus = data.alarmType
                            // A freshly scanned tag starts neither lost nor low on battery; its
                            // status comes from the scan.
                            val editableTag = EditableTag(id = data.id,
                                radioId = tag.radioId,
                                tagUsage = data.tagUsage,
                                alarmType = data.alarmType,
                                isLost = false,
                                lowBattery = false,
                                status = tag.status.statusCode,
                                 uid = tag.uid)

                            loadTagEditor(editableTag, tag.type)
                        } else {
                            Toast.makeText(context, R.string.TRANSLATION_NEWAPP_ADMIN_GENERIC_TAG_TOAST_INVALID_TYPE, Toast.LENGTH_SHORT).show()
                        }
                    }
                    resource.status == Status.ERROR -> {
                        // Only a 404 produces a message; other errors, and statuses that are
                        // neither SUCCESS nor ERROR, show nothing.
                        if (resource.code == 404) {
                            Toast.makeText(context, getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAGS_EDITION_SCAN_UNKNOWN_TAG), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
        setupLinkStyle()
    }

}
