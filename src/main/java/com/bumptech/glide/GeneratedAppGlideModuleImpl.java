package com.bumptech.glide;

import android.content.Context;

import ch.nornetor.data.network.OkHttpTrustAllGlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;

/**
 * What Glide's annotation processor generates for the app's @GlideModule: Glide finds this class
 * by name when it starts and sets itself up through it. It runs the library modules that Glide
 * indexes on the class path (okhttp3-integration's), then the app's module.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

  private final OkHttpTrustAllGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new OkHttpTrustAllGlideModule();
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    new OkHttpLibraryGlideModule().registerComponents(context, glide, registry);
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }
}
