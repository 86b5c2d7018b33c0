/*
 * Admin visitor operations, each returning a LiveData of Resource: listing and lookup, creation,
 * updates, archiving, removal and deletion, plus details, groups, access, status and summaries.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AccessRight
import app.model.AdminVisitor
import app.model.PersonTag
import app.model.Visitor

interface AdminVisitorRepository {
    fun getVisitors(): LiveData<Resource<List<Visitor>>>

    fun getVisitorById(id: Int): LiveData<Resource<Visitor>>

    fun createVisitor(adminVisitor: AdminVisitor): LiveData<Resource<Void>>

    fun isVisitorRadio(radioId: String): LiveData<Resource<Boolean>>

    /**
     * Takes the whole AdminVisitor, while getVisitorDetails takes an id; both yield PersonTag.
     */
    fun getVisitorInfo(adminVisitor: AdminVisitor): LiveData<Resource<PersonTag>>

    fun getVisitorDetails(id: Int): LiveData<Resource<PersonTag>>

    fun getVisitorGroupsById(id: Int): LiveData<Resource<List<AccessRight>>>

    /**
     * removeVisitor and deleteVisitor take the same argument and both give a Void payload.
     */
    fun removeVisitor(adminVisitor: AdminVisitor): LiveData<Resource<Void>>

    fun updateVisitor(adminVisitor: AdminVisitor): LiveData<Resource<AdminVisitor>>

    fun archiveVisitor(adminVisitor: AdminVisitor): LiveData<Resource<AdminVisitor>>

    fun deleteVisitor(adminVisitor: AdminVisitor): LiveData<Resource<Void>>

    fun getVisitorAccess(id: Int): LiveData<Resource<AdminVisitor>>

    fun getVisitorStatus(id: Int): LiveData<Resource<AdminVisitor>>

    fun getVisitorSummaries(adminVisitor: AdminVisitor): LiveData<Resource<List<AccessRight>>>
}
