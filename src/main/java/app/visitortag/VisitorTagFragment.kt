/*
 * Lets an admin attach an NFC tag to the visitor held in an activity-scoped view model, which
 * other screens share. Tags come from two sources: scans pushed through getCurrentNfcTag, and a
 * manual-entry dialog whose result comes back through onActivityResult. Both sources end up in
 * observeAssignedTag. That method checks whether the tag's radio id can be assigned, and on
 * success it calls assignNfcTag and adds a row with addTagView. Whether the scan prompt or the tag
 * image shows depends only on viewModel.adminVisitor.tag, which updateVisibility reads after every
 * row change.
 */
package app.visitortag

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.admin.homepage.SnackbarFragment
import app.core.ActionResult
import app.core.Status
import app.search.TagUtil
import app.ui.binding.TagItemBinding
import app.ui.binding.VisitorTagBinding
import app.ui.util.loadUrlNoPlaceholder
import app.visitor2.AdminVisitorViewModel
import app.visitor3.VisitorAccessFragment
import app.visitorsummary.VisitorSummaryFragment
import ch.nornetor.motica.care.R
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import tag.StatusCode
import tag.Tag2
import ui.addtag.AddTagManuallyDialog

class VisitorTagFragment : SnackbarFragment() {

    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var visitorTagBinding: VisitorTagBinding
    /**
     * Activity-scoped, so adminVisitor and the current NFC tag are the same instance the summary
     * and access screens opened from here see.
     */
    private val viewModel: AdminVisitorViewModel by activityViewModel()

    companion object {
        // The enum names of these three codes, in this order, become the spinner titles built in
        // onViewCreated.
        private val tagTypes = arrayOf(
            StatusCode.Code3550,
            StatusCode.Code3549,
            StatusCode.Code3548
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        visitorTagBinding = VisitorTagBinding.inflate(inflater, container, false)
        return visitorTagBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titles = tagTypes.map { viewModel.getEnumName(it.code) }
        val arrayAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, titles)
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // If the flag is false, the button keeps the visibility from the layout and gets no click
        // listener.
        val canEditVisitor = viewModel.featureEditAdminFlag()
        if (canEditVisitor) {
            visitorTagBinding.addTagManuallyButton.visibility = View.VISIBLE
            // OR-ing adds the underline while keeping any paint flags already set on the button.
            visitorTagBinding.addTagManuallyButton.paintFlags = visitorTagBinding.addTagManuallyButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            visitorTagBinding.addTagManuallyButton.setOnClickListener { onAddTagManuallyClicked(it) }
        }

        // Null emissions are ignored. Each non-null scan registers one more lookup observer tied
        // to the view lifecycle.
        viewModel.getCurrentNfcTag().observe(viewLifecycleOwner) { nfcTag -> if (nfcTag == null) return@observe
            // A success or a 404 continues to assignment, using the server's tag or else the
            // scanned one. A 401 shows a snackbar. Other errors and non-final statuses do nothing.
            viewModel.getTagByUid(nfcTag.uid).observe(viewLifecycleOwner) {
                // A tag unknown to the server (404) is still assigned, using the scanned tag
                if (it.status == Status.SUCCESS || (it.status == Status.ERROR && it.code == 404)) {
                    //observeTag
                    observeAssignedTag(it.data ?: nfcTag)
                } else if (it.status == Status.ERROR && (it.code == 401)) {
                    // getContext is null once the fragment is detached, and the snackbar is
                    // skipped in that case.
                    val context = getContext()
                    context?.let { ctx ->
                        showSnackbar(
                            ctx,
                            visitorTagBinding.bottomTag.snackbarAnchor,
                            getString(
                                R.string.TRANSLATION_NEWAPP_GENERIC_ERROR_SERVER_MESSAGE,
                                it.message
                            ),
                            R.color.white
                        )
                    }
                }
            }
        }

        val adminVisitor = viewModel.adminVisitor
        visitorTagBinding.topTag.title.text = adminVisitor?.name
        // An id of -1 selects the attribute-tag header. Any other id, or a null visitor, selects
        // the edit-tags header.
        if (adminVisitor != null && adminVisitor.id == -1) {
            visitorTagBinding.topTag.suptitle.text =
                getString(R.string.TRANSLATION_NEWAPP_ADMIN_VISITOR_ATTRIBUTE_TAG)
        } else {
            visitorTagBinding.topTag.suptitle.text =
                getString(R.string.TRANSLATION_NEWAPP_RESIDENT_EDIT_TAGS_HEADER)
        }



        visitorTagBinding.topTag.icon.setImageResource(R.drawable.icon_nfc_white)
        visitorTagBinding.bottomTag.previousButton.setOnClickListener { onNfcClicked(it) }
        visitorTagBinding.bottomTag.nextButton.setOnClickListener { onEditTagsClicked(it) }

        // Shows a tag the visitor already has before any scan happens.
        viewModel.adminVisitor?.tag?.let {
            addTagView(it)
        }

        updateVisibility()

    }

