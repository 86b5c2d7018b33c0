/*
 * Lets the user compose a message with text, recipients, a display duration, priority and
 * text-to-speech toggles and an optional cropped photo, passing each input to
 * CreateMessageViewModel and redrawing the screen from its LiveData. A tap on the recipients area
 * opens RecipientsSelectFragment, seeded with the current groups and roles, and the view model
 * receives the selection. The photo takes two results: the intent sent with request code 10 must
 * succeed before UCrop is started, and the UCrop result then sets the picture.
 */
package app.message.create

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import ch.nornetor.motica.care.R
import app.core.Status
import app.ui.binding.MessageComposeFragmentBinding
import app.ui.util.addAfterTextChangedListener
import app.ui.util.hideKeyboard
import app.ui.util.loadFile
import app.alarm.timeline.LabelledCardView
import com.yalantis.ucrop.UCrop
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import kotlin.math.abs

class MessageComposeFragment : Fragment(), KoinComponent {

    private val viewModel: CreateMessageViewModel by viewModel()

    private lateinit var adapter: ArrayAdapter<String>
    private lateinit var binding: MessageComposeFragmentBinding
    /**
     * X position of the last ACTION_DOWN, kept so ACTION_UP can tell a tap from a horizontal
     * swipe.
     */
    private var touchDownX = 0f
    /**
     * Largest horizontal travel, in the event's pixel units, that still counts as a tap: down at
     * 100 and up at 115 moves 15, which is a tap, while up at 130 is a swipe.
     */
    private var swipeSlop = 20f

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The spinner position chosen here is later used as an index into viewModel.durations, so
        // the labels and the durations must stay in the same order.
        adapter = ArrayAdapter(requireContext(), R.layout.announcement_spinner_item, viewModel.durationLabels)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding = MessageComposeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.durationSpinner.adapter = adapter

        binding.joinedImageContainer.visibility = View.GONE

        binding.recipientsScrollview.setOnTouchListener { view, event ->
            // A tap (not a swipe) inside the recipients area opens the recipients selection
            if (event.action == MotionEvent.ACTION_DOWN) {
                touchDownX = event.x
            }
            if (event.action == MotionEvent.ACTION_UP) {
                if (abs(event.x - touchDownX) < swipeSlop) {
                    val loc = IntArray(2)
                    view.getLocationOnScreen(loc)
                    val topY = loc[1].toFloat()
                    // Opens the selection only if the finger lifts inside the view's vertical
                    // bounds on screen: with the top at 300 and a height of 200, a rawY of 520 is
                    // ignored.
                    if (event.rawY >= topY && event.rawY <= topY + view.height) {
                        hideKeyboard()
                        val m = RecipientsSelectFragment()
                        val b = Bundle()
                        b.putParcelableArray(
                            "pre_selected_groups",
                            viewModel.getGroups().toTypedArray()
                        )
                        b.putParcelableArray(
                            "pre_selected_roles",
                            viewModel.getRoles().toTypedArray()
                        )
                        m.arguments = b
                        // The view model is the selection listener, so the chosen recipients go
                        // straight to it and not through this fragment.
                        m.setSelectionListener(viewModel)
                        activity?.supportFragmentManager?.let {
                            with(it.beginTransaction()) {
                                // Added over R.id.full_screen and put on the back stack, so Back
                                // returns to this compose screen.
                                add(R.id.full_screen, m).addToBackStack(null)
                                commit()
                            }
                        }
                        // Every path returns false, so the scroll view still gets the event and
                        // keeps scrolling.
                        return@setOnTouchListener false
                    }
                }
            }
            false
        }

