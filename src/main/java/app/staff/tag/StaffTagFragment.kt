/*
 * Lets an admin attach tags to the staff member held in a view model shared across the activity,
 * pick that member's tag usage, and move on to the next step. Tags come either from scans observed
 * on currentNfcTag or from a manual-entry dialog whose result returns through onActivityResult.
 * Both paths end in assignTag, which checks radio-id availability and ownership, then validates
 * before addTagItem inflates a row into tagsLayout. When radio is enabled, each row is filled in
 * from the backend, and deleting a row removes it from the view model and the layout. After every
 * add or remove, the empty-state views are recomputed from the view model's tag list, not from the
 * layout.
 */
package app.staff.tag

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import app.admin.homepage.SnackbarFragment
import app.core.ActionResult
import app.core.Status
import app.search.TagUtil
import app.staff.ui.StaffSummaryFragment
import ui.staffaccess.StaffAccessFragment
import app.ui.binding.StaffTagBinding
import app.ui.binding.TagItemBinding
import app.ui.util.loadUrl
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import staff.AdminStaffViewModel
import tag.StatusCode
import tag.Tag2
import ui.addtag.AddTagManuallyDialog
import java.util.Locale

/**
 * Holds no tag list of its own: every rule reads adminStaff from the shared view model, so what it
 * contains decides visibility, toasts and the empty state.
 */
class StaffTagFragment : SnackbarFragment() {

    /**
     * Assigned in onCreateView, so it must not be touched before that callback runs.
     */
    private lateinit var binding: StaffTagBinding

