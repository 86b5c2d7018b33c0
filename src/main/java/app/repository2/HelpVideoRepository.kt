/*
 * Supplies help videos for the VisitorGroupRepository interface, choosing the source inside
 * loadFromDb: in online mode the helpVideos API call, otherwise a JSON file from the shared
 * Documents folder wrapped as a successful ApiResponse. Either list is copied field by field into
 * HelpVideo and, unless showAllHelpVideos is set, filtered to entries whose language equals
 * preferences.language. Both preference checks are read when loadFromDb and mapRequestToResult
 * run, so their values at those moments decide the result.
 */
package app.repository2

import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.HelpVideoApi
import app.core.Resource
import app.model.HelpVideo
import app.model2.HelpVideoData
import app.network.ApiClient
import app.network.ApiResponse
import app.repository.AppPreferences
import app.repository.VisitorGroupRepository
import app.search.NetworkBoundResource2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import retrofit2.Response
import java.io.File
import java.io.FileReader
import java.lang.reflect.Type

class HelpVideoRepository (
    networkInstance: ApiClient,
    private val preferences: AppPreferences
) : VisitorGroupRepository {

    private val helpVideoApi: HelpVideoApi =
        networkInstance.retrofit.create(HelpVideoApi::class.java)

    override fun getVisitorGroups(): LiveData<Resource<List<HelpVideo>>> {
        return object : NetworkBoundResource2<List<HelpVideo>, List<HelpVideoData>>() {
            override fun loadFromDb(): LiveData<ApiResponse<List<HelpVideoData>>> {
                return if (preferences.isOnlineMode) {
                    helpVideoApi.helpVideos
                } else {
                    // The file is read synchronously inside this call, and Response.success
                    // presents the local list as an ordinary successful reply.
                    MutableLiveData(ApiResponse.wrap(Response.success(loadLocalHelpVideos())))
                }
            }

            override fun mapRequestToResult(item: List<HelpVideoData>?): List<HelpVideo>? {
                val allVideos = item?.map {
                     HelpVideo(
                         it.name,
                         it.description,
                        it.uri,
                        it.language
                    )
                }
                // The language test is exact equality, so "en" and "EN" do not match and such a
                // video is dropped.
                return if (preferences.showAllHelpVideos) {
                    allVideos
                } else {
                    allVideos?.filter {
                        it.language == preferences.language
                    }
                }
            }

        }.getResultData()
    }

    /**
     * Path is the external storage root, then the Documents directory, the vendor folder and
     * help_videos.json.
     */
    fun loadLocalHelpVideos(): List<HelpVideoData> {
        // The TypeToken subclass keeps the generic element type, so Gson builds HelpVideoData
        // objects rather than generic maps.
        val t: Type = HelpVideoListType().type
        val helper = Gson()
        val file = File(
            Environment.getExternalStorageDirectory().absolutePath +
                    "/" +
                    Environment.DIRECTORY_DOCUMENTS +
                    "/" +
                    "ExampleVendor" +
                    "/" +
                    "help_videos.json")

        return try {
            // use closes the reader, and the FileReader under it, even when parsing throws.
            JsonReader(FileReader(file)).use { reader ->
                helper.fromJson<Any>(
                    reader,
                    t
                ) as List<HelpVideoData>
            }
        } catch (e: Exception) {
            // Any failure, such as a missing file, no read permission or bad JSON, yields an empty
            // list instead of an error.
            emptyList()
        }
    }

    /**
     * Exists only so that its type property carries the full List of HelpVideoData type at
     * runtime.
     */
    class HelpVideoListType : TypeToken<List<HelpVideoData>>()

    companion object {
    }
}
