// Stand-in for the ads SDK's client registry: Aba.a.c_4 makes native ad loader builders.
package com.google.android.gms.internal.ads;

public class Aba {

    public static final Aba a = new Aba();

    public final Qba c_4 = new Qba();
}
