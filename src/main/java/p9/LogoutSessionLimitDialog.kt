package p9

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.LogoutSessionLimitBinding

/**
 * Shown when the site refuses a logout with 403 (session limit): "force" runs the confirm listener
 * (a remote logout), "stay" closes the dialog.
 */
class LogoutSessionLimitDialog : DialogFragment() {

    private lateinit var binding: LogoutSessionLimitBinding
    private var onConfirm: ((View) -> Unit)? = null

    fun setOnConfirmListener(listener: (View) -> Unit) {
        onConfirm = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LogoutSessionLimitBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.logoutSessionLimitForce.setOnClickListener { v -> onConfirm?.invoke(v) }
        binding.logoutSessionLimitStay.setOnClickListener { dismiss() }
    }
}
