/*
 * Creates a StaffMapper with its no-argument constructor, reading nothing from the scope or the
 * parameters.
 */
package di

import staff.StaffMapper

internal object StaffMapperDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, StaffMapper> {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): StaffMapper {
        return StaffMapper()
    }
}
