/*
 * Returns a new SmartwatchMapper built without dependencies, so no scope lookup can fail here.
 */
package app.di

import app.mapper.SmartwatchMapper
import org.koin.core.scope.Scope

internal val SingleDefinition4: Function2<Scope, org.koin.core.parameter.ParametersHolder, SmartwatchMapper> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    SmartwatchMapper()
}
