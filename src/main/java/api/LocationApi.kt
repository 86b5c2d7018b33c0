/*
 * Reads one location, the full location list in suspend or LiveData form, the available rooms for
 * a location, and location history.
 */
package api

import androidx.lifecycle.LiveData
import app.model2.LocationData
import app.network.ApiResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface LocationApi {

    @GET("Smart/Locations/{id}")
    suspend fun getLocation(@Path("id") id: Int): Response<LocationData?>

    @GET("Smart/Locations")
    suspend fun fetchLocations(): Response<List<LocationData>>

    @GET("Smart/Locations")
    fun getLocations(): LiveData<ApiResponse<List<LocationData>>>

    /**
     * Retrofit refuses a null path value with IllegalArgumentException before any request is sent.
     */
    @GET("Smart/Locations/AvailableRooms/{id}")
    fun getAvailableRooms(@Path("id") locationID: Int?): LiveData<ApiResponse<List<LocationData>>>

    @GET("Smart/Locations/History")
    fun getLocationHistory(): LiveData<ApiResponse<List<LocationData>>>

}
