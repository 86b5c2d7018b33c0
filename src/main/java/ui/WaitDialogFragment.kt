/*
 * Full-screen dialog that shows a wait layout over a translucent theme with no title bar.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.WaitDialogBinding

class WaitDialogFragment : DialogFragment() {

    private lateinit var waitDialogBinding: WaitDialogBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // setStyle has to be called in onCreate, before the dialog is built, for this theme to
        // take effect.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        waitDialogBinding = WaitDialogBinding.inflate(inflater, container, false)
        return waitDialogBinding.root
    }
}
