/*
 * Singleton observer that accepts a Resource<Void> and discards it; neither invoke nor
 * onVoidResult reads it.
 */
package ch.nornetor.moticacare

import app.core.Resource
import kotlin.jvm.internal.Lambda

/**
 * Observer whose results are ignored.
 */
internal object LoadingFailureObserver : Lambda<Unit>(1), (Resource<Void>) -> Unit {
    fun onVoidResult(result: Resource<Void>) {
    }

    override fun invoke(p1: Resource<Void>) {
        onVoidResult(p1)
    }
}
