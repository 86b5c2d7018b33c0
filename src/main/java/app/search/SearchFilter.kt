/*
 * Filters people, residents and staff by whether the query appears anywhere in their name. Both
 * the query and each name go through the same normalisation, so matching ignores case, whitespace
 * and accents. A query that is blank after normalisation matches every entry.
 */
package app.search

import app.model.Person
import app.model.Resident2
import app.model.Staff
import java.text.Normalizer

class SearchFilter {

    companion object {
        private fun String?.stripDiacritics(): String {
            // NFD splits an accented letter into its base letter and a combining mark, and the Mn
            // pattern then removes the mark, so "Zoë" becomes "Zoe". A null name becomes ""
            // instead of throwing.
            val deCombined = Normalizer.normalize(this ?: "", Normalizer.Form.NFD)
            return "\\p{Mn}+".toRegex().replace(deCombined, "")
        }

        private fun normalizeQuery(query: String?): String {
            return query
                ?.lowercase()
                ?.replace("\\s".toRegex(), "")
                .stripDiacritics()
        }

        fun filterByTitle(list: List<Person>, query: String): List<Person> {
            val q = normalizeQuery(query)
            return list.filter { normalizeQuery(it.name).contains(q) }
        }

        fun filterByName(list: List<Resident2>, query: String): List<Resident2> {
            val q = normalizeQuery(query)
            return list.filter { normalizeQuery(it.personName).contains(q) }
        }

        fun filterByLabel(list: List<Staff>, query: String): List<Staff> {
            val q = normalizeQuery(query)
            return list.filter { normalizeQuery(it.personName).contains(q) }
        }
    }
}
