/*
 * Runs the app's launch path under Robolectric and prints the screen it ends on. The splash
 * activity is set up, its 6 s delay is run off on the main looper, and the activity it started is
 * rebuilt from the captured intent. That screen then gets a few rounds of real waiting and looper
 * idling so background work can land, after which print dumps its view tree. The AppLinkServer
 * runs for the whole test, and the number of token POSTs it logged is printed before it is
 * stopped.
 */
package welravia.editor.tiktoevideoplayer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import applink.AppLinkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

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
        // Started before any activity exists and stopped only at the end, so it answers every
        // request made during the run, and its tokens list holds what it recorded.
        AppLinkServer server = AppLinkServer.start();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Launcher: " + splash.getClass().getName());
        // Moves the main looper's clock on by 6 s, which runs the splash's delayed work;
        // getNextStartedActivity then hands back the intent the splash launched.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The next screen is built from that very intent, so its extras reach it, and its class is
        // resolved by name from the intent's component.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // the list and its icons arrive from the stand-in server off the main thread
        for (int i = 0; i < 6; i++) {
            // The real sleep lets background threads finish, and idle then runs what they posted
            // to the main looper; six rounds wait about 3 s in all.
            Thread.sleep(500);
            shadowOf(screen.getMainLooper()).idle();
        }
        System.out.println("Screen after the splash: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView(), "  ");
        System.out.println("Token POSTs the app-link server stand-in recorded: " + server.tokens.size());
        server.stop();
    }

    /**
     * Depth-first dump, one line per visible view and two more spaces of indent per level: the
     * class's simple name, the app resource name, a TextView's text in quotes, or an image's
     * bitmap size and centre colour.
     */
    static void print(View view, String indent) {
        // Returning here before recursing leaves out the hidden or gone view's whole subtree as
        // well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is 0x7f, the app's own resource package, get a name: 0x7f0a0012
        // >>> 24 is 0x7f and prints " #" plus its entry name, while -1 (no id) and framework ids
        // print nothing.
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            // an image's size and its centre's colour tell a loaded icon from the placeholder
            Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            // The mask drops the alpha byte: a centre pixel 0xff336699 prints as "#336699", after
            // the size, such as " 48x48".
            text = String.format(" %dx%d #%06x", bitmap.getWidth(), bitmap.getHeight(), bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xffffff);
        }
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
