/*
 * Retrofit calls for login, device registration, staff status and logout. They mix suspending
 * Response, LiveData and plain Call return styles.
 */
package api

import androidx.lifecycle.LiveData
import app.model2.ClientData
import app.model2.ClientDataV2
import app.model2.LoginData
import app.model2.LoginDataV2
import app.model2.StaffLoginData
import app.model2.StaffStatusData
import app.network.ApiResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Device registration, staff login and session. The login replies carry the session id as a
 * plain number.
 */
interface LoginApi {

    @POST("Smart/Login")
    suspend fun login(@Body loginData: LoginData): Response<Long>

    /**
     * Same reply type as login; only the body type and path differ.
     */
    @POST("Smart/Login/V2")
    suspend fun loginV2(@Body loginData: LoginDataV2): Response<Long>

    @GET("Smart/Login/TestRunning")
    fun testRunning(): LiveData<ApiResponse<String>>

    @POST("Smart/Clients/Register")
    fun registerDevice(@Body clientData: ClientData): LiveData<ApiResponse<ClientData>>

    @POST("Smart/Clients/V2/Register")
    fun registerDeviceV2(@Body clientData: ClientDataV2): LiveData<ApiResponse<ClientDataV2>>

    /**
     * Reads a registered client back by id in the V2 shape.
     */
    @GET("Smart/Clients/V2/{id}")
    fun emailStatus(@Path("id") id: Int): LiveData<ApiResponse<ClientDataV2>>

    /**
     * Three forms of one PUT: suspending, LiveData, and a Call the caller executes or enqueues
     * itself. Only the suspending and Call forms allow a null body.
     */
    @PUT("Smart/Staffs/Status")
    suspend fun setStaffStatus(@Body staffStatus: StaffStatusData): Response<StaffStatusData?>

    @PUT("Smart/Staffs/Status")
    fun staffStatus(@Body staffStatus: StaffStatusData): LiveData<ApiResponse<StaffStatusData>>

    @PUT("Smart/Staffs/Status")
    fun staffStatusCall(@Body staffStatus: StaffStatusData): Call<StaffStatusData?>

    /**
     * Both filters are sent as query parameters.
     */
    @GET("Smart/Staffs/Login")
    fun staffList(
        @Query("phoneLanguage") phoneLanguage: String,
        @Query("roleType") roleType: Int
    ): LiveData<ApiResponse<List<StaffLoginData>>>

    /**
     * The remote flag goes in the query, and the reply has no body.
     */
    @GET("Smart/Logout")
    fun logout(@Query("remote") remote: Boolean): LiveData<ApiResponse<Void>>

    /**
     * The enabled flag is sent in the query, not the body.
     */
    @PUT("Smart/Clients/PhoneScreenStatus")
    suspend fun updatePhonescreenStatus(@Query("enabled") enabled: Boolean): Response<Void>
}
