package app.model2

import bh.c_2

/**
 * Width and height default to 0; check them before computing an aspect ratio.
 */
data class PictureData(
    @c_2("Id") val id: Int = -1,
    @c_2("DisplayName") val displayName: String = "",
    @c_2("Archived") val archived: Int = -1,
    @c_2("Width") val width: Int = 0,
    @c_2("Height") val height: Int = 0,
    @c_2("Hash") val hash: String = "",
    @c_2("KeepAspectRatio") val keepAspectRatio: Boolean = true
)
