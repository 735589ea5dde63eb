/*
 * Declares a one-method Binder interface with its Stub. asInterface gives back the local object
 * when caller and service share a process, and otherwise a Proxy that parcels the call. The Proxy
 * writes the token, keys and path in that order; the Stub's onTransact reads them back in the same
 * order, runs analyze and writes the result into the reply.
 */
package com.galravan.radar.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface of the heap analyzer service (AIDL form): analyze the dump at hprofPath for the
 * watched keys and return the path of the result file.
 */
public interface ILeakAnalyzer extends IInterface {

    String analyze(List<String> keys, String hprofPath) throws RemoteException;

    abstract class Stub extends Binder implements ILeakAnalyzer {
        /**
         * Both sides write and check this token, so client and service must use the same string.
         */
        private static final String DESCRIPTOR = "com.galravan.radar.core.ILeakAnalyzer";
        static final int TRANSACTION_analyze = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILeakAnalyzer asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface finds the object that attachInterface registered in this
            // process, so a same-process call skips parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ILeakAnalyzer) {
                return (ILeakAnalyzer) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_analyze) {
                // enforceInterface throws SecurityException when the incoming token does not match
                // DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                List<String> keys = data.createStringArrayList();
                String hprofPath = data.readString();
                String result = analyze(keys, hprofPath);
                // writeNoException must precede the result, since the Proxy calls readException
                // before readString.
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            // Any other code, such as the interface-descriptor query, goes to Binder's own
            // handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ILeakAnalyzer {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String analyze(List<String> keys, String hprofPath) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStringList(keys);
                    data.writeString(hprofPath);
                    // Flags 0 makes a two-way call that blocks until the service replies.
                    remote.transact(TRANSACTION_analyze, data, reply, 0);
                    // readException rethrows an exception the service wrote into the reply.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
