/*
 * Fetches a URL as a Bitmap by building a bitmap request through the aliased ImageRequests API
 * with the stored context, submitting it and waiting for its result.
 */
package app.repository2

import android.content.Context
import android.graphics.Bitmap
import app.network.ImageLoader as ImageRequests
import app.repository.AppPreferences
import app.repository.ImageLoader

class GlideImageLoader(private val context: Context,
                       private val preferencesRepository: AppPreferences) : ImageLoader {
	override fun loadBitmap(url: String): Bitmap? {
		var bitmap: Bitmap? = null
		try {
			bitmap = ImageRequests.with(context).asBitmap().load(url).submit().get()
		} catch (e: Exception) {}
		// Any loading failure yields null
		return bitmap
	}
}
