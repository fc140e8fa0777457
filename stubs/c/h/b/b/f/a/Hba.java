// Stand-in for the ads SDK's native ad loader builder: keeps the loaded listener and the ad listener;
// ra() builds the loader (here the builder itself, holding both).
package c.h.b.b.f.a;

import android.os.RemoteException;

public class Hba {

    public final String adUnitId;
    public mb loadedListener;
    public fba adListener;

    public Hba(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(mb listener) throws RemoteException {
        loadedListener = listener;
    }

    public void a(fba listener) throws RemoteException {
        adListener = listener;
    }

    public Hba ra() throws RemoteException {
        return this;
    }
}
