package app.ui.listeners;

import c.h.b.b.a.b_2;
import welravia.editor.tiktoevideoplayer.SplashExit.Extra.StartingActivity;

public class EmptyAdListener extends b_2 {

    public EmptyAdListener(StartingActivity startingActivity) {

    }

    @Override
    public void a(int errorCode) {

    }
}
