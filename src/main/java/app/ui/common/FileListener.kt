package app.ui.common

import android.content.Context
import java.io.File

/**
 * Told by the logs browser's list which entry was tapped: a folder by its name, a file whole.
 */
interface FileListener {
    fun navigateInto(name: String)
    fun onFileSelected(context: Context, file: File)
}
