/*
 * Pairs a located resident with a list of GroupData objects and compares both parts by value,
 * relying on each class's own equals and hashCode.
 */
package app.model2

class LocatedResidentDataDetails(
    val residentData: LocatedResidentData,
    val groups: List<GroupData>,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocatedResidentDataDetails) return false
        if (residentData != other.residentData) return false
        // groups is compared by List equality, so the same groups in another order make the
        // details unequal.
        if (groups != other.groups) return false
        return true
    }

    override fun hashCode(): Int {
        var result = residentData.hashCode()
        result = 31 * result + groups.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocatedResidentDataDetails(residentData=$residentData, groups=$groups)"
    }
}
