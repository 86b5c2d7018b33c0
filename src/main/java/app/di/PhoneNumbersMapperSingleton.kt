/*
 * Returns a new PhoneNumbersMapper built with no arguments; the AdminStaffMapper factory resolves
 * this type from the scope as one of its inputs.
 */
package app.di

import app.mapper.PhoneNumbersMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PhoneNumbersMapperSingleton : Lambda<PhoneNumbersMapper>(2), Function2<Scope, ParametersHolder, PhoneNumbersMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PhoneNumbersMapper = PhoneNumbersMapper()
}
