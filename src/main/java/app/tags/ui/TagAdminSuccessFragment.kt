/*
 * Shows the confirmation screen after a tag is saved. It picks the success message from the mode
 * flags in its arguments bundle. The end button pops the activity's fragment back stack down to
 * the entry named ADMIN_FRAGMENT.
 */
package app.tags.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.tags2.TagViewModel
import app.ui.binding.AdminSuccessBinding
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class TagAdminSuccessFragment : Fragment() {
    private val viewModel: TagViewModel by activityViewModel()
    private lateinit var binding: AdminSuccessBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AdminSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = this.arguments
        // If a bundle has neither flag set, no branch matches and the message keeps whatever text
        // the layout gives it. Only a null bundle takes the fallback below; the summary screen
        // passes no arguments after an edit, so edits reach that fallback.
        args?.let { bundle ->
            when {
                // tag creation mode
                bundle.getBoolean("TAG_CREATION_MODE") -> {
                    binding.successMessage.text =
                        getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAGS_EDITION_SUCESS_ADD)
                }
                // tag edition mode
                bundle.getBoolean("TAG_EDITION_MODE") -> {
                    binding.successMessage.text =
                        getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAGS_EDITION_SUCESS)
                }
            }
        } ?: run {
            // no arguments: fall back to the edition message
            binding.successMessage.text =
                getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAGS_EDITION_SUCESS)
        }
        binding.endButton.setOnClickListener { onDoneClick(it) }
    }

    private fun onDoneClick(view: View) {
        // With flag 0 the ADMIN_FRAGMENT entry itself stays on the stack, and every entry added
        // above it, including this screen, is popped.
        activity?.supportFragmentManager?.popBackStack(
            "ADMIN_FRAGMENT",
            0
        )
    }
}
