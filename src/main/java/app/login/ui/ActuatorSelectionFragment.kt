/*
 * Shows a searchable actuator list and, on a tap, acts by whichever mode key is present in this
 * fragment's arguments. Typed text goes to ActuatorListViewModel, whose single LiveData feeds the
 * adapter. For a tap, the chosen actuator is stored in the activity-scoped AdminActuatorViewModel
 * as adminActuator, either fetched first or built from the list item. Then a follow-up fragment is
 * added over full_screen and given these same arguments. It must be stored before navigating or
 * opening the archive dialog, because the dialog arguments and the success screen read displayName
 * from it.
 */
package app.login.ui

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.actuator.ActuatorSummaryFragment
import app.actuator.ResidentSuccessFragment
import app.actuator.edit.ActuatorInfoFragment
import app.model.ActuatorDetails
import app.admin.homepage.ArchiveDialogFragment
import app.admin3.AdminActuatorViewModel
import app.core.Status
import app.groupselection2.AdminGroupSelectionFragment
import app.login.ui.LoginItemAdapter.LoginItemListener
import app.model.Actuator
import app.ui.binding.UserSelectionBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.actuator.tag.ActuatorTagFragment

class ActuatorSelectionFragment : Fragment(), LoginItemListener {

    /**
     * Assigned in onCreateView, so any access before the view is created throws.
     */
    private lateinit var userSelectionBinding: UserSelectionBinding
    private val listViewModel: ActuatorListViewModel by viewModel()
    /**
     * Scoped to the activity, so adminActuator and the tags or group ids set here outlive this
     * fragment for other fragments that request the view model with the activity as owner.
     */
    private val actuatorViewModel: AdminActuatorViewModel by viewModel(ownerProducer = { requireActivity() })
    /**
     * Built at construction with this fragment as listener, so row taps arrive in onItemClick.
     */
    private val adapter = LoginItemAdapter(this)

    /**
     * Called only from the ARCHIVE branch, after adminActuator has been set; a null adminActuator
     * leaves the display name out of the bundle.
     */
    private fun showArchiveDialog() {
        val dialog = ArchiveDialogFragment()

        dialog.arguments = Bundle().apply {
            putBoolean("ACTUATOR_ARCHIVED", true)
            putString("ACTUATOR_DISPLAYNAME", actuatorViewModel.adminActuator?.displayName)
        }

        // The target is whatever fragment currently sits in main_fragment of the parent manager,
        // and it is null if that container is empty.
        dialog.setTargetFragment(
            parentFragmentManager.findFragmentById(ch.nornetor.motica.care.R.id.main_fragment),
            1
        )

        // Button 2 runs the archive request and button 1 only closes the dialog.
        dialog.setButtonListener(2) { view ->
            onArchiveConfirmed(dialog, view)
        }

        dialog.setButtonListener(1) { view ->
            onArchiveDismissed(dialog, view)
        }

        dialog.show(parentFragmentManager, "ArchiveDialog")
    }

    private fun onArchiveConfirmed(
        dialog: ArchiveDialogFragment,
        view: View
    ) {
        // With no selected actuator the confirm tap does nothing and the button stays enabled.
        val actuator = actuatorViewModel.adminActuator ?: return
        // Disabled so repeated taps cannot send another archive request while one is pending; only
        // the error branch enables it again.
        view.isEnabled = false

        // Observed with the fragment itself as owner rather than the view lifecycle; statuses
        // other than SUCCESS and ERROR fall to the empty branch.
        actuatorViewModel.archiveActuator(actuator.id).observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    dialog.dismiss()

                    val intent = Bundle().apply {
                        putBoolean("ACTUATOR_ARCHIVED", true)
                        putString("ACTUATOR_DISPLAYNAME", actuatorViewModel.adminActuator?.displayName)
                    }

                    val fragment = ResidentSuccessFragment().apply {
                        arguments = intent
                    }

                    // Added with a back-stack entry so Back returns here; if the fragment is
                    // detached from its activity nothing is shown.
                    activity?.supportFragmentManager
                        ?.beginTransaction()
                        ?.add(ch.nornetor.motica.care.R.id.full_screen, fragment)
                        ?.addToBackStack(null)
                        ?.commit()
                }

