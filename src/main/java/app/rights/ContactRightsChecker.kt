package app.rights

import app.model.Contact
import app.model.ContactBase
import app.model.ResidentContact
import app.model.StaffContact
import app.model.VisitorContact

/**
 * Contact right checker.
 */
class ContactRightsChecker {

    /**
     * Test contact of any type against rights.
     *
     * @param rightsMap the rights map to check against
     * @param contactable the contact to check for rights
     * @return true if at least 1 right is found for any contact, otherwise false
     */
    fun hasRight(rightsMap: Map<Int, Boolean>, contactable: ContactBase): Boolean {

        // A plain Contact passes without consulting the map.
        if (contactable is Contact) {

            return true
        }

        if(contactable is StaffContact) {
            // A key absent from the map counts as no right.
            val accessVisitor = rightsMap[1381] ?: false

            if (accessVisitor) {

                return true
            }
        }

        if (contactable is VisitorContact) {
            val accessVisitor = rightsMap[1471] ?: false

            if (accessVisitor) {

                return true
            }
        }

        // The checks run in order, so a contact matching several types passes if any of its keys
        // is true.
        if (contactable is ResidentContact) {
            val accessVisitor = rightsMap[1211] ?: false

            if (accessVisitor) {

                return true
            }
        }

        // Other contact types, and known types lacking their right, are refused.
        return false
    }
}
