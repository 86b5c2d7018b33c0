package app.adminstaff

import bh.c_2

/**
 * pictureId defaults to -1 when it is not given.
 */
data class AdminStaffPictureData(
    @c_2("PictureId") val pictureId: Int = -1
)
