/*
 * Shows a read-only summary of the staff member held in the activity-scoped AdminStaffViewModel
 * and lets the user confirm it. Which sections appear depends on which keys are present in the
 * fragment arguments, checked through hasArg. onViewCreated fills the header, then builds phone,
 * role, tag, access-right and checkbox rows from adminStaff. The confirm button runs
 * loadEditionData, which picks one view-model call by argument key and observes its LiveData
 * through resourceObserver. handleResource then opens StaffSuccessFragment on success or shows the
 * error message in a toast.
 */
package app.staff.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Toast
import androidx.lifecycle.Observer
import app.admin.homepage.ContactViews
import app.admin.homepage.SnackbarFragment
import app.core.Resource
import app.core.Status
import app.search.TagUtil
import staff.AdminStaffViewModel
import app.support2.ImagePreviewLauncher
import app.ui.binding.ComponentLabelBinding
import app.ui.binding.StaffSummaryBinding
import app.ui.binding.SwitchRowBinding
import app.ui.binding.TagItemBinding
import app.ui.util.loadUrl
import app.ui.util.loadUrlNoPlaceholder
import app.ui.util.observeOnce
import app.ui.util.resolveThemeAttribute
import app.usecase3.ContactDisplayName
import app.usecase3.EnumViewModel
import ch.nornetor.motica.care.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.KoinComponent
import tag.StatusCode
import tag.Tag2

class StaffSummaryFragment : SnackbarFragment(), KoinComponent {

