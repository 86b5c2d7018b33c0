/*
 * Lists files and folders in a RecyclerView and sends taps back to a FileListener: a folder is
 * passed on by its name, any other entry as the File with the context. The adapter keeps the list
 * it is given and has no way to replace it, so a new listing needs a new adapter.
 */
package ui.logs

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.FileListener
import ch.nornetor.motica.care.R
import java.io.File

class LogFileAdapter(
        private val context: Context,
        private val listener: FileListener,
        data: List<File>) : RecyclerView.Adapter<LogFileAdapter.FileViewHolder>() {

    private val files: List<File> = data

    /**
     * The entry is looked up again by position when tapped, and a directory passes only its name,
     * not its full path, to navigateInto.
     */
    private fun onItemClick(position: Int, view: View) {
        if (files[position].isDirectory) {
            listener.navigateInto(files[position].name)
        } else {
            listener.onFileSelected(context, files[position])
        }
    }

    /**
     * Each inflated row finds its three child views and loads both icons once, so binding only
     * picks between them; either drawable may be null if the resource can't be loaded.
     */
    class FileViewHolder(context: Context, view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.log_item_text)
        val icon: ImageView = view.findViewById(R.id.log_item_imageview)
        val nav: ImageView = view.findViewById(R.id.log_item_nav)
        val folderIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_outline_folder_24)
        val fileIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_file_24)
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val directory = files[position].isDirectory
        holder.icon.setImageDrawable(if (directory) holder.folderIcon else holder.fileIcon)
        holder.text.text = files[position].name
        // Only directories show the navigation marker, and GONE frees the space it took. The else
        // branch also resets recycled rows that last showed a folder.
        holder.nav.visibility = if (directory) View.VISIBLE else View.GONE
        // The listener is replaced on every bind, so a recycled row reports the position it was
        // last bound to.
        holder.itemView.setOnClickListener { v -> onItemClick(position, v) }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FileViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.log_item, viewGroup, false)
        return FileViewHolder(context, view)
    }

    override fun getItemCount(): Int = files.size
}
