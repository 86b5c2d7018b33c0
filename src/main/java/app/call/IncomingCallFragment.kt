/*
 * Runs the incoming-call screen. Its root view is a SliderView that reports each slide result
 * through StateListener: Loading answers the call and Empty rejects it, and any result then pops
 * the screen. Touches on the answer and reject views are passed to that slider along with their
 * state. Observers on the activity-scoped OngoingCallViewModel fill in caller details, dim the
 * speaker and mute buttons, and close the screen for certain call states. onCreateView must
 * inflate the binding before onViewCreated and the listener callbacks use it.
 */
package app.call

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.contacts.CallerNameLookup
import app.dialer.OnGoingContact
import app.model3.StateListener
import app.model3.UiState
import app.ui.binding.IncomingCallBinding
import app.ui.util.loadUrl
import ch.nornetor.moticacare.dialer.ui.views.SliderView
import dialer.ongoingcall.viewmodel.OngoingCallViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class IncomingCallFragment : Fragment(), StateListener {
    private lateinit var onNewIncomingCallBinding: IncomingCallBinding
    private val viewModel : OngoingCallViewModel by activityViewModel()

    private fun onAcceptClicked(view: View){
        viewModel.toggleSpeaker()
    }

    private fun onRejectClicked(view: View){
        viewModel.toggleMicrophone()
    }

    /**
     * Tags the gesture with UiState.Loading, which onStateChanged treats as answer. Returning true
     * consumes the event, so the later move and up events keep coming to this listener.
     */
    private fun onLeftSliderTouch(sliderView : View, view: View, motionEvent: MotionEvent) : Boolean{
        (sliderView as SliderView).handleTouch(view, motionEvent, UiState.Loading)
        return true
    }

    /**
     * Same as the left handler, but tags the gesture with UiState.Empty, which onStateChanged
     * treats as reject.
     */
    private fun onRightSliderTouch(sliderView : View, view: View, motionEvent: MotionEvent) : Boolean{
        (sliderView as SliderView).handleTouch(view, motionEvent, UiState.Empty)
        return true
    }

    private fun bindCallInfo(onGoingContact: OnGoingContact) {
        val name = onGoingContact.name
        val number = onGoingContact.phoneNumber
        // A name that differs from the number shows both lines. A null name, or a name equal to
        // the number, shows the looked-up display name, or the number itself when the lookup
        // returns null, and leaves the number line blank.
        if (name != null && name != number) {
            onNewIncomingCallBinding.callerNameTv.text = name
            onNewIncomingCallBinding.callerNumberTv.text = number
        } else {
            onNewIncomingCallBinding.callerNameTv.text = CallerNameLookup.lookupDisplayName(context, number) ?: number
            onNewIncomingCallBinding.callerNumberTv.text = ""
        }
        // A null picture leaves the image untouched. An empty string sets the default icon.
        onGoingContact.picture?.let { picture ->
            if (picture.isEmpty()) {
                onNewIncomingCallBinding.imagePlaceholder.setImageDrawable(
                    androidx.core.content.ContextCompat.getDrawable(
                        requireContext(), ch.nornetor.motica.care.R.drawable.default_user_icon
                    )
                )
            } else {
                // The tint is cleared so the loaded picture is not coloured by the view's tint.
                onNewIncomingCallBinding.imagePlaceholder.imageTintList = null
                onNewIncomingCallBinding.imagePlaceholder.loadUrl(picture)
            }
        }
    }

    /**
     * The hint becomes visible, stays fully opaque for 2000 ms, then fades over another 2000 ms,
     * so it is gone at about 4 s. The end listener sets GONE because an AlphaAnimation does not
     * change the view's visibility by itself.
     */
    override fun onReset() {
        onNewIncomingCallBinding.slideHint.visibility = View.VISIBLE
        val alphaAnim = AlphaAnimation(1.0f, 0.0f)
        alphaAnim.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(p0: Animation?) { }

            override fun onAnimationEnd(p0: Animation?) {
                onNewIncomingCallBinding.slideHint.visibility = View.GONE
            }

            override fun onAnimationRepeat(p0: Animation?) { }
        })
        alphaAnim.duration = 2000
        alphaAnim.startOffset = 2000
        onNewIncomingCallBinding.slideHint.startAnimation(alphaAnim)
    }

    override fun onStateChanged(action: UiState) {
        if (action is UiState.Loading) {
            viewModel.answerCall()
        } else if (action is UiState.Empty) {
            viewModel.rejectCall()
        }

        // Any state pops the screen, including states other than Loading and Empty, which neither
        // answer nor reject the call.
        activity?.supportFragmentManager?.popBackStack()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.getCallState().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // Close the incoming call screen for these call states
                if (it.callState == 10 || it.callState == 7 || it.callState == 4) {
                    activity?.supportFragmentManager?.popBackStack()
                }
            }
        })
        viewModel.getCallStateInfo().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                bindCallInfo(it)
            }
        })
        (view as SliderView).listener = this

        // view is the SliderView root and v is the touched child, so each handler can forward the
        // touch to the slider.
        onNewIncomingCallBinding.newCallAnswer.setOnTouchListener { v, event -> onLeftSliderTouch(view, v, event) }
        onNewIncomingCallBinding.newCallReject.setOnTouchListener { v, event -> onRightSliderTouch(view, v, event) }
        onNewIncomingCallBinding.buttonSpeaker.setOnClickListener { onAcceptClicked(it) }
        onNewIncomingCallBinding.buttonMuteMic.setOnClickListener { onRejectClicked(it) }

        viewModel.getSpeakerphoneOn().observe(viewLifecycleOwner, Observer {
            // Full opacity marks the speaker as on and 0.3 marks it as off. The mute button below
            // uses the same scale, where full opacity means muted.
            onNewIncomingCallBinding.buttonSpeaker.alpha = if (it) 1f else 0.3f
        })
        viewModel.getMicrophoneMuted().observe(viewLifecycleOwner, Observer {
            onNewIncomingCallBinding.buttonMuteMic.alpha = if (it) 1f else 0.3f
        })
    }
    /**
     * The binding root must be a SliderView, because onViewCreated casts view to one.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): SliderView {
        onNewIncomingCallBinding = IncomingCallBinding.inflate(inflater, container, false)

        return onNewIncomingCallBinding.root
    }
}