    /**
     * Only the pair set in onAddTagManuallyClicked is handled: request code 777 and result code 1.
     * Any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1 &&
            requestCode == 777
        ) {
            // A missing extra casts to null, so nothing is assigned.
            val tag =
                data?.getSerializableExtra("ADD_TAG_MANUALLY_DIALOG_TAG_BUNDLE") as Tag2?
            if (tag != null) {
                observeAssignedTag(tag)
            }
        }
    }

    /**
     * Each call adds a new observer and acts only on SUCCESS. Example: ownerId -1, or equal to the
     * visitor's id, leads to assignNfcTag. ownerId 5 while the visitor's id is 7 shows the
     * already-attributed toast instead.
     */
    private fun observeAssignedTag(it: Tag2) {
        viewModel.isRadioIdAssignable(it.radioId).observe(viewLifecycleOwner) { assignableResource ->
            if (assignableResource.status == Status.SUCCESS) {
                if (assignableResource.data == true) {
                    // La radio id est assignable au visiteur actuel
                    if (it.ownerId != -1 && it.ownerId != viewModel.adminVisitor?.id) {
                        // Observers on the LiveData returned for this uid are removed before a new
                        // one is added. This only stops repeated toasts if the view model returns
                        // the same LiveData instance for the same uid.
                        viewModel.getAlarmSourceToastInfo(it.uid)
                            .removeObservers(viewLifecycleOwner)
                        //TRANSLATION_NEWAPP_ERROR_TAG_ALREADY_ATTRIBUTED
                        viewModel.getAlarmSourceToastInfo(it.uid).observe(viewLifecycleOwner) { tagInfo ->
                            if (tagInfo.status == Status.SUCCESS) {
                                // Uses the tag's own name when the server gives no owner name.
                                tagInfo.data?.let { tagv2 ->
                                    showToast(
                                        getString(
                                            R.string.TRANSLATION_NEWAPP_ERROR_TAG_ALREADY_ATTRIBUTED,
                                            tagv2.ownerName ?: (it.name)
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        // assign to current user
                        //Add the current tag to the visitor's entity
                        val context = requireContext()
                        // The ActionResult is used at once, so the row appears only when
                        // assignment reports success.
                        val actionResult = viewModel.assignNfcTag(context, it)
                        handleResult(actionResult) { addTagView(it) }
                    }
                } else {
                    // La radio id ne peut pas être assignée au visiteur actuelle
                    showToast(getString(R.string.TRANSLATION_NEWAPP_ADMIN_GENERIC_TAG_TOAST_UNABLE_TO_ASSIGN))
                }
            }
        }
    }

    /**
     * Appends a row every time it is called. It does not check for rows already in
     * visitorTagsLayout.
     */
    private fun addTagView(tag: Tag2) {
        val inflater = layoutInflater
        val itemView = inflater.inflate(R.layout.tag_item, visitorTagBinding.visitorTagsLayout, false)
        val tagItemBinding = TagItemBinding.bind(itemView)
        // A type of -1 is replaced by the code TagUtil derives from the radio id. The copy is used
        // only for display, and the original tag is still used for the getTagV2 lookup and the
        // non-AI flags.
        val tempTag =
            if (tag.type == -1) tag.copy(type = TagUtil.radioIdToCode(tag.radioId))
            else tag
        tagItemBinding.itemType.text = viewModel.getEnumName(tempTag.type)
        // A fixed locale makes uppercasing give the same result on every device language; Turkish,
        // for example, uppercases i differently.
        tagItemBinding.itemRadioId.text = tempTag.radioId.uppercase(Locale.ENGLISH)
        tagItemBinding.radioIdLayout.visibility = View.VISIBLE
        tagItemBinding.tagItemBadgeIcon.setImageResource(viewModel.getTagDrawable(tempTag.type))
        // Server details overwrite the locally filled fields when they arrive. Otherwise the flags
        // come from the Tag2 itself.
        if (viewModel.isAIEnabled()) {
            //observe tag
            viewModel.getTagV2(tag.radioId).observe(viewLifecycleOwner) {
                if (it.status == Status.SUCCESS) {
                    it.data?.let { tagv2 ->
                        tagItemBinding.itemType.text = tagv2.usage
                        // && binds tighter than ||. So type 2940 always counts, while 2939 counts
                        // only when alarmType is not -1; a null alarmType also counts.
                        val isPanicOrAlarmButton =
                            tagv2.type == 2940 || tagv2.type == 2939 && tagv2.alarmType != -1
                        if (isPanicOrAlarmButton) {
                            tagItemBinding.generatesLayout.visibility = View.VISIBLE
                            tagItemBinding.generatesText.text =
                                viewModel.getEnumName(tagv2.alarmType ?: -1)
                        } else tagItemBinding.generatesLayout.visibility = View.GONE
                        tagItemBinding.asleepLayout.visibility =
                            if (tagv2.asleep) View.VISIBLE else View.GONE
                        tagItemBinding.lostLayout.visibility =
                            if (tagv2.lost) View.VISIBLE else View.GONE
                        tagItemBinding.batteryLowLayout.visibility =
                            if (tagv2.lowBattery) View.VISIBLE else View.GONE
                        // Only a non-null locationId triggers a lookup, narrowed to Int. A null
                        // location result clears the text.
                        tagv2.locationId?.let { localId ->
                            viewModel.getLocalLocation(localId.toInt())
                                .observe(viewLifecycleOwner) { localLocation ->
                                    if (localLocation != null) {
                                        tagItemBinding.locationText.text = localLocation.name
                                    } else {
                                        tagItemBinding.locationText.text = ""
                                    }
                                }

                        }
                        // Replaces the drawable set earlier with the server's icon.
                        tagItemBinding.tagItemBadgeIcon.loadUrlNoPlaceholder(
                            tagv2.iconUri
                        )

                    }
                } else if (it.status == Status.ERROR && it.code == 404) {
                    tagItemBinding.tagItemBadgeIcon.setImageResource(viewModel.getTagDrawable(tempTag.type))
                }
            }
        } else {
            // The asleep flag is true when the tag's status equals the TagStatus for code 2274.
            tagItemBinding.batteryLowLayout.visibility =
                if (tag.isLowBattery) View.VISIBLE else View.GONE
            tagItemBinding.lostLayout.visibility = if (tag.isLost) View.VISIBLE else View.GONE
            tagItemBinding.asleepLayout.visibility =
                if (tag.status == Tag2.TagStatus.fromCode(2274))
                    View.VISIBLE else View.GONE
            tagItemBinding.tagItemBadgeIcon.setImageResource(
                viewModel.getTagDrawable(tempTag.type)
            )
        }


        tagItemBinding.itemDeleteIcon.visibility = View.VISIBLE

        // Passing the row view means only this row is removed.
        tagItemBinding.itemDeleteIcon.setOnClickListener { onRemoveTagClicked(itemView, it) }

        visitorTagBinding.visitorTagsLayout.addView(itemView)
        // The prompt follows viewModel.adminVisitor.tag, not the number of rows in the layout.
        updateVisibility()
    }

    /**
     * updateVisibility reads the visitor's tag from the view model, so clearNfcTag must run before
     * it or the scan prompt would stay hidden.
     */
    private fun onRemoveTagClicked(itemView: View, it: View) {
        viewModel.clearNfcTag()
        visitorTagBinding.visitorTagsLayout.removeView(itemView)
        updateVisibility()
    }

    private fun showToast(text: String) {
        val context = getContext()
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    // Shows the result message as a toast and runs onSuccess when the action succeeded
    private fun handleResult(actionResult: ActionResult, onSuccess: () -> Unit) {
        if (actionResult.isSuccess) {
            // A null info message skips the toast, but onSuccess still runs.
            actionResult.infoResources?.let {
                showToast(it)
            }
            onSuccess()
        } else {
            // A null error message still shows a toast, with empty text.
            actionResult.errorResources.let { showToast(it ?: "") }
        }
    }

    /**
     * The dialog result returns through onActivityResult with request code 777. That method
     * accepts only result code 1.
     */
    private fun onAddTagManuallyClicked(it: View) {
        val addTagManuallyDialog = AddTagManuallyDialog()
        val args = Bundle()
        args.putInt(
            "ADD_TAG_MANUALLY_DIALOG_PERSON_TYPE",
            2824
        )
        addTagManuallyDialog.arguments = args
        // Sets this fragment as the dialog's target, so the dialog's result reaches
        // onActivityResult with code 777.
        addTagManuallyDialog.setTargetFragment(
            this,
            777
        )
        addTagManuallyDialog.show(parentFragmentManager, "AddTagManuallyDialog")
    }

    /**
     * Returns to the previous back-stack entry. Does nothing if the fragment has no activity.
     */
    private fun onNfcClicked(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }


    private fun onEditTagsClicked(it: View) {
        val fragmentTransaction: FragmentTransaction
        val visitorEditFragment: Fragment

        // Only the presence of the TAG_EDITION key matters, not its value. When it is present the
        // summary screen opens; otherwise the access screen opens.
        if (arguments != null && arguments!!.containsKey("TAG_EDITION")) {


            // Returns without navigating when the activity is gone.
            fragmentTransaction = activity?.supportFragmentManager?.beginTransaction() ?: return
            visitorEditFragment = VisitorSummaryFragment()
        } else {

            fragmentTransaction =
                activity?.supportFragmentManager?.beginTransaction() ?: return
            visitorEditFragment = VisitorAccessFragment()
        }

        // The same Bundle instance is handed on, so the next screen receives the same extras,
        // TAG_EDITION included.
        visitorEditFragment.setArguments(
            arguments,
        )

        // add, not replace, keeps this fragment underneath. Back then pops to it with its rows
        // intact.
        fragmentTransaction.add(
            R.id.full_screen,
            visitorEditFragment
        )
            .addToBackStack(null)
            .commit()
    }




    /**
     * A null tag shows the animation, empty state and hint. Any tag shows only the static image.
     */
    private fun updateVisibility() {
        if (viewModel.adminVisitor?.tag == null) {
            visitorTagBinding.tagScanAnimation.visibility = View.VISIBLE
            visitorTagBinding.tagScanEmpty.visibility = View.VISIBLE
            visitorTagBinding.tagScanImage.visibility = View.GONE
            visitorTagBinding.tagScanHint.visibility = View.VISIBLE
        } else {
            visitorTagBinding.tagScanAnimation.visibility = View.GONE
            visitorTagBinding.tagScanEmpty.visibility = View.GONE
            visitorTagBinding.tagScanImage.visibility = View.VISIBLE
            visitorTagBinding.tagScanHint.visibility = View.GONE
        }
    }
}
