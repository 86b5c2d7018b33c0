package app.ui.util

import android.speech.tts.TextToSpeech

/**
 * Returns the feminine French form of numbers ending in one, i.e. 21 as "vingt et unes",
 * other numbers as digits.
 */
fun TextToSpeech.toFrenchNumberWords(input: Int): String {
    val unit = input % 10
    // 11 is excluded from the "et unes" form. 31 gives "30 et unes", and 101 gives "100 et unes".
    return if (input == 1) {
        "une"
    } else if (input == 21) {
        "vingt et unes"
    } else if (unit == 1 && input != 11) {
        "${input - unit} et unes"
    } else {
        "$input"
    }
}
