/*
 * Shows a captured picture with a description field and sends it by mail through
 * MailPictureViewModel. The mode comes in as a fragment argument in onCreateView and goes to the
 * view model before onActivityCreated reads it to pick the title. When the view model requires a
 * resident, a spinner is filled from the residents LiveData, and picking a row stores that
 * resident and loads its data. The selected-resident LiveData then drives the send button's state.
 * Leaving by the back icon or the back key deletes the picture file.
 */
package app.mailpicture

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import app.core.Status
import app.model.AlarmAction
import app.ui.binding.MailPictureFragmentBinding
import app.ui.util.hideKeyboard
import app.ui.util.loadFile
import app.ui.util.loadUrl
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class MailPictureFragment : Fragment(), KoinComponent {

    /**
     * Set in onCreateView; every later lifecycle method relies on it already being initialised.
     */
    private lateinit var mailPictureFragmentBinding: MailPictureFragmentBinding

    private val viewModel: MailPictureViewModel by viewModel()
    /**
     * Rebuilt each time the residents LiveData delivers a success with data.
     */
    private lateinit var adapter: ArrayAdapter<String>


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mailPictureFragmentBinding = MailPictureFragmentBinding.inflate(inflater, container, false)
        // The "mail_picture_mode" argument must be present and be an AlarmAction. Otherwise this cast
        // throws.
        val alarmLevel: AlarmAction = (arguments?.getSerializable("mail_picture_mode") as AlarmAction)
        // Done here, before onActivityCreated, so the title switch there sees the mode.
        viewModel.setPhotoMode(alarmLevel)
        return mailPictureFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mailPictureFragmentBinding.joinedImage.loadFile(viewModel.getPictureFile())

        // Deletes the picture only if it exists, then goes back and hides the keyboard.
        mailPictureFragmentBinding.backIcon.setOnClickListener {
            if (viewModel.getPictureFile().exists()) {
                viewModel.getPictureFile().delete()
            }
            activity?.onBackPressed()
            hideKeyboard()
        }

        // Snooze picks the care title, Dismissal the animation title and Escalation the technical
        // title; any other subtype leaves the title empty.
        val title = when (viewModel.getPhotoMode()) {
            is AlarmAction.Snooze -> getString(R.string.TRANSLATION_NEWAPP_MAIL_SENDING_TITLE_CARE)
            is AlarmAction.Dismissal -> getString(R.string.TRANSLATION_NEWAPP_MAIL_SENDING_TITLE_ANIMATION)
            is AlarmAction.Escalation -> getString(R.string.TRANSLATION_NEWAPP_MAIL_SENDING_TITLE_TECHNICAL)
            else -> ""
        }

        mailPictureFragmentBinding.title.text = title

        mailPictureFragmentBinding.pictureDescription.hint = getString(R.string.TRANSLATION_NEWAPP_MAIL_DESCRIPTION)

        mailPictureFragmentBinding.pictureDescription.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Every edit copies the whole text into the description LiveData, so it always
                // holds the latest text.
                viewModel.getDescription().value = editable.toString()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // With selection required, send starts disabled until a resident is chosen; otherwise the
        // spinner card is hidden.
        if (viewModel.isResidentSelectionRequired()) {
            mailPictureFragmentBinding.sendIcon.isEnabled = false
            viewModel.getResidents().observe(viewLifecycleOwner, { resResource ->
                if (resResource.status == Status.SUCCESS) {


                    // Row 0 is the select-resident prompt, so row i maps to cares[i - 1]: with two
                    // residents, rows 1 and 2 give cares[0] and cares[1].
                    resResource.data?.let { cares ->

                        adapter = ArrayAdapter(
                            requireContext(),
                            R.layout.profile_role_spinner_item,
                            arrayOf(getString(R.string.TRANSLATION_NEWAPP_PHOTO_CARE_SPINNER_SELECT_RESIDENT)) +
                                    cares.map { it.personName }
                        )
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        mailPictureFragmentBinding.residentSpinner.adapter = adapter

                        mailPictureFragmentBinding.residentSpinner.onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    parent: AdapterView<*>?,
                                    view: View?,
                                    position: Int,
                                    id: Long
                                ) {
                                    // Choosing the prompt row is handled the same as choosing
                                    // nothing.
                                    if (viewModel.isResidentSelectionRequired() && position == 0) {
                                        onNothingSelected(parent)
                                        return
                                    }
                                    if (viewModel.isResidentSelectionRequired() && position != 0) {
                                        viewModel.getSelectedResident().value = cares[position!! - 1]
                                        // Observes whatever getResidentData returns for the view's
                                        // lifetime and passes successful data to setResidentData.
                                        viewModel.getResidentData(cares[position!! - 1].personId).observe(
                                            viewLifecycleOwner,
                                            { residentResource ->
                                                if (residentResource.status == Status.SUCCESS) {
                                                    residentResource.data?.let {
                                                        viewModel.setResidentData(it)
                                                    }
                                                }
                                            })
                                    }
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {
                                    // A null selection makes the observer below dim and disable
                                    // send; the resident id is reset as well.
                                    viewModel.getSelectedResident().value = null
                                    viewModel.setResidentId("")
                                }

                            }

                    }

                }

            })

            // A non-null resident loads its picture and enables send at full opacity. A null one
            // dims send to 0.3 and disables it, but only while selection is required.
            viewModel.getSelectedResident().observe(viewLifecycleOwner, {
                it?.let {
                    mailPictureFragmentBinding.userIcon.loadUrl(it.personPictureUrl)
                }
                if (it == null && viewModel.isResidentSelectionRequired()) {
                    mailPictureFragmentBinding.sendIcon.alpha = 0.3f
                    mailPictureFragmentBinding.sendIcon.isEnabled = false
                } else {
                    mailPictureFragmentBinding.sendIcon.alpha = 1.0f
                    mailPictureFragmentBinding.sendIcon.isEnabled = true
                }



            })

        } else {
            mailPictureFragmentBinding.spinnerCard.visibility = View.GONE
        }

        // Sets only the starting opacity from canSend, not isEnabled; once the selected-resident
        // observer delivers, it sets opacity again.
        mailPictureFragmentBinding.sendIcon.alpha = if (viewModel.canSend()) {
            1.0f
        } else {
            0.3f
        }

        mailPictureFragmentBinding.sendIcon.setOnClickListener {
            // Without a context the click does nothing: no mail is sent and the screen stays open.
            context?.let {
                viewModel.sendMail(it)
                activity?.onBackPressed()
                hideKeyboard()
            }

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view takes focus so that its key listener receives the back key.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (viewModel.getPictureFile().exists()) {
                    viewModel.getPictureFile().delete()
                }

            }
            // Returning false leaves the back press unconsumed, so normal back handling still runs
            // after the file is deleted.
            false
        }
    }
}
