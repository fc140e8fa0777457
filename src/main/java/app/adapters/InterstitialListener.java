package app.adapters;

import c.h.b.b.a.b_2;

public class InterstitialListener extends b_2 {
    @Override
    public void a() {
        owner.loadAd();
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    public InterstitialListener(FolderListAdapter adapter) {
        super();
        this.owner = adapter;
    }

    public final FolderListAdapter owner;
}
