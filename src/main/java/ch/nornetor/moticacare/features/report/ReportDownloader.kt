/*
 * Downloads a report described by JSON input into the app's external documents folder and returns
 * a content URI for it. doWork parses the Report, checks that its file name stays inside the
 * folder, fetches the bytes through the injected ApiClient and writes them. It then shares the
 * file through a FileProvider, and any failure along this path ends in Result.failure.
 */
package ch.nornetor.moticacare.features.report

import com.google.gson.Gson
import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.model.Report
import app.network.ApiClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File
import java.io.FileOutputStream

class ReportDownloader(private val appContext: Context, workerParams: WorkerParameters):
    Worker(appContext, workerParams), KoinComponent {

    @SuppressLint("SetWorldReadable")
    private fun writeFile(file: File, content: ByteArray) {
        FileOutputStream(file).use { out ->
            file.setReadable(true, false)
            out.write(content)
            out.flush()
        }
    }

    /**
     * Compares canonical paths, so a name like ../x.pdf that climbs out of base throws. The
     * trailing separator stops a sibling folder such as documents2 from matching the prefix
     * documents.
     */
    private fun resolveInside(base: File?, name: String?): File {
        val file = File(base, name)
        val root = (base ?: File("")).canonicalFile
        val prefix = if (root.path.endsWith(File.separator)) root.path else root.path + File.separator
        if (!file.canonicalFile.path.startsWith(prefix)) {
            throw IllegalArgumentException("Report file name resolves outside of the documents folder")
        }
        return file
    }

    override fun doWork(): Result {
        val report = try {
            Gson().fromJson(
                inputData.getString(REPORT_PARAM), Report::class.java
            )
        } catch(e: Exception) {
            return Result.failure()
        }

        return try {
            val file = resolveInside(appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), report.filename)
            val fileService: ApiClient by inject()
            writeFile(file, fileService.fetchBytes(report.uri, false))
            val contentUri = FileProvider.getUriForFile(
                appContext, "ch.nornetor.motica.care.fprovider", file
            )
            // Callers read the content URI from the output under PATH_KEY.
            Result.success(
                Data.Builder().putString(PATH_KEY, contentUri.toString()).build()
            )
        } catch (e: Exception) {
            Result.failure()
        }
    }

    companion object {
        private const val REPORT_PARAM = "REPORT"
        const val PATH_KEY = "PATH_KEY"
    }
}
