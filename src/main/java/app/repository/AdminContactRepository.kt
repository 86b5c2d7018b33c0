/*
 * Create, read, update and delete for admin contacts, each observed through a LiveData of
 * Resource; delete answers with an AdminContactModel rather than no payload.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AdminContactModel

interface AdminContactRepository {
    fun getContacts(): LiveData<Resource<List<AdminContactModel>>>

    fun getContact(id: Int): LiveData<Resource<AdminContactModel>>

    fun createContact(adminContact: AdminContactModel): LiveData<Resource<AdminContactModel>>

    fun deleteContact(id: Int): LiveData<Resource<AdminContactModel>>

    fun updateContact(adminContact: AdminContactModel): LiveData<Resource<AdminContactModel>>
}
