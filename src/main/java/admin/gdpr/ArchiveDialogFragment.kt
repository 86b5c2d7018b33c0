/*
 * Shows an archive or delete confirmation dialog whose two click handlers and message text are
 * supplied from outside. Callers store handlers with setButtonListener before the view exists, and
 * onViewCreated attaches them, so a handler set after that point is never attached. The message
 * comes from the fragment arguments. Each display-name key that is present overwrites the text, so
 * the last key checked that is present wins.
 */
package admin.gdpr

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.ArchiveDialogBinding
import ch.nornetor.motica.care.R

class ArchiveDialogFragment : DialogFragment() {
    private var firstListener: View.OnClickListener? = null
    private var secondListener: View.OnClickListener? = null

    private lateinit var archiveDialogBinding:ArchiveDialogBinding


    /**
     * Position 1 goes to the cancel view and position 2 to the card view. Any other number is
     * ignored silently.
     */
    fun setButtonListener(position: Int, listener: View.OnClickListener) {
        when (position) {
            1 -> firstListener = listener
            2 -> secondListener = listener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        archiveDialogBinding= ArchiveDialogBinding.inflate(inflater,container,false)
        return archiveDialogBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window background is made transparent, so only the inflated layout's own background
        // is visible around the card.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Listeners are attached only when set, so a missing one leaves that view without a click
        // handler rather than clearing an existing one.
        if (secondListener != null) {
            archiveDialogBinding.archiveCardview.setOnClickListener(secondListener)
        }

        if (firstListener != null) {
            archiveDialogBinding.cancelArchive.setOnClickListener(firstListener)
        }

        // The checks run in sequence and each present key overwrites the text. For example, with
        // both CONTACT_DISPLAYNAME and RESIDENT_DISPLAYNAME present, the resident name is shown.
        if (arguments?.containsKey("CONTACT_DISPLAYNAME") == true) {
            archiveDialogBinding.dialog.text = String.format(
                getString(R.string.TRANSLATIONS_NEWAPP_DELETE_PERSON_WARNING),
                arguments?.getString("CONTACT_DISPLAYNAME")
            )
        }

        if (arguments?.containsKey("VISITOR_DISPLAYNAME") == true) {
            archiveDialogBinding.dialog.text = String.format(
                getString(R.string.TRANSLATIONS_NEWAPP_DELETE_PERSON_WARNING),
                arguments?.getString("VISITOR_DISPLAYNAME")
            )
        }

        if (arguments?.containsKey("STAFF_DISPLAYNAME") == true) {
            archiveDialogBinding.dialog.text = String.format(
                getString(R.string.TRANSLATIONS_NEWAPP_DELETE_PERSON_WARNING),
                arguments?.getString("STAFF_DISPLAYNAME")
            )
        }

        if (arguments?.containsKey("RESIDENT_DISPLAYNAME") == true) {
            archiveDialogBinding.dialog.text = String.format(
                getString(R.string.TRANSLATIONS_NEWAPP_DELETE_PERSON_WARNING),
                arguments?.getString("RESIDENT_DISPLAYNAME")
            )
        }

        // Checked last, so the badge text replaces any person warning set above. It uses a
        // different string resource, formatted through getString.
        if (arguments?.containsKey("ARCHIVE_DIALOG_BADGE_DISPLAYNAME") == true) {
            archiveDialogBinding.dialog.text = getString(
                R.string.TRANSLATION_NEWAPP_ARCHIVE_TAG_DIALOG_TEXT,
                arguments?.getString("ARCHIVE_DIALOG_BADGE_DISPLAYNAME")
            )
        }
    }

    companion object
}
