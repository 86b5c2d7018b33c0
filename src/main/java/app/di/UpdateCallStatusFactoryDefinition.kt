/*
 * Creates an UpdateCallStatus use case backed by the CommunicationRepository resolved from the
 * Koin scope.
 */
package app.di

import app.repository.CommunicationRepository
import app.usecase3.UpdateCallStatus

val UpdateCallStatusFactoryDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> UpdateCallStatus =
        { UpdateCallStatus(get(CommunicationRepository::class, null, null)) }
