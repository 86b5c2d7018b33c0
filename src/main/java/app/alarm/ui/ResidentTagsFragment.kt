/*
 * Lists the tags and smartwatches attached to the resident held by the activity-scoped
 * ResidentEditViewModel, with one inflated tag_item row per item in tagsLayout. New tags arrive
 * from the view model's current-tag LiveData or from the manual-entry dialog through
 * onActivityResult, and both paths pass through assignTag before viewModel.addTag is called.
 * Smartwatches follow a parallel path through addSmartwatch, which first asks for an IMEI when it
 * is empty. The resident in the view model is the shared state: each add or remove changes it,
 * then either one row is appended or refreshTags rebuilds every row from it, and updateEmptyState
 * switches the scan placeholder from its counts. residentTagBinding must be inflated in
 * onCreateView before any row method runs.
 */
package app.alarm.ui

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.admin.homepage.SnackbarFragment
import app.core.ActionResult
import app.core.Resource
import app.core.Status
import app.model.Smartwatch
import app.residentaccess.ResidentAccessFragment
import app.resident.ResidentEditViewModel
import app.search.TagUtil
import app.tag.TagV2
import app.ui.binding.ResidentTagBinding
import app.ui.binding.TagItemBinding
import app.ui.util.loadUrlNoPlaceholder
import tag.Tag2
import ui.addtag.AddTagManuallyDialog
import ui.resident.ResidentSummaryFragment
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.Locale

class ResidentTagsFragment : SnackbarFragment() {
    /**
     * Set in onCreateView; every row and empty-state method reads it, so none of them may run
     * before the view exists.
     */
    private lateinit var residentTagBinding: ResidentTagBinding
    /**
     * Scoped to the activity, so the resident being edited outlives this fragment and is seen by
     * the screens that openTagEditor opens next.
     */
    private val viewModel: ResidentEditViewModel by activityViewModel()

    /**
     * An empty IMEI goes to the IMEI dialog instead of being added. The dialog answers on request
     * code 5115, and onActivityResult calls this method again with the filled-in smartwatch.
     * Otherwise the row is appended only when the view model reports success.
     */
    private fun addSmartwatch(tag: Smartwatch){
        if(tag.imei==""){
            showAddImeiDialog(tag)
            return
        }
        handleResult(viewModel.addSmartwatch(requireContext(), tag)
        ) {
            addSmartwatchRow((tag))
        }

    }

    private fun addSmartwatchRow(smartwatchItem: Smartwatch) {
        // Inflated with attachToRoot false, so the row takes tagsLayout's layout params but is
        // added explicitly further down, after it is filled.
        val tagItemBinding = TagItemBinding.bind(layoutInflater.inflate(R.layout.tag_item, residentTagBinding.tagsLayout, false))
        // The smartwatch type is stored as a Long and narrowed to Int for the enum-name lookup.
        tagItemBinding.itemType.text =
            if (smartwatchItem.type == -1L) viewModel.getEnumName(smartwatchItem.type.toInt())
            else viewModel.getEnumName(smartwatchItem.type.toInt()) + " (" + viewModel.getEnumName(smartwatchItem.type.toInt()) + ")"

        // Smartwatch rows never show the low-battery badge; INVISIBLE rather than GONE keeps its
        // space in the row.
        tagItemBinding.batteryLowLayout.visibility = View.INVISIBLE
        tagItemBinding.lostLayout.visibility = (if (smartwatchItem.isLost) View.VISIBLE else View.GONE)
        // The IMEI takes the place of the location text, upper-cased with Locale.ENGLISH so the
        // result does not depend on the device locale.
        tagItemBinding.locationText.text = smartwatchItem.imei.uppercase(Locale.ENGLISH)
        tagItemBinding.radioIdLayout.visibility = View.VISIBLE
        tagItemBinding.tagItemBadgeIcon.loadUrlNoPlaceholder(smartwatchItem.pictureUri)
        // The listener captures this row's root view, so removal drops exactly this row without
        // rebuilding the list.
        tagItemBinding.itemDeleteIcon.setOnClickListener { removeSmartwatchOnClick(smartwatchItem, tagItemBinding.root) }
        // Smartwatch rows have no star, so they cannot be picked as the primary tag here.
        tagItemBinding.itemFavIcon.visibility = View.GONE

        residentTagBinding.tagsLayout.addView(tagItemBinding.root)
        updateEmptyState()
    }

