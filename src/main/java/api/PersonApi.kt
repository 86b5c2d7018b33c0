/*
 * Reads persons through suspend calls: archived or not, their history, or one person by id. Checks
 * display names and deletes a picture through LiveData calls.
 */
package api

import androidx.lifecycle.LiveData
import app.model2.PersonData
import app.network.ApiResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PersonApi {

    @GET("Smart/Persons")
    suspend fun getPersons(@Query("archived") archived: Boolean): Response<List<PersonData>>

    @GET("Smart/Persons/History")
    suspend fun getPersonHistory(): Response<List<PersonData>>

    @GET("Smart/Persons/{id}")
    suspend fun getPerson(@Path("id") personId: Int): Response<PersonData>

    /**
     * The three existence checks put the name in different places. For "Ann" they request
     * Smart/Persons/exists?displayname=Ann, Smart/Persons/Ann/exists and Smart/Persons/exists/Ann.
     * Path values are URL-encoded, so a slash in a name stays inside its segment.
     */
    @GET("Smart/Persons/exists")
    fun checkPersonNameExists(@Query("displayname") name: String): LiveData<ApiResponse<Boolean>>

    @GET("Smart/Persons/{displayname}/exists")
    fun checkPersonNameExistsSuffix(@Path("displayname") name: String): LiveData<ApiResponse<Boolean>>

    @GET("Smart/Persons/exists/{displayname}")
    fun checkPersonNameExistsPath(@Path("displayname") name: String): LiveData<ApiResponse<Boolean>>

    @DELETE("Smart/Persons/DeletePicture")
    fun deletePersonPicture(): LiveData<ApiResponse<Void>>

}
