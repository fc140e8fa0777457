// Stand-in for the ads SDK's native ad loader builder: keeps the ad listener; no ad fills here, so the loaded
// listener is never told. ra() builds the loader (here the builder itself).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class Hba {

    public fba adListener;

    public void a(mb listener) throws RemoteException {
    }

    public void a(fba listener) throws RemoteException {
        adListener = listener;
    }

    public Hba ra() throws RemoteException {
        return this;
    }
}
