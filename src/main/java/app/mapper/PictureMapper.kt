/*
 * Converts between PictureData, which holds a relative display name, and Picture, whose uri is the
 * image server URL from AppPreferences followed by that name.
 */
package app.mapper

import app.model.Picture
import app.model2.PictureData
import app.repository.AppPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PictureMapper : KoinComponent {
    private val pictureRepository by inject<AppPreferences>()

    fun toPicture(pictureData: PictureData) = Picture(
        id = pictureData.id,
        uri = pictureRepository.imageServerUrl + pictureData.displayName,
        archived = pictureData.archived,
        width = pictureData.width,
        height = pictureData.height,
        hash = pictureData.hash,
        keepAspectRatio = pictureData.keepAspectRatio
    )

    fun toPictureData(picture: Picture) = PictureData(
        id = picture.id,
        displayName = picture.uri.removePrefix(pictureRepository.imageServerUrl),
        archived = picture.archived,
        width = picture.width,
        height = picture.height,
        hash = picture.hash,
        keepAspectRatio = picture.keepAspectRatio
    )
}
