/*
 * Opens an image dialog fragment in the given container, passing the display name, subtext,
 * picture URL and optional temp URI as fragment arguments. Where possible it requests a
 * high-resolution variant of the URL. The transaction is added to the back stack, so Back removes
 * the dialog.
 */
package app.support2

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.ui.ImageDialogFragment

public class ImagePreviewLauncher {
  public companion object {
    public fun show(containerId: Int,
                    fragmentManager: FragmentManager,
                    imageURL: String,
                    displayName: String = "",
                    subText: String = "",
                    tempPictureUri: String? = null) {
      val fragment = ImageDialogFragment()
      val regex = "(.*)()(\\.jpg|.png|.jpeg)".toRegex()
      val match = regex.find(imageURL)
      // For "a/cat.jpg", group 1 is "a/cat" and group 3 is ".jpg", giving "a/cat_HRes.jpg"; group
      // 2 is always empty.
      val (prefix, suffix) = match?.groupValues?.let { Pair(it[1], it[3]) } ?: Pair("", "")

      // Request the high-resolution variant unless the image is a system or content URI
      // or has no recognised extension
      val pictureUrl = if (match != null && !imageURL.contains("/System/") && !imageURL.startsWith("content://")) {
        prefix + "_HRes" + suffix
      } else {
        imageURL
      }

      fragment.arguments = Bundle().apply {
        putString("BUNDLE_DISPLAY_NAME", displayName)
        putString("BUNDLE_SUBTEXT", subText)
        putString("BUNDLE_PICTURE_URL", pictureUrl)

        // When no temp URI is given, the key is left out entirely.
        if (tempPictureUri != null) {
          putString("BUNDLE_TEMP_PICTURE_URI", tempPictureUri)
        }
      }
      fragmentManager.beginTransaction()
        .add(containerId, fragment)
        .addToBackStack(null)
        .commit()
    }
  }
}
