// Stand-in for the ads SDK's internal native ad interface: wa() gives its media content.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface Ya {

    Object wa() throws RemoteException;
}
