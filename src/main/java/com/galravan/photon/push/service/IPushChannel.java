/*
 * Binder interface for one cross-process call: a Bundle and a name in, a Bundle or null out.
 */
package com.galravan.photon.push.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPushChannel extends IInterface {
    Bundle call(Bundle param, String name) throws RemoteException;
}
