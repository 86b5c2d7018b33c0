package app.di

import app.repository.CommunicationRepository
import app.usecase3.UpdateCallStatus

/**
 * UpdateCallStatus uses the same CommunicationRepository type as StartCall.
 */
val UpdateCallStatusFactoryDefinition: vo.a_2.(so.a_2) -> UpdateCallStatus =
        { UpdateCallStatus(e(CommunicationRepository::class, null, null)) }
