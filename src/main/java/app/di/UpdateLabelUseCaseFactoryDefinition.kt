package app.di

import app.repository.VisitorRepository
import app.label.UpdateLabelUseCase

/**
 * Updates go through VisitorRepository, the same type GetAllLabelsUseCase reads.
 */
val UpdateLabelUseCaseFactoryDefinition: vo.a_2.(so.a_2) -> UpdateLabelUseCase =
        { UpdateLabelUseCase(e(VisitorRepository::class, null, null)) }
