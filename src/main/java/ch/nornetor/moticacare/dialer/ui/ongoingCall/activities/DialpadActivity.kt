/*
 * Activity that shows a NewDialpadFragment pre-filled with the phone number taken from the
 * launching intent.
 */
package ch.nornetor.moticacare.dialer.ui.ongoingCall.activities

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import androidx.appcompat.app.AppCompatActivity
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.dialer.ui.ongoingCall.fragments.NewDialpadFragment

class DialpadActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialpad_activity)

        // Setup number
        val bundle = Bundle()
        val number = PhoneNumberUtils.getNumberFromIntent(intent, this)!!
        // Every '+' becomes a space and trim drops the outer spaces, so "+41+79" turns into "41
        // 79" and gets one leading '+' back; a number without a leading '+' is passed unchanged.
        val trimmedNumber = number.replace('+', ' ').trim()
        bundle.putString(
            "PHONE_NUMBER",
            if (number.startsWith('+')) "+$trimmedNumber" else number
        )

        // Setup dialpad
        val dialpadFragment = NewDialpadFragment()
        // The fragment reads this "PHONE_NUMBER" argument in onViewCreated and puts it into its
        // digits field.
        dialpadFragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .replace(R.id.dialer_fragment, dialpadFragment).commit()
    }
}