    /**
     * Filled asynchronously from imageRepository and passed to the image preview; stays "" if the
     * picture URL is empty, if the LiveData emits null, or if the icon is tapped before the first
     * emission.
     */
    private var photoPath: String = ""
    /**
     * Scoped to the host activity, so the adminStaff read here is the same instance other
     * fragments of that activity see through this view-model.
     */
    private val viewModel by activityViewModel<AdminStaffViewModel>()
    private val enumViewModel by inject<EnumViewModel>()
    private lateinit var binding: StaffSummaryBinding
    /**
     * Only its getContactName result is used, and that value is stored as photoPath for the
     * preview.
     */
    private val imageRepository by inject<ContactDisplayName>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so onStart and every populate method rely on this assignment having
        // run first.
        binding = StaffSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // The result file is watched only for a staff member that is null or has id -1. Existing
        // observers are removed first so that repeated onStart calls do not stack duplicates. The
        // observer is tied to the fragment lifecycle, not the view lifecycle.
        if (viewModel.adminStaff == null || viewModel.adminStaff?.id == -1) {
            viewModel.getResultFile().removeObservers(this)
            viewModel.getResultFile().observe(this) {
                if(it != null) {
                    binding.contactIconArea.userIcon.loadUrl(it.toString())
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (hasArg("PROFIL_TAG"))
            binding.title.text =
                getString(R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_SUMMARY_TITLE)

        binding.contactName.text = viewModel.adminStaff?.name

        // Hidden up front so that a null function keeps the area hidden; an empty function also
        // hides it, and only a non-empty one shows it.
        binding.contactFunctionArea.visibility = View.GONE
        val function = viewModel.adminStaff?.function
        if (function != null) {
            if (function.isEmpty()) {
                binding.contactFunctionArea.visibility = View.GONE
            } else {
                binding.contactFunctionArea.visibility = View.VISIBLE
                binding.functionText.text = function
            }
        }

        // The icon is hidden only when the email is exactly empty; a null email hides the text but
        // leaves the icon as the layout set it.
        binding.emailText.visibility = View.GONE
        val email = viewModel.adminStaff?.email
        if (email != null) {
            if (email.isEmpty()) {
                binding.emailText.visibility = View.GONE
                binding.emailIcon.visibility = View.GONE
            } else {
                binding.emailText.visibility = View.VISIBLE
                binding.emailText.text = email
            }
        }

        val imageUrl = viewModel.adminStaff?.pictureUrl
        // The id falls back to -1 when adminStaff is null; observeOnce keeps only the first
        // emitted path.
        if (!imageUrl.isNullOrEmpty()) {
            val liveData = imageRepository.getContactName(viewModel.adminStaff?.id ?: -1)
            liveData.observeOnce(viewLifecycleOwner) {
                photoPath = it ?: ""
            }
            binding.contactIconArea.userIcon.loadUrl(imageUrl)
        }

        // adminStaff is read at click time, so the preview gets the current URL and name, with ""
        // for missing values.
        binding.contactIconArea.userIcon.setOnClickListener {
            ImagePreviewLauncher.show(
                R.id.full_screen,
                parentFragmentManager,
                viewModel.adminStaff?.pictureUrl ?: "",
                viewModel.adminStaff?.name ?: "",
                photoPath
            )
        }

        binding.staffSummaryBottom.previousButton.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }

        // Default confirm label; the profile key replaces it below.
        binding.staffSummaryBottom.nextLabel.text =
            getString(R.string.TRANSLATION_NEWAPP_NAV_CONFIRM)
        if (hasArg("PROFIL_TAG")) {
            binding.staffSummaryBottom.nextLabel.text =
                getString(R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_SUMMARY_CONFIRM)
        }
        binding.staffSummaryBottom.nextButton.setOnClickListener {
            loadEditionData()
        }

        // Each populate method reads adminStaff once at this point. Only the phone rows are
        // rebuilt later, whenever the access-right LiveData emits again.
        populatePhones()
        populateLabels()
        updateTags()
        populateSwitches()
        updateCheckBoxes()
    }

    private fun populateLabels() {
        val roles = viewModel.adminStaff?.roles
        // A null or empty role list hides both the title and the flexbox.
        if (roles.isNullOrEmpty()) {
            binding.staffRolesTitle.visibility = View.GONE
            binding.staffRolesFlexbox.visibility = View.GONE
        } else {
            // Clears any existing children so that the flexbox holds only the role labels added
            // below.
            binding.staffRolesFlexbox.removeAllViews()

            roles.forEach { role ->

                val layout =
                    View.inflate(binding.staffRolesFlexbox.context, R.layout.component_label, null)
                // Inflated with a null root, so the label takes its layout params from the flexbox
                // when added.
                val bindingLabel = ComponentLabelBinding.bind(layout)
                bindingLabel.title.text = role.displayName
                bindingLabel.badge.setCardBackgroundColor(ColorStateList.valueOf(0xFF03AF51.toInt()))
                binding.staffRolesFlexbox.addView(layout)
            }
        }
    }


    private fun updateCheckBoxes() {
        // Settings checkboxes appear only with the creation, profile or setting-edition key;
        // otherwise the whole block is hidden.
        if (!(hasArg("CREATION_TAG") || hasArg("PROFIL_TAG") || hasArg("SETTING_EDITION_TAG"))) {
            binding.staffSettingsLayout.visibility = View.GONE
            return
        }
        val adminStaffEdit = viewModel.adminStaff
        // A null staff member or a null flag shows as an unchecked checkbox.
        styleCheckBox(binding.staffCanEscort, adminStaffEdit?.canEscort ?: false)
        styleCheckBox(
            binding.staffRealtimeLocalization,
            adminStaffEdit?.realTimeLocalization ?: false
        )
        binding.staffRealtimeLocalizationTooltip.visibility = View.GONE
    }

    private fun updateTags() {
        // The tag section appears only with the creation, tag-edition or profile key.
        if (!(hasArg("CREATION_TAG") || hasArg("TAG_EDITION") || hasArg("PROFIL_TAG"))) {
            binding.staffTagsTitle.visibility = View.GONE
            binding.staffTagUsage.visibility = View.GONE
            binding.tagsLayout.visibility = View.GONE
            return
        }
        val adminStaffEdit = viewModel.adminStaff
        // Uses -1 as the enum code when the staff member or its tagVariant is missing.
        binding.staffTagUsage.text = String.format(
            getString(R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_SUMMARY_TAG_CONFIGURATION),
            viewModel.getEnumName(adminStaffEdit?.tagVariant?.code ?: -1)
        )
        // Only the first tag gets a row; a null or empty list adds none.
        adminStaffEdit?.tags?.firstOrNull()?.let { tag ->
            val layout = layoutInflater.inflate(R.layout.tag_item, binding.tagsLayout, false)
            val bindingTag = TagItemBinding.bind(layout)
            bindingTag.itemType.text = viewModel.getEnumName(tag.type)
            bindingTag.itemRadioId.text = tag.radioId
            bindingTag.radioIdLayout.visibility = View.VISIBLE
            val tagDrawable = viewModel.getTagDrawable(tag.type)
            bindingTag.tagItemBadgeIcon.setImageResource(tagDrawable)

            // With radio enabled, the row first shows the local type name and drawable set above,
            // then each successful fetch overwrites them with tag v2 data. Without radio, the
            // local tag flags are used directly.
            if (viewModel.isRadioEnabled()) {
                viewModel.getTagV2ByRadioId(tag.radioId).observe(viewLifecycleOwner) {
                    if (it.status == Status.SUCCESS) {
                        it.data?.let { tagV2 ->
                            bindingTag.itemType.text = tagV2.usage
                            val generation = tagV2.alarmType
                            // Tag type 2940 always shows the generates row; type 2939 shows it
                            // unless alarmType is -1. For example, type 2939 with alarmType -1
                            // hides it, while a null alarmType passes the check and displays the
                            // name for -1.
                            if (tagV2.type == 2940 || (tagV2.type == 2939 && (generation != -1))) {
                                bindingTag.generatesLayout.visibility = View.VISIBLE
                                bindingTag.generatesText.text =
                                    viewModel.getEnumName(generation ?: -1)
                            } else {
                                bindingTag.generatesLayout.visibility = View.GONE
                            }

                            bindingTag.asleepLayout.visibility =
                                if (tagV2.asleep) View.VISIBLE else View.GONE
                            bindingTag.lostLayout.visibility =
                                if (tagV2.lost) View.VISIBLE else View.GONE
                            bindingTag.batteryLowLayout.visibility =
                                if (tagV2.lowBattery) View.VISIBLE else View.GONE
                            // Location text is set only when a location id exists; otherwise it
                            // keeps its layout value.
                            if (tagV2.locationId != null) {
                                viewModel.loadLocalLocation(tagV2.locationId!!)
                                    .observe(viewLifecycleOwner) {
                                        bindingTag.locationText.text = it?.name ?: ""
                                    }
                            }

                            // The based-on row comes from the radio id through TagUtil,
                            // independently of tagV2.type; a null radio id is passed as "".
                            val tagType = TagUtil.radioIdToCode(tag.radioId ?: "")
                            if (tagType == 2939 || tagType == 2940) {
                                bindingTag.basedOnLayout.visibility = View.VISIBLE
                                bindingTag.basedOnText.text = viewModel.getEnumName(tagType)
                            } else {
                                bindingTag.basedOnLayout.visibility = View.GONE
                            }
                            // The fetched icon replaces the local drawable on success.
                            bindingTag.tagItemBadgeIcon.loadUrlNoPlaceholder(tagV2.iconUri)
                        }

                    } else if (it.status == Status.ERROR && it.code == 404) {
                        bindingTag.tagItemBadgeIcon.setImageResource(viewModel.getTagDrawable(tag.type))
                    }
                }
            } else {
                bindingTag.batteryLowLayout.visibility =
                    if (tag.isLowBattery) View.VISIBLE else View.GONE
                bindingTag.lostLayout.visibility = if (tag.isLost) View.VISIBLE else View.GONE
                // Without radio, the tag counts as asleep only when its status code is 2274.
                bindingTag.asleepLayout.visibility =
                    if (tag.status.statusCode == 2274) View.VISIBLE else View.GONE
                bindingTag.tagItemBadgeIcon.setImageResource(viewModel.getTagDrawable(tag.type))
            }

            // The row is added at once, before any asynchronous data arrives.
            binding.tagsLayout.addView(layout)
        }

        // This check runs synchronously right after the optional add, so it sees the row only if a
        // first tag existed. The empty message is skipped when the tagVariant is Code3548.
        if (binding.tagsLayout.childCount == 0) {
            if (viewModel.adminStaff?.tagVariant != StatusCode.Code3548) {
                binding.staffTagEmpty.visibility = View.VISIBLE
            }
        }
    }

    private fun populateSwitches() {
        val adminStaffEdit = viewModel.adminStaff
        val adminRights = adminStaffEdit?.accessRight
        // A null or empty list hides the access title and layout.
        if (adminRights.isNullOrEmpty()) {
            binding.staffAccessTitle.visibility = View.GONE
            binding.staffAccessLayout.visibility = View.GONE
        } else {
            binding.staffAccessRightSeparator.visibility = View.VISIBLE
            // sortedBy returns a new list ordered by name, so rows appear alphabetically whatever
            // the source order.
            adminRights.sortedBy { it.name }.forEach { adminRight ->
                val adminRightRow = layoutInflater.inflate(
                    R.layout.switch_item,
                    binding.staffAccessLayout,
                    false
                )
                val bindingAdminRight = SwitchRowBinding.bind(adminRightRow)
                bindingAdminRight.rowIcon.setImageResource(R.drawable.icon_allowed)
                bindingAdminRight.rowTitle.text = adminRight.name
                // The switch is hidden and disabled; the allowed or denied icon set below carries
                // the state instead.
                bindingAdminRight.rowSwitch.visibility = View.GONE
                bindingAdminRight.rowSwitch.isChecked = adminRight.isAdmin
                bindingAdminRight.rowSwitch.isEnabled = false
                bindingAdminRight.rowTitle.setTextColor(adminRightRow.context.resolveThemeAttribute(R.attr.textColorAccent))

                // The door icon shows only for access-right type 2303.
                bindingAdminRight.doorIcon.visibility = if (adminRight.type == 2303) View.VISIBLE else View.GONE
                bindingAdminRight.rowIcon.setImageResource(if (adminRight.isAdmin) R.drawable.icon_allowed else R.drawable.icon_denied)
                adminRightRow.setBackgroundColor(adminRightRow.context.resolveThemeAttribute(R.attr.switch_item_active_backgroundColor))
                binding.staffAccessLayout.addView(adminRightRow)
            }
        }
    }

    private fun populatePhones() {
        // Phones appear only with the creation, info-edition or profile key.
        if (!hasArg("CREATION_TAG") && !hasArg(
                "INFO_EDITION_TAG"
            ) && !hasArg("PROFIL_TAG")
        ) {
            binding.staffPhonesTitle.visibility = View.GONE
            binding.staffPhonesLayout.visibility = View.GONE
        } else {
            // The phone rows are built once the access right is known
            viewModel.hasRight(1071).observe(viewLifecycleOwner) {
                // Rows are rebuilt from scratch on every hasRight emission, so repeated emissions
                // do not duplicate them. The inverted right is passed as the last addRow argument.
                binding.staffPhonesLayout.removeAllViews()
                val adminStaffEdit = viewModel.adminStaff
                // The main phone comes first with the flag true, then the other numbers with
                // false.
                adminStaffEdit?.mainPhone?.let { mainPhone ->
                    ContactViews.addRow(
                        layoutInflater,
                        mainPhone,
                        true,
                        binding.staffPhonesLayout,
                        context,
                        enumViewModel,
                        !it
                    )
                }
                adminStaffEdit?.phoneNumbers?.forEach { phoneNumber ->
                    ContactViews.addRow(
                        layoutInflater,
                        phoneNumber,
                        false,
                        binding.staffPhonesLayout,
                        context,
                        enumViewModel,
                        !it
                    )
                }
                // The empty label appears when neither a main phone nor other numbers produced a
                // row.
                if (binding.staffPhonesLayout.childCount == 0) {
                    binding.staffPhonesEmpty.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun loadEditionData() {
        // Without a staff member, the confirm button does nothing.
        val adminStaff = viewModel.adminStaff ?: return

        // The first matching key wins in this order. For example, arguments holding both
        // TAG_EDITION and PROFIL_TAG call updateStaffTags. With none of these keys, the staff
        // member is created. For info and setting edits, isWriteAllowed picks the admin or the
        // staff variant.
        val callServer = if (hasArg("INFO_EDITION_TAG")) {
            if (viewModel.isWriteAllowed()) {
                viewModel.updateAdminStaffInfos(adminStaff)
            } else {
                viewModel.updateStaffInfos(adminStaff)
            }
        } else if (hasArg("SETTING_EDITION_TAG")) {
            if (viewModel.isWriteAllowed()) {
                viewModel.updateAdminStaffSettings(adminStaff)
            } else {
                viewModel.updateStaffBaseInfos(adminStaff)
            }
        } else if (hasArg("ROLE_EDITION")) {
            viewModel.updateStaffRoles(adminStaff)
        } else if (hasArg("TAG_EDITION")) {
            viewModel.updateStaffTags(adminStaff)
        } else if (hasArg("ACCESS_EDITION")) {
            viewModel.loadAccessRights(adminStaff)
        } else if (hasArg("PROFIL_TAG")) {
            // The profile path clears the staff member and pops back to the ADMIN_FRAGMENT entry.
            // Flag 0 keeps that entry itself on the stack. It returns before anything is observed.
            viewModel.setAdminStaff(null)
            activity?.supportFragmentManager?.popBackStack("ADMIN_FRAGMENT", 0)
            return
        } else {
            viewModel.createStaff(adminStaff)
        }

        // Observed with the view lifecycle, so emissions after the view is destroyed are not
        // delivered.
        callServer.observe(viewLifecycleOwner, resourceObserver)
    }

    /**
     * Held as a property so every call observes with the same Observer instance.
     */
    private val resourceObserver = Observer<Resource<*>> { resource ->
        handleResource(resource)
    }

    /**
     * Only the presence of the key matters, not its value; null arguments give false.
     */
    private fun hasArg(_arg: String): Boolean {
        return arguments?.containsKey(_arg) == true
    }

    /**
     * The checkbox is display-only; text and background colors come from theme attributes chosen
     * by the checked state.
     */
    private fun styleCheckBox(checkBox: CheckBox, checked: Boolean = true) {
        checkBox.apply {
            isEnabled = false
            isChecked = checked
            val color = if (checked) {
                context.resolveThemeAttribute(R.attr.textColorAccent)
            } else {
                context.resolveThemeAttribute(R.attr.textColorFaded)
            }
            setTextColor(color)

            val bgColor = if (checked) {
                context.resolveThemeAttribute(R.attr.switch_item_active_backgroundColor)
            } else {
                context.resolveThemeAttribute(R.attr.switch_item_backgroundColor)
            }
            setBackgroundColor(bgColor)
        }
    }

    private fun handleResource(resource: Resource<*>) {
        // A new success fragment is built for every emission, including statuses that are neither
        // success nor error.
        val successFragment = StaffSuccessFragment();
        val bundle = Bundle()
        // With null arguments, containsKey yields null, and null == false is false, so UPDATE is
        // set only when arguments exist and lack CREATION_TAG.
        if (arguments?.containsKey("CREATION_TAG") == false)
            bundle.putBoolean("UPDATE", true)
        successFragment.arguments = bundle
        // On success, the fragment is added over full_screen (not replaced) under the back-stack
        // name SUCCESS_FRAGMENT. On error, resource.message is shown in a toast. Any other status
        // does nothing.
        if (resource.status == Status.SUCCESS) {
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.full_screen, successFragment)
                ?.addToBackStack("SUCCESS_FRAGMENT")
                ?.commit()
        } else if (resource.status == Status.ERROR) {
            Toast.makeText(context, resource.message, Toast.LENGTH_SHORT).show()
        }
    }
}
