/*
 * Lists, adds and removes the tags of the actuator held in a shared view model, drawing one
 * inflated row per tag plus an empty-state scan view when there are none. Tags come in three ways:
 * the current NFC tag observed in onViewCreated, the manual-add dialog result with request code
 * 777, and a result carrying an alarm-type selector tag. The first two go through assignTag, which
 * checks assignability, the current owner and, when the preference is on, the server record before
 * calling addTagToActuator. Most changes end in reloadTags, which clears the layout and rebuilds
 * every row with addTagView from getAdminActuator().tags. The binding is set in onCreateView, and
 * every method that touches it needs a created view.
 */
package ui.actuator.tag

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.actuator.ActuatorSummaryFragment
import app.admin.homepage.SnackbarFragment
import app.admin3.AdminActuatorViewModel
import app.core.ActionResult
import app.core.Status
import app.groupselection2.AdminGroupSelectionFragment
import app.search.TagUtil
import app.ui.binding.ActuatorTagBinding
import app.ui.binding.TagItemBinding
import app.ui.util.loadUrlNoPlaceholder
import ch.nornetor.motica.care.R
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import tag.Tag2
import ui.addtag.AddTagManuallyDialog

class ActuatorTagFragment : SnackbarFragment() {
    /**
     * Scoped to the activity, so the actuator being edited and its tag list are shared with other
     * fragments of that activity and survive this fragment's view being recreated.
     */
    private val viewModel: AdminActuatorViewModel by activityViewModel()
    /**
     * Assigned in onCreateView; any call to addTagView, reloadTags or updateEmptyState before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActuatorTagBinding

    /**
     * Runs a chain of LiveData checks before a tag is added. It ends in a toast when the tag is
     * refused, already on this actuator or held elsewhere, and otherwise ends in addTagToActuator
     * followed by a full reload. Only a SUCCESS status from canAssignTag is acted on, so other
     * statuses leave the observer waiting for a later emission.
     */
    private fun assignTag(tag: Tag2) {
        viewModel.canAssignTag(tag.radioId).observe(viewLifecycleOwner) { tagInfoActionResource ->
            if (tagInfoActionResource.status == Status.SUCCESS) {
                if (tagInfoActionResource.data == true) {
                    // A missing actuator or tag list is treated like a duplicate and gets the same
                    // "already self attributed" toast. The contains check relies on Tag2 equality.
                    val actuatorTags = viewModel.getAdminActuator()?.tags
                    if (actuatorTags == null || actuatorTags.contains(tag)) {
                        showToast(getString(R.string.TRANSLATION_NEWAPP_ERROR_TAG_ALREADY_SELF_ATTRIBUTED))
                    } else {
                        // An ownerId of -1 passes this check. Any owner other than
                        // this actuator blocks the assignment and shows who holds the tag.
                        if (tag.ownerId != -1 &&
                            viewModel.getAdminActuator()?.id != tag.ownerId
                        ) {
                            // Drops this view lifecycle's observers on the returned LiveData
                            // before adding a new one. The two calls share observers only when the
                            // view model returns the same instance for the uid.
                            viewModel.getAlarmSourceToastInfo(tag.uid)
                                .removeObservers(viewLifecycleOwner)
                            viewModel.getAlarmSourceToastInfo(tag.uid)
                                .observe(viewLifecycleOwner) { tagToastInfoActionResource2 ->
                                    if (tagToastInfoActionResource2.status == Status.SUCCESS) {
                                        val toastInfo = tagToastInfoActionResource2.data
                                        // With no toast info, the assignment silently does
                                        // nothing.
                                        if (toastInfo != null) {
                                            showToast(
                                                getString(
                                                    R.string.TRANSLATION_NEWAPP_ERROR_TAG_ALREADY_ATTRIBUTED,
                                                    toastInfo.ownerName ?: tag.name
                                                )
                                            )
                                        }
                                    }
                                }
                        } else {
                            // With the preference off, the tag is added exactly as received, with
                            // no server lookup. The return leaves the outer canAssignTag observer.
                            if (!viewModel.isPreferenceEnabled()) {
                                val res = viewModel.addTagToActuator(requireContext(), tag)
                                handleResult(res) {
                                    addTagView(tag)
                                }
                                reloadTags()
                                return@observe
                            }
                            // With the preference on, the server record for the radio id decides
                            // whether and how the tag is added.
                            viewModel.getTag(tag.radioId).observe(viewLifecycleOwner) { actionResult ->
                                when (actionResult.status) {
                                    Status.SUCCESS -> {
                                        val tagFromListV2 = actionResult.data
                                        if (tagFromListV2 != null) {
                                            // An alarm type of -1 means the sensor must be
                                            // configured first. Any other value adds a copy of the
                                            // tag that carries the server's id. A SUCCESS with
                                            // null data adds nothing.
                                            if (tagFromListV2.alarmType != -1) {
                                                val newTag = tag.copy(
                                                    id = tagFromListV2.id,
                                                    locationId = tagFromListV2.alarmType
                                                )
                                                val res = viewModel.addTagToActuator(requireContext(), newTag)
                                                handleResult(res) {
                                                    addTagView(newTag)
                                                }
                                                reloadTags()
                                            } else {
                                                Toast.makeText(
                                                    context,
                                                    getString(R.string.TRANSLATION_NEWAPP_ADMIN_RESIDENT_TOAST_SENSOR_NEEDS_TO_BE_CONFIGURED_FIRST),
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                        }
                                        return@observe
                                    }
                                    Status.ERROR -> {
                                        // Only a 404 (tag unknown to the server) can still lead to
                                        // an add. Any other error shows the generic error toast
                                        // with the server message.
                                        if (actionResult.code != 404) {
                                            Toast.makeText(
                                                context,
                                                getString(
                                                    R.string.TRANSLATION_NEWAPP_GENERIC_TOAST_ERROR_OCCURED,
                                                    actionResult.message
                                                ),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        } else {
                                            // For a 404, the radio id is turned into a code. Codes
                                            // 2940, 2939 or -1 are refused with the "add and
                                            // configure first" toast. For example, a radio id
                                            // whose code is 2930 skips that branch and the
                                            // original tag is added.
                                            val code = TagUtil.radioIdToCode(tag.radioId)
                                            if (listOf(
                                                    2940,
                                                    2939,
                                                    -1
                                                ).contains(code)
                                            ) {
                                                Toast.makeText(
                                                    context,
                                                    getString(R.string.TRANSLATION_NEWAPP_ADMIN_RESIDENT_TOAST_SENSOR_NEEDS_TO_BE_ADDED_AND_CONFIGURED_FIRST),
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                                return@observe
                                            }
                                            val res = viewModel.addTagToActuator(requireContext(), tag)
                                            handleResult(res) {
                                                addTagView(tag)
                                            }
                                            reloadTags()
                                        }
                                        return@observe
                                    }
                                    else -> {
                                        // Other statuses are ignored, and the observer stays
                                        // attached for a later emission.
                                        return@observe
                                    }
                                }
                            }
                        }
                    }
                } else {
                    showToast(getString(R.string.TRANSLATION_NEWAPP_ADMIN_GENERIC_TAG_TOAST_UNABLE_TO_ASSIGN))
                }
            }
        }
    }

    /**
     * Builds one row for a tag and appends it to the tags layout. The row is inflated without
     * attaching (false) so that addView at the end places it last. When the preference is on, a
     * later server response overwrites parts of a row that is already shown.
     */
    private fun addTagView(tag: Tag2) {
        val item = TagItemBinding.bind(layoutInflater.inflate(R.layout.tag_item, binding.actuatorTagsLayout, false))
        // A tag with type -1 gets its type from its radio id code. For example, a type -1 tag
        // whose radio id maps to 2939 is shown and handled from here on as type 2939.
        val finalTag = if (tag.type == -1) tag.copy(
            type = TagUtil.radioIdToCode(
                tag.radioId
            )
        ) else tag
        // Types 2939 and 2940 show "enum name (alarm type name)". Every other type shows only the
        // enum name.
        val typeString = finalTag.let {
            if (it.type == 2939 || it.type == 2940) "${
                viewModel.getEnumName(
                    it.type
                )
            } (${viewModel.getAlarmTypeName(it.alarmType)})" else viewModel.getEnumName(it.type)
        }
        item.itemType.text = typeString
        item.itemRadioId.text = finalTag.radioId.uppercase(Locale.ENGLISH)
        item.radioIdLayout.visibility = VISIBLE
        // The local drawable is set first as the default. A server icon may replace it below.
        item.tagItemBadgeIcon.setImageResource(viewModel.getTagDrawable(finalTag.type))
        if (viewModel.isPreferenceEnabled()) {
            // The lookup uses the incoming tag's radio id, which the type-only copy above leaves
            // unchanged.
            viewModel.getTagV2(tag.radioId).observe(viewLifecycleOwner) { actionResult ->
                if (actionResult.status == Status.SUCCESS) {
                    val resultTag = actionResult.data
                    if (resultTag != null) {
                        // The server's usage text replaces the local type label.
                        item.itemType.text = resultTag.usage
                        val alarmType = resultTag.alarmType
                        when (resultTag.type) {
                            2940, 2939 -> {
                                // type 2939 shows no alarm setting when its alarm type is -1
                                if (resultTag.type == 2939 && alarmType == -1) {
                                    item.generatesLayout.visibility = View.GONE
                                } else {
                                    item.generatesLayout.visibility = VISIBLE
                                    val location = viewModel.getLocalAlarmSetting(alarmType ?: -1)
                                    item.generatesText.text =
                                        location?.name ?: viewModel.getEnumName(
                                            alarmType ?: -1
                                        )
                                }
                            }
                            else -> item.generatesLayout.visibility = View.GONE
                        }
                        item.asleepLayout.visibility = if (resultTag.asleep) VISIBLE else View.GONE
                        item.lostLayout.visibility = if (resultTag.lost) VISIBLE else View.GONE
                        item.batteryLowLayout.visibility = if (resultTag.lowBattery) VISIBLE else View.GONE
                        // A location id, when present, is resolved through a local lookup. If no
                        // location is found, the text is cleared.
                        resultTag.locationId?.let { locationId ->
                            viewModel.getLocalLocation(locationId.toInt()).observe(viewLifecycleOwner) { location ->
                                item.locationText.text = location?.name ?: ""
                            }
                        }

                        // The "based on" line depends on the code derived from the radio id, not
                        // on the server's type.
                        val code = TagUtil.radioIdToCode(finalTag.radioId)
                        if (code == 2939 || code == 2940) {
                            item.basedOnLayout.visibility = VISIBLE
                            item.basedOnText.text = viewModel.getEnumName(code)
                        } else {
                            item.basedOnLayout.visibility = View.GONE
                        }

                        item.tagItemBadgeIcon.loadUrlNoPlaceholder(resultTag.iconUri)
                    }
                } else if (actionResult.status == Status.ERROR && actionResult.code == 404) {
                    // If the server does not know the tag, the row keeps the local drawable for
                    // its type.
                    item.tagItemBadgeIcon.setImageResource(viewModel.getTagDrawable(finalTag.type))
                }
            }
        } else {
            // With the preference off, the flags come from the local tag, and it counts as asleep
            // when its status code is 2274.
            item.batteryLowLayout.visibility = if (finalTag.isLowBattery) VISIBLE else View.GONE
            item.lostLayout.visibility = if (finalTag.isLost) VISIBLE else View.GONE
            item.asleepLayout.visibility = if (finalTag.status.statusCode == 2274) VISIBLE else View.GONE
            item.tagItemBadgeIcon.setImageResource(viewModel.getTagDrawable(finalTag.type))
        }
        item.itemDeleteIcon.visibility = VISIBLE
        // The delete icon passes the normalised tag, so a type filled in above is what removeTag
        // receives.
        item.itemDeleteIcon.setOnClickListener {
            onTagClicked(finalTag, it)
        }

        // Because && binds tighter than ||, the else branch runs only when this tag is of type
        // 2939 or 2940 and every actuator tag is too. Example: an actuator holding one 2939 and
        // one 2940 tag takes the else branch for both rows.
        if (finalTag.type != 2940 && finalTag.type != 2939 || !isAutoTagOnly()) {
            if (finalTag.type == 2940 || finalTag.type == 2939) {
                item.itemFavIcon.visibility = if (!viewModel.isAdminTag(finalTag, false)) View.INVISIBLE else VISIBLE
            } else {
                item.itemFavIcon.visibility = if (!viewModel.isAdminTag(finalTag, false)) View.INVISIBLE else VISIBLE
                // When exactly one tag of type 2930 or 2943 exists, that tag is made the main tag.
                if (getFilteredTags()?.size == 1) {
                    viewModel.setTagId(finalTag.id)
                }
            }
        } else {
            item.itemFavIcon.visibility = if (!viewModel.isAdminTag(finalTag, true)) View.INVISIBLE else VISIBLE
            // In the auto-only case, the main tag is set when the actuator has a single tag or no
            // main tag yet (-1). With several tags and no main tag, each row built sets it in
            // turn, so the last one built wins.
            if (viewModel.getAdminActuator()?.tags?.size == 1) {
                viewModel.setTagId(finalTag.id)
            }
            if (viewModel.getAdminActuator()?.mainTagId == -1) {
                viewModel.setTagId(finalTag.id)
            }
        }

        // The current main tag gets the gold star and no click handler. Any other row's star makes
        // that row the main tag.
        if (finalTag.id == viewModel.getAdminActuator()?.mainTagId) {
            item.itemFavIcon.setImageResource(R.drawable.ic_star_gold_24dp)
        } else {
            item.itemFavIcon.setOnClickListener {
                onTagStarClicked(finalTag, it)
            }
        }

        binding.actuatorTagsLayout.addView(item.root)
        updateEmptyState()
    }

    private fun onTagClicked(tag: Tag2, view: View) {
        // The list is rebuilt only when the view model reports that the tag was removed.
        val removed = viewModel.removeTag(tag)
        if (removed) {
            reloadTags()
        }
    }

    private fun onTagStarClicked(tag: Tag2, view: View) {
        // Rebuilding all rows moves the gold star to the newly chosen main tag.
        viewModel.setTagId(tag.id)
        reloadTags()
    }

    private fun getFilteredTags(): List<Tag2>? {
        // Counts only tags of types 2930 and 2943. The result is null when there is no actuator or
        // tag list.
        return viewModel.getAdminActuator()?.tags?.filter {
            it.type == 2930 || it.type == 2943
        }
    }

    private fun showToast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    private fun handleResult(
        actionResource: ActionResult,
        updateView: () -> Unit
    ) {
        // On success, an optional info toast is shown and then the view is updated. On failure,
        // only the error text is shown and updateView is not called.
        if (actionResource.isSuccess) {
            actionResource.infoResources?.let { showToast(it) }
            updateView.invoke()
        } else {
            showToast(actionResource.errorResources ?: "")
        }
    }

    private fun onAddManuallyClick(view: View) {
        val fm = parentFragmentManager
        val addTagManuallyDialog = AddTagManuallyDialog()
        val bundle = Bundle()
        // The dialog receives person type 2826 in its arguments. Request code 777 is what
        // onActivityResult matches to route the returned tag into assignTag.
        bundle.putInt(
            "ADD_TAG_MANUALLY_DIALOG_PERSON_TYPE",
            2826
        )
        addTagManuallyDialog.arguments = bundle
        addTagManuallyDialog.setTargetFragment(this, 777)
        addTagManuallyDialog.show(fm, "AddTagManuallyDialog")
    }

    private fun onBackClick(view: View) {
        // Goes back by popping the activity's fragment back stack, not this fragment's parent
        // manager.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onScanClick(view: View) {
        val bundle = arguments
        // Does nothing when the fragment is not attached to an activity.
        val fragmentManager = activity?.supportFragmentManager ?: return
        val isTagEdition = (bundle != null
                && bundle.containsKey("TAG_EDITION"))
        // The presence of the TAG_EDITION key alone chooses the summary screen, whatever its
        // value. Without it, group selection opens. Both receive this fragment's own arguments.
        val fragment = if (isTagEdition) ActuatorSummaryFragment() else AdminGroupSelectionFragment()
        fragment.arguments = arguments
        // The next screen is added over the full_screen container rather than replacing it, and
        // the back stack entry lets back return here.
        fragmentManager.beginTransaction()
            .add(R.id.full_screen, fragment as Fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun reloadTags() {
        // addTagView only appends, so without clearing first every reload would duplicate all
        // rows.
        binding.actuatorTagsLayout.removeAllViews()
        viewModel.getAdminActuator()?.tags?.forEach { addTagView(it) }
        updateEmptyState()
    }

    private fun updateEmptyState() {
        val tags = viewModel.getAdminActuator()?.tags
        // A non-empty list shows only the static image. An empty or missing list shows the scan
        // animation, the empty text and the hint.
        if (tags != null && tags.isNotEmpty()) {
            binding.tagScanAnimview.visibility = View.GONE
            binding.tagScanEmpty.visibility = View.GONE
            binding.tagScanImageview.visibility = VISIBLE
            binding.tagScanHint.visibility = View.GONE
        } else {
            binding.tagScanAnimview.visibility = VISIBLE
            binding.tagScanEmpty.visibility = VISIBLE
            binding.tagScanImageview.visibility = View.GONE
            binding.tagScanHint.visibility = VISIBLE
        }
    }

    private fun isAutoTagOnly(): Boolean {
        // The !! throws NullPointerException when there is no actuator or tag list. An empty list
        // returns false, and a non-empty one returns true only if every tag is of type 2939 or
        // 2940.
        return viewModel.getAdminActuator()?.tags!!.isNotEmpty() &&
                viewModel.getAdminActuator()?.tags?.all {
                    it.type == 2939 || it.type == 2940
                } == true
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1 is handled. Any other result code leaves the tags unchanged.
        if (resultCode == 1) {
            if (requestCode == 777) {
                // The extra is cast to Tag2, so an object of another type throws
                // ClassCastException. A missing extra yields null and is ignored.
                val tag = data?.getSerializableExtra("ADD_TAG_MANUALLY_DIALOG_TAG_BUNDLE") as Tag2?
                if (tag != null) {
                    assignTag(tag)
                }
            } else {
                val extras = data?.extras
                if (extras != null && extras.containsKey("ALARM_TYPE_SELECTOR_TAG")) {
                    // A tag coming back from the alarm type selector is added directly, without
                    // the assignTag checks. Its row is appended without a full reload.
                    val tag = extras.getSerializable("ALARM_TYPE_SELECTOR_TAG") as Tag2?
                    if (tag != null) {
                        handleResult(viewModel.addTagToActuator(requireContext(), tag)) {
                            addTagView(tag)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActuatorTagBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The manual-add button stays hidden unless the feature is enabled. When shown, its text
        // is underlined.
        if (viewModel.isFeatureEnabled()) {
            binding.addTagManuallyButtonActuator.apply {
                visibility = VISIBLE
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                setOnClickListener { onAddManuallyClick(it) }
            }
        }
        // Each NFC tag emission is looked up by radio id on the server. A null tag is ignored.
        viewModel.getCurrentNfcTag().observe(viewLifecycleOwner) { passedTag ->
            viewModel.getTagByRadioId((passedTag ?: return@observe).radioId).observe(viewLifecycleOwner) { actionResource ->
                when (actionResource.status) {
                    Status.ERROR -> {
                        // A 404 falls through and assigns the scanned tag itself. Other errors
                        // stop here, and only a 401 with an attached context shows a snackbar with
                        // the server message.
                        if (actionResource.code != 404) {
                            if (actionResource.code == 401 && context != null) {
                                showSnackbar(
                                    requireContext(),
                                    binding.tagInfoBottom.snackbarAnchor,
                                    getString(
                                        R.string.TRANSLATION_NEWAPP_GENERIC_ERROR_SERVER_MESSAGE,
                                        actionResource.message
                                    ),
                                    R.color.white
                                )
                            }
                            return@observe
                        }
                    }
                    Status.SUCCESS -> {
                    }
                    else -> {
                        return@observe
                    }
                }
                // A successful lookup assigns the server's tag, and the scanned tag is used when
                // that data is null.
                assignTag(actionResource.data ?: passedTag)
            }
        }

        binding.tagInfoTop.title.text = viewModel.getAdminActuator()?.name
        // A new actuator (id -1) gets the "add" header, otherwise the "edit tags"
        // header.
        if (viewModel.getAdminActuator()?.id == -1) {
            binding.tagInfoTop.suptitle.text = getString(R.string.TRANSLATION_NEWAPP_ACTUATOR_TAG_ADD)
        } else {
            binding.tagInfoTop.suptitle.text =
                getString(R.string.TRANSLATION_NEWAPP_ACTUATOR_EDIT_TAGS_HEADER)
        }
        binding.tagInfoTop.icon.setImageResource(R.drawable.icon_nfc_white)
        binding.tagInfoBottom.previousButton.setOnClickListener { onBackClick(it) }
        binding.tagInfoBottom.nextButton.setOnClickListener { onScanClick(it) }
        // The freshly inflated layout holds no rows yet, so the tags are appended directly instead
        // of going through reloadTags.
        viewModel.getAdminActuator()?.tags?.forEach { addTagView(it) }
        updateEmptyState()
    }
}