    /**
     * Koin scopes this view model to the host activity, so the same instance and its adminStaff
     * are seen by other fragments of that activity.
     */
    private val tagViewModel: AdminStaffViewModel by activityViewModel()

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Receives the tag chosen in AddTagManuallyDialog, which onAddTagClicked targets with request
     * code 777. Only result code 1 is handled, and a missing extra gives null, so nothing is
     * assigned.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1 && requestCode == 777) {
            // The manual tag goes through the same assignTag checks as a scanned tag.
            val tag = data?.getSerializableExtra("ADD_TAG_MANUALLY_DIALOG_TAG_BUNDLE") as Tag2?
            tag?.let(::assignTag)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = StaffTagBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Wires every control from the current adminStaff. The spinner selection is set before its
     * listener is attached, so that initial setSelection is not reported back to setTagVariant.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // show add tag manually button only when smart access is enabled
        if (tagViewModel.isSmartAccessEnabled()) {
            // The underline paint flag is OR-ed in so that existing text flags on the button are
            // kept.
            binding.addTagManuallyButton.visibility = View.VISIBLE
            binding.addTagManuallyButton.paintFlags =
                    binding.addTagManuallyButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            binding.addTagManuallyButton.setOnClickListener(::onAddTagClicked)
        }

        // configure the spinner
        binding.tagUsageSpinner.adapter =
                ArrayAdapter(
                                requireContext(),
                                android.R.layout.simple_spinner_item,
                                tagTypes.map { tagViewModel.getEnumName(it.code) }
                        )
                        .apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }

        // display selected tag type
        binding.tagUsageSpinner.setSelection(
                tagTypes.indexOf(tagViewModel.adminStaff?.tagVariant),
                false
        )
        // Each user choice writes the variant to the view model at once and reapplies the same
        // scan-section rule that was used when the view was built.
        binding.tagUsageSpinner.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                    ) {
                        // The spinner position indexes tagTypes directly, because the adapter was
                        // built from that array in the same order.
                        tagViewModel.setTagVariant(tagTypes[position])
                        // Only Code3548 with an empty tag list hides the section; INVISIBLE keeps
                        // its space in the layout.
                        binding.scanTagSection.visibility =
                                if (tagTypes[position] == StatusCode.Code3548 &&
                                        tagViewModel.adminStaff?.tags?.isEmpty() == true
                                ) View.INVISIBLE
                                else View.VISIBLE
                    }

                    // Required by the interface; an empty selection changes nothing.
                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }

        // hide the scanTagSection if tagusage is logical,
        // and the staff has no tag
        // other tag usages should always see this section
        binding.scanTagSection.visibility =
                if (tagViewModel.adminStaff?.tagVariant == StatusCode.Code3548 &&
                                tagViewModel.adminStaff?.tags?.isEmpty() == true
                ) View.INVISIBLE
                else View.VISIBLE

        // Observe tag from nfc
        tagViewModel.currentNfcTag.observe(viewLifecycleOwner) { tag -> if (tag == null) return@observe
            // A scan is looked up only when the variant is not Code3548 and the staff has exactly
            // zero tags. With Code3550 and no tags the lookup runs; with Code3550 and one tag, or
            // with a null adminStaff, the else branch toasts instead.
            if (
                    tagViewModel.adminStaff?.tagVariant != StatusCode.Code3548 &&
                            tagViewModel.adminStaff?.tags?.size == 0
            ) {
                // A fresh observer is attached for each scan. SUCCESS prefers the server's copy,
                // falling back to the scanned tag when data is null. Statuses other than those
                // matched below, such as loading or other error codes, are ignored.
                tagViewModel.getTagByUid(tag.uid).observe(viewLifecycleOwner) {
                    when {
                        it.status == Status.SUCCESS ||
                                (it.status == Status.ERROR && it.code == 404) -> {
                            // 404 -> tag not in the database, the scanned tag is used
                            assignTag(it.data ?: tag)
                        }
                        // A 401 is only reported in a snackbar anchored to the bottom navigation;
                        // no tag is assigned.
                        it.status == Status.ERROR && it.code == 401 -> {
                            context?.let { ctx ->
                                showSnackbar(
                                        ctx,
                                        binding.tagBottomNav.snackbarAnchor,
                                        getString(R.string.TRANSLATION_NEWAPP_GENERIC_ERROR_SERVER_MESSAGE, it.message),
                                        R.color.white
                                )
                            }
                        }
                    }
                }
            } else {
                // The toast explains the refusal: Code3548 gets the no-badge message, and any
                // other variant reaching here already has a tag, so it gets the one-badge message.
                showToast(
                        getString(
                                if (tagViewModel.adminStaff?.tagVariant == StatusCode.Code3548) {
                                    R.string.TRANSLATION_NEWAPP_TOAST_STAFF_NOT_SUPPOSED_TO_HAVE_A_BADGE
                                } else R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_TAG_TOAST_ONE_STAFF_CAN_ONLY_HAVE_ONE_BADGE
                        )
                )
            }
        }

        // display staff name
        binding.addTagTop.title.text = tagViewModel.adminStaff?.name

        // Display "Add" or "Edit" text
        binding.addTagTop.suptitle.text =
                if (tagViewModel.adminStaff?.id == -1) {
                    // An id of -1 selects the add header. Any other id, including null when
                    // adminStaff is missing, selects the edit header.
                    getString(R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_ADD_TAG_HEADER)
                } else {
                    getString(R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_EDIT_TAG_HEADER)
                }

        // This icon is fixed and does not depend on the tag variant.
        binding.addTagTop.icon.setImageResource(R.drawable.icon_nfc_white)

        // Navigation
        binding.tagBottomNav.previousButton.setOnClickListener(::onBackClicked)
        // Next opens the following step without validating that a tag was assigned.
        binding.tagBottomNav.nextButton.setOnClickListener(::openTagFragment)

        // display staff's existing tags
        tagViewModel.adminStaff?.tags?.takeIf { it.isNotEmpty() }?.forEach(::addTagItem)

        // addTagItem already refreshes the empty state for each row; this call covers a staff
        // member with no tags, where no row is added.
        updateEmptyState()
    }

    /**
     * Runs three checks in order: the radio id must be reported available, the tag must be unowned
     * or owned by this staff member, and validateTagAssignment must succeed. Only then is a row
     * added.
     */
    private fun assignTag(tag: Tag2) {
        // Nothing happens until a SUCCESS arrives; error and other statuses are silently dropped.
        tagViewModel.checkRadioIdAvailable(tag.radioId).observe(viewLifecycleOwner) { res ->
            if (res.status == Status.SUCCESS) {
                if (res.data == true) {
                    // An ownerId of -1 counts as unowned. A tag already owned by this same staff
                    // member is also accepted, so re-adding it goes on to validation.
                    if (
                            tag.ownerId == -1 ||
                                    (tagViewModel.adminStaff?.id == tag.ownerId)
                    ) {
                        // The row is added only when the returned ActionResult succeeds; otherwise
                        // handleResult toasts the error text.
                        handleResult(tagViewModel.validateTagAssignment(requireContext(), tag)) {
                            addTagItem(tag)
                        }
                    } else {
                        // The first call is used only to detach this fragment's view observers
                        // from the LiveData it returns; the result of the second call is then
                        // observed.
                        tagViewModel
                                .loadAlarmSourceToastInfo(tag.uid)
                                .removeObservers(viewLifecycleOwner)
                        tagViewModel
                                .loadAlarmSourceToastInfo(tag.uid)
                                .observe(viewLifecycleOwner) {
                                    when (it.status) {
                                        Status.SUCCESS -> {
                                            // The toast names the current owner when known,
                                            // otherwise the tag's own name.
                                            it.data?.let { toastInfo ->
                                                showToast(
                                                        getString(R.string.TRANSLATION_NEWAPP_ERROR_TAG_ALREADY_ATTRIBUTED, toastInfo.ownerName ?: tag.name)
                                                )
                                            }
                                        }
                                        else -> {
                                            // no actions required
                                        }
                                    }
                                }
                    }
                } else {
                    // With the fragment detached, context is null and the message falls back to an
                    // empty string.
                    showToast(
                            context?.getString(R.string.TRANSLATION_NEWAPP_ADMIN_GENERIC_TAG_TOAST_UNABLE_TO_ASSIGN)
                                    ?: ""
                    )
                }
            }
        }
    }

    /**
     * Builds one row per tag. Row views are never reused, so each lookup result writes only into
     * its own row's binding.
     */
    private fun addTagItem(tag: Tag2) {
        // Inflate Item
        val tagView: View =
                layoutInflater.inflate(R.layout.tag_item, binding.tagsLayout, false).apply {
                    TagItemBinding.bind(this).apply {
                        // A type of -1 is replaced with the code derived from the radio id. The
                        // copy, not the original, is used for display and deletion.
                        val tagCopy =
                                if (tag.type == -1) {
                                    // unknown type: derive it from the radio id
                                    tag.copy(type = TagUtil.radioIdToCode(tag.radioId))
                                } else {
                                    tag
                                }

                        // -- Default display
                        itemType.text = tagViewModel.getEnumName(tagCopy.type)
                        // Locale.ENGLISH keeps upper-casing independent of the device locale, for
                        // example the Turkish dotted i.
                        itemRadioId.text = tagCopy.radioId.uppercase(Locale.ENGLISH)
                        radioIdLayout.visibility = View.VISIBLE
                        // This local icon is shown at once and stays if the backend lookup never
                        // succeeds.
                        tagItemBadgeIcon.setImageResource(tagViewModel.getTagDrawable(tagCopy.type))

                        // -- Display the details known by the backend
                        if (tagViewModel.isRadioEnabled()) {
                            // The lookup uses the original radio id. Inside the callback, the name
                            // tag refers to the backend copy, which shadows the parameter.
                            tagViewModel.getTagV2ByRadioId(tag.radioId).observe(viewLifecycleOwner) {
                                    resource ->
                                when (resource.status) {
                                    Status.SUCCESS -> {
                                        resource.data?.let { tag ->
                                            itemType.text = tag.usage
                                            when {
                                                // Type 2940 always shows the generates line. Type
                                                // 2939 shows it unless alarmType is -1, so a null
                                                // alarmType still shows it, with the enum name for
                                                // -1.
                                                tag.type == 2940 ||
                                                        (tag.type == 2939 &&
                                                                tag.alarmType != -1) -> {
                                                    // show the alarm type generated by the badge
                                                    generatesLayout.visibility = View.VISIBLE
                                                    generatesText.text = tagViewModel.getEnumName(
                                                                    tag.alarmType ?: -1
                                                            )
                                                }
                                                else ->
                                                        generatesLayout.visibility =
                                                                View.GONE
                                            }
                                            // display the type derived from the radio id
                                            when (val basedOnType = TagUtil.radioIdToCode(tagCopy.radioId ?: "")
                                            ) {
                                                // The based-on line reflects what the radio id
                                                // implies, independent of the backend type; only the
                                                // codes 2939 and 2940 show it.
                                                2939,
                                                2940 -> {
                                                    basedOnLayout.visibility = View.VISIBLE
                                                    basedOnText.text = tagViewModel.getEnumName(basedOnType)
                                                }
                                                else -> basedOnLayout.visibility = View.GONE
                                            }
                                            // -- Display others States
                                            asleepLayout.visibility =
                                                    if (tag.asleep) View.VISIBLE
                                                    else View.GONE
                                            // These three state rows come from the backend copy's
                                            // flags, not from the local tag.
                                            lostLayout.visibility =
                                                    if (tag.lost) View.VISIBLE
                                                    else View.GONE
                                            batteryLowLayout.visibility =
                                                    if (tag.lowBattery) View.VISIBLE
                                                    else View.GONE

                                            // When the backend tag has a location id, the row
                                            // shows that location's local name. An unknown
                                            // location clears the text instead of leaving a stale
                                            // value.
                                            resource.data?.let { tb ->
                                                tb.locationId?.let { locationId ->
                                                    tagViewModel.loadLocalLocation(locationId).observe(viewLifecycleOwner) { location ->
                                                        location?.let { locationText.text = it.name } ?: run { locationText.text = "" }
                                                    }
                                                }
                                            }
                                            // The backend icon replaces the local drawable set
                                            // earlier.
                                            tagItemBadgeIcon.loadUrl(tag.iconUri)
                                        }
                                    }
                                    // Only a 404 resets the icon to the local drawable; other
                                    // errors keep whatever is already shown.
                                    Status.ERROR -> {
                                        if (resource.code == 404) {
                                            tagItemBadgeIcon.setImageResource(
                                                tagViewModel.getTagDrawable(tagCopy.type)
                                            )
                                        }
                                    }
                                    else -> {
                                        // no action
                                    }
                                }
                            }

                        } else {
                            // Without radio, the row uses only the local tag's flags, and status
                            // code 2274 marks it asleep.
                            batteryLowLayout.visibility =
                                    if (tagCopy.isLowBattery) View.VISIBLE else View.GONE
                            lostLayout.visibility = if (tagCopy.isLost) View.VISIBLE else View.GONE
                            asleepLayout.visibility =
                                    if (tagCopy.status.statusCode == 2274) View.VISIBLE
                                    else View.GONE
                            tagItemBadgeIcon.setImageResource(tagViewModel.getTagDrawable(tagCopy.type))
                        }

                        // Set what happens when clicking the delete button
                        itemDeleteIcon.visibility = View.VISIBLE
                        // The row leaves the layout only when the view model reports the removal
                        // succeeded, so the layout and the tag list stay in step.
                        itemDeleteIcon.setOnClickListener {
                            if (tagViewModel.removeTag(tagCopy)) {
                                // root is this row's inflated view, the same view that was added
                                // to tagsLayout.
                                binding.tagsLayout.removeView(root)
                                updateEmptyState()
                            }
                        }
                    }
                }
        // Add view
        binding.tagsLayout.addView(tagView)
        // Called after each insertion so the scan placeholders disappear as soon as the list is
        // non-empty.
        updateEmptyState()
    }

    /**
     * Runs the info toast, when present, before onSuccess. A failure with no error text shows an
     * empty toast.
     */
    private fun handleResult(result: ActionResult, onSuccess: () -> Unit) {
        if (result.isSuccess) {
            result.infoResources?.let(::showToast)
            onSuccess()
        } else {
            showToast(result.errorResources ?: "")
        }
    }

    /**
     * The person type 2823 is passed to the dialog, and request code 777 must match the check in
     * onActivityResult for the chosen tag to come back.
     */
    private fun onAddTagClicked(view: View) {
        AddTagManuallyDialog().apply {
            arguments =
                    Bundle().apply {
                        putInt(
                                "ADD_TAG_MANUALLY_DIALOG_PERSON_TYPE",
                                2823
                        )
                    }
            setTargetFragment(this@StaffTagFragment, 777)
        }.show(
                parentFragmentManager,
                "AddTagManuallyDialog"
        )
    }

    private fun onBackClicked(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * The presence of the TAG_EDITION key, whatever its value, selects the summary screen;
     * otherwise the access screen opens. Both receive this fragment's own arguments bundle.
     */
    private fun openTagFragment(view: View) {
        when {
            arguments != null && arguments?.containsKey("TAG_EDITION") == true -> {
                // add rather than replace keeps this fragment underneath, so popBackStack from the
                // next screen returns here with its rows intact.
                activity?.supportFragmentManager?.beginTransaction()
                        ?.add(R.id.full_screen, StaffSummaryFragment().apply { arguments = this@StaffTagFragment.arguments })
                        ?.addToBackStack(null)
                        ?.commit()
            }
            else ->
                    activity?.supportFragmentManager?.beginTransaction()
                            ?.add(
                                    R.id.full_screen,
                                    StaffAccessFragment()
                                            .apply { arguments = this@StaffTagFragment.arguments }
                            )
                            ?.addToBackStack(null)
                            ?.commit()
        }
    }

    /**
     * Decides only from adminStaff's tag list. If no row was added because validation failed, the
     * empty-state views stay shown.
     */
    private fun updateEmptyState() {
        when {
            tagViewModel.adminStaff?.tags?.isNotEmpty() == true -> {
                binding.tagScanAnimview.visibility = View.GONE
                binding.tagScanEmpty.visibility = View.GONE
                binding.tagScanImageview.visibility = View.VISIBLE
                binding.tagScanHint.visibility = View.GONE
            }
            else -> {
                binding.tagScanAnimview.visibility = View.VISIBLE
                binding.tagScanEmpty.visibility = View.VISIBLE
                binding.tagScanImageview.visibility = View.GONE
                binding.tagScanHint.visibility = View.VISIBLE
            }
        }
    }
    /**
     * Shared by every instance, so spinner positions mean the same variant everywhere.
     */
    companion object{
        /**
         * This order fixes the spinner positions: 0 is Code3550, 1 is Code3549, 2 is Code3548.
         */
        private val tagTypes: Array<StatusCode> =
                arrayOf(StatusCode.Code3550, StatusCode.Code3549, StatusCode.Code3548)

        /**
         * Gives other classes the same variant order that the spinner uses.
         */
        val types :Array<StatusCode> get() = tagTypes
    }
}