                Status.ERROR -> {
                    view.isEnabled = true
                    Toast.makeText(
                        context,
                        getString(ch.nornetor.motica.care.R.string.TRANSLATION_NEWAPP_TOAST_ERROR_ARCHIVE_FAILED),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                else -> {}
            }
        }
    }

    private fun onArchiveDismissed(dialog: ArchiveDialogFragment, view: View) {
        dialog.dismiss()
    }

    /**
     * Each navigate method adds a screen over full_screen without removing this one and forwards
     * this fragment's arguments, so the mode key such as GROUP_EDITION travels on.
     */
    private fun navigateToActuatorEdit() {
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(
                ch.nornetor.motica.care.R.id.full_screen,
                AdminGroupSelectionFragment().apply {
                    arguments = this@ActuatorSelectionFragment.arguments
                },
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun navigateToActuatorPanel() {
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(
                ch.nornetor.motica.care.R.id.full_screen,
                ActuatorInfoFragment().apply {
                    arguments = this@ActuatorSelectionFragment.arguments
                },
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun navigateToActuatorSettings() {
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(
                ch.nornetor.motica.care.R.id.full_screen,
                ActuatorSummaryFragment().apply {
                    arguments = this@ActuatorSelectionFragment.arguments
                },
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun navigateToActuatorGroup() {
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(
                ch.nornetor.motica.care.R.id.full_screen,
                ActuatorTagFragment().apply {
                    arguments = this@ActuatorSelectionFragment.arguments
                },
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * Matches the click-listener signature for the method reference; the view is unused and the
     * parent back stack is popped.
     */
    private fun onBackClicked(v: View?) {
        parentFragmentManager.popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached to the container, because the fragment manager attaches the returned root
        // itself.
        userSelectionBinding = UserSelectionBinding.inflate(inflater, container, false)
        val root = userSelectionBinding.root
        userSelectionBinding.staffList.adapter = adapter

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // PROFIL_TAG is checked before ARCHIVE, so its title wins if both are present; null
        // arguments or neither key give the edit title.
        userSelectionBinding.userSelectionHeaderTitle.text = getString(
            when {
                arguments?.containsKey("PROFIL_TAG") == true -> {
                    ch.nornetor.motica.care.R.string.TRANSLATION_NEWAPP_SELECT_ACTUATOR_VIEW
                }

                arguments?.containsKey("ARCHIVE") == true -> {
                    ch.nornetor.motica.care.R.string.TRANSLATION_NEWAPP_ADMIN_ACTUATOR_SELECT_TO_ARCHIVE
                }

                else -> {
                    ch.nornetor.motica.care.R.string.TRANSLATION_NEWAPP_SELECT_ACTUATOR_TO_EDIT
                }
            },
        )
        userSelectionBinding.bottomNav.previousButton.setOnClickListener(::onBackClicked)
        // The next button is hidden, so choosing happens only by tapping a row.
        userSelectionBinding.bottomNav.nextButtonCardWrapper.visibility = View.GONE
        // Attaches a first source with a null query before observing, so the list fills before
        // anything is typed.
        listViewModel.searchActuators(null)
        // Responses without data leave the adapter's current list in place.
        listViewModel.getActuatorList().observe(viewLifecycleOwner) { response ->
            response.data?.let {
                adapter.actuators = it
            }
        }

        userSelectionBinding.searchEdit.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each text change swaps the mediator's source for a fresh query.
                listViewModel.searchActuators(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * The first matching key wins, in the order INFO_EDITION_TAG, PROFIL_TAG, TAG_EDITION,
     * GROUP_EDITION, ARCHIVE; with none of them present the tap is ignored.
     */
    override fun onItemClick(actuator: Actuator) {
        when {
            arguments?.containsKey("INFO_EDITION_TAG") == true -> {
                // Navigation happens only on an emission that carries data, after the fetched
                // details are stored as adminActuator.
                actuatorViewModel.getActuator(actuator.id).observe(viewLifecycleOwner) { response ->
                    response.data?.let {
                        actuatorViewModel.adminActuator = it
                        navigateToActuatorPanel()
                    }
                }
            }

            arguments?.containsKey("PROFIL_TAG") == true -> {
                actuatorViewModel.getActuator(actuator.id).observe(viewLifecycleOwner) { response ->
                    response.data?.let {
                        actuatorViewModel.adminActuator = it
                        navigateToActuatorSettings()
                    }
                }
            }

            arguments?.containsKey("TAG_EDITION") == true -> {
                // Here adminActuator is built from the tapped list item, with its name reused as
                // displayName, and the fetched data only supplies the tags.
                actuatorViewModel.getTags(actuator.id).observe(viewLifecycleOwner) { response ->
                    response.data?.let { actuatorEdition ->
                        actuatorViewModel.adminActuator = ActuatorDetails(
                            id = actuator.id,
                            name = actuator.name,
                            mainTagId = actuator.mainTagId,
                            roomLocationId = actuator.roomLocationId,
                            displayName = actuator.name,
                            groupIds = actuator.groupIds,
                        )
                        actuatorViewModel.setTags(actuatorEdition)
                        navigateToActuatorGroup()
                    }
                }
            }

            arguments?.containsKey("GROUP_EDITION") == true -> {
                actuatorViewModel.getActuator(actuator.id).observe(viewLifecycleOwner) { response ->
                    response.data?.let {
                        actuatorViewModel.adminActuator = it
                        // Seeds the shared group selection with the actuator's current groups
                        // before the group screen opens.
                        actuatorViewModel.setGroupIds(it.groupIds)
                        navigateToActuatorEdit()
                    }
                }
            }

            arguments?.containsKey("ARCHIVE") == true -> {
                // Archiving needs no fetch: only id, name and displayName are filled from the list
                // item, and the dialog opens at once.
                actuatorViewModel.adminActuator = ActuatorDetails(
                    id = actuator.id,
                    name = actuator.name,
                    displayName = actuator.name,
                )
                showArchiveDialog()
            }
        }
    }
}
