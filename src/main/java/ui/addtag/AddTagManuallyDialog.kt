/*
 * Provides a dialog for entering a tag radio id, either as eight plain characters or as
 * colon-separated pairs, with a spinner choosing the format. Each format has its own text watcher:
 * it validates the text, looks the id up through TagViewModel, stores the resulting tag in
 * pendingTag and enables or dims the submit card. inputMode, pendingTag and textWatcher are shared
 * by the watchers, the spinner listener and the click listener. The spinner swaps watchers at
 * runtime, and submitting sends pendingTag to the target fragment with result code 1 before
 * dismissing.
 */
package ui.addtag

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import app.ui.binding.AddTagManuallyDialogBinding
import ch.nornetor.motica.care.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.search.TagUtil
import tag.Tag2 as Tag
import app.usecase3.TagViewModel
import app.ui.util.hideKeyboard

/**
 * Note that the target fragment receives the result via [onActivityResult]
 */
class AddTagManuallyDialog:
    KoinComponent,
    DialogFragment() {

    /**
     * Assigned in onCreateView; the watchers, setSubmitEnabled and onViewCreated all read it, so
     * none of them may run before the view is inflated.
     */
    private lateinit var binding: AddTagManuallyDialogBinding

    // viewModel for Tag
    private val tagViewModelLazy: Lazy<TagViewModel> = inject()
    /**
     * Resolved from Koin the first time a watcher asks for a lookup, not when the dialog is
     * constructed.
     */
    private val tagViewModel by tagViewModelLazy

    // Type of person, will be filled from bundle
    private var personType: Int? = null

    // spinner options reflecting the currently used spinner
    private var spinnerOptions: Map<Int, String>? = null

    // ArrayAdapter for spinner
    private lateinit var spinnerAdapter: ArrayAdapter<String>

    // text watcher will be part of a member to be able to switch watcher during runtime
    private var textWatcher: TextWatcher? = null

    /**
     * Inverted from the DO_NOT_CHECK_FOR_EXISTING_RADIOID argument; stays true when the dialog has
     * no arguments.
     */
    private var checkForExisting = true

    // selected spinner position: 0 = plain id format, 1 = colon separated format
    private var inputMode = 0

    /**
     * Tag sent on submit: set by the watchers once the input is accepted; only the colon watcher
     * clears it on each edit.
     */
    private var pendingTag: Tag? = null

    companion object

    /**
     * Validity is checked again at click time, so text changed after enabling still yields the
     * toast instead of a result; if pendingTag is null the intent carries no extra.
     */
    private fun createAddClickListener() : View.OnClickListener {
        return View.OnClickListener {
            if (isValidInput()) {
                val resultIntent = Intent()
                pendingTag?.let { resultIntent.putExtra("ADD_TAG_MANUALLY_DIALOG_TAG_BUNDLE", it) }
                targetFragment?.onActivityResult(targetRequestCode, 1, resultIntent)
                hideKeyboard()
                dismiss()
            } else {
                Toast.makeText(context, context?.getString(R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_TAG_TOAST_INVALID_RANGE), Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun getCheckForExisting() : Boolean {
        return checkForExisting
    }

    /**
     * Inserts a colon after every second non-colon character. For example, typing 0 then 1 gives
     * stripped "01", even length, so the field becomes "01:". That setText re-enters this watcher,
     * but the trailing colon skips the insertion branch.
     */
    fun createColonFormatWatcher() : TextWatcher {
         return object : TextWatcher {
            override fun beforeTextChanged(
                    sequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
            ) = Unit

            /**
             * Last stripped value seen, kept per watcher instance. If the user backspaces "01:" to
             * "01", the stripped value still equals lastValue, so no colon is re-added and
             * deletion works.
             */
            private var lastValue = ""

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(editable: Editable?) {
                // Every edit, including the watcher's own setText, disables submit and drops the
                // old tag until a fresh lookup answers.
                setSubmitEnabled(false)
                setPendingTag(null)
                editable?.let {
                    if (it.isEmpty()) {
                        return
                    }

                    if (it.last() != ':') {
                        val new = stripColons(editable.toString())
                        if (new != lastValue) {
                            lastValue = new
                            if (lastValue.isNotEmpty() && lastValue.length % 2 == 0) {
                                binding.uidEt.setText("${editable}:")
                                binding.uidEt.setSelection(binding.uidEt.length())
                            }
                        }
                    }

                    // Eight stripped characters means a complete id such as "01:23:45:67"; only
                    // then is a lookup requested.
                    if (lastValue.length == 8) {
                        val requestedId = lastValue
                        val tag = tagViewModel.getTagByRadioId(requestedId)
                        // Each qualifying edit adds a new observer bound to the view lifecycle.
                        // The check on the next line discards answers for ids the field no longer
                        // holds.
                        tag.observe(
                            viewLifecycleOwner,
                            Observer { tagResponse ->
                                if (stripColons(binding.uidEt.text.toString()) != requestedId) return@Observer
                                // In this mode only an existing tag can be submitted: 200 with
                                // data enables submit, 404 shows an error, and any other code
                                // leaves submit disabled.
                                if (tagResponse.code == 200) {
                                    val existingTag = tagResponse.data
                                    existingTag?.let { tag ->
                                        setSubmitEnabled(true)
                                        binding.uidEt.error = null
                                        setPendingTag(tag)
                                    }
                                }
                                if (tagResponse.code == 404) {
                                    setSubmitEnabled(false)
                                    binding.uidEt.error =
                                        getString(
                                            R.string.TRANSLATION_NEWAPP_ADMIN_COMMON_NO_BADGE_FOUND_WITH_RADIO_ID
                                        )
                                }
                            }
                        )
                    } else {
                        // Clears a stale "not found" error once the id is shorter or longer than
                        // eight characters.
                        binding.uidEt.error = null
                    }
                }
            }

            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit
        }
    }

    /**
     * Plain-mode watcher: unlike the colon mode, a missing tag is not an error here, because a new
     * Tag is built from the input.
     */
    fun createPlainWatcher() : TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun afterTextChanged(editable: Editable?) {
                setSubmitEnabled(false)
                // Shorter or invalid input skips the lookup entirely, so the server is only
                // queried for plausible ids.
                if (isValidInput()) {
                    val checkForExistingRadioId = getCheckForExisting()
                    // if checkForExisting is set we look up whether a tag with this uid already exists
                    if(checkForExistingRadioId) {
                        // Captured so the observer can ignore responses that arrive after the user
                        // has typed further.
                        val requestedId = binding.uidEt.text.toString()
                        val tag = tagViewModel.getTagByRadioId(requestedId)
                        tag.observe(viewLifecycleOwner, Observer { tagResponse ->
                            if (binding.uidEt.text.toString() != requestedId) return@Observer
                            if (tagResponse.code == 200) {
                                val existingTag = tagResponse.data
                                existingTag?.let { tag ->
                                    setPendingTag(tag)
                                    setSubmitEnabled(true)
                                }
                            } else if(tagResponse.code == 404) {
                                /*
                                no tag with this radio id exists - simply create a tag with current input
                               */
                                val newTag = Tag(radioId= binding.uidEt.text.toString(), type= TagUtil.radioIdToCode(binding.uidEt.text.toString()))
                                // On 404 both the radio id and the type code come from the current
                                // field text, with the type derived by TagUtil.radioIdToCode.
                                setPendingTag(newTag)
                                setSubmitEnabled(true)
                            }
                        })
                    } else {
                        // Lookup suppressed by the caller's argument: any id that passes
                        // isValidInput becomes a new Tag immediately.
                        val newTag = Tag(radioId= binding.uidEt.text.toString(), type= TagUtil.radioIdToCode(binding.uidEt.text.toString()))
                        setPendingTag(newTag)
                        setSubmitEnabled(true)
                    }
                } else setSubmitEnabled(false)
            }

            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit
        }
    }

    fun getPersonType() : Int? {
        return personType
    }

    // simple plausibility check based on user selection
    fun isValidInput() : Boolean {
        // Mode 1 accepts any colon placement as long as eight characters remain, e.g. "0123:4567".
        // Mode 0 requires "0" followed by 1, 2, 5, 6 or 7 and six word characters: "0512AB3F"
        // passes, "0312AB3F" fails.
        return when (inputMode) {
            1 -> {
                stripColons(binding.uidEt.text.toString()).length == 8
            }
            else -> {
                // check for an 8 character id starting with 01, 02, 05, 06 or 07
                val checkValueRegex = Regex("(0([1-2]|[5-7])\\w{6})")
                checkValueRegex.matches(binding.uidEt.text) && binding.uidEt.text.length == 8
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = AddTagManuallyDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun setPendingTag(newTag: Tag?) {
        pendingTag = newTag
    }

    fun setMode(newMode: Int) {
        inputMode = newMode
    }

    /**
     * Removes every colon, e.g. "01:23:" becomes "0123"; an empty string stays empty.
     */
    fun stripColons(string: String) : String {
        return string.split(':').joinToString(separator = "")
    }

    // helper for switching setSubmit viz
    fun setSubmitEnabled(present: Boolean) {
        // Submit is disabled by removing the click listener, not by disabling the view; alpha only
        // signals the state.
        if(present) {
            binding.addTagManuallyNextCardview.alpha = 1.0f
            binding.addTagManuallyNextCardview.setOnClickListener(createAddClickListener())
        } else {
            binding.addTagManuallyNextCardview.alpha = 0.6f
            binding.addTagManuallyNextCardview.setOnClickListener(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background leaves only the inflated layout visible around the
        // dialog content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        /* Get props from bundle - type of person.
         Also get boolean to suppress check for existing radio id
        */
        val aggregatedPersonType = arguments?.let { b ->
            b.getInt("ADD_TAG_MANUALLY_DIALOG_PERSON_TYPE")
        }

        // getInt yields 0 when the key is missing, so personType is null only when the dialog has
        // no arguments.
        personType = aggregatedPersonType

        arguments?.let { b ->
            val noCheckForExisting = b.getBoolean("DO_NOT_CHECK_FOR_EXISTING_RADIOID")
            checkForExisting = !noCheckForExisting
        }

        // Submit starts disabled; only a watcher can enable it.
        setSubmitEnabled(false)

        val defaultOptionStr = context?.let{
            it.getString(
                R.string.TRANSLATION_NEWWAPP_ADMIN_COMMON_ADD_TAG_MANUALLY_DIALOG_SPINNER_NORNETOR
            )
        }

        // Only person types 2822 and 2826 get the second, colon-format option. mapOf keeps
        // insertion order, so spinner position equals the map key and the inputMode value.
        context?.let {
            spinnerOptions = if(
                aggregatedPersonType == 2822
                || aggregatedPersonType == 2826
            ) {
                mapOf(
                    0 to defaultOptionStr!!,
                    1 to it.getString(
                        R.string.TRANSLATION_NEWWAPP_ADMIN_COMMON_ADD_TAG_MANUALLY_DIALOG_SPINNER_GETS
                    )
                )
            } else {
                mapOf(0 to defaultOptionStr!!)
            }
        }

        // create the actual spinner
        context?.let { ctx ->
            spinnerAdapter = ArrayAdapter(
                ctx,
                R.layout.profile_role_spinner_item,
                spinnerOptions?.values?.toList() ?: listOf()
            ).also {
                // Closed views use the custom item layout; the open list uses the platform
                // dropdown row.
                it.setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item
                )
            }
        }

        // assign spinner adapter
        binding.addTagManuallySpinner.adapter = spinnerAdapter

        // Attached now so typing works even before any spinner selection; a selection event
        // replaces it.
        textWatcher = createPlainWatcher()
        binding.uidEt.addTextChangedListener(textWatcher)


        // cancel clicks
        binding.addTagManuallyCancelCardview.setOnClickListener {
            // The keyboard is hidden before dismissing so it does not stay open over the
            // underlying screen.
            hideKeyboard()
            dismiss()
        }

        // spinner listener
        binding.addTagManuallySpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // initially remove any text watcher - the spinner selection will result in a
                // change of the data structure - thereby file to mixed states otherwise (prematurely)
                textWatcher?.let { binding.uidEt.removeTextChangedListener(it) }
                // setMode runs before the text is reset because isValidInput and the click
                // listener read inputMode.
                setSubmitEnabled(false)
                setMode(position)
                when(position) {
                    0 -> {
                        // set format
                        binding.uidEt.hint = when (getPersonType()) {
                            // The hint shows an example id for the person type; unknown types fall
                            // back to the "01" prefix.
                            2823 -> "0100004C"
                            2826 -> "0500004C"
                            2824 -> "0100004C"
                            2822 -> "0200004C"
                            else -> "0100004C"
                        }
                        // reset
                        binding.uidEt.setText("")
                        // set filters
                        binding.uidEt.filters = arrayOf(InputFilter.LengthFilter(8))
                        // reassign watcher
                        textWatcher = createPlainWatcher()
                    }
                    // Eleven characters fit four pairs plus three colons, e.g. "00:00:00:00".
                    1 -> {
                        // set format
                        binding.uidEt.hint = "00:00:00:00"
                        // reset
                        binding.uidEt.setText("")
                        // set filters
                        binding.uidEt.filters = arrayOf(InputFilter.LengthFilter(11))
                        // reassign watcher
                        textWatcher = createColonFormatWatcher()
                    }
                    else -> {
                        // return prematurely
                        binding.uidEt.setText("")
                        // Leaves the field with no watcher attached; only positions 0 and 1 exist
                        // in the adapter built above.
                        return
                    }
                }
                // add listener (again)
                binding.uidEt.addTextChangedListener(textWatcher)
            }
        }
    }
}
