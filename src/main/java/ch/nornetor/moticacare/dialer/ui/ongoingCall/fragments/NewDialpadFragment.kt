/*
 * Shows a dialpad whose keys each go through dispatchKey, which plays a tone, notifies an optional
 * OnKeyListener and passes the same key event to the digits field. The arguments set the mode:
 * with IN_CALL_MODE the call button is hidden, a back button is shown and tones use the DTMF
 * stream; otherwise the call button places a call and tones use the notification stream. A
 * "PHONE_NUMBER" argument pre-fills the digits. The tone generator is created in onViewCreated and
 * released in onDestroyView, so it lives only as long as the view.
 */
package ch.nornetor.moticacare.dialer.ui.ongoingCall.fragments

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.ToneGenerator
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.call2.DialerHelper
import app.ui.binding.DialpadFragmentBinding
import ch.nornetor.moticacare.dialer.ui.ongoingCall.activities.DialpadActivity

class NewDialpadFragment: Fragment() {

    companion object {
        /**
         * Only whether this argument key is present matters; its value is never read.
         */
        const val IN_CALL_MODE = "IN_CALL_MODE"
    }

    /**
     * Null before onViewCreated and after onDestroyView; the safe call in playDtmfTone then skips
     * the tone.
     */
    private var toneGenerator: ToneGenerator? = null
    private lateinit var dialpadFragmentBinding: DialpadFragmentBinding
    /**
     * Set through setListener; it gets each dispatched key before the digits field does.
     */
    private var listener: OnKeyListener? = null

    private fun dispatchKey(code: Int) {
        // Play the tone only while the fragment is attached to a context.
        if (context != null) {
            playDtmfTone(code)
        }
        // The tone, the listener and the field all get this same ACTION_DOWN event, so the field's
        // own key handling edits the text and no text logic lives here.
        val event = KeyEvent(KeyEvent.ACTION_DOWN, code)
        if (listener != null) {
            listener!!.onKey(code, event)
        }
        dialpadFragmentBinding.digitsEditText.onKeyDown(code, event)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        dialpadFragmentBinding = DialpadFragmentBinding.inflate(inflater, container, false)
        return dialpadFragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing frees the generator's resources, and setting it to null makes later tone
        // requests do nothing.
        if (toneGenerator != null) {
            toneGenerator!!.release()
            toneGenerator = null
        }
    }

