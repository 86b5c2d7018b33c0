package ui

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import java.util.concurrent.TimeUnit
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

class WorkRequestEnqueuer() {
    companion object {
        /**
         * Enqueues a one-time work request for [classname] as unique work named [tag],
         * replacing any existing work of that name.
         *
         * @param context A [Context]
         * @param classname The worker class to run
         * @param tag The unique work name
         * @param delayInMillis An optional delay in milliseconds
         * @param inputData Optional input data for the worker
         */
        fun enqueueWork(context: Context, classname: Class<out ListenableWorker>, tag: String, delayInMillis: Long? = null, inputData: Data? = null) {
            // 10000 is in milliseconds, passed with the LINEAR constant.
            val builder =
                OneTimeWorkRequest.Builder(classname)
                    .setBackoffCriteria(androidx.work.BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)

            // Delay and input data are applied only when given; otherwise the builder keeps its
            // defaults.
            if (delayInMillis != null) {
                builder.setInitialDelay(delayInMillis, TimeUnit.MILLISECONDS)
            }
            if (inputData != null) {
                builder.setInputData(inputData)
            }

            val request = builder.build()

            // Reusing a tag replaces earlier work queued under that tag.
            WorkManager.getInstance(context)
                .beginUniqueWork(tag, androidx.work.ExistingWorkPolicy.REPLACE, request)
                .enqueue()
        }

        /** [enqueueWork] under the names its other callers use: [initialDelay] in milliseconds. */
        fun scheduleWork(context: Context, classname: Class<out ListenableWorker>, tag: String, initialDelay: Long? = null, data: Data? = null) =
            enqueueWork(context, classname, tag, initialDelay, data)
    }
}
