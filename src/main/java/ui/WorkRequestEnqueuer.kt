package ui

import android.content.Context
import androidx.work.b_2
import androidx.work.c_2
import java.util.concurrent.TimeUnit
import u2.l_2
import u2.t_2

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
        fun enqueueWork(context: Context, classname: Class<out c_2>, tag: String, delayInMillis: Long? = null, inputData: b_2? = null) {
            // 10000 is in milliseconds, passed with the LINEAR constant.
            val builder =
                l_2.a_2(classname)
                    .i(u2.a_2.LINEAR, 10000, TimeUnit.MILLISECONDS)

            // Delay and input data are applied only when given; otherwise the builder keeps its
            // defaults.
            if (delayInMillis != null) {
                builder.k(delayInMillis, TimeUnit.MILLISECONDS)
            }
            if (inputData != null) {
                builder.m(inputData)
            }

            val request = builder.b()

            // Reusing a tag replaces earlier work queued under that tag.
            t_2.i(context)
                .b(tag, u2.d_2.REPLACE, request)
                .a()
        }
    }
}
