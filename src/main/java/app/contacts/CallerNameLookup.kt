/*
 * Resolves a phone number to a contact display name through the contacts provider's phone-lookup
 * filter URI. When the provider rejects the number with an IllegalArgumentException, it returns a
 * hidden-number label instead, and on any other failure it returns null.
 */
package app.contacts

import android.content.Context
import android.net.Uri
import android.provider.BaseColumns
import android.provider.ContactsContract.PhoneLookup
import app.search.FileLogger
import ch.nornetor.motica.care.R

/**
 * Utility that resolves the contacts display name a phone number corresponds to.
 */
object CallerNameLookup {

    /**
     * Returns the display name from the first row that has that column. Returns null when the
     * context is null, when no row matches, or when any exception other than
     * IllegalArgumentException is thrown.
     */
    fun lookupDisplayName(context: Context?, phoneNumber: String?): String? {
        return try {
            PhoneLookup.CONTENT_FILTER_URI?.let { lContentFilterUri ->
                val lPhoneUri = Uri.withAppendedPath(lContentFilterUri, Uri.encode(phoneNumber))
                (context?.contentResolver)?.query(
                    lPhoneUri,
                    arrayOf(BaseColumns._ID, PhoneLookup.DISPLAY_NAME),
                    null,
                    null,
                    null
                )
                    ?.let { lCursor ->
                        while (lCursor.moveToNext()) {
                            // The phone number is URI-encoded before being appended, so characters
                            // such as + or # stay within a single path segment.
                            if (lCursor.getColumnIndex(PhoneLookup.DISPLAY_NAME) != -1) {
                                // apply closes the cursor after the string is read, before the
                                // value leaves the function through the non-local return.
                                return lCursor.getString(lCursor.getColumnIndex(PhoneLookup.DISPLAY_NAME)).apply {
                                    lCursor.close()
                                }
                            }
                        }
                        // Reached only when no row carries the column; the function then falls
                        // through to the null below.
                        lCursor.close()
                    }
            }
            null
        } catch (ia: IllegalArgumentException) {
            FileLogger.logComm("[DialerUtilities] Couldn't retrieve the caller display name, probably because of a masked number : " + ia.message)
            // Returns the localized hidden-number text, or null when the context is null.
            context?.getString(R.string.TRANSLATION_DIALER_HIDDEN_NUMBER)
        } catch (e: Exception) {
            FileLogger.logComm("[DialerUtilities] Couldn't retrieve the caller display name : " + e.message)
            null
        }
    }
}
