package app.di

import app.repository.VisitorRepository
import app.label.GetAllLabelsUseCase

/**
 * Labels are read through VisitorRepository, the same type UpdateLabelUseCase uses.
 */
val GetAllLabelsUseCaseFactoryDefinition: vo.a_2.(so.a_2) -> GetAllLabelsUseCase =
        { GetAllLabelsUseCase(e(VisitorRepository::class, null, null)) }
