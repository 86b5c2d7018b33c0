/*
 * Shows the staff login passed in the arguments as a plain TextView. Its text is the current
 * role's display name, followed by one line per selected group. A tap shows LoginSummaryFragment
 * through showLoginFromRight.
 */
package summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.model.StaffLogin
import login.summary.LoginSummaryFragment
import stafflogin.StaffLoginHost

/**
 * Summary of a summary role's group choice (role and groups); a tap goes on to the login summary.
 */
class SummaryFragment : Fragment(), StaffLoginHost {

    override lateinit var user: StaffLogin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is read in onCreate so that user is set before onViewCreated reads it.
        // requireArguments throws when the fragment was made without arguments.
        user = readStaffLogin(requireArguments())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as TextView).text = listOf(user.currentRole.displayName)
            .plus(user.selectedGroups.orEmpty().map { it.name }).joinToString("\n")
        view.setOnClickListener { showLoginFromRight(requireActivity().supportFragmentManager, LoginSummaryFragment()) }
    }
}
