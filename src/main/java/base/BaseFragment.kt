package base

import androidx.fragment.app.Fragment

/**
 * The common base of the admin visitor screens; a plain Fragment.
 */
abstract class BaseFragment : Fragment()