    /**
     * The row leaves the layout only when the view model confirms it removed the smartwatch from
     * the resident; on false the UI stays as it is.
     */
    private fun removeSmartwatchOnClick(smartwatchItem: Smartwatch, view: View) {
        if (viewModel.removeSmartwatch(smartwatchItem)) {
            residentTagBinding.tagsLayout.removeView(view)
            updateEmptyState()
        }
    }

    /**
     * Decides in nested asynchronous steps whether a tag may be attached. First canAssignTag
     * answers; if the tag is free for this resident, it is added either directly or, with the
     * feature active, after a TagV2 lookup. If another resident owns it, a toast names the owner,
     * who is looked up by ownerId or by tag name.
     */
    private fun assignTag(tagItem: Tag2){
        val canAssignTagLiveData: LiveData<Resource<Boolean>> = viewModel.canAssignTag(tagItem.radioId)
        // Only SUCCESS responses act; loading and error emissions do nothing.
        canAssignTagLiveData.observe(viewLifecycleOwner, Observer { response ->
            if (response.status == Status.SUCCESS) {
                if (response.data == true) {
                    val residentTags = viewModel.resident?.tags
                    // A null tag list is treated the same as already holding the tag, so nothing
                    // is added to a resident without a tag list.
                    if (residentTags == null || residentTags.contains(tagItem)) {
                        showToast(getString(R.string.TRANSLATION_NEWAPP_ERROR_TAG_ALREADY_SELF_ATTRIBUTED))
                        return@Observer
                    }
                    val tags = viewModel.resident?.tags
                    // A tag owned by another resident cannot be assigned here
                    val ownedByAnother = tagItem.ownerId != -1 && viewModel.resident?.residentId != tagItem.ownerId
                    // An ownerId of -1 counts as not owned by another resident, and a tag owned by
                    // this resident also passes. Example: ownerId 12 with residentId 12 passes,
                    // while ownerId 12 with residentId 7 falls through to the owner toasts below.
                    if (!ownedByAnother && (tags == null || !tags.contains(tagItem))) {
                        if (viewModel.isFeatureActive()) {
                            // With the feature active, the tag is added only when its TagV2 record
                            // loads and has an alarm type set, or when the server answers 404 for
                            // a radio ID that TagUtil does not support.
                            val tagLiveData = viewModel.loadTagV2(tagItem.radioId)
                            tagLiveData.observe(viewLifecycleOwner, Observer { tagResource ->
                                val toast: Toast
                                if (tagResource.status == Status.SUCCESS) {
                                    val tag = tagResource.data ?: return@Observer
                                    if (!TagUtil.isAlarmTypeUnset(tag)) {
                                        handleResult(viewModel.addTag(requireContext(), tagItem)) {
                                            addTagRow(tagItem)
                                        }
                                        // Rebuilds all rows from the resident, which also
                                        // recomputes the primary-tag stars for every row.
                                        refreshTags()
                                        return@Observer
                                    }
                                    toast = Toast.makeText(context, getString(R.string.TRANSLATION_NEWAPP_ADMIN_RESIDENT_TOAST_SENSOR_NEEDS_TO_BE_CONFIGURED_FIRST), Toast.LENGTH_SHORT)
                                } else {
                                    // Loading emissions end here without a toast; the observer
                                    // stays registered and acts on the next emission.
                                    if (tagResource.status != Status.ERROR) {
                                        return@Observer
                                    }
                                    // Any error other than 404 shows the server's message.
                                    if (tagResource.code != 404) {
                                        toast = Toast.makeText(context, getString(R.string.TRANSLATION_NEWAPP_GENERIC_TOAST_ERROR_OCCURED, tagResource.message), Toast.LENGTH_SHORT)
                                    } else {
                                        // On 404, a radio ID outside TagUtil's supported set is
                                        // added as it is; a supported one must first be added and
                                        // configured.
                                        if (!TagUtil.isSupportedRadioId(tagItem.radioId)) {
                                            handleResult(viewModel.addTag(requireContext(), tagItem)) {
                                                addTagRow(tagItem)
                                            }
                                            refreshTags()
                                            return@Observer
                                        }
                                        toast = Toast.makeText(context, getString(R.string.TRANSLATION_NEWAPP_ADMIN_RESIDENT_TOAST_SENSOR_NEEDS_TO_BE_ADDED_AND_CONFIGURED_FIRST), Toast.LENGTH_SHORT)
                                    }
                                }
                                // Reached only through the three rejection branches, each of which
                                // assigns toast.
                                toast.show()
                            })
                            return@Observer
                        } else {
                            handleResult(viewModel.addTag(requireContext(), tagItem)){
                                addTagRow(tagItem)
                            }
                            refreshTags()
                            return@Observer
                        }
                    }
                    // Reached when another resident owns the tag. With no tag name the owner is
                    // looked up as an admin resident by ownerId; with a name, through alarm-source
                    // info for that name.
                    if (tagItem.name.isEmpty()) {
                        viewModel.loadAdminResident(tagItem.ownerId).removeObservers(viewLifecycleOwner)
                        viewModel.loadAdminResident(tagItem.ownerId).observe(viewLifecycleOwner, Observer { residentResource ->
                            if (residentResource.status == Status.SUCCESS) {
                                val residentName = residentResource.data?.name
                                if (!residentName.isNullOrEmpty()) {
                                    showToast(getString(R.string.TRANSLATION_NEWAPP_ERROR_TAG_ALREADY_ATTRIBUTED, residentName))
                                } else {
                                    // An owner with no name gets the generic could-not-attribute
                                    // message instead.
                                    showToast(getString(R.string.TRANSLATION_NEWAPP_ERROR_COULD_NOT_ATTRIBUTE_BADGE))
                                }
                            }
                        })
                    } else {
                        viewModel.loadAlarmSourceToastInfo(tagItem.name).removeObservers(viewLifecycleOwner)
                        viewModel.loadAlarmSourceToastInfo(tagItem.name).observe(viewLifecycleOwner, Observer { ownerResource ->
                            if (ownerResource.status == Status.SUCCESS) {
                                val owner = ownerResource.data
                                if (owner != null) {
                                    // Falls back to the tag's own name when the owner has no name;
                                    // a null owner shows nothing.
                                    showToast(getString(R.string.TRANSLATION_NEWAPP_ERROR_TAG_ALREADY_ATTRIBUTED, owner.ownerName ?: tagItem.name))
                                }
                            }
                        })
                    }
                } else {
                    // canAssignTag answered false or returned no data.
                    showToast(getString(R.string.TRANSLATION_NEWAPP_ADMIN_GENERIC_TAG_TOAST_UNABLE_TO_ASSIGN))
                    return@Observer
                }
            }
        })
    }

