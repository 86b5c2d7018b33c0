/*
 * Shows a read-only summary of the actuator held in the shared AdminActuatorViewModel and submits
 * it when the user confirms. onViewCreated fills in the name, description, room number, picture
 * and room location. It then calls loadLabels, populateTags and updateRealtimeSection, and each
 * one shows or hides its own section based on which keys are present in the fragment arguments.
 * The confirm button runs submitActuator, which uses the same keys to choose a view-model call and
 * sends that call's LiveData result to onResourceResult. Because the view model is scoped to the
 * activity, adminActuator is state shared with the other screens of the same flow.
 */
package app.actuator

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Toast
import androidx.lifecycle.Observer
import app.admin.homepage.SnackbarFragment
import app.admin3.AdminActuatorViewModel
import app.model.ActuatorEdition
import app.model.AdminActuatorBaseInfo
import app.core.Resource
import app.core.Status
import app.model.Group
import app.search.TagUtil
import app.support2.ImagePreviewLauncher
import app.ui.binding.ActuatorSummaryBinding
import app.ui.binding.ComponentLabelBinding
import app.ui.binding.TagItemBinding
import app.ui.util.loadUrl
import app.ui.util.loadUrlNoPlaceholder
import app.ui.util.resolveThemeAttribute
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import tag.Tag2 as Tag

/**
 * Holds no actuator data of its own; every method reads viewModel.adminActuator at the moment it
 * runs, so a null actuator makes the fields blank or hides them.
 */
