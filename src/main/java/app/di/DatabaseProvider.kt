package app.di

import ch.nornetor.data.local.ArchAppDatabase
import org.koin.android.ext.koin.androidContext
import kotlin.jvm.internal.Lambda

/**
 * Singleton provider for ArchAppDatabase.
 *
 * This provider is used by Koin to build ArchAppDatabase from the Android context of the scope.
 */
internal object DatabaseProvider : Lambda<ArchAppDatabase>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ArchAppDatabase> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * @param receiver The scope that resolves the dependencies
     * @param it The definition parameters
     * @return ArchAppDatabase instance
     */
    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): ArchAppDatabase =
        ArchAppDatabase.create(receiver.androidContext())
}