    /**
     * Builds one row for a tag and appends it. With the feature off, the badges come from the Tag2
     * fields at once; with it on, the row is added first and its badges are filled in when the
     * TagV2 data arrives. As a side effect it may set the resident's primary tag, so calling it
     * from refreshTags can change primaryTagId.
     */
    private fun addTagRow(tagItem: Tag2) {
        // A type of -1 is replaced by a code derived from the radio ID, so the label and icon have
        // a type to look up.
        val tag: Tag2 = if (tagItem.type == -1) {
            tagItem.copy(type = TagUtil.radioIdToCode(tagItem.radioId))
        } else {
            tagItem
        }
        val binding2 = TagItemBinding.bind(
            layoutInflater.inflate(
                R.layout.tag_item,
                residentTagBinding.tagsLayout,
                false
            )
        )
        val label = tagLabel(tag)
        binding2.itemRightLayout.layoutParams

        binding2.itemType.text = label
        binding2.locationText.text = tag.radioId.uppercase(Locale.ENGLISH)
        binding2.radioIdLayout.visibility = View.VISIBLE

        // Default icon from the type; with the feature on, it is replaced by the TagV2 icon URI
        // once that loads.
        binding2.tagItemBadgeIcon.setImageResource(viewModel.getTagDrawable(tag.type))

        if (!viewModel.isFeatureActive()) {
            binding2.batteryLowLayout.visibility = if (tag.isLowBattery) View.VISIBLE else View.GONE
            binding2.lostLayout.visibility = if (tag.isLost) View.VISIBLE else View.GONE
            binding2.asleepLayout.visibility =if (tag.status == Tag2.TagStatus.fromCode(2274)) View.VISIBLE else View.GONE
            binding2.tagItemBadgeIcon.setImageResource(viewModel.getTagDrawable(tag.type))
        } else {
            val tagLiveData = viewModel.loadTagV2(tagItem.radioId)
            tagLiveData.removeObservers(viewLifecycleOwner)
            tagLiveData.observe(viewLifecycleOwner, Observer { tagResource ->
                if (tagResource.status == Status.SUCCESS) {
                    val tagV2: TagV2 = tagResource.data ?: return@Observer
                    binding2.itemType.text = tagV2.usage
                    if (viewModel.sensorTagTypes.contains(tagV2.type)) {
                        // Find-me and the generates text show unless alarmType is exactly -1; a
                        // null alarmType also shows them and is looked up as -1. Example:
                        // alarmType 3 shows the local alarm setting's name for 3, or else the enum
                        // name for 3.
                        if (tagV2.alarmType == null || tagV2.alarmType != -1) {
                            binding2.actionFindMe.visibility = View.VISIBLE
                            binding2.generatesText.text = viewModel.getLocalAlarmSetting(tagV2.alarmType ?: -1)?.name
                                ?: viewModel.getEnumName(tagV2.alarmType ?: -1)
                        } else {
                            binding2.actionFindMe.visibility = View.GONE
                        }
                    } else {
                        binding2.actionFindMe.visibility = View.GONE
                    }
                    binding2.asleepLayout.visibility = if (tagV2.asleep) View.VISIBLE else View.GONE
                    binding2.lostLayout.visibility = if (tagV2.lost) View.VISIBLE else View.GONE
                    binding2.batteryLowLayout.visibility = if (tagV2.lowBattery) View.VISIBLE else View.GONE
                    // The location name comes from a further LiveData. A null location clears the
                    // text, which otherwise keeps the upper-cased radio ID set earlier.
                    tagV2.locationId?.let { locationId ->
                        viewModel.getLocalLocation(locationId)?.observe(viewLifecycleOwner, Observer { location ->
                            if (location != null) {
                                binding2.locationText.text = location.name
                            } else {
                                binding2.locationText.text = ""
                            }
                        })
                    }
                    // Based-on shows the type derived from the radio ID, separately from the usage
                    // text taken from TagV2.
                    val typeCode = TagUtil.radioIdToCode(tag.radioId ?: "")
                    if (viewModel.sensorTagTypes.contains(typeCode)) {
                        binding2.basedOnLayout.visibility = View.VISIBLE
                        binding2.basedOnText.text = viewModel.getEnumName(typeCode)
                    } else {
                        binding2.basedOnLayout.visibility = View.GONE
                    }
                    binding2.tagItemBadgeIcon.loadUrlNoPlaceholder(tagV2.iconUri)
                } else if (tagResource.status == Status.ERROR && tagResource.code == 404) {
                    binding2.tagItemBadgeIcon.setImageResource(viewModel.getTagDrawable(tag.type))
                }
            })
        }
        binding2.itemDeleteIcon.visibility = View.VISIBLE
        // Captures the possibly re-typed copy; a successful removal rebuilds the whole list
        // through refreshTags.
        binding2.itemDeleteIcon.setOnClickListener {
            removeTagOnClick(tag)
        }
        // Three cases set the star and the automatic primary. When every tag is a sensor type,
        // this tag becomes primary if it is the only tag or no primary is set. A sensor tag among
        // mixed tags never becomes primary automatically. A non-sensor tag becomes primary when
        // exactly one tag of type 2930 or 2943 exists.
        if (viewModel.sensorTagTypes.contains(tag.type) && allTagsAllowed()) {
            binding2.itemFavIcon.visibility =
                if (viewModel.isRelevantTag(tag, true)) View.VISIBLE else View.INVISIBLE
            if (viewModel.resident != null && viewModel.resident!!.tags != null && viewModel.resident!!.tags!!
                    .size == 1
            ) {
                viewModel.setMainTagId(tag.id)
            }
            // A primaryTagId of -1 counts as no primary set.
            if (viewModel.resident != null && viewModel.resident!!.primaryTagId == -1) {
                viewModel.setMainTagId(tag.id)
            }
        } else if (viewModel.sensorTagTypes.contains(tag.type)) {
            binding2.itemFavIcon.visibility =
                if (viewModel.isRelevantTag(tag)) View.VISIBLE else View.INVISIBLE
        } else {
            binding2.itemFavIcon.visibility =
                if (viewModel.isRelevantTag(tag)) View.VISIBLE else View.INVISIBLE
            val tags = getFilteredTags()
            if (tags != null && tags.size == 1) {
                viewModel.setMainTagId(tag.id)
            }
        }
        // The primary tag gets the gold star and no click listener; the star on every other row
        // makes that tag primary.
        if (viewModel.resident != null && tag.id == viewModel.resident!!.primaryTagId) {
            binding2.itemFavIcon.setImageResource(R.drawable.ic_star_gold_24dp)
        } else {
            binding2.itemFavIcon.setOnClickListener { setPrimaryTagOnClick(tag) }
        }
        residentTagBinding.tagsLayout.addView(binding2.root)
        updateEmptyState()
    }

