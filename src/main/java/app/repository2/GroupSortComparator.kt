/*
 * Orders groups by name with compareValues, null names first.
 */
package app.repository2

import app.model.Group

class GroupSortComparator : Comparator<Group> {
    override fun compare(o1: Group, o2: Group): Int {
        return compareValues(o1.name, o2.name)
    }
}
