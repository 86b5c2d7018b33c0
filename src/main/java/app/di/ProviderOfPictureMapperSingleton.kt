/*
 * Returns a new PictureMapper. It has no constructor arguments, so nothing is fetched from the
 * scope.
 */
package app.di

import app.mapper.PictureMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderOfPictureMapperSingleton : Function2<Scope, ParametersHolder, PictureMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PictureMapper {
        return PictureMapper(
        )
    }
}
