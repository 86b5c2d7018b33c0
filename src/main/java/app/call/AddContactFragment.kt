/*
 * Shows the add-contact screen during a call, using the activity-scoped OngoingCallViewModel. The
 * search button stacks a SearchFragment over call_main_frame. The back button clears hold and
 * auto-answer, then pops the back stack. The screen also pops itself as soon as current call info
 * becomes non-null.
 */
package app.call

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.ui.binding.DialerAddContactBinding
import ch.nornetor.motica.care.R
import dialer.ongoingcall.viewmodel.OngoingCallViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import search.SearchFragment

class AddContactFragment : Fragment(){
    private lateinit var dialerAddContactBinding: DialerAddContactBinding

    /**
     * Scoped to the host activity, so other fragments in the same activity that ask for it get
     * this same view model instance.
     */
    private val viewModel by activityViewModel<OngoingCallViewModel>()

    private fun openSearchFragment(view: View){
        val transaction = parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_left, R.anim.exit_to_left,
                R.anim.enter_from_left, R.anim.exit_to_left
            )

        val searchFragment = SearchFragment().also {
            it.arguments = Bundle().apply {
                putBoolean("SEARCH_FRAGMENT_TALLER_SPACE_TOP", true)
            }
        }

        // add rather than replace keeps this screen underneath, and addToBackStack(null) lets a
        // back press remove the search screen and show this one again.
        transaction.add(R.id.call_main_frame, searchFragment)
            .addToBackStack(null)
            .commit()
    }
    private fun onCancelClicked(view: View){
        // Hold and auto-answer are reset before the pop.
        viewModel.setHold(false)
        viewModel.setAutoAnswer(false)
        activity?.supportFragmentManager?.popBackStack()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): RelativeLayout {
        dialerAddContactBinding = DialerAddContactBinding.inflate(inflater, container, false)

        return dialerAddContactBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialerAddContactBinding.searchButton.setOnClickListener { openSearchFragment(it) }
        // LiveData sends its current value when observing starts, so call info that is already
        // non-null closes this screen right after its view is created.
        viewModel.getCurrentCallInfo().observe(viewLifecycleOwner, Observer {
            if (it != null){
                activity?.supportFragmentManager?.popBackStack()
            }
        })
        dialerAddContactBinding.backButton.setOnClickListener { onCancelClicked(it) }
    }
}
