/*
 * Places an outgoing phone call through the telecom service, escaping '#' in the number first. On
 * API 24 and later, it also fills an extras bundle that pins the call to SIM slot 0. In placeCall,
 * applySimSlot writes a list of slot keys and the first call-capable phone account into an Intent
 * that serves only to hold the bundle. Any exception there is logged and does not stop the call.
 */
package app.call2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.SubscriptionManager
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import app.search.FileLogger

class DialerHelper {

    companion object {

        /**
         * For example, tel:*21# becomes tel:*21%23; unescaped, Uri.parse would read everything
         * after '#' as a fragment and drop it from the dialed number.
         */
        private fun escapeFragment(originalUri: Uri): Uri {
            var uri = originalUri
            if (uri.toString().contains("#")) {
                // Escape '#' so it is not parsed as a URI fragment.
                val escapedNumber = uri.toString().replace("#", "%23")
                uri = Uri.parse(escapedNumber)
            }
            return uri
        }

        @SuppressLint("MissingPermission")
        fun placeCall(context: Context, number: Uri) {
            val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            // The Intent only collects extras, and its extras bundle is null when nothing was
            // added, as on API levels below 24.
            val extras = Intent()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    applySimSlot(context, extras)
                } catch (exception: Exception) {
                    FileLogger.instance.logConfig("There was an error trying to set the preferred sim : ${exception.message}")
                }
            }
            val placeCallTo = escapeFragment(number)
            telecomManager.placeCall(placeCallTo, extras.extras)
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        @SuppressLint("InlinedApi", "MissingPermission")
        fun applySimSlot(aContext: Context, aTelecomExtras: Intent): Intent {
            // The slot index is fixed at 0, so every key below and the phone account lookup use
            // the first slot.
            val simSlot = 0
            val subscriptionManager =
                aContext.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
            val defaultSlot = SubscriptionManager.getDefaultVoiceSubscriptionId()
            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                    aContext,
                    Manifest.permission.READ_PHONE_STATE
                )
            ) {
                subscriptionManager.getActiveSubscriptionInfo(defaultSlot)
            }
            FileLogger.instance.logComm("[NewDialPadFragment] Sim slot selected : %s".format(simSlot.toString()))
            val telecomManager = aContext.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            // Without the permission this lookup throws as well, so the slot extras below are still set.
            val phoneAccountsList: List<PhoneAccountHandle>? = if (PackageManager.PERMISSION_GRANTED ==
                ContextCompat.checkSelfPermission(aContext, Manifest.permission.READ_PHONE_STATE)
            ) telecomManager.callCapablePhoneAccounts else null

            val simSlotKeys: Array<String> = arrayOf(
                    "extra_asus_dial_use_dualsim",
                    "com.android.phone.extra.slot",
                    "slot",
                    "simslot",
                    "sim_slot",
                    "subscription",
                    "Subscription",
                    "phone",
                    "com.android.phone.DialingMode",
                    "simSlot",
                    "slot_id",
                    "simId",
                    "simnum",
                    "phone_type",
                    "slotId",
                    "slotIdx"
            )

            // Each key gets the same slot value, so a dialer that reads any one of these keys sees
            // slot 0.
            for (slotKey in simSlotKeys) aTelecomExtras.putExtra(slotKey, simSlot)
            aTelecomExtras.putExtra("com.android.phone.force.slot", true)
            aTelecomExtras.putExtra("com.android.phone.extra.slot", simSlot)
            aTelecomExtras.putExtra("Cdma_Supp", true)

            // Only the first phone account is added to the Intent
            phoneAccountsList?.let {
                // With an empty account list this index throws; placeCall catches it, and the slot
                // extras already written stay in the bundle.
                aTelecomExtras.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountsList[simSlot])
                FileLogger.instance.logComm("[NewDialPadFragment] PhoneAccount : %s".format(phoneAccountsList[simSlot]?.componentName))
            }
            return aTelecomExtras
        }
    }
}
