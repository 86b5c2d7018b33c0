/*
 * Asks the system for a proxy to the Bluetooth headset profile, which is handed to the given
 * listener rather than returned.
 */
package app.call2

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context

class BluetoothHelper {

    companion object {

        fun requestHeadsetProxy(context: Context, listener: BluetoothProfile.ServiceListener) {
            val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
            val bluetoothAdapter: BluetoothAdapter? = bluetoothManager?.adapter
            // If there is no Bluetooth manager or adapter, nothing is requested and the listener
            // is never called.
            bluetoothAdapter?.let {
                it.getProfileProxy(
                    context, listener,
                    BluetoothProfile.HEADSET
                )
            }
        }
    }
}