class ActuatorSummaryFragment : SnackbarFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var actuatorSummaryBinding: ActuatorSummaryBinding

    /**
     * Koin's activityViewModel returns the instance owned by the host activity, so edits made by
     * earlier fragments are visible here, and setting adminActuator to null affects those
     * fragments too.
     */
    private val viewModel: AdminActuatorViewModel by activityViewModel()

    /**
     * One observer instance is reused for every submit call, so all update and create results go
     * through onResourceResult.
     */
    private val resourceObserver = Observer<Resource<*>> { onResourceResult(it) }

    private fun updateRealtimeSection() {
        // The realtime checkbox is shown disabled only for creation, profile or setting-edition
        // arguments; in every other case the whole settings layout is set to GONE.
        val isCreationOrProfile = arguments?.containsKey("CREATION_TAG") == true ||
                arguments?.containsKey("PROFIL_TAG") == true ||
                arguments?.containsKey("SETTING_EDITION_TAG") == true

        if (isCreationOrProfile) {
            // A null actuator counts as not realtime, so the box is shown unchecked.
            actuatorSummaryBinding.realtimeLocalizationCheckBox.styleCheckBox(
                viewModel.adminActuator?.isRealtimeLocalization ?: false
            )
            actuatorSummaryBinding.realtimeLocalizationTooltip.visibility = View.GONE
        } else {
            actuatorSummaryBinding.settingsLayout.visibility = View.GONE
        }
    }

    /**
     * Inflates one tag_item row per tag into tagsLayout for creation, tag-edition or profile
     * arguments; otherwise it hides the title, the list and the no-badge warning.
     */
    private fun populateTags() {
        if (
            arguments?.containsKey("CREATION_TAG") == true ||
            arguments?.containsKey("TAG_EDITION") == true ||
            arguments?.containsKey("PROFIL_TAG") == true
        ) {
            // A null actuator or a null tag list skips the loop, which leaves tagsLayout empty, so
            // the warning below becomes visible.
            viewModel.adminActuator?.tags?.forEach { tagItem ->

                val view = layoutInflater.inflate(R.layout.tag_item, actuatorSummaryBinding.tagsLayout, false)

                val tagItemBinding = TagItemBinding.bind(view)

                var typeName = viewModel.getEnumName(tagItem.type)
                // For types 2939 and 2940, the alarm type name is appended in parentheses, so enum
                // name "A" and alarm name "B" give "A (B)".
                if (tagItem.type == 2939 || tagItem.type == 2940) {
                    typeName += String.format(" (%s)", viewModel.getAlarmTypeName(tagItem.alarmType))
                }
                tagItemBinding.itemType.text = typeName

                tagItemBinding.itemRadioId.text = tagItem.radioId
                tagItemBinding.radioIdLayout.visibility = View.VISIBLE
                // Sets the local drawable first as a default; the preference path below may
                // replace it with the remote iconUri.
                tagItemBinding.tagItemBadgeIcon.setImageResource(viewModel.getTagDrawable(tagItem.type))


                // When the preference is on, each row is refined from a lookup by radio id;
                // otherwise the status badges come from the actuator's own tag fields.
                if (viewModel.isPreferenceEnabled()) {
                    val tagV2 = viewModel.getTagV2(tagItem.radioId)

                    // Each row gets its own observer tied to viewLifecycleOwner, so the updates
                    // stop when the view is destroyed.
                    tagV2.observe(viewLifecycleOwner, {
                        if (it.status == Status.SUCCESS) {
                            it.data?.let { tag ->

                                tagItemBinding.itemType.text = tag.usage

                                // && binds tighter than ||, so type 2940 always shows the
                                // generates row, while type 2939 shows it only when alarmType is
                                // not -1.
                                if (tag.type == 2940 || tag.type == 2939 && tag.alarmType != -1) {
                                    tagItemBinding.generatesLayout.visibility = View.VISIBLE
                                    // A null alarmType is passed as -1; if no local alarm setting
                                    // matches, the enum name of the alarm type is shown instead.
                                    val localAlarm = viewModel.getLocalAlarmSetting(tag.alarmType ?: -1)
                                    tagItemBinding.generatesText.text = localAlarm?.name
                                        ?: viewModel.getEnumName(tag.alarmType ?: -1)
                                } else {
                                    tagItemBinding.generatesLayout.visibility = View.GONE
                                }

                                tagItemBinding.asleepLayout.visibility =
                                    if (tag.asleep) View.VISIBLE
                                    else View.GONE

                                tagItemBinding.lostLayout.visibility =
                                    if (tag.lost) View.VISIBLE
                                    else View.GONE

                                tagItemBinding.batteryLowLayout.visibility =
                                    if (tag.lowBattery) View.VISIBLE
                                    else View.GONE

                                // The location is looked up only when the tag has a location id; a
                                // null result sets the text to an empty string.
                                if(tag.locationId!=null){
                                    viewModel.getLocalLocation(tag.locationId).observe(viewLifecycleOwner,
                                        {location->
                                            if(location!=null){
                                                tagItemBinding.locationText.text = location.name
                                            }
                                            else {
                                                tagItemBinding.locationText.text = ""
                                            }
                                        })
                                }

                                // The based-on code is derived from the radio id string through
                                // TagUtil, not from tag.type; a null radio id is passed as an
                                // empty string.
                                val typeBasedOn = TagUtil.radioIdToCode(tagItem.radioId ?: "")

                                if (typeBasedOn == 2939 ||
                                    typeBasedOn == 2940
                                ) {
                                    tagItemBinding.basedOnLayout.visibility = View.VISIBLE
                                    tagItemBinding.basedOnText.text =
                                        viewModel.getEnumName(typeBasedOn)
                                } else {
                                    tagItemBinding.basedOnLayout.visibility = View.GONE
                                }

                                // A blank iconUri keeps the local drawable set earlier.
                                if (tag.iconUri.isNotBlank()) {
                                    tagItemBinding.tagItemBadgeIcon.loadUrlNoPlaceholder(tag.iconUri)
                                }

                            }
                        } else if (it.status == Status.ERROR && it.code == 404) {
                            // A 404 resets the badge to the local drawable for the type; any other
                            // error leaves the current image as it is.
                            tagItemBinding.tagItemBadgeIcon.setImageResource(viewModel.getTagDrawable(tagItem.type))
                        }
                    })
                } else {
                    // Without the preference, the flags come from the actuator's tag entries, and
                    // asleep is shown when the status code equals 2274.
                    tagItemBinding.batteryLowLayout.visibility =
                        if (tagItem.isLowBattery) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    tagItemBinding.lostLayout.visibility =
                        if (tagItem.isLost) View.VISIBLE
                        else View.GONE

                    tagItemBinding.asleepLayout.visibility =
                        if (tagItem.status.statusCode == 2274) View.VISIBLE
                        else View.GONE

                    tagItemBinding.tagItemBadgeIcon.setImageResource(viewModel.getTagDrawable(tagItem.type))
                }

                // Only the main tag's row gets the gold star; nothing here hides itemFavIcon, so
                // the other rows keep their layout default.
                if(tagItem.id == viewModel.adminActuator?.mainTagId){
                    tagItemBinding.itemFavIcon.visibility = View.VISIBLE
                    tagItemBinding.itemFavIcon.setImageResource(R.drawable.ic_star_gold_24dp)
                }

                actuatorSummaryBinding.tagsLayout.addView(view)
            }

            // Rows are only ever added, so a child count of 0 means no tag produced a row.
            if (actuatorSummaryBinding.tagsLayout.childCount == 0) {
                actuatorSummaryBinding.summaryNoBadgeWarning.visibility = View.VISIBLE
            } else {
                actuatorSummaryBinding.summaryNoBadgeWarning.visibility = View.GONE
            }

        } else {
            actuatorSummaryBinding.tagsTitle.visibility = View.GONE
            actuatorSummaryBinding.tagsLayout.visibility = View.GONE
            actuatorSummaryBinding.summaryNoBadgeWarning.visibility = View.GONE
        }
    }

    /**
     * Opens the picture URL in a preview inside R.id.full_screen through parentFragmentManager,
     * titled with the actuator name or an empty string.
     */
    private fun openFullScreen(value: String, view: View) {
        ImagePreviewLauncher.show(
            R.id.full_screen,
            parentFragmentManager,
            value,
            viewModel.adminActuator?.name ?: ""
        )
    }


    /**
     * Pops the top entry of the activity's back stack; the View parameter lets this method serve
     * as a click-listener reference.
     */
    private fun navigateBack(v: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * The expression body gives a View-taking function, so it can be passed as ::onConfirmClick.
     */
    private fun onConfirmClick(v: View) = submitActuator()

    /**
     * Does nothing when there is no actuator. Group edition loads all groups, keeps those whose id
     * is in groupIds, and sends them with the actuator id. In every other case, one view-model
     * call is chosen and its LiveData is observed with resourceObserver.
     */
    private fun submitActuator() {
        val adminActuator = viewModel.adminActuator ?: return

        if (arguments?.containsKey("GROUP_EDITION") == true) {
            // Inside the list's apply, filter runs on the groups list, while id and groupIds
            // resolve to the actuator; each emission of getGroups starts another updateGroups
            // call.
            viewModel.adminActuator?.apply {
                viewModel.getGroups().observe(
                    viewLifecycleOwner,
                    { groupsList ->
                        groupsList.data?.apply {
                            viewModel.updateGroups(
                                id,
                                filter { group ->
                                    groupIds.contains(group.id)
                                }
                            ).observe(viewLifecycleOwner, resourceObserver)
                        }
                    }
                )
            }
        } else {
            // The branches are checked in order, so if both INFO_EDITION_TAG and TAG_EDITION are
            // present, only the base info is updated; each branch except the profile branch yields
            // the LiveData observed below.
            when {

                arguments?.containsKey("INFO_EDITION_TAG") == true ->
                    viewModel.updateBaseInfo(
                        adminActuator.id,
                        AdminActuatorBaseInfo(
                            adminActuator.id,
                            adminActuator.name,
                            adminActuator.displayName,
                            adminActuator.description,
                            adminActuator.roomNumber,
                            adminActuator.roomLocationId
                        )
                    )

                arguments?.containsKey("TAG_EDITION") == true ->
                    viewModel.updateTags(
                        adminActuator.id,
                        ActuatorEdition(
                            adminActuator.tags,
                            adminActuator.mainTagId,
                            adminActuator.roomLocationId
                        )
                    )

                // The profile flow sends nothing. It clears the shared actuator and pops back to
                // the ADMIN_FRAGMENT entry; flag 0 keeps that entry itself on the stack, and the
                // return skips the observe call.
                arguments?.containsKey("PROFIL_TAG") == true -> {

                    viewModel.adminActuator = null

                    activity?.supportFragmentManager?.popBackStack(
                        "ADMIN_FRAGMENT",
                        0
                    )

                    return
                }

                else -> viewModel.createActuator(adminActuator)

            }.observe(
                viewLifecycleOwner,
                resourceObserver
            )
        }
    }

    /**
     * The box is disabled so the user can't change it; text and background colours come from theme
     * attributes chosen by the checked state.
     */
    private fun CheckBox.styleCheckBox(isChecked: Boolean) {
        isEnabled = false

        this.isChecked = isChecked

        setTextColor(
            if (isChecked) context.resolveThemeAttribute(R.attr.textColorAccent)
            else context.resolveThemeAttribute(R.attr.textColorFaded)
        )

        setBackgroundColor(
            if (isChecked) context.resolveThemeAttribute(R.attr.switch_item_active_backgroundColor)
            else context.resolveThemeAttribute(R.attr.switch_item_backgroundColor)
        )
    }

    /**
     * A success fragment is built for every result but used only on SUCCESS; other statuses, such
     * as loading, change nothing.
     */
    private fun onResourceResult(it: Resource<*>) {
        val bundle = Bundle()

        val fragment = ResidentSuccessFragment()

        // UPDATE is set only when arguments exist and lack CREATION_TAG; with null arguments, null
        // == false is false, so UPDATE stays unset.
        if (
            arguments?.containsKey("CREATION_TAG") == false
        ) {
            bundle.putBoolean("UPDATE",true)
        }
        fragment.arguments = bundle

        when (it.status) {
            Status.SUCCESS ->
                activity?.supportFragmentManager?.run {
                    beginTransaction()
                        .add(R.id.full_screen, fragment)
                        .addToBackStack("SUCCESS_FRAGMENT")
                        .commit()
                }
            Status.ERROR ->
                Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
            else -> {}
        }
    }

    /**
     * The label is inflated with no parent, which is why the lint check is suppressed, and is then
     * added to the flexbox; Color.parseColor throws IllegalArgumentException for a colour string
     * it can't parse.
     */
    @SuppressLint("InflateParams")
    private fun addLabelView(group: Group) {

        View.inflate(actuatorSummaryBinding.profileGroupsFlexbox.context, R.layout.component_label, null).apply {
            ComponentLabelBinding.bind(this).apply {

                title.text = group.name
                badge.setCardBackgroundColor(Color.parseColor(group.color))
            }
            actuatorSummaryBinding.profileGroupsFlexbox.addView(this)
        }
    }

    /**
     * For creation, group-edition or profile arguments, shows one label per group the actuator
     * belongs to; a null or empty groupIds shows the warning without fetching the groups.
     */
    private fun loadLabels() {

        if (arguments?.containsKey("CREATION_TAG") == true ||
            arguments?.containsKey("GROUP_EDITION") == true ||
            arguments?.containsKey("PROFIL_TAG") == true
        ) {
            if (viewModel.adminActuator?.groupIds.isNullOrEmpty()) {
                actuatorSummaryBinding.summaryNoGroupsWarning.visibility = View.VISIBLE
                actuatorSummaryBinding.profileGroupsFlexbox.visibility = View.GONE

                return
            }

            viewModel.getGroups().observe(
                viewLifecycleOwner,
                { groupsList ->
                    groupsList.data?.apply {
                        actuatorSummaryBinding.summaryNoGroupsWarning.visibility = View.GONE
                        // Clearing the flexbox first means a repeated emission replaces the labels
                        // instead of duplicating them.
                        actuatorSummaryBinding.profileGroupsFlexbox.removeAllViews()

                        // groupIds is read again on each emission, so changes made to
                        // adminActuator after the request show up.
                        filter { group ->
                            (viewModel.adminActuator?.groupIds ?: emptyList()).contains(group.id)
                        }.forEach {
                            addLabelView(it)
                        }
                    }
                }
            )
        } else {
            actuatorSummaryBinding.profileGroupsTitle.visibility = View.GONE
            actuatorSummaryBinding.profileGroupsFlexbox.visibility = View.GONE
        }
    }

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the framework attaches the returned root itself.
        actuatorSummaryBinding = ActuatorSummaryBinding.inflate(inflater, container, false)
        return actuatorSummaryBinding.root
    }

    override fun onStart() {
        super.onStart()

        // The picture file is loaded only when there is no actuator or its id is -1. It is
        // observed with the fragment's view as the lifecycle owner.
        if (viewModel.adminActuator != null && viewModel.adminActuator?.id != -1) return

        val resultFile = viewModel.getResultFile()
        // Removing the earlier observers first stops repeated onStart calls from stacking
        // observers on the same LiveData.
        resultFile.removeObservers(viewLifecycleOwner)
        resultFile.observe(
            viewLifecycleOwner,
            {
                // A null result leaves the current image in place.
                if (it != null)
                    actuatorSummaryBinding.contactIconArea.userIcon.loadUrl(it.toString())
            }
        )
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments?.containsKey("PROFIL_TAG") == true){
            actuatorSummaryBinding.title.text = getString(R.string.TRANSLATION_NEWAPP_ADMIN_RESIDENT_SUMMARY_TOP_TITLE)
        }
        actuatorSummaryBinding.contactName.text = viewModel.adminActuator?.name
        // Hidden by default; updateRealtimeSection at the end of this method handles the section
        // again.
        actuatorSummaryBinding.settingsLayout.visibility = View.GONE

        actuatorSummaryBinding.summaryDisplayName.text = viewModel.adminActuator?.name ?: ""

        // let runs even when the actuator is null, so a missing description hides the container.
        viewModel.adminActuator?.description.let {
            if (it.isNullOrEmpty())
                actuatorSummaryBinding.summaryDescriptionContainer.visibility = View.GONE
            else
                actuatorSummaryBinding.summaryDescription.text = it
        }

        viewModel.adminActuator?.roomNumber.let {
            // Unlike the description, a blank value such as "  " also hides the room number.
            if (it.isNullOrBlank())
                actuatorSummaryBinding.roomNumberContainer.visibility = View.GONE
            else
                actuatorSummaryBinding.summaryRoomNumber.text = it
        }

        // The picture is loaded and made clickable only for a non-empty URL.
        viewModel.adminActuator?.pictureUrl?.apply {
            if (length > 0) {
                actuatorSummaryBinding.contactIconArea.userIcon.loadUrl(this)
                actuatorSummaryBinding.contactIconArea.userIcon.setOnClickListener {
                    openFullScreen(this, view)
                }
            }
        }

        // -1 marks a missing room location and hides the location title.
        val locationId = viewModel.adminActuator?.roomLocationId ?: -1

        if (locationId != -1) {
            viewModel.getAvailableRooms(locationId).observe(viewLifecycleOwner, { resource ->
                if (resource.status == Status.SUCCESS) {
                    resource.data?.let { rooms ->
                        actuatorSummaryBinding.summaryLocationId.text = rooms.firstOrNull { room -> room.id == locationId }?.name
                        actuatorSummaryBinding.summaryLocationTitle.visibility = View.VISIBLE
                        actuatorSummaryBinding.summaryLocationId.visibility = View.VISIBLE
                    } ?: run {
                        // Null data, or any status other than SUCCESS below, hides only the title;
                        // the visibility of summaryLocationId is left unchanged.
                        actuatorSummaryBinding.summaryLocationTitle.visibility = View.GONE
                    }
                } else {
                    actuatorSummaryBinding.summaryLocationTitle.visibility = View.GONE
                }
            })
        } else {
            actuatorSummaryBinding.summaryLocationTitle.visibility = View.GONE
        }

        actuatorSummaryBinding.summaryBottom.previousButton.setOnClickListener(::navigateBack)

        // This is the default confirm label; profile arguments replace it just below.
        actuatorSummaryBinding.summaryBottom.nextLabel.text = getString(R.string.TRANSLATION_NEWAPP_NAV_CONFIRM)

        if(arguments?.containsKey("PROFIL_TAG") == true){
            actuatorSummaryBinding.summaryBottom.nextLabel.text = getString(R.string.TRANSLATION_NEWAPP_ADMIN_RESIDENT_SUMMARY_FINISH_BUTTON)
        }

        actuatorSummaryBinding.summaryBottom.nextButton.setOnClickListener(::onConfirmClick)

        // Each of these three calls only touches its own sections, and all of them read the
        // arguments and adminActuator as they are right now.
        loadLabels()

        populateTags()

        updateRealtimeSection()
    }

}
