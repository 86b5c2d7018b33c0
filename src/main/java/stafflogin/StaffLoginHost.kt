/*
 * Lets a host swap a fragment into the login container with a slide animation and pass the current
 * staff login as a serialized argument, which readStaffLogin reads back. The two show methods
 * differ only in slide direction.
 */
package stafflogin

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ch.nornetor.motica.care.R
import app.model.StaffLogin

interface StaffLoginHost {
    var user: StaffLogin

    fun showLoginFromRight(manager: FragmentManager, fragment: Fragment) {
        manager.beginTransaction().apply {
            setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
            val bundle = Bundle().apply {
                putSerializable("STAFF_LOGIN", user)
            }
            // Assigning arguments replaces any bundle the fragment already had.
            fragment.arguments = bundle
            replace(R.id.login_fragment, fragment)
            commit()
        }
    }

    fun showLoginFromLeft(manager: FragmentManager, fragment: Fragment) {
        manager.beginTransaction().apply {
            setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
            val bundle = Bundle().apply {
                putSerializable("STAFF_LOGIN", user)
            }
            fragment.arguments = bundle
            replace(R.id.login_fragment, fragment)
            commit()
        }
    }

    /**
     * Throws if the key is missing, because null cannot be cast to the non-null StaffLogin.
     */
    fun readStaffLogin(bundle: Bundle): StaffLogin =
        bundle.getSerializable("STAFF_LOGIN") as StaffLogin
}
