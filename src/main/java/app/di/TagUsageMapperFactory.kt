/*
 * Koin definition that constructs a TagUsageMapper from AppPreferences; the module keeps it as a
 * single, so that AppPreferences reference is fetched only once.
 */
package app.di

import app.mapper.TagUsageMapper
import app.repository.AppPreferences
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TagUsageMapperFactory : Lambda<TagUsageMapper>(2), Function2<Scope, ParametersHolder, TagUsageMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TagUsageMapper {
        return TagUsageMapper(scope.get(AppPreferences::class, null, null))
    }
}
