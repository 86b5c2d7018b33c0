package licence

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.model.StaffLogin
import ch.nornetor.motica.care.R
import login.summary.LoginSummaryFragment
import login.summary.LoginSummaryViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import stafflogin.StaffLoginHost

/**
 * Login step of a licence manager: shows whether the site's licence still has a partner session;
 * a tap goes back to the login summary, whose login stays behind the same licence checks.
 */
class LicenceFragment : Fragment(), StaffLoginHost {

    override lateinit var user: StaffLogin
    private val viewModel: LoginSummaryViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        user = readStaffLogin(requireArguments())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = view as TextView
        viewModel.partnerConfirmState.observe(viewLifecycleOwner) { resource ->
            val available = resource.data ?: return@observe
            text.text = if (available) user.currentRole.displayName
            else getString(R.string.TRANSLATION_NEWAPP_LOGIN_SCREEN_MAX_SESSIONS_REACHED)
        }
        text.setOnClickListener { showLoginFromLeft(requireActivity().supportFragmentManager, LoginSummaryFragment()) }
    }
}
