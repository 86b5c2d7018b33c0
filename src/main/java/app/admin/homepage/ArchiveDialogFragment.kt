/*
 * Shows an archive confirmation dialog whose message names the person or badge being archived. The
 * caller registers click listeners with setButtonListener, and onViewCreated later attaches them
 * to the archive card and the cancel view. The message text is then chosen from whichever
 * display-name keys the arguments contain. setButtonListener must run before the view is created,
 * because listeners are read only in onViewCreated.
 */
package app.admin.homepage

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ArchiveDialogBinding
import androidx.fragment.app.DialogFragment
import ch.nornetor.motica.care.R

class ArchiveDialogFragment : DialogFragment() {
    private lateinit var binding: ArchiveDialogBinding

    /**
     * Held only in this instance's fields, so a fragment instance created without a
     * setButtonListener call has no handler here.
     */
    private var primaryListener: View.OnClickListener? = null
    private var secondaryListener: View.OnClickListener? = null

    /**
     * Ids other than 1 and 2 are ignored, and a repeated id keeps only the last listener. For
     * example, calling setButtonListener(1, a) and then setButtonListener(1, b) leaves b.
     */
    fun setButtonListener(id: Int, l: View.OnClickListener) {
        when (id) {
            1 -> primaryListener = l
            2 -> secondaryListener = l
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ArchiveDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Replaces the default window background with a transparent one, so only the inflated
        // layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The id 2 listener goes on the archive card and the id 1 listener on the cancel view. A
        // null listener leaves that view without a click handler.
        secondaryListener?.let { binding.archiveCardview.setOnClickListener(it) }
        primaryListener?.let { binding.cancelArchive.setOnClickListener(it) }

        // The five checks run in this order and each overwrites the text, so the last present key
        // wins. For example, with both STAFF_DISPLAYNAME and RESIDENT_DISPLAYNAME set, the
        // resident name is shown. With no matching key, the layout's own text stays.
        arguments?.let { data ->
            if (data.containsKey("CONTACT_DISPLAYNAME")) {
                // String.format fills the translated template. A key present with a null value is
                // formatted as the text "null".
                binding.dialog.text = String.format(
                    getString(R.string.TRANSLATIONS_NEWAPP_ARCHIVE_PERSON_WARNING),
                    data.getString("CONTACT_DISPLAYNAME"))
            }
        }

        arguments?.let { data ->
            if (data.containsKey("VISITOR_DISPLAYNAME")) {
                binding.dialog.text = String.format(
                    getString(R.string.TRANSLATIONS_NEWAPP_ARCHIVE_PERSON_WARNING),
                    data.getString("VISITOR_DISPLAYNAME"))
            }
        }

        arguments?.let { data ->
            if (data.containsKey("STAFF_DISPLAYNAME")) {
                binding.dialog.text = String.format(
                    getString(R.string.TRANSLATIONS_NEWAPP_ARCHIVE_PERSON_WARNING),
                    data.getString("STAFF_DISPLAYNAME"))
            }
        }
        arguments?.let { data ->
            if (data.containsKey("RESIDENT_DISPLAYNAME")) {
                binding.dialog.text = String.format(
                    getString(R.string.TRANSLATIONS_NEWAPP_ARCHIVE_PERSON_WARNING),
                    data.getString("RESIDENT_DISPLAYNAME"))
            }
        }

        // The badge case uses its own template and passes the name through getString's format
        // arguments.
        arguments?.let { data ->
            if (data.containsKey("ARCHIVE_DIALOG_BADGE_DISPLAYNAME")) {
                binding.dialog.text = getString(
                    R.string.TRANSLATION_NEWAPP_ARCHIVE_TAG_DIALOG_TEXT,
                    data.getString("ARCHIVE_DIALOG_BADGE_DISPLAYNAME"))
            }
        }
    }

    companion object
}
