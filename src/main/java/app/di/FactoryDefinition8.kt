/*
 * Creates an NfcEventByUid around the scope's default AccountRepository, looked up by its class
 * with a null qualifier.
 */
package app.di

import app.repository.AccountRepository
import app.usecase3.NfcEventByUid
import org.koin.core.scope.Scope

internal val FactoryDefinition8: Function2<Scope, org.koin.core.parameter.ParametersHolder, NfcEventByUid> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    NfcEventByUid(scope.get<AccountRepository>(AccountRepository::class, null, null))
}
