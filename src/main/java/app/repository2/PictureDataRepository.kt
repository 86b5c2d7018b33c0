/*
 * Wraps the picture endpoints of a Retrofit PictureApi in NetworkBoundResource2 objects that fetch
 * the partner picture, fetch a picture by id, or upload a file together with its metadata. In each
 * object, loadFromDb issues the request and mapRequestToResult converts the PictureData body
 * through PictureMapper, returning null when the body is null.
 */
package app.repository2

import androidx.lifecycle.LiveData
import api.PictureApi
import app.core.Resource
import app.mapper.PictureMapper
import app.model.Picture
import app.model2.PictureData
import app.network.ApiClient
import app.network.ApiResponse
import app.repository.PictureRepository
import app.search.NetworkBoundResource2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class PictureDataRepository (
    networkInstance: ApiClient,
    private val pictureMapper: PictureMapper
    ): PictureRepository {

    private val pictureApi = networkInstance.retrofit.create(PictureApi::class.java)

    override fun getPictures(): LiveData<Resource<Picture>> {
        return object : NetworkBoundResource2<Picture, PictureData>() {
            override fun mapRequestToResult(item: PictureData?): Picture? =
                item?.let{
                    pictureMapper.toPicture(it)
                }

            override fun loadFromDb(): LiveData<ApiResponse<PictureData>> = pictureApi.getPartnerPicture()

        }.getResultData()
    }

    override fun uploadPicture(picture: Picture,
                               mimeType: String,
                               imageFile: File,
                               archived: Boolean,
                               keepAspectRatio: Boolean): LiveData<Resource<Picture>> {
        return object: NetworkBoundResource2<Picture, PictureData>() {
            override fun mapRequestToResult(item: PictureData?): Picture? =
                item?.let{
                    pictureMapper.toPicture(it)
                }
            override fun loadFromDb(): LiveData<ApiResponse<PictureData>>{
                // The Picture metadata is mapped when loadFromDb runs, not when uploadPicture is
                // called.
                val pictureData = pictureMapper.toPictureData(picture)
                // The file is attached twice: once as a plain request body and once as a multipart
                // part named picture that carries the file name. Both parts use mimeType, and if
                // it cannot be parsed, toMediaTypeOrNull yields null and the parts have no content
                // type. The file is read when the bodies are written, so it must still exist at
                // that point.
                return pictureApi.uploadPicture(
                    pictureData,
                    imageFile.asRequestBody(mimeType.toMediaTypeOrNull()),
                    MultipartBody.Part.createFormData("picture", imageFile.name, imageFile.asRequestBody(mimeType.toMediaTypeOrNull())),
                    archived,
                    keepAspectRatio
                )
            }
        }.getResultData()
    }

    override fun getPicture(pictureId: Int): LiveData<Resource<Picture>> {
        return object : NetworkBoundResource2<Picture, PictureData>() {
            override fun mapRequestToResult(item: PictureData?): Picture? =
                item?.let{
                    // Uses the item itself rather than it; inside let the two refer to the same
                    // non-null value.
                    pictureMapper.toPicture(item)
                }

            override fun loadFromDb(): LiveData<ApiResponse<PictureData>> = pictureApi.get(pictureId)

        }.getResultData()
    }
}
