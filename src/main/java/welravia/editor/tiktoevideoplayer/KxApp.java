package welravia.editor.tiktoevideoplayer;

import android.app.Application;
import android.content.Context;

import b.q.a_2;

import app.media.util.AppUtils;

public class KxApp extends Application {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached, before onCreate and before any app
        // component starts.
        a_2.b(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.init(this);
    }



}
