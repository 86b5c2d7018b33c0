/*
 * Picture access through LiveData of Resource: fetch all, fetch one by id, or upload a file with
 * its MIME type and two Boolean options.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Picture
import java.io.File

interface PictureRepository {
    fun getPictures(): LiveData<Resource<Picture>>

    fun getPicture(id: Int): LiveData<Resource<Picture>>

    fun uploadPicture(
        picture: Picture,
        mimeType: String,
        imageFile: File,
        keepAspectRatio: Boolean,
        saveHiRes: Boolean
    ): LiveData<Resource<Picture>>
}
