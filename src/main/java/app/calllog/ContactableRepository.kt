package app.calllog

/** Told by CallIdleListener when the phone goes back to the idle call state. */
interface ContactableRepository {
    fun onIdle()
}
