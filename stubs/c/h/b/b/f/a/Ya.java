// Stand-in for the ads SDK's internal native ad interface: wa() gives its media content.
package c.h.b.b.f.a;

import android.os.RemoteException;

public interface Ya {

    Object wa() throws RemoteException;
}
