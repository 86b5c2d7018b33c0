package app.repository

import android.graphics.Bitmap

/**
 * Abstraction responsible for downloading and decoding remote images. Implementations return the
 * raw [Bitmap] or `null` when the remote resource could not be fetched.
 */
interface ImageLoader {

    /**
     * Loads the image located at [url] and returns its decoded [Bitmap] representation, or `null`
     * when the resource cannot be retrieved.
     */
    fun loadBitmap(url: String): Bitmap?
}
