/*
 * Shows a read-only summary of the visitor held in the activity-scoped AdminVisitorViewModel and
 * saves it when the next button is pressed. Argument keys such as CREATION_TAG, INFO_EDITION_TAG,
 * SETTING_EDITION_TAG, TAG_EDITION, ACCESS_EDITION, EDITION_ESCORTED_RESIDENT and PROFIL_TAG
 * decide which sections onViewCreated shows and which view-model save call loadSummary makes. Each
 * save returns LiveData observed by the shared resourceObserver, which hands the result to
 * handleCreateResult. On success that method adds VisitorSuccessFragment to full_screen; on error
 * it shows a toast. The view model is shared with the activity, so this screen reads the visitor
 * filled in on earlier screens, and PROFIL_TAG clears it for them too.
 */
package app.visitorsummary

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
import app.model.AccessRight
import app.model.Resident2
import app.support2.ImagePreviewLauncher
import app.ui.binding.LoginItemBinding
import app.ui.binding.SwitchRowBinding
import app.ui.binding.TagItemBinding
import app.ui.binding.VisitorSummaryBinding
import app.ui.util.loadUrl
import app.ui.util.loadUrlNoPlaceholder
import app.ui.util.resolveThemeAttribute
import app.usecase3.EnumViewModel
import app.visitor2.AdminVisitorViewModel
import ch.nornetor.motica.care.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.KoinComponent
import tag.Tag2

