/*
 * Four serializable singleton options; sealed, so when needs no else.
 */
package app.model

import java.io.Serializable

sealed class Choice: Serializable {
    object OptionA: Choice()
    object OptionB: Choice()
    object OptionC: Choice()
    object OptionD: Choice()
}
