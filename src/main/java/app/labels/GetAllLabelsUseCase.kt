package app.labels

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Label
import app.repository.VisitorRepository

/**
 * The site's labels, from the local cache and refreshed from the server.
 */
class GetAllLabelsUseCase(private val visitorRepository: VisitorRepository) {
    fun getAllLabels(): LiveData<Resource<List<Label>>> = visitorRepository.getVisitorList()
}
