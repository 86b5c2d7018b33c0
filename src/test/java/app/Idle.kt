package app

import android.os.Looper
import androidx.lifecycle.LiveData
import app.core.Resource
import app.core.Status
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs what the app posts to the main looper until done() holds or 10 s have passed; says which. */
fun idleUntil(done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + 10000
    while (!done()) {
        if (System.currentTimeMillis() >= deadline) return false
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return true
}

/** As idleUntil, failing the test with what it waited for once 10 s have passed. */
fun idleUntil(what: String, done: () -> Boolean) = assertTrue("timed out waiting for $what", idleUntil(done))

/** The LiveData's value once done() holds for it; fails the test after 10 s. */
fun <T> LiveData<T>.settled(done: (T) -> Boolean): T {
    var last: T? = null
    observeForever { last = it }
    idleUntil("a settled value, last $last") { last != null && done(last!!) }
    return last!!
}

/** A Resource once it is no longer loading; fails the test after 10 s. */
@Suppress("UNCHECKED_CAST")
fun <T> LiveData<out Resource<T>>.settled(): Resource<T> = (this as LiveData<Resource<T>>).settled { it.status != Status.LOADING }
