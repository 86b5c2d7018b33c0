package api

import app.model2.RingData
import retrofit2.Response
import retrofit2.http.GET

interface RingApi {

    /**
     * An error status returns normally, so check isSuccessful before using the body.
     */
    @GET("Smart/Rings")
    suspend fun getRings(): Response<List<RingData>>

}
