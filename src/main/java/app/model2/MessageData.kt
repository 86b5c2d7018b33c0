/*
 * Carries one message between JSON and Kotlin through Gson annotations, with -1, empty text or
 * empty lists as defaults for keys the payload leaves out.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * isRead has no SerializedName, so Gson matches it under the key "isRead"; date is the only var,
 * so it can be reassigned after parsing.
 */
data class MessageData(
    @SerializedName("Id") val id:Int = -1,
    @SerializedName("StaffId") val staffId:Int = -1,
    @SerializedName("Content") val content:String = "",
    @SerializedName("PictureId") val pictureId:Int? = null,
    @SerializedName("PictureUri") val pictureUri:String?="",
    @SerializedName("Date") var date:Date = Date(),
    @SerializedName("Duration") val duration:Int = -1,
    @SerializedName("IsPriority") val isPriority:Boolean = false,
    @SerializedName("TtsEnabled") val withTTS: Boolean = false,
    @SerializedName("DestinationGroups") val destinationGroups:List<Int> = listOf(),
    @SerializedName("DestinationRoles") val destinationRoles:List<Int> = listOf(),
    @SerializedName("Archived") val archived:Int = -1,
    @SerializedName("Status") val status:Int = -1,
    val isRead: Boolean = false,
    @SerializedName("SenderId") val senderId: Int = -1
){

}
