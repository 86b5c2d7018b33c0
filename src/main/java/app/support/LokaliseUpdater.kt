/*
 * Fetches translation updates through the Lokalise SDK and retries failed attempts on the main
 * thread after growing random delays. startUpdate registers one callback and then calls
 * initAndUpdate. Retries reuse that same callback through the posted runnable. The callback
 * unregisters itself when translations are updated, when no update is needed, or when retries run
 * out.
 */
package app.support

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.search.FileLogger
import com.lokalise.sdk.Lokalise
import com.lokalise.sdk.LokaliseCallback
import com.lokalise.sdk.LokaliseUpdateError
import java.util.UUID
import kotlin.random.Random

class LokaliseUpdater(private val mContext: Context) {
    /**
     * Raised before each retry; retrying stops once it has reached 5.
     */
    private var retryCount = 1L
    private val handler = Handler(Looper.getMainLooper())
    private val retryRunnable = Runnable {
        initAndUpdate()
    }

    fun startUpdate() {
        Lokalise.addCallback(object : LokaliseCallback {
            override fun onUpdateFailed(error: LokaliseUpdateError) {
                // For example, the first failure raises the count to 2 and waits a random 0 to
                // 9999 ms; at a count of 5 the wait is up to 24999 ms.
                if (retryCount < 5) {
                    FileLogger.logConnectivity("[App] Lokalise update failed, retrying")
                    retryCount++
                    // Random delay that grows with the number of retries
                    handler.postDelayed(retryRunnable, Random(UUID.randomUUID().mostSignificantBits).nextLong(5000 * retryCount))
                } else {
                    FileLogger.logConnectivity("[App] Couldn't update Lokalise translations after 5 retries")
                    Lokalise.removeCallback(this)
                }
            }

            override fun onUpdateNotNeeded() {
                FileLogger.logConnectivity("[App] Lokalise translations not needed")
                Lokalise.removeCallback(this)
            }

            override fun onUpdated(old: Long, new: Long) {
                FileLogger.logConnectivity("[App] Lokalise translations updated")
                Lokalise.removeCallback(this)
            }
        })
        initAndUpdate()
    }

    /**
     * Init runs before every update request, including each retry started from retryRunnable.
     */
    private fun initAndUpdate() {
        Lokalise.init(mContext, "YOUR_LOKALISE_SDK_TOKEN", "YOUR_LOKALISE_PROJECT_ID")
        Lokalise.setPreRelease(true)
        Lokalise.updateTranslations()
    }
}
