/*
 * Extends MutableLiveData so each value set is delivered at most once to every observer. Each
 * registered observer is wrapped, and setValue flags every wrapper as pending before LiveData
 * dispatches. A wrapper forwards a value only while flagged and clears the flag as it does. So the
 * last value is not delivered again when a lifecycle owner becomes active again, nor to an
 * observer added after the value was set.
 */
package app.core

import android.util.ArraySet
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class SingleLiveEvent<T> : MutableLiveData<T?>() {
    private class ObserverWrapper<T>(val observer: Observer<in T?>) : Observer<T?> {
        private var pending = false
        fun markPending() {
            pending = true
        }

        override fun onChanged(value: T?) {
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }
    }

    private val observers = ArraySet<ObserverWrapper<T>>()
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        val wrapper = ObserverWrapper<T>(observer)
        observers.add(wrapper)
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun observeForever(observer: Observer<in T?>) {
        val wrapper = ObserverWrapper<T>(observer)
        observers.add(wrapper)
        super.observeForever(wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T?>) {
        // Accepts either the wrapper itself or the caller's original observer; for an original
        // observer registered twice, only the first matching wrapper is removed.
        if (observer is ObserverWrapper<*> && observers.remove(observer as ObserverWrapper<T>)) {
            super.removeObserver(observer)
            return
        }
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper.observer == observer) {
                iterator.remove()
                super.removeObserver(wrapper)
                break
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            iterator.next().markPending()
        }
        super.setValue(value)
    }
}
