package app.labels

import app.repository.VisitorRepository

/**
 * Holds the label repository for LabelsViewModel; the screen calls no member of it yet.
 */
class UpdateLabelUseCase(private val visitorRepository: VisitorRepository)
