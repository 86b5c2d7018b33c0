package admin.counts

import bh.c_2

data class AdminCountsData(
    @c_2("ActuatorsCount")
    val actuatorsCount: Int,
    @c_2("ContactsCount")
    val contactsCount: Int,
    @c_2("ResidentsCount")
    val residentsCount: Int,
    @c_2("StaffsCount")
    val staffsCount: Int,
    @c_2("VisitorsCount")
    val visitorsCount: Int,
    @c_2("TagsCount")
    val tagsCount: Int,
    @c_2("UnassignedTagsCount")
    val unassignedTagsCount: Int
)
