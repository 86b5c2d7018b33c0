/*
 * Static helpers for camera and picked images. They create temporary JPEG files and build a camera
 * capture intent that writes to such a file through a FileProvider URI. They also copy content
 * from a URI into a cache file and clear the app's external pictures folder. A capture flow
 * creates the temp file first and then passes it to createCaptureIntent.
 */
package app.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MediaUtil {

    companion object {
        /**
         * Creates a temporary image file.
         */
        @Throws(IOException::class)
        fun createTempImageFile(fileDir: File?, name: String? = null): File {
            // Create an image file name
            val fileName: String
            val extension: String

            if (name != null) {
                fileName = name
                extension = ".jpg"
            } else {
                // Locale.ROOT keeps the timestamp digits independent of the device locale.
                val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(Date())
                fileName = "JPEG_${timeStamp}_"
                extension = ".jpg"
            }
            // createTempFile inserts random characters between prefix and suffix, so the final
            // name differs from fileName. A prefix shorter than three characters throws
            // IllegalArgumentException, and a null fileDir uses the default temp directory.
            return File.createTempFile(fileName, extension, fileDir).apply {
                // Check that the file getting deleted when leaving the app
                deleteOnExit()
            }
        }

        fun deleteExternalPictures(context: Context) {
            val externalDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            externalDir?.let {
                // This return leaves the whole function, not just the let block.
                if (!it.isDirectory) return

                it.listFiles()?.let { pictures ->
                    for (f in pictures) {
                        if (!f.delete()) Log.w("MediaUtil", "Coult not delete file ${f.absolutePath}")
                    }
                }
                // Only direct children were deleted above, so this folder delete fails if
                // anything, such as a non-empty subfolder, remains.
                it.delete()
            }
        }

        fun createCaptureIntent(context: Context, photoFile: File?): Intent? {
            photoFile?.also {
                // The authority must match a FileProvider declared for the app, and the file must
                // lie in one of its configured paths, or getUriForFile throws
                // IllegalArgumentException.
                val photoURI: Uri = FileProvider.getUriForFile(
                        context,
                        "ch.nornetor.motica.care.fprovider",
                        it
                )
                return Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    putExtra("return-data", false)
                }
            }
            // Reached only when photoFile is null.
            return null
        }

        fun getFileFromUri(context: Context, uri: Uri): File? {
            var imageStream: InputStream? = null

            try {
                // A missing target throws FileNotFoundException, which is printed and leaves the
                // stream null, so the method returns null.
                imageStream = context.getContentResolver()?.openInputStream(uri)

            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

            var file: File? = null
            if (imageStream != null) {
                file = imageStream.use { copyStreamToTempFile(context, it) }
            }
            return file
        }

        private fun copyStreamToTempFile(context: Context, inputStream: InputStream): File {
            // Every call reuses the same cache file name, so each copy overwrites the previous
            // one.
            val file = File(context.getCacheDir(), "tempPicture.jpg")
            try {
                FileOutputStream(file).use { out ->
                val buffer = ByteArray(1024)
                var len: Int
                // Copies in chunks of up to 1024 bytes; a 2500-byte stream is written as 1024,
                // 1024 and 452 bytes before read returns -1.
                while (inputStream.read(buffer).also { len = it } != -1) out.write(buffer, 0, len)
                out.flush()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return file
        }

    }
}
