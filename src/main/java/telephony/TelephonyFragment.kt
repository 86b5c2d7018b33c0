/*
 * Shows the staff member's name and function, lists the current role's phone numbers in a child
 * SelectFragment, and on next stores the chosen numbers in the user before sliding in the login
 * summary. The user is read from the arguments in onCreate, so it is set before any view callback
 * reads it. Each emission of the role LiveData resets the child's arguments and puts the child
 * back into its container. The selection is read from that same child only when next is pressed.
 */
package telephony

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.model.PhoneNumber
import app.model.StaffLogin
import app.repository.RoleRepository
import app.ui.binding.PhoneSelectionBinding
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.SelectFragment
import login.summary.LoginSummaryFragment
import org.koin.android.ext.android.inject
import stafflogin.StaffLoginHost

/**
 * Login step of a telephony role: picks which of the role's phone numbers the session takes, then
 * goes on to the login summary, which lists them.
 */
class TelephonyFragment : Fragment(), StaffLoginHost {

    /**
     * Replaced by a copy when next is pressed, so anything reading it afterwards sees the selected
     * phones.
     */
    override lateinit var user: StaffLogin
    private lateinit var binding: PhoneSelectionBinding
    private val roleRepository: RoleRepository by inject()
    /**
     * Kept for the fragment's life: the next button reads its selection, so it must be the same
     * object the role observer places in the container.
     */
    private val selectFragment = SelectFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException when the fragment was added without
        // arguments.
        user = readStaffLogin(requireArguments())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PhoneSelectionBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerUserName.text = user.name
        binding.headerFunctionText.text = user.function
        // Bound to the view lifecycle, so updates stop when the view is destroyed; a null role or
        // phone list leaves the screen as it is.
        roleRepository.getRole(user.currentRole.id).observe(viewLifecycleOwner) { role ->
            val phones = role?.phoneNumbers ?: return@observe
            // The selection starts empty and every number of the role is offered; the keys and the
            // value 2 are passed as they stand.
            selectFragment.arguments = Bundle().apply {
                putSerializable("selected_list", emptyArray<PhoneNumber>())
                putSerializable("all_element_list", phones.toTypedArray())
                putInt("type_adapter", 2)
            }
            childFragmentManager.beginTransaction()
                .replace(R.id.selectPhoneFragment, selectFragment, "TelephonyFragment")
                .commit()
        }
        binding.bottomNav.nextButton.setOnClickListener {
            // filterIsInstance keeps only PhoneNumber elements; with nothing selected,
            // selectedPhones becomes an empty list.
            user = user.copy(selectedPhones = selectFragment.getSelectedElements().filterIsInstance<PhoneNumber>())
            // Uses the activity's fragment manager, so the summary replaces this step rather than
            // nesting inside it.
            showLoginFromRight(requireActivity().supportFragmentManager, LoginSummaryFragment())
        }
    }
}
