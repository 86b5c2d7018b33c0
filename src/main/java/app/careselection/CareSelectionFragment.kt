/*
 * Login step of a nurse role: it reads the StaffLogin from the arguments, shows the person's name
 * and function, fills a child SelectFragment with the site's groups once they arrive, and on next
 * copies the ticked groups into the login before opening the summary. The user field is read by
 * the header and replaced on next, and it is the member this class exposes as StaffLoginHost.
 */
package app.careselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.model.Group
import app.model.StaffLogin
import app.ui.binding.GroupSelectionBinding
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.SelectFragment
import login.groupselection.GroupSelectionViewModel
import login.summary.LoginSummaryFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import stafflogin.StaffLoginHost

/**
 * Login step of a nurse role: picks the care units (the site's groups) the session covers, then
 * goes on to the login summary.
 */
class CareSelectionFragment : Fragment(), StaffLoginHost {

    override lateinit var user: StaffLogin
    private lateinit var binding: GroupSelectionBinding
    private val viewModel: GroupSelectionViewModel by viewModel()
    private val selectFragment = SelectFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate, before any view exists, so onViewCreated can fill the header from it.
        user = readStaffLogin(requireArguments())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        GroupSelectionBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerTitle.text = getString(R.string.TRANSLATION_LOGIN_GROUP_SELECTION)
        binding.headerUserName.text = user.name
        binding.headerFunctionText.text = user.function
        // A resource without data is skipped; each one with data rebuilds the selector with
        // nothing preselected and the groups as the full list.
        viewModel.groups.observe(viewLifecycleOwner) { resource ->
            val groups = resource.data ?: return@observe
            selectFragment.arguments = Bundle().apply {
                putSerializable("selected_list", emptyArray<Any>())
                putSerializable("all_element_list", groups.toTypedArray())
                putInt("type_adapter", 1)
            }
            // Replace rather than add, so a second emission swaps the selector instead of stacking
            // another one.
            childFragmentManager.beginTransaction()
                .replace(R.id.selectGroupFragment, selectFragment, "CareSelectionFragment")
                .commit()
        }
        binding.bottomNav.nextButton.setOnClickListener {
            // Only Group elements are kept from the selection, and the login is copied rather than
            // changed in place before LoginSummaryFragment is opened through showLoginFromRight.
            user = user.copy(selectedGroups = selectFragment.getSelectedElements().filterIsInstance<Group>())
            showLoginFromRight(requireActivity().supportFragmentManager, LoginSummaryFragment())
        }
    }
}
