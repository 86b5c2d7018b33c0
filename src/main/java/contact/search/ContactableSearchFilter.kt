package contact.search

import app.model.ContactBase
import app.model.ContactableDetails
import app.model.StaffContact
import java.text.Normalizer
import java.util.Locale

class ContactableSearchFilter() {

    /**
     * Ermittelt alle Contactables, die zum Query passen
     *
     * @param list      The list of all contactables
     * @param rightsMap The user rights by id
     * @param query     The searched text
     */
    fun filterContactables(list: List<ContactableDetails>, rightsMap: Map<Int, Boolean>, query: String): List<ContactableDetails> {
        // A whitespace-only query would become empty after stripping and match every entry, so it
        // is treated like an empty query.
        if (query.isBlank())
            return emptyList()

        var searchText = query.lowercase(Locale.ROOT)
        // Example: "Zoë Ann" becomes "zoëann", then "zoeann" once the marks are removed.
        searchText = normalizeText(searchText.replace("\\s".toRegex(), ""))
        val result = mutableListOf<ContactableDetails>()
        // The checks run in order and the first match adds the entry, so each entry is added at
        // most once.
        list.forEach { details ->
            val contactable = details.contactable
            val name = contactable.name.lowercase(Locale.ROOT)
            if (normalizeText(name.replace("\\s".toRegex(), "")).contains(searchText)) {
                result.add(details)
            } else if (matchesDisplayName(contactable, query)) {
                result.add(details)
            } else if (contactable.phoneNumbers.any () {
                    // phone numbers with visibility 22069 are not searchable
                    normalizeQuery(it.number).contains(searchText) &&
                            it.visibility != 22069
                }
            ) {
                result.add(details)
            } else if (matchesName(contactable, query)) {
                result.add(details)
            } else if (details.groups.any { normalizeText(normalizeQuery(it.name).orEmpty()).contains(searchText) }) {
                result.add(details)
            } else if (details.roles.any { normalizeText(normalizeQuery(it.displayName).orEmpty()).contains(searchText) }) {
                result.add(details)
            } else if (hasRequiredRights(contactable, rightsMap)) {
                // Location is searched only when all other checks fail and the user has the right
                // for the type. A missing location becomes an empty string.
                if (normalizeQuery(details.location?.name).contains(searchText)) {
                    result.add(details)
                }
            }
        }
        return result
    }


    /**
     * NFD splits accented letters into a base letter plus combining marks. Removing \p{Mn} keeps
     * the base, so "é" becomes "e". Null gives "".
     */
    private fun normalizeText(text: String?): String {
        val normalized = Normalizer.normalize(text.orEmpty(), Normalizer.Form.NFD)
        return normalized.replace("\\p{Mn}+".toRegex(), "")
    }

    /**
     * Checks, whether the query matches the name of the contactable.
     *
     * @param contactable the contactable
     * @param query the seacched text
     * @return true, matches the query
     */
    private fun matchesName(contactable: ContactBase, query: String): Boolean {
        return contactable is StaffContact &&
                normalizeText(normalizeQuery(contactable.name))
                    .contains(normalizeQuery(query))
    }

    /**
     * Checks, whether the query matches the phone number of the staff contact.
     *
     * @param contactable the contactable
     * @param query the seacched text
     * @return true, matches the query
     */
    private fun matchesDisplayName(contactable: ContactBase, query: String): Boolean {
        return contactable is StaffContact &&
                normalizeText(normalizeQuery(contactable.sessionPhone?.number ?: "")).contains(normalizeQuery(query))

    }

    /**
     * Ensures the user has the rights to find the contactable.
     *
     * @param ctc The contactable to be filtered.
     * @param rightsMap The user rights by id
     * @return true, if rigths are OK
     */
    private fun hasRequiredRights(ctc: ContactBase, rightsMap: Map<Int, Boolean>): Boolean {
        // Each type needs its own right set to true. A missing key counts as false, and other
        // types are never allowed.
        return when {
            ctc.type == 2823 && rightsMap[1393] == true -> true
            ctc.type == 2822 && rightsMap[1223] == true -> true
            ctc.type == 2824 && rightsMap[1480] == true -> true
            else -> false
        }
    }

    /**
     * Converts the text to lower case, removes all whitespaces.
     * @param query text from searchview
     * @return cleaned text, null query returns empty string
     */
    private fun normalizeQuery(query: String?): String =
        query?.lowercase(Locale.ROOT)?.replace("\\s".toRegex(), "").orEmpty()


}
