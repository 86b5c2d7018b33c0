/*
 * Calls MainActivity.callHandleLogout for the activity on every result it receives, whatever the
 * status or data; the Resource itself is never read.
 */
package ch.nornetor.moticacare

import app.core.Resource
import kotlin.jvm.internal.Lambda

/**
 * Logs the user out whenever a result arrives.
 */
internal class SessionLimitObserver(
    private val activity: MainActivity
) : Lambda<Unit>(1), (Resource<Void>) -> Unit {
    fun onRefresh(result: Resource<Void>) {
        MainActivity.callHandleLogout(activity)
    }

    override fun invoke(p1: Resource<Void>) {
        onRefresh(p1)
    }
}
