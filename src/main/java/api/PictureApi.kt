/*
 * Fetches the partner picture or a picture by id, and uploads a picture as a multipart request.
 */
package api

import androidx.lifecycle.LiveData
import app.model2.PictureData
import app.network.ApiResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface PictureApi {

    @GET("Smart/Pictures/Partner")
    fun getPartnerPicture(): LiveData<ApiResponse<PictureData>>

    /**
     * Because get is declared as an operator, pictureApi[5] requests Smart/Pictures/5.
     */
    @GET("Smart/Pictures/{id}")
    operator fun get(@Path("id") pictureId: Int): LiveData<ApiResponse<PictureData>>

    /**
     * The dto and file parts take their names from the annotation. The MultipartBody.Part carries
     * its own name, as Retrofit requires for that type. The two flags go into the query string,
     * for example ?keepAspectRatio=true&keepOriginalSize=false.
     */
    @Multipart
    @POST("Smart/Pictures/Upload")
    fun uploadPicture(@Part("dto") entity: PictureData,
                      @Part("file") requestBody: RequestBody,
                      @Part file: MultipartBody.Part,
                      @Query("keepAspectRatio") keepAspectRatio: Boolean,
                      @Query("keepOriginalSize") keepOriginalSize: Boolean): LiveData<ApiResponse<PictureData>>

}
