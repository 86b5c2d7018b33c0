/*
 * Helpers for tag identifiers. They turn an NFC tag's raw id into an uppercase hex string in
 * reversed byte order, strip separators from MAC-style radio ids, and map a radio id's
 * two-character prefix to a numeric code. isSupportedRadioId and isAlarmTypeUnset build on that
 * code, and the last block exposes the same rules under other names.
 */
package app.search

import android.nfc.Tag
import app.tag.TagV2

class TagUtil {

    companion object {

        private val hexDigits = "0123456789ABCDEF".toCharArray()

        /**
         * Matches six hex pairs separated by colons or hyphens, mixed separators allowed;
         * parseRadioId turns "AA:BB-CC:DD:EE:FF" into "AABBCCDDEEFF".
         */
        val macRegex = ("^([0-9A-Fa-f]{2}[:-])" + "{5}([0-9A-Fa-f]{2})$").toRegex()

        /**
         * Example: bytes 04 A1 3F become "04A13F" and then "3FA104" after the reversal; an empty
         * id gives an empty string.
         */
        private fun bytesToHex(bytes: ByteArray): String {
            val hexChars = CharArray(bytes.size * 2)
            for (i in bytes.size - 1 downTo 0) {
                val v = bytes[i].toInt() and 0xFF
                hexChars[i * 2] = hexDigits[v ushr 4]
                hexChars[i * 2 + 1] = hexDigits[v and 0x0F]
            }
            return reverseHexBytes(hexChars.joinToString(""))
        }

        private fun tagIdToHex(tag: Tag): String {
            return bytesToHex(tag.id)
        }

        // Reverses the byte order of a hex string, keeping each byte's two digits in place
        private fun reverseHexBytes(hex: String): String {
            // foldRightIndexed visits indices from last to first and appends a digit pair at each
            // even index, so whole bytes move. The input must have even length, which bytesToHex
            // always produces.
            return hex.foldRightIndexed("") { index, char, acc -> if (index % 2 == 0) acc + hex[index] + hex[index + 1] else acc }
        }

        fun getTagId(tag: Tag) = tagIdToHex(tag)

        /** A MAC address radio id without its separators, as the server stores it; others as given. */
        fun parseRadioId(radioId: String): String =
            if (macRegex matches radioId) radioId.replace(":", "").replace("-", "") else radioId

        /**
         * Only the first two characters count: "05A1..." gives 2939, while an unlisted prefix or
         * an id shorter than two characters gives -1.
         */
        fun radioIdToCode(radioId: String): Int {
            if (radioId.length < 2) return -1

            return when (radioId.slice(0..1)) {
                "01" -> 2933
                "02" -> 2930
                "03" -> 2708
                "04" -> 2713
                "05" -> 2939
                "06" -> 2940
                "07" -> 2938
                "10", "18" -> 2943
                else -> -1
            }
        }

        fun isSupportedRadioId(radioId: String): Boolean {
            // True only for prefixes 05 and 06, whose codes are in this list.
            val supported = listOf(2939, 2940)
            return supported.contains(radioIdToCode(radioId))
        }

        fun isAlarmTypeUnset(tag: TagV2): Boolean {
            // An alarmType of -1 or null both count as unset.
            return isSupportedRadioId(tag.radioId) && (tag.alarmType == -1 || tag.alarmType == null)
        }

        // The same rules under the names the tag screens call them by.
        fun getTypeFromRadioId(radioId: String) = radioIdToCode(radioId)
        fun typeFromRadioId(radioId: String) = radioIdToCode(radioId)
        /**
         * normalizeMac returns the same Int code as radioIdToCode.
         */
        fun normalizeMac(radioId: String) = radioIdToCode(radioId)
        fun isSensor(radioId: String) = isSupportedRadioId(radioId)
        fun isSensorNotConfigured(tag: TagV2) = isAlarmTypeUnset(tag)
    }
}
