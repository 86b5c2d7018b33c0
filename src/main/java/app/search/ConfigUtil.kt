/*
 * Saves the app's site list as a sites.json file in a vendor folder under the shared Documents
 * directory. exportSites turns each SiteConfig into a SiteRecord, serializes the list with Gson
 * and hands it to persistSitesJson. persistSitesJson looks the file up, creates it with a default
 * single-site JSON object when it is missing, and then overwrites its content. Lookups go through
 * MediaStore on Android 11 and later and also through a direct file path. Any Exception reaching
 * exportSites is logged to FileLogger instead of being thrown to callers.
 */
package app.search

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.google.gson.Gson
import app.sites.SiteRecord
import ch.nornetor.domain.model.SiteConfig
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException

class ConfigUtil {

    companion object {

        /**
         * The TypeToken subclass keeps the List<SiteRecord> element type at runtime, so Gson
         * serializes the list with its generic type.
         */
        private class SiteListType : com.google.gson.reflect.TypeToken<List<SiteRecord>>()

        fun exportSites(context: Context, sites: List<SiteConfig>) {
            /**
             * Null names and hosts become empty strings, so each record always holds strings for
             * those two fields; acronym and port pass through unchanged.
             */
            val json = Gson().toJson(sites.map { SiteRecord(it.acronym, it.name.orEmpty(), it.host.orEmpty(), it.port) }, SiteListType().type)
            try {
                persistSitesJson(context, json)
            } catch (e: Exception) {
                // Any Exception from lookup, creation or writing ends here on the connectivity
                // channel, so exportSites returns normally.
                FileLogger.logConnectivity("[ERROR] Error when editing sites.json : ${e.localizedMessage}")
            }
        }

        /**
         * Creates the file and fills it with a default JSON object. Returns its Uri, or null when
         * the MediaStore insert gives none or, before Android 11, when the file already exists.
         */
        private fun createConfigFile(context: Context, filename: String): Uri? {
            // Uri used to store sites.json
            val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On Android 11 and later the entry is inserted into the external Files collection
                // with a display name, JSON MIME type and relative path, so no direct File access
                // is needed.
                val values = ContentValues().apply {
                    put(MediaStore.Files.FileColumns.DISPLAY_NAME, "sites")
                    put(MediaStore.Files.FileColumns.MIME_TYPE, "application/json")
                    put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/ExampleVendor/")
                }
                context.contentResolver.insert(MediaStore.Files.getContentUri("external"), values)
            } else {
                // Older versions build the absolute path directly; java.io.File collapses the
                // doubled separator before the file name.
                File(Environment.getExternalStorageDirectory().absolutePath.toString() + "/" +
                        Environment.DIRECTORY_DOCUMENTS + "/ExampleVendor/" + "/" + filename).let {
                    // An existing file yields null, so no default content is written over it.
                    if (!it.exists()) {
                        it.parentFile?.mkdirs()
                        it.createNewFile()
                        Uri.fromFile(it)
                    } else return null
                }
            }

            uri?.let {
                // If the stream is null, nothing is written but the Uri is still returned.
                val outputStream = context.contentResolver.openOutputStream(uri)
                val jsonObject = JSONObject()
                // A JSONException is only logged; whatever fields were already put are still
                // written below.
                try {
                    jsonObject.put("lab", "LAB")
                    jsonObject.put("host", "lab.example")
                    jsonObject.put("port", 51696)
                } catch (e: JSONException) {
                    FileLogger.logConfig("[ConfigUtil] createFile() | Couldn't create json file : ${e.message}")
                }
                outputStream?.use { it.write(jsonObject.toString().toByteArray()) }
                return uri
            }
            return null
        }

        /**
         * Returns a Uri for filename in the vendor Documents folder. On Android 11+ a MediaStore
         * match gives a content Uri; otherwise a file Uri is returned if the file exists at the
         * direct path, else null.
         */
        private fun findFileByName2(context: Context, filename: String): Uri? {
            // If on android 11 or more
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val collection: Uri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
                val selection = MediaStore.MediaColumns.RELATIVE_PATH + "=?"
                val selectionArgs = arrayOf(Environment.DIRECTORY_DOCUMENTS + "/ExampleVendor/")
                // Every row with that relative path is scanned and its display name compared
                // exactly; the first match's _ID is appended to the external Files Uri.
                context.contentResolver.query(collection, null, selection, selectionArgs, null).use { fileCursor ->

                if (fileCursor != null && fileCursor.count == 0)
                    FileLogger.logConfig("[MediaStoreUtil] findFileByName() | No file found in \"${Environment.DIRECTORY_DOCUMENTS}/ExampleVendor/ (MediaStore)")
                else if (fileCursor != null)
                    while (fileCursor.moveToNext()) {
                        val index = fileCursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)
                        if (fileCursor.getString(index) == filename) {
                            val id = fileCursor.getLong(fileCursor.getColumnIndex(MediaStore.Files.FileColumns._ID)) // Need to get the file ID
                            return ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id)
                        }
                    }
                }
            }
            // Otherwise look for the file by its path
            File(Environment.getExternalStorageDirectory().absolutePath.toString() + "/" +
                    Environment.DIRECTORY_DOCUMENTS + "/ExampleVendor/" + "/" + filename).let {
                // This path check also runs on Android 11+ when the MediaStore query finds no
                // match.
                if (it.exists()) {
                    return Uri.fromFile(it)
                }
            }

            return null
        }

        /**
         * Mode "rwt" truncates before writing, so shorter content leaves no trailing bytes from
         * the old file. A missing file, a null stream and an IOException are logged and otherwise
         * ignored; other exceptions reach the caller.
         */
        private fun writeFile2(context: Context, filename: String, content: String) {
            val fileUri = findFileByName2(context, filename)
            if (fileUri == null)
                FileLogger.logConfig("[MediaStoreUtil] writeFile() | No file found in \"${Environment.DIRECTORY_DOCUMENTS}/ExampleVendor/")
            else {
                try {
                    context.contentResolver.openOutputStream(fileUri, "rwt")?.use {
                        it.write(content.toByteArray())
                    } ?: FileLogger.logConfig("[MediaStoreUtil] writeFile() | Couldn't find ")
                } catch (e: IOException) {
                    FileLogger.logConfig("[MediaStoreUtil] writeFile() | IOException - Failed to write file : ${e.message}")
                }
            }
        }

        /**
         * Ensures the file exists first, since writeFile2 only writes to a file that
         * findFileByName2 can locate; the lookup runs again inside writeFile2.
         */
        private fun persistSitesJson(context: Context, json: String) {
            if (findFileByName2(context, "sites.json") == null) {
                createConfigFile(context, "sites.json")
            }
            writeFile2(context, "sites.json", json)
        }
    }
}
