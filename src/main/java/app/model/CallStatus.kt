/*
 * Call outcomes; Connected and Ended keep a private duration, the rest carry nothing.
 */
package app.model

sealed class CallStatus {
    class Connected(private val duration: Int) : CallStatus()

    class Missed: CallStatus()

    class Ended(private val duration: Int): CallStatus()

    class Declined: CallStatus()

    class Unknown: CallStatus()
}