    /**
     * Only one listener is held; a second call replaces the first.
     */
    fun setListener(listener: OnKeyListener) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // keyOne is used as a view directly, while the other keys are nested bindings reached
        // through root.
        dialpadFragmentBinding.dialpadSubview.keyOne.setOnClickListener { dispatchKey(KeyEvent.KEYCODE_1) }
        dialpadFragmentBinding.dialpadSubview.keyTwo.root.setOnClickListener { dispatchKey(KeyEvent.KEYCODE_2) }
        dialpadFragmentBinding.dialpadSubview.keyThree.root.setOnClickListener { dispatchKey(KeyEvent.KEYCODE_3) }
        dialpadFragmentBinding.dialpadSubview.keyFour.root.setOnClickListener { dispatchKey(KeyEvent.KEYCODE_4) }
        dialpadFragmentBinding.dialpadSubview.keyFive.root.setOnClickListener { dispatchKey(KeyEvent.KEYCODE_5) }
        dialpadFragmentBinding.dialpadSubview.keySix.root.setOnClickListener { dispatchKey(KeyEvent.KEYCODE_6) }
        dialpadFragmentBinding.dialpadSubview.keySeven.root.setOnClickListener { dispatchKey(KeyEvent.KEYCODE_7) }
        dialpadFragmentBinding.dialpadSubview.keyEight.root.setOnClickListener { dispatchKey(KeyEvent.KEYCODE_8) }
        dialpadFragmentBinding.dialpadSubview.keyNine.root.setOnClickListener { dispatchKey(KeyEvent.KEYCODE_9) }
        dialpadFragmentBinding.dialpadSubview.keyZero.root.setOnClickListener { dispatchKey(KeyEvent.KEYCODE_0) }
        // Returning true consumes the long press, so only '+' is entered and no '0' click follows.
        dialpadFragmentBinding.dialpadSubview.keyZero.root.setOnLongClickListener { onZeroLongClick(it) }
        dialpadFragmentBinding.dialpadSubview.keyHex.root.setOnClickListener { dispatchKey(KeyEvent.KEYCODE_POUND) }
        dialpadFragmentBinding.dialpadSubview.keyStar.root.setOnClickListener { dispatchKey(KeyEvent.KEYCODE_STAR) }
        dialpadFragmentBinding.dialpadSubview.keyOne.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View?): Boolean {
                // Long-pressing the one key calls the voicemail.
                val context = context ?: return true
                val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Returning false leaves the press unconsumed, so the normal click enters '1'
                // instead of calling.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
                // When no voicemail number is known, the press also falls back to the click.
                val voiceMailNumber = manager.voiceMailNumber ?: return false
                val numberUri = Uri.parse("tel:" + voiceMailNumber)
                DialerHelper.placeCall(context, numberUri)
                return true
            }
        })

        // In call mode the call button is replaced by a back button
        if (arguments != null && arguments!!.containsKey(IN_CALL_MODE)) {
            dialpadFragmentBinding.buttonCall.visibility = View.INVISIBLE
            dialpadFragmentBinding.backButton.visibility = View.VISIBLE
            // Volume 80 on ToneGenerator's 0 to 100 scale; in call mode the star key has no
            // long-press, so no comma can be entered.
            toneGenerator = ToneGenerator(AudioManager.STREAM_DTMF, 80)
        } else {
            // Long-pressing the star key enters a comma
            dialpadFragmentBinding.dialpadSubview.keyStar.root.setOnLongClickListener { onStarLongClick(it) }
            dialpadFragmentBinding.buttonCall.visibility = View.VISIBLE
            toneGenerator = ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80)
        }

        // Check if there is a phone number passed in the arguments when the dialpad is opened, if yes set the edit text to the passed number.
        if (arguments != null && arguments!!.containsKey("PHONE_NUMBER")) {
            dialpadFragmentBinding.digitsEditText.setText(
                arguments?.getString(
                    "PHONE_NUMBER"
                )
            )
        }
        dialpadFragmentBinding.buttonDelete.setOnClickListener { onBackspaceClick(it) }
        dialpadFragmentBinding.buttonDelete.setOnLongClickListener { onBackspaceLongClick() }
        dialpadFragmentBinding.backButton.setOnClickListener { onBackButtonClick(it) }
        dialpadFragmentBinding.buttonCall.setOnClickListener { onCallClick(it) }
    }

    /**
     * Blank or whitespace-only input does nothing. Uri.encode escapes characters such as '#' so
     * they stay part of the number, for example "*#06#" becomes "*%2306%23".
     */
    private fun onCallClick(view: View) {
        val number = dialpadFragmentBinding.digitsEditText.text
            .toString()
        if (!number.isBlank()) {
            val context = context
            if (context != null) {
                val numberUri = Uri.parse("tel:" + Uri.encode(number))
                DialerHelper.placeCall(context, numberUri)
            }
            // Only when hosted by DialpadActivity does the activity close, 2000 ms after the call
            // is placed; other hosts keep the dialpad open.
            if (activity is DialpadActivity) {
                Handler(Looper.getMainLooper()).postDelayed({ finishActivity() }, 2000)
            }
        }
    }

    /**
     * activity is null once the fragment is detached, so a delayed call then does nothing.
     */
    private fun finishActivity() {
        activity?.finish()
    }

    private fun onBackButtonClick(view: View) {
        // Has an effect only when the dialpad transaction was added to the back stack.
        parentFragmentManager.popBackStack()
    }

    /**
     * Plays the DTMF tone for the key unless the ringer is silent or on vibrate.
     */
    private fun playDtmfTone(DTMF_code: Int) {
        // requireContext throws when the fragment is detached, which is why dispatchKey checks
        // context before calling here.
        val audio = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val ringerMode = audio.ringerMode
        if (ringerMode == AudioManager.RINGER_MODE_SILENT || ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            // Don't play DTMF tones when phone is muted.
        } else {
            // Each tone lasts 150 ms.
            toneGenerator?.startTone(mapKeyCodeToDigit(DTMF_code), 150)
        }
    }

    /**
     * Maps the keycode received to the ToneGenerator digit identifier
     */
    private fun mapKeyCodeToDigit(DTMF_code: Int): Int {
        val toneDigit: Int = when (DTMF_code) {
            // Comma and delete both sound as DTMF D; KEYCODE_PLUS is not listed, so a long press
            // on zero goes to the else branch and yields -1.
            KeyEvent.KEYCODE_COMMA, KeyEvent.KEYCODE_DEL -> ToneGenerator.TONE_DTMF_D
            KeyEvent.KEYCODE_0 -> ToneGenerator.TONE_DTMF_0
            KeyEvent.KEYCODE_1 -> ToneGenerator.TONE_DTMF_1
            KeyEvent.KEYCODE_2 -> ToneGenerator.TONE_DTMF_2
            KeyEvent.KEYCODE_3 -> ToneGenerator.TONE_DTMF_3
            KeyEvent.KEYCODE_4 -> ToneGenerator.TONE_DTMF_4
            KeyEvent.KEYCODE_5 -> ToneGenerator.TONE_DTMF_5
            KeyEvent.KEYCODE_6 -> ToneGenerator.TONE_DTMF_6
            KeyEvent.KEYCODE_7 -> ToneGenerator.TONE_DTMF_7
            KeyEvent.KEYCODE_8 -> ToneGenerator.TONE_DTMF_8
            KeyEvent.KEYCODE_9 -> ToneGenerator.TONE_DTMF_9
            KeyEvent.KEYCODE_STAR -> ToneGenerator.TONE_DTMF_S
            KeyEvent.KEYCODE_POUND -> ToneGenerator.TONE_DTMF_P
            else -> -1
        }
        return toneDigit
    }

    private fun onBackspaceClick(view: View) {
        dispatchKey(KeyEvent.KEYCODE_DEL)
    }

    private fun onBackspaceLongClick(): Boolean {
        // Clears every digit at once without going through dispatchKey, so no tone plays and the
        // listener is not told.
        dialpadFragmentBinding.digitsEditText.setText("")
        return true
    }

    private fun onZeroLongClick(view: View): Boolean {
        dispatchKey(KeyEvent.KEYCODE_PLUS)
        return true
    }

    private fun onStarLongClick(view: View): Boolean {
        // This handler is attached only outside call mode; see onViewCreated.
        dispatchKey(KeyEvent.KEYCODE_COMMA)
        return true
    }

    /**
     * Lets a host observe every key the pad dispatches, including DEL, PLUS and COMMA.
     */
    interface OnKeyListener {
        fun onKey(keyCode: Int, event: KeyEvent)
    }
}
