/*
 * Holds the editable list of site referents and the recipient names for a staff editor screen.
 * Repository LiveData results flow into MediatorLiveData holders, and each source is dropped once
 * it reports success or error. selectStaff chooses or creates the referent being edited.
 * updateResponsibilities or replaceResponsibilities then build a full new list and send it through
 * saveStaffList. On success, that list replaces the shown list sorted by name and the recipient
 * names reload.
 */
package app.referents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.Status
import app.model.SiteReferent
import app.model.Staff
import app.repository.StaffRepository

class StaffEditorViewModel(
    private val staffRepository: StaffRepository,
) : ViewModel() {

    private val staffListData: MediatorLiveData<List<SiteReferent>> = MediatorLiveData()
    /**
     * Set by selectStaff and cleared after updateResponsibilities saves. While it is null,
     * updateResponsibilities does nothing.
     */
    private var editingStaff: SiteReferent? = null
    private val recipientNamesData: MediatorLiveData<List<String?>> = MediatorLiveData()
    private val staffSelectionData: MutableLiveData<SiteReferent?> = MutableLiveData()

    init {
        this.loadStaffList()
        this.loadRecipientNames()
    }

    /**
     * Any status other than success or error returns early so the source stays attached until a
     * final result. An error removes the source and keeps the previous names.
     */
    private fun loadRecipientNames() {
        val tags = staffRepository.getStaffTags()
        this.recipientNamesData.addSource(tags) {
            when (it.status) {
                Status.SUCCESS -> {
                    this.recipientNamesData.setValue(
                        it.data?.map { tag -> tag.siteLanguage }
                    )
                }
                Status.ERROR -> {}
                else -> return@addSource
            }
            this.recipientNamesData.removeSource(tags)
        }
    }

    private fun loadStaffList() {
        val referents = staffRepository.getStaffReferents()
        // Replaces the list sorted by name on success, for example entries B and A become A then
        // B. A null result leaves the value null.
        this.staffListData.addSource(referents) {
            when (it.status) {
                Status.SUCCESS -> {
                    this.staffListData.setValue(it.data?.sortedBy {
                        q -> q.name
                    })
                }
                Status.ERROR -> {}
                else -> return@addSource
            }
            this.staffListData.removeSource(referents)
        }
    }

    /**
     * The whole list is sent, not just the changed entry. Unlike the loaders, any other status
     * leaves the source attached without touching the list.
     */
    private fun saveStaffList(newReferentList: List<SiteReferent>) {
        val staffByReferents = staffRepository.getStaffByReferents(newReferentList)
        this.staffListData.addSource(staffByReferents) {
            when (it.status) {
                Status.SUCCESS -> {
                    this.staffListData.setValue(it.data?.sortedBy {
                        q -> q.name
                    })
                    this.staffListData.removeSource(staffByReferents)
                    this.loadRecipientNames()
                }
                Status.ERROR -> {
                    this.staffListData.removeSource(staffByReferents)
                }
                else -> {
                }
            }
        }
    }

    fun selectStaff(staff: Staff) {
        // An existing referent matching the staff's person id is reused. If none matches, or the
        // list has not loaded yet, a new referent with empty lists is created.
        editingStaff = getStaffList().value?.let {
            lst -> lst.find { it.id == staff.personId }
        } ?: SiteReferent(
            null,
            emptyList(),
            staff.personId,
            staff.personName,
            staff.personPictureUrl,
            emptyList(),
            null
        )
        staffSelectionData.setValue(editingStaff)
    }

    fun updateResponsibilities(responsibilities: List<Int>) {
        editingStaff?.let { s ->
            val updateSelectedReferent = s.copy(
                responsibilities = responsibilities
            )
            val newStaffList = staffListData.value
                ?.toMutableList() ?: mutableListOf()

            // Removing by id before appending keeps one entry per id. The appended entry lands
            // last until the sorted success result replaces the list.
            newStaffList.removeAll { it.id == updateSelectedReferent.id }
            newStaffList.add(updateSelectedReferent)

            saveStaffList(newStaffList)
            editingStaff = null
        }
    }

    /**
     * An empty responsibilities list drops the referent from the saved list instead of saving it
     * with no responsibilities.
     */
    fun replaceResponsibilities(referent: SiteReferent, responsibilities: List<Int>) {
        val newStaffList = staffListData.value
            ?.toMutableList() ?: mutableListOf()
        newStaffList.removeAll { it.id == referent.id }
        if (responsibilities.isNotEmpty()) {
            newStaffList.add(referent.copy(responsibilities = responsibilities))
        }
        saveStaffList(newStaffList)
    }

    // Getters

    fun getStaffSelection(): MutableLiveData<SiteReferent?> = staffSelectionData
    fun getRecipientNames(): LiveData<List<String?>> = recipientNamesData
    fun getStaffList(): LiveData<List<SiteReferent>> = staffListData
}
