package app.labels

import app.repository.VisitorRepository

/**
 * Holds the label repository for LabelsViewModel; the screen calls no member of it yet.
 */
class RemoveLabelUseCase(private val visitorRepository: VisitorRepository)