        binding.joinIcon.setOnClickListener {
            val hostActivity = activity
            // A missing host activity is handled like a missing camera permission: only the toast
            // is shown.
            if (hostActivity == null || hostActivity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(
                    context,
                    getString(R.string.TRANSLATION_NEWAPP_ADMIN_TOAST_MISSING_PHOTO_PERMISSION),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // If createCropIntent returns null, nothing is started.
                viewModel.createCropIntent(requireContext())?.let { intent ->
                    startActivityForResult(intent, 10)
                }
            }
        }

        binding.buttonPriority.setOnClickListener {
            // isActivated holds the toggle's state, and the send handler reads it.
            binding.buttonPriority.isActivated = !binding.buttonPriority.isActivated
            binding.buttonPriority.setImageResource(
                if (binding.buttonPriority.isActivated) R.drawable.icon_priority_on else R.drawable.icon_priority_compose
            )
        }

        binding.buttonTextToSpeech.setOnClickListener {
            binding.buttonTextToSpeech.isActivated = !binding.buttonTextToSpeech.isActivated
            binding.buttonTextToSpeech.setImageResource(
                if (binding.buttonTextToSpeech.isActivated) R.drawable.icon_text_to_speech_on else R.drawable.icon_text_to_speech
            )
        }

        binding.deleteJoinedImage.setOnClickListener {
            viewModel.clearPicture()
        }

        binding.editText.addAfterTextChangedListener { viewModel.setMessageText(it.toString()) }

        binding.sendIcon.setOnClickListener {
            // Reads the durations entry at the spinner's selected index, the same index as the
            // chosen label.
            val duration = viewModel.durations[binding.durationSpinner.selectedItemPosition]
            val r = viewModel.submitMessage(
                binding.editText.text.toString(),
                binding.buttonPriority.isActivated,
                binding.buttonTextToSpeech.isActivated,
                duration
            )
            // LOADING shows the progress view, SUCCESS clears the picture and leaves the screen,
            // and ERROR hides the progress and shows the server message or a fallback text.
            r.observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.SUCCESS -> {
                        viewModel.clearPicture()
                        hideKeyboard()
                        activity?.onBackPressed()
                    }
                    Status.ERROR -> {
                        binding.sendProgress.visibility = View.GONE
                        Toast.makeText(
                            requireContext(),
                            it.message ?: getString(R.string.TRANSLATION_NEWAPP_SEND_MESSAGE_FAILED),
                            Toast.LENGTH_SHORT).show()
                    }
                    Status.LOADING -> {
                        binding.sendProgress.visibility = View.VISIBLE
                    }
                }
            }
        }
        viewModel.canSend.observe(viewLifecycleOwner) {
            binding.sendIcon.isEnabled = it
            // When sending is disabled, the whole send layout is dimmed to 30% opacity.
            binding.sendLayout.alpha = if (it) 1f else .3f
        }
        viewModel.noGroupsAndRoles.observe(viewLifecycleOwner) {
            // Keeps the first child at index 0 and removes all later ones: with childCount 4,
            // three views are removed.
            binding.recipientsGroupArea.removeViews(1, binding.recipientsGroupArea.childCount - 1)
            binding.recipientsTv.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        // Clears the recipient cards each time the list changes and adds one LabelledCardView per
        // pair, so the cards shown always match the latest list.
        viewModel.groupRoleItems.observe(viewLifecycleOwner) { groupRoleLayouts ->
            binding.recipientsGroupArea.removeViews(1, binding.recipientsGroupArea.childCount - 1)
            groupRoleLayouts.forEach {
                val g = LabelledCardView(requireContext())
                g.addToParent(binding.recipientsGroupArea, it.first, it.second)
            }
        }

        viewModel.pictureFileLiveData.observe(viewLifecycleOwner) { f ->
            if (f == null) {
                binding.joinIcon.alpha = 1f
                binding.joinIcon.isClickable = true
                binding.joinedImageContainer.visibility = View.GONE

            } else {
                binding.joinIcon.alpha = 0.3f
                binding.joinIcon.isClickable = false
                binding.joinedImageContainer.visibility = View.VISIBLE
                binding.joinedImageView.loadFile(f)
            }
        }
        binding.backIcon.setOnClickListener { activity?.onBackPressed() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled request 10 does nothing. For the UCrop result, both success and failure are
        // passed to onPictureToggled as a boolean.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            viewModel.startCrop(this)
        } else if (requestCode == UCrop.REQUEST_CROP) {
            viewModel.onPictureToggled(resultCode == Activity.RESULT_OK)
        }
    }
}
