/*
 * Installs MultiDex in attachBaseContext, before classes from secondary dex files are needed, then
 * initializes AppUtils with the application in onCreate.
 */
package welravia.editor.tiktoevideoplayer;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import app.media.util.AppUtils;

public class KxApp extends Application {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.init(this);
    }



}
