/*
 * Assembles an AdminStaffMapper from four mappers (phone numbers, tags, roles and access rights)
 * plus AppPreferences, all resolved from the Koin scope without qualifiers.
 */
package app.di

import app.mapper.AccessRightMapper
import app.mapper.AdminStaffMapper
import app.mapper.PhoneNumbersMapper
import app.mapper.RoleMapper
import app.mapper.TagMapper
import app.repository.AppPreferences
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdminStaffMapperSingleton : Lambda<AdminStaffMapper>(2), Function2<Scope, ParametersHolder, AdminStaffMapper> {
    /**
     * Every get runs when invoke runs, so if any of the five types lacks a binding, building the
     * mapper fails; the parameters argument is unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdminStaffMapper =
        AdminStaffMapper(
            scope.get<PhoneNumbersMapper>(PhoneNumbersMapper::class, null, null),
            scope.get<TagMapper>(TagMapper::class, null, null),
            scope.get<RoleMapper>(RoleMapper::class, null, null),
            scope.get<AccessRightMapper>(AccessRightMapper::class, null, null),
            scope.get<AppPreferences>(AppPreferences::class, null, null)
        )
}
