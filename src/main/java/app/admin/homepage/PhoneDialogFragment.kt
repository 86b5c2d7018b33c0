/*
 * Shows a dialog for adding or editing a phone number together with its visibility type. A feature
 * flag picks the control: a spinner over the three ids in typeIds, or a single shared checkbox. If
 * the arguments carry PHONE_DATA, the fields are pre-filled and the matching spinner entry is
 * selected. On save, a new PhoneNumber goes back to the target fragment through onActivityResult
 * with result code 1, plus the previous value when editing. An empty number shows a toast instead
 * and keeps the dialog open.
 */
package app.admin.homepage

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.model.PhoneNumber
import app.repository.AppPreferences
import app.ui.binding.AddPhoneDialogBinding
import app.usecase3.EnumViewModel
import ch.nornetor.motica.care.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class PhoneDialogFragment : DialogFragment(), KoinComponent {
    private val labels: EnumViewModel by inject()
    private val featureFlags: AppPreferences by inject()

    /**
     * Stores the spinner's chosen id. It starts as the first entry of typeIds, so it holds a value
     * even if no selection callback has run.
     */
    private var selectedTypeId: Int = 22070

    private lateinit var binding: AddPhoneDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = AddPhoneDialogBinding.inflate(inflater, container, false)

        /*Set this to resize the bottom nav when keyboard is Visible */
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return binding.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // mutableMapOf keeps insertion order, so the values list matches typeIds index for index.
        // That lets a spinner position be used directly as a typeIds index.
        val labelByTypeId: MutableMap<Int, String?> =
            mutableMapOf<Int, String?>().apply {
                typeIds.forEach { typeId ->
                    this[typeId] = labels.getEnumName(typeId)
                }
            }

        // The flag is read again in onSaveClick, where it also decides whether the spinner or the
        // checkbox supplies the saved id.
        if(featureFlags.isPhoneTypeSelectorEnabled()) {
            binding.phoneShared.visibility = View.GONE
            binding.cardViewPhoneNumberVisibility.visibility = View.VISIBLE
            // ADAPTER TO FILL IN THE SPINNER DATA
            val adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_item,
                labelByTypeId.values.toList()
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.phoneNumberVisibilitySpinner.adapter = adapter

            binding.phoneNumberVisibilitySpinner.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // The position indexes typeIds because the adapter was built from the map
                        // values in typeIds order. For example, position 1 gives 22071.
                        val selectedTypeId = typeIds[position]
                        this@PhoneDialogFragment.selectedTypeId = selectedTypeId
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        // Nothing selected
                    }
                }
        }else{
            binding.phoneShared.visibility = View.VISIBLE
            binding.cardViewPhoneNumberVisibility.visibility = View.GONE
            // Also hides the spinner's label, so no spinner-related view is visible in checkbox
            // mode.
            binding.phoneVisibilitySpinnerTv.visibility = View.GONE
        }

            // A missing key yields null, which means add mode. PhoneNumber must be both
            // Serializable here and Parcelable for the casts in onSaveClick.
            val phone = arguments?.getSerializable("PHONE_DATA") as PhoneNumber?

            // IF PHONE IF NULL, ADD PHONE, IF NOT NULL, UPDATE PHONE
            phone?.let { phoneNumber ->
                binding.phoneNumber.setText(phoneNumber.number)
                binding.phoneDescription.setText(phoneNumber.description)
                // Checked for any visibility other than 22069, including a null visibility.
                binding.phoneShared.isChecked = phoneNumber.visibility != 22069

                // The spinner adapter exists only when the flag is on, so in checkbox mode this
                // only sets the checkbox. For example, visibility 22071 maps to its label,
                // getPosition returns 1, and both the field and the spinner move to index 1. An id
                // whose label is not in the adapter gives -1 and leaves the selection alone.
                phoneNumber.visibility?.let { selectedOption ->

                    val labelToSelect = labelByTypeId[selectedOption]

                    if (binding.phoneNumberVisibilitySpinner.adapter != null) {
                        val adapter = binding.phoneNumberVisibilitySpinner.adapter as ArrayAdapter<String>
                        val position = adapter.getPosition(labelToSelect)
                        if (position >= 0) {
                            selectedTypeId = typeIds[position]
                            binding.phoneNumberVisibilitySpinner.setSelection(position)
                        }
                    }
                }
            }

        binding.bottomNav.previousBtn.setOnClickListener(::onCancelClick)
        binding.bottomNav.nextBtn.setOnClickListener { view ->
            onSaveClick(phone, view)
        }
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    private fun onSaveClick(phone: PhoneNumber?, @Suppress("UNUSED_PARAMETER") view: View) {
        // The local name shadows the field. With the flag off, only 22070 (checked) or 22069
        // (unchecked) can be saved, and 22071 comes only from the spinner.
        val selectedTypeId =
            if (featureFlags.isPhoneTypeSelectorEnabled()) {
                selectedTypeId
            } else if (binding.phoneShared.isChecked) {
                22070
            } else {
                22069
            }

        // An id of -1 marks a newly added phone. An edited phone keeps its own id.
        val currentPhone = PhoneNumber(
            phone?.id ?: -1,
            binding.phoneNumber.text.toString(),
            binding.phoneDescription.text.toString(),
            selectedTypeId
        )

        // The text is never null, so this only rejects an empty field. A number made of spaces
        // passes.
        if (!currentPhone.number.isNullOrEmpty()) {
            val intent = Intent().apply{
                putExtra("PHONE_DATA", currentPhone as Parcelable)
                if(phone != null)
                    putExtra("PREVIOUS_PHONE_DATA", phone as Parcelable)
            }
            // With no target fragment, nothing is delivered, but the dialog is still dismissed.
            targetFragment?.onActivityResult(targetRequestCode, 1, intent)
            dismiss()
        } else {
            Toast.makeText(
                context,
                getString(R.string.TRANSLATION_NEWAPP_TOAST_ERROR_WRONG_PHONE_FORMAT),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    companion object {
        // Phone visibility type ids offered in the spinner, in display order
        val typeIds: List<Int> = listOf(22070, 22071, 22069)
    }

}
