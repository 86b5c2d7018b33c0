package app.di

import ch.nornetor.data.local.ArchAppDatabase
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Singleton provider for ArchAppDatabase.
 *
 * This provider is used by Koin to build ArchAppDatabase from the Android context of the scope.
 */
internal object DatabaseProvider : Lambda<ArchAppDatabase>(2), Function2<vo.a_2, so.a_2, ArchAppDatabase> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * @param receiver The scope that resolves the dependencies
     * @param it The definition parameters
     * @return ArchAppDatabase instance
     */
    override fun invoke(receiver: vo.a_2, it: so.a_2): ArchAppDatabase =
        ArchAppDatabase.create(co.b_2.a(receiver))
}
