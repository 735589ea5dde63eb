/*
 * Server side of IPushChannel: subclasses implement call, and onTransact unpacks
 * FIRST_CALL_TRANSACTION into that call and writes the result in the layout PushChannelProxy
 * reads. asInterface returns the local object when the binder lives in this process and otherwise
 * wraps it in a PushChannelProxy, so callers use IPushChannel either way.
 */
package com.galravan.photon.push.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class PushChannelStub extends Binder implements IPushChannel {
    public PushChannelStub() {
        // Attaching under the descriptor lets queryLocalInterface find this object when the binder
        // is in the same process.
        attachInterface(this, "com.galravan.photon.push.service.IPushChannel");
    }

    public static IPushChannel asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface call = binder.queryLocalInterface("com.galravan.photon.push.service.IPushChannel");
            // The instanceof check means a local interface of another type under the same
            // descriptor falls back to a proxy instead of a bad cast.
            return call != null && call instanceof IPushChannel ? (IPushChannel) call : new PushChannelProxy(binder);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case FIRST_CALL_TRANSACTION:
                // enforceInterface throws a SecurityException when the caller's interface token
                // differs from this descriptor.
                data.enforceInterface("com.galravan.photon.push.service.IPushChannel");
                Bundle arg0;
                if (data.readInt() != 0) {
                    arg0 = Bundle.CREATOR.createFromParcel(data);
                } else {
                    arg0 = null;
                }
                // The name is read after the Bundle, matching the proxy's write order; reading
                // them the other way would misparse the parcel.
                Bundle _result = this.call(arg0, data.readString());
                // The no-exception header goes first so the proxy's readException passes before it
                // reads the flag and Bundle.
                reply.writeNoException();
                if (_result != null) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            // Descriptor queries are answered with the same string the proxy and stub write and
            // enforce.
            case INTERFACE_TRANSACTION:
                reply.writeString("com.galravan.photon.push.service.IPushChannel");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
