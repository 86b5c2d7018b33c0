/*
 * Fetches contactable persons, either as a whole list or one by id, through suspend calls that
 * return the raw Retrofit Response.
 */
package api

import app.model2.ContactableData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ContactableApi {
    @GET("Smart/Persons/Contactable")
    suspend fun getContactables(): Response<List<ContactableData>>

    @GET("Smart/Persons/Contactable/{contactableId}")
    suspend fun getContactable(@Path("contactableId") contactableId: Int): Response<ContactableData?>
}
