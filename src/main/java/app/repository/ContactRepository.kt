package app.repository

import app.model.CallLogItem

/**
 * Returns call log items for one contact, paged by page and pageSize.
 */
interface ContactRepository {
    /**
     * Returns a page of call log items for the given contact.
     */
    suspend fun getContacts(contactId: Int, page: Int, pageSize: Int): List<CallLogItem>
}
