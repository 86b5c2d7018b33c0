/*
 * Exposes the label list to observers as a LiveData of Resource, taken from the all-labels use
 * case.
 */
package app.labels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.core.Resource
import app.model.Label

class LabelsViewModel(
    private val getAllLabelsUseCase: GetAllLabelsUseCase,
    private val removeLabelUseCase: RemoveLabelUseCase,
    private val updateLabelUseCase: UpdateLabelUseCase,
    private val createLabelUseCase: CreateLabelUseCase
    ) : ViewModel() {

    /**
     * The getter calls getAllLabels() again on every read instead of keeping one result.
     */
    val labels: LiveData<Resource<List<Label>>>
        get() = getAllLabelsUseCase.getAllLabels()

}
