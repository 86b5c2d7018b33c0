/*
 * Shows a confirmation for the resident held in the shared AdminActuatorViewModel, with its
 * picture and one of three translated messages chosen from the fragment arguments. Back-key
 * presses are swallowed, so the end button is the only way out. That button clears the shared
 * resident and files, then returns to the back-stack entry named ADMIN_FRAGMENT.
 */
package app.actuator

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ch.nornetor.motica.care.R
import app.admin.homepage.SnackbarFragment
import app.admin3.AdminActuatorViewModel
import app.ui.binding.ResidentSuccessBinding
import app.ui.util.loadUrl
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ResidentSuccessFragment : SnackbarFragment() {

	private lateinit var residentSuccessBinding: ResidentSuccessBinding

	private val viewModel: AdminActuatorViewModel by activityViewModel()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		residentSuccessBinding = ResidentSuccessBinding.inflate(inflater, container, false)
		return residentSuccessBinding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The view needs focus to receive the key events that isBackKey consumes.
		this.view?.isFocusableInTouchMode = true
		this.view?.requestFocus()
		this.view?.setOnKeyListener(::isBackKey)

		viewModel.adminActuator?.let { item ->
			item.pictureUrl
			?.takeUnless { url -> url.isEmpty() }
			?.let { imageUrl -> residentSuccessBinding.userIcon.loadUrl(imageUrl) }
		}

		// UPDATE is checked before ACTUATOR_ARCHIVED, so UPDATE wins when both keys are present. A
		// missing name is formatted as empty text.
		if (arguments?.containsKey("UPDATE") == true) {
			residentSuccessBinding.successMessage.text = String.format(
				getString(R.string.TRANSLATION_NEWAPP_RESIDENT_SUCCESS_EDIT),
				viewModel.adminActuator?.name ?: ""
			)
		} else if (arguments?.containsKey("ACTUATOR_ARCHIVED") == true) {
			residentSuccessBinding.successMessage.text = String.format(
				getString(R.string.TRANSLATION_NEWAPP_ADMIN_RESIDENT_SUCCESS_EDIT_ARCHIVED),
				arguments?.getString("ACTUATOR_DISPLAYNAME") ?: ""
			)
		} else {
			residentSuccessBinding.successMessage.text = String.format(
				getString(R.string.TRANSLATION_NEWAPP_RESIDENT_ACCESS_CONFIRM),
				viewModel.adminActuator?.name ?: ""
			)
		}

		residentSuccessBinding.endButton.setOnClickListener(::onDoneClicked)
	}

	/**
	 * Returns true for every back-key event, both down and up, so the event is consumed. Other
	 * keys pass through.
	 */
	private fun isBackKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
		return keyCode == KeyEvent.KEYCODE_BACK
	}

	private fun onDoneClicked(view: View) {
		viewModel.adminActuator = null
		viewModel.clearFiles()
		
		// Flag 0 pops the entries above ADMIN_FRAGMENT but keeps that entry itself on the stack.
		activity?.supportFragmentManager?.popBackStack("ADMIN_FRAGMENT", 0)
	}
}
