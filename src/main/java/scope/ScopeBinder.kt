/*
 * A property delegate that creates a Koin scope on its first read and returns that same scope on
 * every later read.
 */
package scope

import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import org.koin.core.Koin
import org.koin.core.scope.Scope

class ScopeBinder(
    private val koin: Koin,
    private val createScope: (Koin) -> Scope,
) : ReadOnlyProperty<LifecycleOwner, Scope> {
    private var scope: Scope? = null

    override fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): Scope {
        // The thisRef owner is not used; the cached scope is shared by every read through this
        // delegate instance.
        return scope ?: createScope(koin).also { scope = it }
    }
}
