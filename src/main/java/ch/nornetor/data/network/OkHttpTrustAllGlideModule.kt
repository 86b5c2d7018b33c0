/*
 * Glide module that sends GlideUrl image loads through the OkHttpClient of the ApiClient taken
 * from Koin, and adds SVG support: input streams decode to SVG, which is then transcoded to
 * PictureDrawable. The client is resolved inside registerComponents, so Koin must be started
 * before Glide is first used.
 */
package ch.nornetor.data.network

import android.content.Context
import android.graphics.drawable.PictureDrawable
import app.network.ApiClient
import app.svg.SvgDecoder
import app.svg.SvgDrawableTranscoder
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.caverock.androidsvg.SVG
import java.io.InputStream
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.mp.KoinPlatformTools

@GlideModule
class OkHttpTrustAllGlideModule : AppGlideModule(), KoinComponent {

    private fun getClient(client: Lazy<ApiClient>): ApiClient = client.value

    /**
     * Routes [GlideUrl] loads through the OkHttp client of [ApiClient]
     * and adds SVG decoding to [PictureDrawable].
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {

        // Uses the module's own scope if it is a KoinScopeComponent and the root scope otherwise.
        // getClient reads the value straight away, so the lookup runs during registration.
        val client = lazy(KoinPlatformTools.defaultLazyMode()) {
            (if (this is KoinScopeComponent) (this as KoinScopeComponent).scope else getKoin().scopeRegistry.rootScope)
                .get<ApiClient>(ApiClient::class, null, null)
        }
        registry.append(
            GlideUrl::class.java, InputStream::class.java,
            OkHttpUrlLoader.Factory(getClient(client).okHttpClient)
        )
        // register returns the Registry, so the chained append adds the decoder whose SVG output
        // this transcoder turns into a PictureDrawable.
        registry.register(SVG::class.java, PictureDrawable::class.java, SvgDrawableTranscoder())
            .append(InputStream::class.java, SVG::class.java, SvgDecoder())
    }
    override fun applyOptions(context: Context, builder: GlideBuilder) {
    }
}
