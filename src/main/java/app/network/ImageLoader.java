package app.network;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's Glide entry point (Glide's generated API, "GlideApp", for the @GlideModule
 * ch.nornetor.data.network.OkHttpTrustAllGlideModule). The app declares no Glide extension, so the
 * requests are Glide's own; Glide sets itself up through GeneratedAppGlideModuleImpl.
 */
public final class ImageLoader {

  private ImageLoader() {
  }

  public static RequestManager with(Context context) {
    return Glide.with(context);
  }
}