    /**
     * Sets the primary and rebuilds all rows, so only the new primary shows the gold star.
     */
    private fun setPrimaryTagOnClick(tagItem: Tag2) {
        viewModel.setMainTagId(tagItem.id)
        refreshTags()
    }

    /**
     * Rows are rebuilt only when the view model reports the removal.
     */
    private fun removeTagOnClick(tagItem: Tag2) {
        if (viewModel.removeTag(tagItem)) {
            refreshTags()
        }
    }

    /**
     * Returns null with no resident or no tag list; otherwise it returns the tags of type 2930 or
     * 2943, possibly none. addTagRow uses only its size.
     */
    private fun getFilteredTags(): List<Tag2>? {
        if (viewModel.resident != null && viewModel.resident!!.tags != null) {
            val filteredTag: ArrayList<Tag2> = ArrayList()
            for (tag in viewModel.resident!!.tags!!) {
                if (tag.type == 2930 || tag.type == 2943) {
                    filteredTag.add(tag)
                }
            }
            return filteredTag
        }
        return null
    }

    /**
     * The smartwatch travels as a Serializable under SMARTWATCH_DATA, and the dialog replies on
     * request code 5115, which onActivityResult handles.
     */
    private fun showAddImeiDialog(smartwatchItem: Smartwatch) {
        val dialog = AddImeiDialogFragment()
        val bundle = Bundle()
        bundle.putSerializable("SMARTWATCH_DATA", smartwatchItem)
        dialog.arguments = bundle
        dialog.setTargetFragment(this, 5115)
        dialog.show(parentFragmentManager, "AddImeiDialog")
    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows the info text, if any, before running onSuccess; on failure it shows errorResources,
     * or an empty string when that is null.
     */
    private fun handleResult(result: ActionResult, onSuccess: () -> Unit) {
        if (result.isSuccess) {
            result.infoResources?.let { showToast(it) }
            onSuccess()
        } else {
            showToast(result.errorResources ?: "")
        }
    }

    /**
     * Sensor types show the enum name followed by the alarm type name in brackets; other types
     * show the enum name only.
     */
    private fun tagLabel(nfcItem: Tag2): String {
        return if (viewModel.sensorTagTypes.contains(nfcItem.type)) {
            viewModel.getEnumName(nfcItem.type) + " (" + viewModel.getAlarmTypeName(nfcItem.alarmType) + ")"
        } else {
            viewModel.getEnumName(nfcItem.type)
        }
    }

    /**
     * The dialog receives person type 2822 and replies on request code 777, where onActivityResult
     * passes the entered tag to assignTag.
     */
    private fun showAddTagManuallyDialog(view: View?) {
        val dialog: AddTagManuallyDialog = AddTagManuallyDialog()
        val bundle = Bundle()
        bundle.putInt("ADD_TAG_MANUALLY_DIALOG_PERSON_TYPE", 2822)
        dialog.setArguments(bundle)
        dialog.setTargetFragment(this, 777)
        dialog.show(parentFragmentManager, "AddTagManuallyDialog")

    }

    private fun popBackStackOnClick(view: View?) {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Next opens ResidentSummaryFragment when the arguments contain TAG_EDITION, otherwise
     * ResidentAccessFragment. The same arguments Bundle is passed on, and the step is put on the
     * back stack so Previous returns here. With no activity nothing happens.
     */
    private fun openTagEditor(view: View) {
        val transaction: FragmentTransaction
        val fragment:Fragment
        if (arguments?.containsKey("TAG_EDITION") == true) {
            transaction = activity?.supportFragmentManager?.beginTransaction() ?: return
            fragment = ResidentSummaryFragment()
        } else {
            transaction = activity?.supportFragmentManager?.beginTransaction() ?: return
            fragment = ResidentAccessFragment()
        }
        fragment.arguments = arguments
        transaction.replace(R.id.full_screen, fragment).addToBackStack(null).commit()
    }

    /**
     * Clears and re-adds every tag row and then every smartwatch row from the resident, so the
     * layout matches the view model's lists, with tags always before smartwatches.
     */
    private fun refreshTags() {
        residentTagBinding.tagsLayout.removeAllViews()
        if (viewModel.resident != null && viewModel.resident!!.tags != null) {
            for (tag in viewModel.resident!!.tags!!) {
                addTagRow(tag)
            }
        }
        if (viewModel.resident != null && viewModel.resident!!.smartwatches != null) {
            for (smartwatch in viewModel.resident!!.smartwatches!!) {
                addSmartwatchRow(smartwatch)
            }
        }
        updateEmptyState()
    }

    /**
     * The counts come from the resident's lists, not from the child views. Example: 0 tags and 1
     * smartwatch hide the scan animation, empty text and hint and show the static scan image.
     */
    private fun updateEmptyState() {
        val amountTags = if (viewModel.resident != null && viewModel.resident!!.tags != null) viewModel.resident!!.tags!!.size else 0
        val amountSmartwatches = if (viewModel.resident != null && viewModel.resident!!.smartwatches != null) viewModel.resident!!.smartwatches!!.size else 0
        if (amountTags + amountSmartwatches > 0) {
            residentTagBinding.scanAnimView.visibility = View.GONE
            residentTagBinding.scanEmpty.visibility = View.GONE
            residentTagBinding.scanImageView.visibility = View.VISIBLE
            residentTagBinding.scanHint.visibility = View.GONE
        } else {
            residentTagBinding.scanAnimView.visibility = View.VISIBLE
            residentTagBinding.scanEmpty.visibility = View.VISIBLE
            residentTagBinding.scanImageView.visibility = View.GONE
            residentTagBinding.scanHint.visibility = View.VISIBLE
        }
    }

    /**
     * False when there is no resident, no tag list or an empty list; otherwise true only when
     * every tag has a sensor type.
     */
    private fun allTagsAllowed(): Boolean = if (viewModel.resident == null || viewModel.resident!!.tags == null) {
        false
    } else {
        if (viewModel.resident!!.tags!!.isEmpty()) {
            false
        } else {
            viewModel.resident!!.tags!!.all { viewModel.sensorTagTypes.contains(it.type) }
        }
    }

    /**
     * Only resultCode 1 is handled. Request code 5115 returns a smartwatch from the IMEI dialog.
     * Any other code, 777 included, is checked for an ALARM_TYPE_SELECTOR_TAG extra, which is
     * added directly without assignTag's checks. 777 also reads the manually entered tag and sends
     * it through assignTag.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1) {

            if (requestCode == 5115) {
                if (data?.extras?.containsKey("SMARTWATCH_DATA") == true) {
                    // A null extra is skipped through the nullable cast and let.
                    val smartwatchItem = data?.extras?.getSerializable("SMARTWATCH_DATA") as Smartwatch?
                    smartwatchItem?.let { addSmartwatch(it) }
                }
            }
            else{
                if (data?.extras?.containsKey("ALARM_TYPE_SELECTOR_TAG") == true) {
                    val nfcItem = data?.extras?.getSerializable("ALARM_TYPE_SELECTOR_TAG") as Tag2?
                    nfcItem?.let {
                        handleResult(viewModel.addTag(requireContext(), it)) {
                            addTagRow(it)
                        }
                    }
                }
            }

            if (requestCode == 777) {
                val tag = data?.getSerializableExtra("ADD_TAG_MANUALLY_DIALOG_TAG_BUNDLE") as Tag2?
                tag?.let { assignTag(it) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before onViewCreated builds rows from it.
        residentTagBinding = ResidentTagBinding.inflate(inflater, container, false)
        return residentTagBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Manual entry is offered only outside read-only mode; the underline flag is or-ed into
        // the existing paint flags, so the other flags are kept.
        if (!viewModel.isReadOnlyMode()) {
            residentTagBinding.addTagManuallyButton.visibility = View.VISIBLE
            residentTagBinding.addTagManuallyButton.paintFlags = residentTagBinding.addTagManuallyButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            residentTagBinding.addTagManuallyButton.setOnClickListener { view -> showAddTagManuallyDialog(view) }
        }
        viewModel.getCurrentTag().observe(viewLifecycleOwner){ tagItem -> tagItem ?: return@observe
            // Each non-null current tag starts a radio-ID lookup, whose result decides whether
            // assignTag runs.
            viewModel.loadTagByRadioId(tagItem.radioId).observe(viewLifecycleOwner, Observer { tagResource ->
                if (tagResource.status != Status.SUCCESS
                    && !(tagResource.status == Status.ERROR && tagResource.code == 404)) {
                    // Loading and errors other than 404 stop here, and only a 401 shows a snackbar
                    // with the server message. A 404 goes on, so an unknown tag is assigned from
                    // the observed data.
                    if (tagResource.status == Status.ERROR && tagResource.code == 401) {
                        context?.let {
                            showSnackbar(
                                it,
                                residentTagBinding.bottomNav.snackbarAnchor,
                                getString(R.string.TRANSLATION_NEWAPP_GENERIC_ERROR_SERVER_MESSAGE, tagResource.message),
                                R.color.white
                            )
                        }
                    }
                    return@Observer
                }
                // A loaded tag with a supported radio ID and alarmType -1 is turned away with a
                // configure-first toast.
                if (tagResource.status == Status.SUCCESS && TagUtil.isSupportedRadioId(tagResource.data?.radioId ?: "")) {
                    if (tagResource.data?.alarmType == -1) {
                        context?.let {
                            Toast.makeText(it, getString(R.string.TRANSLATION_NEWAPP_ADMIN_RESIDENT_TOAST_SENSOR_NEEDS_TO_BE_CONFIGURED_FIRST), Toast.LENGTH_SHORT)
                                .show()
                        }
                        return@Observer
                    }
                }
                // Uses the server's copy when there is one, and the observed tag after a 404.
                assignTag(tagResource.data ?: tagItem)
            })
        }
        viewModel.getCurrentSmartwatch().observe(viewLifecycleOwner){smartwatch -> smartwatch ?: return@observe
            // An owner other than -1 that differs from the resident blocks the add with a toast. A
            // 404 adds a new Smartwatch built only from the uid, which addSmartwatch sends to the
            // IMEI dialog when its imei is empty.
            viewModel.loadSmartwatch(smartwatch.uid).observe(viewLifecycleOwner, Observer { smartwatchResource ->
                if (smartwatchResource.status == Status.SUCCESS) {
                    val loadedSmartwatch = smartwatchResource.data ?: return@Observer
                    if (loadedSmartwatch.owner != -1L) {
                        val resident = viewModel.resident
                        if (resident == null || loadedSmartwatch.owner.toInt() != resident.residentId) {
                            val format = requireContext().getString(R.string.TRANSLATION_NEWAPP_ERROR_TAG_ALREADY_ATTRIBUTED)
                            // The translated text serves as a format string that takes the display
                            // name.
                            showToast(String.format(format, loadedSmartwatch.displayName))
                            return@Observer
                        }
                    }
                    val smartwatches = viewModel.resident?.smartwatches
                    // A null smartwatch list, or one that already holds this smartwatch, adds
                    // nothing.
                    if (smartwatches != null && !smartwatches.contains(loadedSmartwatch)) {
                        addSmartwatch(loadedSmartwatch)
                    }
                } else if (smartwatchResource.status == Status.ERROR && smartwatchResource.code == 404) {
                    addSmartwatch(Smartwatch(uid = smartwatch.uid))
                }
            })
        }
        residentTagBinding.topTag.title.text = viewModel.resident?.name
        var label: Int = R.string.TRANSLATION_NEWAPP_RESIDENT_EDIT_TAGS_HEADER
        // A residentId of -1 selects the add-tag header instead of the edit header.
        if(viewModel.resident?.residentId == -1){
            label = R.string.TRANSLATION_NEWAPP_RESIDENT_TAG_ADD
        }
        residentTagBinding.topTag.suptitle.text = getString(label)
        residentTagBinding.topTag.icon.setImageResource(R.drawable.icon_nfc_white)
        residentTagBinding.bottomNav.previousButton.setOnClickListener { view -> popBackStackOnClick(view) }
        residentTagBinding.bottomNav.nextButton.setOnClickListener { view -> openTagEditor(view) }

        // Builds the first rows in the same way as refreshTags, but without clearing, since
        // tagsLayout comes freshly inflated from onCreateView.
        if (viewModel.resident != null && viewModel.resident!!.tags != null) {
            for (tag in viewModel.resident!!.tags!!) {
                addTagRow(tag)
            }
        }
        if (viewModel.resident != null && viewModel.resident!!.smartwatches != null) {
            for (smartwatch in viewModel.resident!!.smartwatches!!) {
                addSmartwatchRow(smartwatch)
            }
        }
        updateEmptyState()

    }
}
