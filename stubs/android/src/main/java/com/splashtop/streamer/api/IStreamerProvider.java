// Stand-in for the Splashtop Streamer's service interface (com.splashtop.streamer.api
// IStreamerProvider), a vendor remote-support app's AIDL that no registry serves. The calls keep
// the names the app's code gives them. The streamer app and its protocol are not part of this
// build: binding to it finds no service, and no remote streamer answers through this interface.
package com.splashtop.streamer.api;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IStreamerProvider extends IInterface {

    String DESCRIPTOR = "com.splashtop.streamer.api.IStreamerProvider";

    /** Presents the app's key to the streamer; true when the streamer accepts it. */
    boolean T(String key) throws RemoteException;

    /** Hands the streamer the device information (a JSON object); true when it took it. */
    boolean c0(String deviceInfo) throws RemoteException;

    final class Stub {

        private Stub() {
        }

        /**
         * The provider behind a bound service's binder: one in this process, or else none, as no
         * streamer's remote protocol is known to this build.
         */
        public static IStreamerProvider asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IStreamerProvider ? (IStreamerProvider) local : null;
        }
    }
}