class VisitorSummaryFragment : SnackbarFragment(), KoinComponent {
    /**
     * Scoped to the activity, so adminVisitor is the same object the previous screens of the flow
     * edited; setting it to null here also affects them.
     */
    private val viewModel: AdminVisitorViewModel by activityViewModel()
    /**
     * Injected through Koin and used only as an argument to ContactViews.addRow when phone rows
     * are built.
     */
    private val service: EnumViewModel by inject()

    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view exists.
     */
    private lateinit var visitorSummaryBinding: VisitorSummaryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself.
        visitorSummaryBinding = VisitorSummaryBinding.inflate(
            inflater,
            container,
            false
        )
        return visitorSummaryBinding.root
    }

    /**
     * onStart runs each time the fragment becomes visible. The observer is tied to the fragment
     * rather than to the view lifecycle, so the old observers are removed before a new lambda is
     * added. Without this, one extra observer would pile up per start. The picture is only watched
     * when there is no visitor or its id is -1.
     */
    override fun onStart() {
        super.onStart()
        //Load the visitor's picture
        if (viewModel.adminVisitor == null || viewModel.adminVisitor?.id == -1) {
            viewModel.getResultFile().removeObservers(this)
            // A non-null result replaces the icon with the file's string form, overriding any
            // pictureUrl loaded in onViewCreated.
            viewModel.getResultFile().observe(this) {
                if (it != null) {
                    val picture = visitorSummaryBinding.contactIconArea.userIcon
                    picture.loadUrl(
                        it.toString()
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // PROFIL_TAG switches both the title and, further down, the next-button label to the
        // profile texts.
        if (arguments?.containsKey("PROFIL_TAG") == true) {
            visitorSummaryBinding.title.text =
                getString(R.string.TRANSLATION_NEWAPP_ADMIN_VISITOR_SUMMARY_TITLE)
        }
        visitorSummaryBinding.contactName.text = viewModel.adminVisitor?.name

        //Function and email are not shown for visitors
        visitorSummaryBinding.contactFunctionArea.visibility = View.GONE
        visitorSummaryBinding.emailText.visibility = View.GONE
        // An empty URL is skipped, so the icon keeps the image the layout gives it.
        viewModel.adminVisitor?.pictureUrl?.let {
            if (it.isNotEmpty())
                visitorSummaryBinding.contactIconArea.userIcon.loadUrl(
                    it
                )
        }

        visitorSummaryBinding.contactIconArea.userIcon.setOnClickListener {
            openFullScreenDialog(it)
        }

        visitorSummaryBinding.visitorSummaryBottom.previousButton.setOnClickListener {
            navigateBack(it)
        }
        // Confirm is the default label; PROFIL_TAG overwrites it just below.
        visitorSummaryBinding.visitorSummaryBottom.nextLabel.text =
            getString(R.string.TRANSLATION_NEWAPP_NAV_CONFIRM)
        if (arguments?.containsKey("PROFIL_TAG") == true) {
            visitorSummaryBinding.visitorSummaryBottom.nextLabel.text =
                getString(R.string.TRANSLATION_NEWAPP_ADMIN_VISITOR_SUMMARY_BUTTON_FINISH)
        }
        visitorSummaryBinding.visitorSummaryBottom.nextButton.setOnClickListener {
            onFinishClick(it)
        }


        // Each binder checks the argument keys on its own and either hides its section or returns
        // early, so all five can be called unconditionally.
        bindPhones()
        bindTags()
        populateSwitches()
        bindCheckboxes()
        bindLoginItems()
    }

    /**
     * One observer instance is shared by every save call in loadSummary, so all results go through
     * handleCreateResult.
     */
    private val resourceObserver: Observer<Resource<*>> = Observer {
        handleCreateResult(it)
    }

    /**
     * Saves the visitor when the confirm button is clicked.
     */
    private fun onFinishClick(view: View) {
        loadSummary()
    }

    /**
     * Does nothing when adminVisitor is null. The when takes the first matching key in the order
     * written, so a bundle holding both INFO_EDITION_TAG and PROFIL_TAG saves base info instead of
     * closing. CREATION_TAG is never tested here: a bundle with none of the listed keys, or no
     * arguments at all, reaches createVisitor.
     */
    private fun loadSummary() {
        viewModel.adminVisitor?.let {
            // Save the visitor depending on which part is being edited.
            when {
                arguments?.containsKey("INFO_EDITION_TAG") == true -> {
                    // With the badge feature on, the section-specific update is called; otherwise
                    // updateVisitorInfos is used, as in the settings and escorted-resident cases.
                    if (viewModel.isBadgeEnabled()) {
                        viewModel.updateVisitorBaseInfo(it).observe(viewLifecycleOwner, resourceObserver)
                    } else {
                        viewModel.updateVisitorInfos(it).observe(viewLifecycleOwner, resourceObserver)
                    }
                }
                arguments?.containsKey("SETTING_EDITION_TAG") == true -> {
                    if (viewModel.isBadgeEnabled()) {
                        viewModel.updateVisitorSettings(it).observe(viewLifecycleOwner, resourceObserver)
                    } else {
                        viewModel.updateVisitorInfos(it).observe(viewLifecycleOwner, resourceObserver)
                    }
                }
                arguments?.containsKey("TAG_EDITION") == true -> {
                    viewModel.updateVisitorTags(it).observe(viewLifecycleOwner, resourceObserver)
                }
                arguments?.containsKey("ACCESS_EDITION") == true -> {
                    viewModel.updateVisitorAccess(it).observe(viewLifecycleOwner, resourceObserver)
                }
                // The profile case saves nothing. It clears the shared visitor and pops back to
                // the ADMIN_FRAGMENT entry; flag 0 keeps that entry itself on the stack.
                arguments?.containsKey("PROFIL_TAG") == true -> {
                    viewModel.adminVisitor = null
                    activity?.supportFragmentManager?.popBackStack("ADMIN_FRAGMENT", 0)
                }
                arguments?.containsKey("EDITION_ESCORTED_RESIDENT") == true -> {
                    if (viewModel.isBadgeEnabled()) {
                        viewModel.updateVisitedResidents(it).observe(viewLifecycleOwner, resourceObserver)
                    } else {
                        viewModel.updateVisitorInfos(it).observe(viewLifecycleOwner, resourceObserver)
                    }
                }
                else -> {
                    viewModel.createVisitor(it).observe(viewLifecycleOwner, resourceObserver)
                }
            }
        }
    }

    // When the save request is a success go to the success page otherwise
    // display an error message (toast).
    private fun handleCreateResult(res: Resource<*>) {
        // The bundle is built before the status is checked, so it is also built on error. Without
        // CREATION_TAG the success page gets UPDATE=true. With it, the page gets CREATION_TAG=true
        // plus the visitor name. If arguments is null, the null-safe comparison yields false, so
        // the else branch runs and marks a creation.
        val fragment = VisitorSuccessFragment()
        val bundle = Bundle()
        if (arguments?.containsKey("CREATION_TAG") == false) {
            bundle.putBoolean("UPDATE", true)
        } else {
            bundle.putBoolean("CREATION_TAG", true)
            bundle.putString("VISITOR_DISPLAYNAME", viewModel.adminVisitor?.name)
        }
        fragment.arguments = bundle
        // Statuses other than SUCCESS and ERROR are ignored, so the observer may fire several
        // times before the outcome is shown.
        if (res.status == Status.SUCCESS) {
            // add, not replace, keeps this summary underneath; going back from the success page
            // pops the SUCCESS_FRAGMENT entry and returns here.
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.full_screen, fragment)
                ?.addToBackStack("SUCCESS_FRAGMENT")
                ?.commit()
        } else if (res.status == Status.ERROR) {
            Toast.makeText(context, res.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Navigates back to the previous screen.
     */
    private fun navigateBack(view: View) {
        // Pops the top entry of the activity's back stack.
        activity?.supportFragmentManager?.run { popBackStack() }
    }

    /**
     * Set the switches default value and disable editing.
     */
    private fun populateSwitches() {
        // The access section is shown only for creation, access editing and profile; otherwise its
        // title and layout are hidden and no rows are built.
        if (arguments?.containsKey("CREATION_TAG") != true &&
            arguments?.containsKey("ACCESS_EDITION") != true &&
            arguments?.containsKey("PROFIL_TAG") != true) {
            visitorSummaryBinding.visitorAccessTitle.visibility = View.GONE
            visitorSummaryBinding.visitorAccessLayout.visibility = View.GONE
            return
        }
        val rights = viewModel.adminVisitor?.accessRight
        // A null or empty list adds no rows and leaves the separator as the layout sets it.
        if(rights != null && rights.isNotEmpty()) {
            visitorSummaryBinding.visitorAccessRightSeparator.visibility = View.VISIBLE
            // Sorting by name makes the row order independent of the order of the visitor's list.
            rights.sortedWith(ByNameComparator()).forEach {
                val inflatedBinding = layoutInflater.inflate(
                    R.layout.switch_item,
                    visitorSummaryBinding.visitorAccessLayout,
                    false
                )
                val row = SwitchRowBinding.bind(inflatedBinding)
                row.rowIcon.setImageResource(R.drawable.icon_allowed)
                row.rowTitle.text = it.name
                // The switch is hidden and disabled; isAdmin is still stored on it, but the user
                // sees it through the icon set below.
                row.rowSwitch.visibility = View.GONE
                row.rowSwitch.isChecked = it.isAdmin
                row.rowSwitch.isEnabled = false
                row.rowTitle.setTextColor(
                    inflatedBinding.context.resolveThemeAttribute(
                        R.attr.textColorAccent
                    )
                )
                // The door icon appears only for access rights of type 2303.
                row.doorIcon.visibility = if(it.type == 2303) View.VISIBLE else View.GONE
                // Overrides the icon set a few lines up: allowed when isAdmin is true, denied
                // otherwise.
                row.rowIcon.setImageResource(if (it.isAdmin) R.drawable.icon_allowed else R.drawable.icon_denied)
                inflatedBinding.setBackgroundColor(inflatedBinding.context.resolveThemeAttribute(
                    R.attr.switch_item_active_backgroundColor
                ))
                visitorSummaryBinding.visitorAccessLayout.addView(inflatedBinding)
            }
        }
    }

    /**
     * Fill the visited residents items with the selected residents.
     */
    private fun bindLoginItems() {
        // Visited residents are shown only for creation, escorted-resident editing and profile;
        // otherwise the method returns and leaves the section as the layout sets it.
        if (arguments?.containsKey("CREATION_TAG") != true &&
            arguments?.containsKey("EDITION_ESCORTED_RESIDENT") != true &&
            arguments?.containsKey("PROFIL_TAG") != true) {
            return
        }
        visitorSummaryBinding.visitorVisitedResidentsTitle.visibility = View.VISIBLE
        // Cleared first, so calling this again does not duplicate rows.
        visitorSummaryBinding.visitorVisitedResidentsLayout.removeAllViews()
        //If no resident is selected, display a message saying so.
        if (viewModel.adminVisitor?.residentIds?.isEmpty() == true) {
            val inflatedBinding = layoutInflater.inflate(
                R.layout.login_item,
                visitorSummaryBinding.visitorVisitedResidentsLayout,
                false
            )
            val row = LoginItemBinding.bind(inflatedBinding)
            row.rowItem.text =
                getString(R.string.TRANSLATION_NEWAPP_ADMIN_VISITOR_SUMMARY_NONE_RESIDENTS_SELECTED)
            row.separator.visibility = View.GONE
            visitorSummaryBinding.visitorVisitedResidentsLayout.addView(inflatedBinding)
            return
        }
        // Rows are added only on SUCCESS; loading and error results leave the section with just
        // its title.
        viewModel.getAllResidents().observe(
            viewLifecycleOwner) {
            if (it.status == Status.SUCCESS) {
                // If the loaded list has as many residents as the visitor has ids, one "all
                // residents" row is shown. For example, 12 loaded and 12 ids give one row, while
                // 12 and 3 give three name rows. When residentIds is null the right side is false,
                // which never equals a size.
                if (it.data?.size == (viewModel.adminVisitor?.residentIds?.size ?: false)) {
                    val inflatedBinding = layoutInflater.inflate(
                        R.layout.login_item,
                        visitorSummaryBinding.visitorVisitedResidentsLayout,
                        false
                    )
                    val row = LoginItemBinding.bind(inflatedBinding)
                    row.rowItem.text =
                        getString(R.string.TRANSLATION_NEWAPP_ADMIN_VISITOR_SUMMARY_ALL_RESIDENTS_SELECTED)
                    row.separator.visibility = View.GONE
                    visitorSummaryBinding.visitorVisitedResidentsLayout.addView(inflatedBinding)
                } else {
                    // Rows follow the order of the loaded resident list, not of residentIds; ids
                    // missing from that list produce no row.
                    val res = mutableListOf<Resident2>()
                    it.data?.forEach { residentsArr ->
                        if (viewModel.adminVisitor?.residentIds?.contains(residentsArr.personId) == true) {
                            res.add(residentsArr)
                        }
                    }
                    res.forEach { resident ->
                        val inflatedBinding = layoutInflater.inflate(
                            R.layout.login_item,
                            visitorSummaryBinding.visitorVisitedResidentsLayout,
                            false
                        )
                        val row = LoginItemBinding.bind(inflatedBinding)
                        row.rowItem.text = resident.personName
                        row.separator.visibility = View.GONE
                        visitorSummaryBinding.visitorVisitedResidentsLayout.addView(inflatedBinding)
                    }
                }
            }
        }
    }

    /**
     * Retrieve phones from ViewModel and add them as rows to a linear layout.
     */
    private fun bindPhones() {
        // Phones are shown only for creation, info editing and profile; otherwise their title and
        // layout are hidden.
        if (arguments?.containsKey("CREATION_TAG") != true &&
            arguments?.containsKey("INFO_EDITION_TAG") != true &&
            arguments?.containsKey("PROFIL_TAG") != true) {
            visitorSummaryBinding.visitorPhonesTitle.visibility = View.GONE
            visitorSummaryBinding.visitorPhonesLayout.visibility = View.GONE
            return
        }
        // The phone rows are rebuilt each time the right result changes, and the negation of
        // canEdit is passed as the last addRow argument.
        viewModel.hasRight(1071)
            .observe(viewLifecycleOwner) { canEdit ->
                visitorSummaryBinding.visitorPhonesLayout.removeAllViews()
                //Add main phone
                viewModel.adminVisitor?.mainPhone?.let {
                    // The main phone is added first with the flag true; the other numbers follow
                    // with false.
                    ContactViews.addRow(
                        layoutInflater,
                        it,
                        true,
                        visitorSummaryBinding.visitorPhonesLayout,
                        context,
                        service,
                        !canEdit
                    )
                }
                viewModel.adminVisitor?.phoneNumbers?.forEach {
                    ContactViews.addRow(
                        layoutInflater,
                        it,
                        false,
                        visitorSummaryBinding.visitorPhonesLayout,
                        context,
                        service,
                        !canEdit
                    )
                }
                // The empty text is only ever set to VISIBLE here, when neither the main phone nor
                // any other number produced a row.
                if (visitorSummaryBinding.visitorPhonesLayout.childCount == 0) {
                    visitorSummaryBinding.visitorPhonesEmpty.visibility = View.VISIBLE
                }
            }
    }

    /**
     * Fill the tags items with the visitor's tag.
     */
    private fun bindTags() {
        // Tags are shown only for creation, tag editing and profile; otherwise their title and
        // layout are hidden.
        if (arguments?.containsKey("CREATION_TAG") != true &&
            arguments?.containsKey("TAG_EDITION") != true &&
            arguments?.containsKey("PROFIL_TAG") != true) {
            visitorSummaryBinding.visitorTagsTitle.visibility = View.GONE
            visitorSummaryBinding.visitorTagsLayout.visibility = View.GONE
            return
        }
        // At most one row is built, from the visitor's single tag; a null tag or visitor builds
        // none.
        viewModel.adminVisitor?.tag?.let { tag ->
            val inflatedBinding = layoutInflater.inflate(
                R.layout.tag_item,
                visitorSummaryBinding.visitorTagsLayout,
                false
            )
            val row = TagItemBinding.bind(inflatedBinding)
            // Values from the stored tag are set first, so the row is filled even if the request
            // below is slow or fails.
            row.itemType.text = viewModel.getEnumName(tag.type)
            row.itemRadioId.text = tag.radioId
            row.radioIdLayout.visibility = View.VISIBLE
            row.tagItemBadgeIcon.setImageResource(viewModel.getTagDrawable(tag.type))
            // With AI enabled, details fetched by radioId replace the usage text, flags, location
            // and icon. Otherwise the flags come from the stored tag.
            if (viewModel.isAIEnabled()) {
                viewModel.getTagV2(tag.radioId).observe(viewLifecycleOwner) {
                    if (it.status == Status.SUCCESS) {
                        it.data?.run {
                            row.itemType.text = usage
                            // Show the alarm generated by the tag for these tag types
                            if (type == 2940 || (type == 2939 && this.alarmType != -1)) {
                                row.generatesLayout.visibility = View.VISIBLE
                                row.generatesText.text = viewModel.getEnumName(alarmType ?: -1)
                            } else {
                                row.generatesLayout.visibility = View.GONE
                            }
                            row.asleepLayout.visibility = if (asleep) View.VISIBLE else View.GONE
                            row.lostLayout.visibility = if (lost) View.VISIBLE else View.GONE
                            row.batteryLowLayout.visibility = if (lowBattery) View.VISIBLE else View.GONE
                            if (locationId != null) {
                                // A nested observer is registered each time the outer result
                                // succeeds with a location; a null location blanks the text.
                                viewModel.getLocalLocation(locationId.toInt()).observe(viewLifecycleOwner) {
                                    if (it != null) {
                                        row.locationText.text = it.name
                                    } else {
                                        row.locationText.text = ""
                                    }
                                }
                            }
                            row.tagItemBadgeIcon.loadUrlNoPlaceholder(iconUri)
                        }
                    } else if (it.status == Status.ERROR && it.code == 404){
                        row.tagItemBadgeIcon.setImageResource(viewModel.getTagDrawable(tag.type))
                    }
                }
            } else {
                row.lostLayout.visibility = if (tag.isLost) View.VISIBLE else View.GONE
                row.batteryLowLayout.visibility = if (tag.isLowBattery) View.VISIBLE else View.GONE
                // The row is marked asleep when the stored status equals the TagStatus for code
                // 2274.
                row.asleepLayout.visibility = if (tag.status == Tag2.TagStatus.fromCode(2274)) View.VISIBLE else View.GONE
                row.tagItemBadgeIcon.setImageResource(viewModel.getTagDrawable(tag.type))
            }
            visitorSummaryBinding.visitorTagsLayout.addView(inflatedBinding)
        }
        // The empty text appears when no tag row was added.
        if (visitorSummaryBinding.visitorTagsLayout.childCount == 0) {
            visitorSummaryBinding.visitorTagsEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * Checks or unchecks a checkbox depending on a boolean value and styles it accordingly.
     */
    private fun styleCheckBox(
        checkBox: CheckBox,
        displayConfirm: Boolean
    ) {
        // Disabled so the summary stays read-only; the checked state, text colour and background
        // all follow displayConfirm.
        checkBox.isEnabled = false
        checkBox.isChecked = displayConfirm
        val textColor =
            if (displayConfirm) {
                checkBox.context.resolveThemeAttribute(R.attr.textColorAccent)
            } else {
                checkBox.context.resolveThemeAttribute(R.attr.textColorFaded)
            }
        checkBox.setTextColor(textColor)

        val backgroundColor = if (displayConfirm) {
            checkBox.context.resolveThemeAttribute(R.attr.switch_item_active_backgroundColor)
        } else {
            checkBox.context.resolveThemeAttribute(R.attr.switch_item_backgroundColor)
        }
        checkBox.setBackgroundColor(backgroundColor)
    }

    /**
     * Sets the "can escort" & "realtime localization" checkboxes' states.
     */
    private fun bindCheckboxes() {
        // Settings are shown only for creation, profile and settings editing; otherwise the whole
        // settings layout is hidden.
        if (arguments?.containsKey("CREATION_TAG") != true &&
            arguments?.containsKey("PROFIL_TAG") != true &&
            arguments?.containsKey("SETTING_EDITION_TAG") != true) {
            visitorSummaryBinding.visitorSettingsLayout.visibility = View.GONE
            return
        }
        // Can escort
        styleCheckBox(
            visitorSummaryBinding.visitorCanEscort,
            viewModel.adminVisitor?.canEscort ?: false
        )

        // Remote Realtime Localization
        styleCheckBox(
            visitorSummaryBinding.visitorRealtimeLocalization,
            viewModel.adminVisitor?.realTimeLocalization ?: false
        )
        // The tooltip is always hidden on this screen, whatever the checkbox state.
        visitorSummaryBinding.visitorRealtimeLocalizationTooltip.visibility = View.GONE
    }

    /**
     * Opens a dialog to display the visitor's image.
     */
    private fun openFullScreenDialog(view: View) {
        // Uses the parent fragment manager, while the other navigation here uses the activity's
        // supportFragmentManager.
        val manager = parentFragmentManager
        // A missing picture URL or name is passed as an empty string.
        ImagePreviewLauncher.show(
            R.id.full_screen,
            manager,
            viewModel.adminVisitor?.pictureUrl ?: "",
            viewModel.adminVisitor?.name ?: ""
        )
    }

    /**
     * compareValues puts a null name before any non-null one, and sortedWith is stable, so rights
     * with equal names keep their input order.
     */
    private class ByNameComparator : Comparator<AccessRight> {
        /*
         * Compares access rights by name.
         */
        override fun compare(lhs: AccessRight, rhs: AccessRight): Int {
            return compareValues(lhs.name, rhs.name)
        }
    }
}
