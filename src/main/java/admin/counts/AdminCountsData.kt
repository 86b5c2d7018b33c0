/*
 * Holds seven Int totals for an admin summary; Gson's SerializedName maps each PascalCase JSON
 * key, such as ActuatorsCount, onto its camelCase property.
 */
package admin.counts

import com.google.gson.annotations.SerializedName

data class AdminCountsData(
    @SerializedName("ActuatorsCount")
    val actuatorsCount: Int,
    @SerializedName("ContactsCount")
    val contactsCount: Int,
    @SerializedName("ResidentsCount")
    val residentsCount: Int,
    @SerializedName("StaffsCount")
    val staffsCount: Int,
    @SerializedName("VisitorsCount")
    val visitorsCount: Int,
    @SerializedName("TagsCount")
    val tagsCount: Int,
    @SerializedName("UnassignedTagsCount")
    val unassignedTagsCount: Int
)
