/*
 * Shows a dial pad screen titled with the contact phone action text. The view comes from
 * DialpadDialogBinding, and NewDialpadFragment is placed into its new_call_dialpad container. The
 * back button pops the parent fragment manager's back stack, which closes this screen.
 */
package newcall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.DialpadDialogBinding
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.dialer.ui.ongoingCall.fragments.NewDialpadFragment

/**
 * The telephony tab's external-call screen: a dial pad to call any number, under a bar whose back
 * button closes it again.
 */
class NewCallFragment : Fragment() {

    private lateinit var binding: DialpadDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialpadDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dialpadTitle.text = getString(R.string.TRANSLATION_NEWAPP_CONTACT_PHONE_ACTION)
        binding.backButton.setOnClickListener { parentFragmentManager.popBackStack() }
        // On recreation, the child fragment manager restores the dial pad itself, and replacing it
        // again would build a second one.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.new_call_dialpad, NewDialpadFragment()).commit()
        }
    }
}
