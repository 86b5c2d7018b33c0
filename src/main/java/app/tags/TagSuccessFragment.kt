/*
 * Confirmation screen shown after a tag is deleted. It fills in the success message with the
 * display name passed in the arguments. The end button pops the back stack down to the entry named
 * ADMIN_FRAGMENT.
 */
package app.tags

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.TagSuccessBinding
import ch.nornetor.motica.care.R

/**
 * shown when a tag has been successfully deleted
 * allows to go back to the admin fragment
 */
class TagSuccessFragment: Fragment() {

    private lateinit var binding: TagSuccessBinding

    private fun openAdminFragment(view: View) {
        // Flag 0 pops only the entries above the named entry and keeps the entry itself.
        activity?.supportFragmentManager
            ?.popBackStack("ADMIN_FRAGMENT", 0)
    }

    override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
    ): View {
        binding = TagSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.endButton.setOnClickListener { openAdminFragment(it) }

        val r = arguments?.getString("ARCHIVE_DIALOG_BADGE_DISPLAYNAME")
        // Without this argument, the message keeps the text from the layout.
        if (r != null) {
            binding.successMessage.text = getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAGS_TOAST_DELETING_SUCESS, r)
        }
    }
}
