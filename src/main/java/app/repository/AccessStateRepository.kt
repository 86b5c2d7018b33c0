/*
 * Declares one suspending call that sets an on/off access state and reports the result as a
 * Resource with no payload; the state is one of two singletons.
 */
package app.repository

import app.core.Resource

interface AccessStateRepository {

    /**
     * Sets the global access state.
     */
    suspend fun updatePhoneScreenStatus(value: AccessState): Resource<Void?>

    sealed class AccessState(val enabled: Boolean) {
        data object OnState : AccessState(true) {
            /**
             * Prints ON instead of the data object's default name.
             */
            override fun toString(): String {
                return "ON"
            }
        }

        data object OffState : AccessState(false) {
            override fun toString(): String {
                return "OFF"
            }
        }
    }
}
