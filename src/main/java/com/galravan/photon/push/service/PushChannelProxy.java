/*
 * Client side of IPushChannel: call writes the arguments into a Parcel in the order
 * PushChannelStub.onTransact reads them, sends it as FIRST_CALL_TRANSACTION over the held binder,
 * and reads the reply back. The interface token, the presence flag, the Bundle and the name string
 * must stay in that order on both sides.
 */
package com.galravan.photon.push.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class PushChannelProxy implements IPushChannel {
    public IBinder remote;

    public PushChannelProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final Bundle call(Bundle param, String name) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        Bundle result;
        try {
            _data.writeInterfaceToken("com.galravan.photon.push.service.IPushChannel");
            // A leading int of 1 or 0 tells the stub whether a Bundle follows, so a null param
            // arrives as null.
            if (param != null) {
                _data.writeInt(1);
                param.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }

            _data.writeString(name);
            this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, _data, _reply, 0);
            // Rethrows any exception the remote side wrote into the reply before the result flag
            // is read.
            _reply.readException();
            if (_reply.readInt() != 0) {
                result = Bundle.CREATOR.createFromParcel(_reply);
            } else {
                result = null;
            }
        } finally {
            // Both parcels are recycled in finally, so they go back to the pool even when transact
            // or readException throws.
            _reply.recycle();
            _data.recycle();
        }
        return result;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
