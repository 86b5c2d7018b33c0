/*
 * Keeps ring sound files in the app's files directory and maps each ring id to its local path.
 * refreshSession fetches the ring list and reuses files already on disk. It downloads the missing
 * ones through the ApiClient and skips names that would resolve outside that directory.
 * getSessionToken returns a ring's path, or null until a refresh has recorded it.
 */
package app.repository2

import android.annotation.SuppressLint
import android.content.Context
import api.RingApi
import app.network.ApiClient
import app.repository.SessionRepository
import app.search.FileLogger
import java.io.File
import java.io.FileOutputStream

class RingDataRepository
constructor(

  private val ringContext: Context,
  private val networkInstance: ApiClient,


) : SessionRepository {


  private val ringApi = networkInstance.retrofit.create(RingApi::class.java)
  // Ring id to absolute file path; only filled for files that exist or were saved.
  private val ringPaths = HashMap<Int, String>()
  private val ringFileNames = HashMap<Int, String>()


  // The file is made world readable so that other apps can play the ring
  @SuppressLint("SetWorldReadable")
  private fun saveFile(file: File, bytes: ByteArray?) {
    try {
      FileOutputStream(file).use { fos ->
        file.setReadable(true, false)
        fos.write(bytes)
        fos.flush()
        fos.close()
      }
    } catch (e: Exception) {
      FileLogger.logConnectivity("Can't save file ${file.absolutePath} : ${e.localizedMessage}")
      // Removes a partial file, so the exists check on the next refresh triggers a new download.
      file.delete()
      // Rethrown so the caller does not record a path for this ring.
      throw e
    }
  }

  override suspend fun refreshSession() {
    val response = ringApi.getRings()
    if (response.isSuccessful) {
      val rings = response.body()

      rings?.forEach { ring ->

        ringFileNames[ring.id] = ring.name
        val file = File(ringContext.filesDir, ring.name)
        // A name such as "../x" or "sub/ring" resolves to a different parent and is skipped.
        if (!isInsideFilesDir(file)) {
          FileLogger.logConnectivity("Ignoring ring with invalid file name : ${ring.name}")
          return@forEach
        }
          // An existing file is reused as is; its contents are not compared with the server.
          if (!file.exists()) {
            try {
              saveFile(
                file,
                networkInstance.fetchBytes("/Files/Rings/${ring.name}", true)
              )
              ringPaths[ring.id] = file.absolutePath
            } catch (e: Exception) {
              // One failed download is logged and the loop moves on to the remaining rings.
              FileLogger.logConnectivity("Couldn't download a ring : ${e.message}")
            }
        } else {
          ringPaths[ring.id] = file.absolutePath
        }
      }

    }
  }

  private fun isInsideFilesDir(file: File): Boolean {
    val baseDir = ringContext.filesDir.canonicalFile
    // Canonical paths resolve ".." and links before comparing, so only direct children of filesDir
    // pass.
    return file.canonicalFile.parentFile == baseDir
  }

  override fun getSessionToken(id: Int): String? {
    return ringPaths[id]
  }

  companion object

}
