/*
 * Writes timestamped log lines into per-category folders under a directory set with
 * setLogDirectory, one folder per month and one text file per day, and removes old files. Until
 * setLogDirectory is called, every logging and cleanup call does nothing. Each public log method
 * picks a category path and goes through appendLog, which resolves the day's file with getLogFile
 * and appends one line. deleteExpiredFiles removes log files older than two months and
 * notification records older than four days; clear removes the whole log tree.
 */
package app.search

import android.util.Log
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Stack

object FileLogger {

    /**
     * The directory where logs are stored.
     */
    private var logDirectory: File? = null

    /**
     * Deletes entries directly inside the records directory that were last modified more than four
     * days before now; subdirectories are not walked. A failed delete is reported on the
     * notification channel.
     */
    private fun deleteOldRecords() {
        // No logDirectory set
        if (logDirectory == null) return

        // List all notification records
        val path = getRecordsDirectory()?.absolutePath ?: return
        val files = File(path).listFiles()

        // Return if no records found
        if (files.isNullOrEmpty()) return

        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -4)

        for (file in files) {
            if (Date(file.lastModified()).before(calendar.time)) {
                if (!file.delete()) logNotification("[WARN] Could not delete record ${file.absolutePath}")
            }
        }
    }

    /**
     * Walks the whole log tree, records included, and deletes files modified more than two months
     * ago; directories are left in place, even when emptied.
     */
    private fun deleteOldLogs() {
        // No logDirectory set
        if (logDirectory == null) return

        // List all log files
        val path = logDirectory!!.absolutePath + "/motica-logs"

        val files = listFilesRecursive(File(path))

        // listFilesRecursive returns null only for a null directory, and a missing tree gives an
        // empty list, so this returns early when there is nothing to delete.
        if (files!!.isEmpty()) return

        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -2)

        for (file in files) {
            if (Date(file.lastModified()).before(calendar.time)) {
                if (!file.delete()) logConnectivity("[WARN] Could not delete log file ${file.absolutePath}")
            }
        }
    }

    /**
     * Iterative depth-first walk with an explicit stack that returns only non-directory entries.
     * Directories whose listFiles returns null, such as missing or unreadable ones, are skipped.
     */
    private fun listFilesRecursive(dir: File?): ArrayList<File>? {
        if (dir == null) return null

        val result = ArrayList<File>()
        val dirStack = Stack<File>()

        dirStack.clear()
        dirStack.push(dir)
        while (!dirStack.isEmpty()) {
            val filesAndDirs: Array<File> = dirStack.pop().listFiles() ?: continue
            for (file in filesAndDirs) {
                if (file.isDirectory) dirStack.push(file)
                else result.add(file)
            }
        }

        return result
    }

    /**
     * Builds <logDirectory><path><yyyy-MM>/<dd>.txt and creates the month folder if needed. For
     * example, a Config message on the 7th of a month goes to .../Config/<yyyy-MM>/07.txt. The
     * file itself is created by the first append.
     */
    private fun getLogFile(path: String): File? {
        // No directory set
        if (logDirectory == null) return null

        val date = Calendar.getInstance().time

        // Set folder name for current month
        val monthStr = SimpleDateFormat("yyyy-MM", Locale.FRENCH).format(date)
        val monthDir = File(logDirectory!!.absolutePath + path + monthStr)

        // Create folder of current month if not exists
        if (!monthDir.exists()) monthDir.mkdirs()

        // Set file name for current day
        val dayStr = SimpleDateFormat("dd", Locale.FRENCH).format(date)
        return File(monthDir, "$dayStr.txt")
    }

    /**
     * Synchronized on the FileLogger object, so concurrent callers in this process append whole
     * lines one at a time. Each call opens the file in append mode, writes a date-time stamp, " :
     * ", the message and a newline, then closes it. Failures go only to Logcat.
     */
    @Synchronized
    private fun appendLog(path: String, message: String) {
        try {
            val logFile = getLogFile(path) ?: return

            // true to set append to file flag
            val buffWriter = BufferedWriter(FileWriter(logFile, true))
            buffWriter.append(DateFormat.getDateTimeInstance().format(Date())).append(" : ").append(message)
            buffWriter.newLine()
            buffWriter.close()
        } catch (e: Exception) {
            Log.d("FileLogger", "Could not write log : $e")
        }
    }

    fun deleteExpiredFiles() {
        deleteOldLogs()
        deleteOldRecords()
    }

    /**
     * Creates the records folder if it is missing, so once logDirectory is set callers and
     * deleteOldRecords get an existing directory.
     */
    fun getRecordsDirectory(): File? {
        if (logDirectory == null) return null
        val dir = File(logDirectory!!.absolutePath + "/motica-logs/Notification/Records/")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    // Other log methods if separated by category
    fun logComm(log: String) = appendLog("/motica-logs/Comm/", log)
    fun logConfig(log: String) = appendLog("/motica-logs/Config/", log)
    fun logConnectivity(log: String) = appendLog("/motica-logs/Connectivity/", log)
    fun logDialer(log: String) = appendLog("/motica-logs/Dialer/", log)
    fun logExceptions(log: String) = appendLog("/motica-logs/Exceptions/", log)
    fun logMail(log: String) = appendLog("/motica-logs/Mail/", log)
    fun logNetwork(log: String) = appendLog("/motica-logs/Network/", log)
    fun logNotification(log: String) = appendLog("/motica-logs/Notification/", log)
    fun logRest(log: String) = appendLog("/motica-logs/Rest/", log)
    // Names the callers use for the channels above.
    val instance: FileLogger get() = this
    /**
     * debug, info, log, logInfo and logWarning all write to the Config folder; error writes to
     * Exceptions.
     */
    fun debug(log: String) = logConfig(log)
    fun info(log: String) = logConfig(log)
    fun log(log: String) = logConfig(log)
    fun logInfo(log: String) = logConfig(log)
    fun logWarning(log: String) = logConfig(log)
    fun error(log: String) = logExceptions(log)

    /** Deletes every log file, as after a logout. */
    fun clear() {
        // logDirectory stays set, so later log calls recreate their folders as needed.
        logDirectory?.let { File(it, "motica-logs").deleteRecursively() }
    }

    /**
     * Must be called before logging; a new directory moves later logs and cleanup to that
     * location.
     */
    fun setLogDirectory(logDir: File) {
        logDirectory = logDir
    }
}
