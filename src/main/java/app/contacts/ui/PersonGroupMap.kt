/*
 * Groups PersonFilterItem lists by string key; flattenPersons joins all groups in the HashMap's
 * unspecified iteration order.
 */
package app.contacts.ui

class PersonGroupMap : HashMap<String, MutableList<PersonFilterItem>>() {

    fun flattenPersons(): List<PersonFilterItem> {
        val result = ArrayList<PersonFilterItem>()
        for (group in values) {
            result.addAll(group.toList())
        }
        return result
    }

}
