/*
 * Dialog for editing a smartwatch's IMEI. The Smartwatch passed under SMARTWATCH_DATA fills the
 * text field. On validate, non-empty text is copied into a new Smartwatch, returned to the target
 * fragment through onActivityResult, and the dialog closes. Empty text shows a toast and the
 * dialog stays open.
 */
package app.alarm.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.model.Smartwatch
import app.ui.binding.AddImeiDialogBinding
import ch.nornetor.motica.care.R
import org.koin.core.component.KoinComponent

class AddImeiDialogFragment : DialogFragment(), KoinComponent {

    /**
     * Assigned in onCreateView; using it before that throws.
     */
    private lateinit var addImeiDialogBinding: AddImeiDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        addImeiDialogBinding = AddImeiDialogBinding.inflate(inflater, container, false)
        return addImeiDialogBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments

        // A missing argument gives null. In that case validate does nothing, even with text
        // entered, and the dialog stays open.
        val sw = bundle?.getSerializable("SMARTWATCH_DATA") as Smartwatch?

        sw?.let {
            addImeiDialogBinding.imeiValue.setText(it.imei)
        }

        addImeiDialogBinding.phoneDialogValidate.setOnClickListener {
            val value = addImeiDialogBinding.imeiValue.text.toString()
            if (value.isNotEmpty()) {
                sw?.let {
                    val intent = Intent()
                    // copy keeps every other field and replaces only imei. The result travels as a
                    // serializable extra under the same key.
                    intent.putExtra("SMARTWATCH_DATA", it.copy(imei = value))

                    // Result code 1 is passed to the target as it is. Without a target fragment
                    // the result is dropped, but the dialog still dismisses.
                    targetFragment?.onActivityResult(targetRequestCode, 1, intent)

                    dismiss()
                }
            } else {
                Toast.makeText(context, getString(R.string.TRANSLATION_NEWAPP_TOAST_ERROR_WRONG_PHONE_FORMAT), Toast.LENGTH_SHORT).show()
            }
        }

        // A transparent window background lets the layout's own background set the dialog's
        // visible shape.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }

    companion object
}
