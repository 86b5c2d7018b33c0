package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Label

interface VisitorRepository {
    /**
     * Returns a LiveData object containing the list of labels.
     */
    fun getVisitorList(): LiveData<Resource<List<Label>>>

    /**
     * Suspends and returns nothing, unlike the LiveData getVisitorList.
     */
    suspend fun loadLabels()
}
