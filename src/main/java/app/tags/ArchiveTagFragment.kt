/*
 * Lets an admin archive an unattributed NFC tag, either by scanning it or by opening a list of
 * tags to choose from. Each scanned tag from the shared view model is looked up as a deletable
 * tag. An ownerless tag opens a confirmation dialog, and confirming it starts the archive request.
 * On success a success screen is stacked on top; on failure a toast is shown.
 */
package app.tags

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.admin.homepage.ArchiveDialogFragment
import app.admin.homepage.SnackbarFragment
import app.core.Status
import app.ui.binding.ArchiveTagBinding
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ArchiveTagFragment : SnackbarFragment() {
    private lateinit var archiveTagBinding: ArchiveTagBinding
    /**
     * Scoped to the activity, so UserTagSelectionFragment, opened from here in the same activity,
     * shares this instance and its state.
     */
    private val viewModel: TagViewModel by activityViewModel()

    private fun onBackClicked(view: View?) {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onAddClicked(view: View?) {
        val frag = UserTagSelectionFragment()
        // Forwards this screen's arguments unchanged, so the list screen starts with the same
        // inputs.
        arguments?.let { args -> frag.arguments = args}
        // Adds on top of full_screen instead of replacing, and records the step on the back stack
        // so that popping returns here.
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.full_screen, frag)
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun showArchiveDialog(id: Int, radioId: String) {
        val dialog = ArchiveDialogFragment()
        val bundle = Bundle()
        // The tag's radioId is the dialog's display name; the same bundle later becomes the
        // success screen's arguments.
        bundle.putString("ARCHIVE_DIALOG_BADGE_DISPLAYNAME", radioId)
        dialog.arguments = bundle

        // The listener under 2 starts the archive; the one under 1 only closes the dialog.
        dialog.setButtonListener(2) { onArchiveConfirmed(id, bundle, dialog, radioId, it) }
        dialog.setButtonListener(1) { dismissDialog(dialog, it) }
        dialog.show(parentFragmentManager, "ARCHIVE_TAG_DIALOG")
    }

    private fun onArchiveConfirmed(
        id: Int,
        bundle: Bundle,
        dialog: ArchiveDialogFragment,
        radioId: String,
        it: View,
    ) {
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed, even
        // if the request is still running.
        val lifecycleOwner = viewLifecycleOwner
            viewModel.observeArchiveTag(id).observe(lifecycleOwner) {
                // Statuses other than SUCCESS and ERROR are ignored, leaving the dialog open until
                // a final result arrives.
                when (it.status){
                    Status.SUCCESS -> {
                        val frag = TagSuccessFragment()
                        frag.arguments = bundle
                        activity?.supportFragmentManager?.beginTransaction()
                            ?.add(R.id.full_screen, frag)
                            ?.addToBackStack(null)
                            ?.commit()
                        dialog.dismiss()
                    }
                    Status.ERROR -> {
                        Toast.makeText(
                            context,
                            getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAGS_TOAST_ERROR_DELETING_TAG, radioId),
                            Toast.LENGTH_SHORT
                        ).show()
                        dialog.dismiss()
                    }
                    else -> {}
                }
            }
    }

    private fun dismissDialog(
        dialog: ArchiveDialogFragment,
        view: View,
    ) {
        dialog.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        archiveTagBinding = ArchiveTagBinding.inflate(inflater, container, false)
        return archiveTagBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The next button is hidden because this screen advances only through a scan or the list
        // link.
        archiveTagBinding.tagBottomNav.nextButtonCardWrapper.visibility = View.GONE
        archiveTagBinding.topSection.suptitle.text =
            getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAGS_ARCHIVE_HEADER)

        archiveTagBinding.tagBottomNav.previousButton.setOnClickListener { onBackClicked(it) }
        archiveTagBinding.topSection.icon.setImageResource(R.drawable.icon_nfc_white)

        // handle tag reception
        viewModel.observeCurrentNfcTag().observe(viewLifecycleOwner) {
            // A null tag value means nothing has been scanned, so no lookup is made.
            if (it == null) return@observe
            // Every non-null tag value starts a new observation of the deletable-tag lookup for
            // that radioId.
            viewModel.observeDeletableTag(it.radioId).observe(viewLifecycleOwner) { resource ->
                if (resource.status == Status.ERROR && resource.code == 404) {
                    Toast.makeText(context, R.string.TRANSLATION_NEWAPP_ADMIN_RESIDENT_TAG_EDIT_TOAST_UNKNOWN_BADGE, Toast.LENGTH_SHORT).show()
                    return@observe
                }
                if (resource.status != Status.SUCCESS) return@observe
                val tag = resource.data ?: return@observe

                // A null or empty owner name counts as unattributed, the only case that may be
                // archived from here.
                if (tag.ownerName==null || tag.ownerName.isEmpty())
                    /// Tag is not attributed
                    showArchiveDialog(tag.id, it.radioId)

                else
                    /// tag is owned by somebody
                    if (this.view != null) {
                        // The snackbar needs both an attached view and a context; if either is
                        // missing, no message is shown.
                        context?.let { ctx ->
                            showSnackbar(
                                ctx,
                                archiveTagBinding.tagBottomNav.snackbarAnchor,
                                getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAGS_ARCHIVE_BADGE_ALREADY_ATTRIBUTED, it.radioId, tag.ownerName ?: ""),
                                R.color.white
                            )
                        }
                    }
            }
        }

        /// handle selecting a tag from the list
        archiveTagBinding.selectTagInListButton.paintFlags = archiveTagBinding.selectTagInListButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // The underline flag is OR-ed in so the button's existing paint flags are kept.
        archiveTagBinding.selectTagInListButton.setOnClickListener { onAddClicked(it) }
    }

    companion object

}
