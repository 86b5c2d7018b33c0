/*
 * Provides the PictureRepository as a PictureDataRepository built from the scope's ApiClient and
 * PictureMapper; a missing definition for either makes resolution fail.
 */
package app.di

import app.mapper.PictureMapper
import app.network.ApiClient
import app.repository.PictureRepository
import app.repository2.PictureDataRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SinglePictureRepository : Function2<Scope, ParametersHolder, PictureRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder) = PictureDataRepository(scope.get<ApiClient>(), scope.get<PictureMapper>())
}
