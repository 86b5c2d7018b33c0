/*
 * Tracks navigation through a directory tree below a chosen root and publishes each directory's
 * listing through LiveData. setRootDirectory must run before any navigation or isAtRoot call,
 * since both File fields are lateinit. navigateInto accepts only names from the listing last
 * published, and navigateUp stops at the root. Login state is passed straight through from the use
 * case.
 */
package app.filebrowser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.Resource
import app.login.LoginRepositoryHolder
import app.usecase2.LoginStateUseCase
import java.io.File

class FileBrowserViewModel(
    private val archiveWebClientUseCase: LoginStateUseCase,
    private val logout: LoginRepositoryHolder
) : ViewModel()  {

    private lateinit var rootFile : File
    private lateinit var currentFile : File

    private val files = MutableLiveData<List<File>>(emptyList())

    fun getArchiveState() : LiveData<Resource<Boolean>> = archiveWebClientUseCase.observeLoginState()

    /**
     * File equality compares pathnames, so a path that reaches the root another way does not count
     * as the root.
     */
    fun isAtRoot() = currentFile == rootFile

    fun getFiles() = files

    fun navigateUp() {
        if (!isAtRoot() && currentFile.parentFile != null) {
            currentFile = currentFile.parentFile
            // listFiles returns null when the directory can't be read, so observers may receive
            // null here.
            files.value = currentFile.listFiles()?.toList()
        }
    }

    fun navigateInto(name: String) {
        // A null listing, or a name missing from the current listing, leaves the state unchanged.
        val current = files.value ?: return
        val file = current.firstOrNull { it.name == name }
        if (file != null && file.isDirectory) {
            currentFile = file
            files.value = currentFile.listFiles()?.toList()
        }
    }

    fun setRootDirectory(rootDirectory: File) {
        rootFile = rootDirectory
        currentFile = rootFile
        files.value = rootFile.listFiles()?.toList()
    }
}
