package welravia.editor.tiktoevideoplayer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import applink.AppLinkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.splash.list.AppConfig;
import welravia.editor.tiktoevideoplayer.SplashExit.Extra.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the host does (KxApp, then the launcher SplashActivity), lets the 6 s splash
 * run out and prints the screen it reaches. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(AppTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppLinkServer server = AppLinkServer.start();
        AppConfig.baseUrl = server.baseUrl();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Launcher: " + splash.getClass().getName());
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        Thread.sleep(1000);
        shadowOf(screen.getMainLooper()).idle();
        System.out.println("Screen after the splash: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView(), "  ");
        server.stop();
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
