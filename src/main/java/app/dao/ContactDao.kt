/*
 * Room access to contactables and their link tables (attribute, location_contactable,
 * contactable_group). Reads join each contact with its links and locations and return
 * ContactableDataDetails, as LiveData, from a suspend call or as a blocking call. Writes go
 * through saveContact, which either deletes the contact or stores it and then rebuilds all of its
 * link rows from roleIds, groupIds and locationId. saveContacts and saveOne both delegate to
 * saveContact, so the archive and position rules apply on every write path.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.model2.ContactableData
import app.model2.ContactableDataDetails
import app.model2.ContactableGroup
import app.model2.ContactableLocation
import app.model2.ContactableRole

@Dao
abstract class ContactDao : BaseDao<ContactableData>() {
    @Query("SELECT DISTINCT * FROM contactable")
    abstract fun observeAllContacts(): LiveData<List<ContactableDataDetails>>

    /**
     * Contacts with the highest preferred_contact_position come first, then they are ordered by
     * type, last name and first name; the left joins keep contacts that have no links.
     */
    @Query("SELECT * FROM contactable LEFT OUTER JOIN attribute ON contactable.id = attribute.contactable_id LEFT OUTER JOIN location_contactable ON contactable.id = location_contactable.contactable_id LEFT OUTER JOIN contactable_group ON contactable.id = contactable_group.contactable_id LEFT OUTER JOIN locations ON location_contactable.location_id = locations.id WHERE contactable.type = :type ORDER BY contactable.preferred_contact_position DESC, contactable.type ASC, contactable.last_name ASC, contactable.first_name ASC")
    abstract fun observeContactsByType(type: Int): LiveData<List<ContactableDataDetails>>

    /**
     * Blocking read of one contact with its links; it returns null when no contactable row has
     * that id.
     */
    @Query("SELECT * FROM contactable LEFT OUTER JOIN attribute ON contactable.id = attribute.contactable_id LEFT OUTER JOIN location_contactable ON contactable.id = location_contactable.contactable_id LEFT OUTER JOIN contactable_group ON contactable.id = contactable_group.contactable_id LEFT OUTER JOIN locations ON location_contactable.location_id = locations.id WHERE contactable.id = :contactId ORDER BY type, last_name")
    abstract fun getContactSummary(contactId: Int): ContactableDataDetails?

    @Query("SELECT * FROM contactable LEFT OUTER JOIN attribute ON contactable.id = attribute.contactable_id LEFT OUTER JOIN location_contactable ON contactable.id = location_contactable.contactable_id LEFT OUTER JOIN contactable_group ON contactable.id = contactable_group.contactable_id LEFT OUTER JOIN locations ON location_contactable.location_id = locations.id WHERE contactable.id = :contactId ORDER BY type, last_name")
    abstract fun observeContact(contactId: Int): LiveData<ContactableDataDetails>

    /**
     * Uses the same joins and ordering as observeContactsByType but covers every type, read once
     * from a coroutine.
     */
    @Query("SELECT * FROM contactable LEFT OUTER JOIN attribute ON contactable.id = attribute.contactable_id LEFT OUTER JOIN location_contactable ON contactable.id = location_contactable.contactable_id LEFT OUTER JOIN contactable_group ON contactable.id = contactable_group.contactable_id LEFT OUTER JOIN locations ON location_contactable.location_id = locations.id ORDER BY contactable.preferred_contact_position DESC, contactable.type ASC, contactable.last_name ASC, contactable.first_name ASC")
    abstract suspend fun getAllContactSummaries(): List<ContactableDataDetails>

    @Query("SELECT * FROM contactable WHERE id = :contactId")
    abstract fun getContact(contactId: Int): ContactableData?

    @Query("DELETE FROM contactable WHERE id = :contactId")
    abstract fun deleteContact(contactId: Int)

    /**
     * Runs as one transaction, so reading the stored position, the insert and the link rebuild
     * commit together. A null archived value counts as not archived and takes the storing branch.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    open fun saveContact(contactable: ContactableData) {
        // A value of 2 removes the contact instead of storing it
        if (contactable.archived == null || contactable.archived != 2) {
            // -1 keeps the position already stored for this contact
            if (contactable.preferredContactPosition == -1) {
                // Example: an incoming contact with position -1 whose stored row has 3 is saved
                // with 3; with no stored row it stays -1.
                val existingContact: ContactableData? = getContact(contactable.id)
                val preferredContactPosition: Int =
                    existingContact?.preferredContactPosition ?: -1
                insert(contactable.copy(preferredContactPosition = preferredContactPosition))
            } else {
                insert(contactable)
            }
            // Runs after the insert in both branches, so the link rows follow the incoming contact
            // even when only the position was taken from the stored row.
            insertRelations(contactable)
        } else {
            deleteContact(contactable.id)
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    open fun saveContacts(contactables: List<ContactableData>) {
        // Each contact gets its own saveContact call, so one list can mix stores and deletions.
        contactables.forEach(this::saveContact)
    }

    fun saveOne(contactable: ContactableData) {
        saveContact(contactable)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertGroupLinks(contactableGroup: ContactableGroup)

    @Query("DELETE FROM contactable_group WHERE contactable_id = :contactId")
    abstract fun deleteGroupLinks(contactId: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertTags(contactableLocation: ContactableLocation)

    @Query("DELETE FROM location_contactable WHERE contactable_id = :contactId")
    abstract fun deleteTags(contactId: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAttributes(contactableRole: ContactableRole)

    @Query("DELETE FROM attribute WHERE contactable_id = :contactId")
    abstract fun deleteAttributes(contactId: Int)

    /**
     * Works as a replace: all three link tables are cleared for this id before the new rows go in,
     * so links dropped from the contact disappear. Empty roleIds or groupIds leave no rows, and a
     * null locationId leaves no location link.
     */
    private fun insertRelations(contact: ContactableData) {
        deleteGroupLinks(contact.id)
        deleteAttributes(contact.id)
        deleteTags(contact.id)
        contact.roleIds.forEach {
            insertAttributes(
                ContactableRole(
                    contactId = contact.id,
                    roleId = it
                )
            )
        }
        contact.groupIds.forEach {
            insertGroupLinks(
                ContactableGroup(
                    contactId = contact.id,
                    groupId = it
                )
            )
        }
        contact.locationId?.let {
            // Gives at most one location link per contact, built from contact.id and the location
            // id.
            insertTags(ContactableLocation(contact.id, it))
        }
    }
}
