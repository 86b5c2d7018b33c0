package app.ui.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * LiveData Observer will be called only once, then it won't be called
 **/
fun <T> LiveData<T>.observeOnce(viewLifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(viewLifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T?) {
            // Null values are skipped. The observer is removed only after the first non-null
            // delivery.
            if (value != null) {
                observer.onChanged(value)
                removeObserver(this)
            }
        }
    })
}
