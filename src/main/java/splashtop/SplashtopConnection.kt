package splashtop

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.splashtop.streamer.api.IStreamerProvider

/**
 * Connection to the Splashtop streamer's service. Once bound, the streamer's provider is handed to
 * [Callback.onStreamerConnected]; a binder that gives no provider is left alone.
 */
class SplashtopConnection(private val callback: Callback) : ServiceConnection {

    interface Callback {
        fun onStreamerConnected(streamerInterface: IStreamerProvider)

        fun onUuidReceived(uuid: String)
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        IStreamerProvider.Stub.asInterface(service)?.let { callback.onStreamerConnected(it) }
    }

    override fun onServiceDisconnected(name: ComponentName?) = Unit
}
