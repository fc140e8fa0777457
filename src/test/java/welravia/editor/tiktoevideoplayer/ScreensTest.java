/*
 * Exercises the splash, landing (StartingActivity), close and thank-you screens against a local
 * AppLinkServer, which supplies the suggested apps, icons and links and records posted tokens.
 * setUp starts a fresh server and clears AppConfig's static list and links, so every test loads
 * them again; tearDown stops the server. Loading happens off the main thread, so waitFor
 * alternates real sleeps with main-looper idling until a condition holds. findAll walks the view
 * tree to gather recycled rows by id. nextStarted reduces the next started intent to a class name
 * or an action plus data string, skipping permission requests.
 */
package welravia.editor.tiktoevideoplayer;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import applink.AppLinkServer;

import net.bohush.geometricprogressview.GeometricProgressView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import app.splash.list.AppConfig;
import welravia.editor.tiktoevideoplayer.SplashExit.Extra.CloseActivity;
import welravia.editor.tiktoevideoplayer.SplashExit.Extra.SplashActivity;
import welravia.editor.tiktoevideoplayer.SplashExit.Extra.StartingActivity;
import welravia.editor.tiktoevideoplayer.SplashExit.Extra.ad_ThankyouActivity;
import welravia.editor.tiktoevideoplayer.videoService.VideoService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ScreensTest {
    /**
     * The store URI that both rate buttons are expected to open.
     */
    static final String STORE = "market://details?id=welravia.editor.tiktoevideoplayer";
    AppLinkServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppLinkServer.start();
        AppConfig.items.clear();
        // Both links are emptied so that the later check that they are non-empty proves they were
        // loaded during the test.
        AppConfig.currentLink = AppConfig.pendingLink = "";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 100 rounds of 50 ms, about 5 s, without failing, so callers assert
        // afterwards; each round idles the main looper so results posted from background threads
        // get delivered.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Depth-first collection of every view in the subtree with the given id, in layout order,
     * appended to found and returned.
     */
    static List<View> findAll(View view, int id, List<View> found) {
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findAll(((ViewGroup) view).getChildAt(i), id, found);
        }
        return found;
    }

    // Robolectric hands bindService a null binder unless told which service answers: the app's VideoService.
    static VideoService bindVideoService() {
        VideoService service = Robolectric.buildService(VideoService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(service, VideoService.class), service.onBind(null));
        // Returned so callers drive the same service instance that the screens bind to.
        return service;
    }

    static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Permission prompts are started as activities with this action; they are skipped so the
        // result is the next real navigation.
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        // Explicit intents give the target class name, and implicit ones give the action, a space
        // and the data, such as VIEW followed by STORE for rate; null when nothing was started.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getAction() + " " + next.getDataString();
    }

    /**
     * Builds and resumes the landing screen, then waits until at least one app-name row exists,
     * which means the server's list has arrived and been bound.
     */
    StartingActivity landing() throws InterruptedException {
        StartingActivity activity = Robolectric.buildActivity(StartingActivity.class).setup().get();
        RecyclerView list = activity.suggestionList;
        waitFor(() -> !findAll(list, R.id.tvname, new ArrayList<>()).isEmpty());
        return activity;
    }

    // the splash shows the progress view, its ad gets no fill, and StartingActivity opens after 6 s.
    @Test
    public void splashOpensLandingAfterSixSeconds() {
        assertTrue(app instanceof KxApp);
        // Only created, not started, so the test controls the 6 s delay through the looper clock.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertTrue(splash.findViewById(R.id.progressView) instanceof GeometricProgressView);
        // At 5.9 s nothing has started yet; the next 100 ms crosses the 6 s mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(StartingActivity.class.getName(), nextStarted(splash));
        // A splash destroyed right after creation must launch nothing once its 6 s would have
        // passed, so destroying it cancels the pending start.
        SplashActivity closed = Robolectric.buildActivity(SplashActivity.class).create().destroy().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    // online the banner hides and the native-ad slot shows; permissions WRITE then READ; "gm" goes "0" then "1";
    // the first launch posts the token to the server, a second launch posts none.
    @Test
    public void landingOnline() throws Exception {
        StartingActivity activity = landing();
        assertEquals(View.INVISIBLE, activity.bannerLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.nativeAdLayout.getVisibility());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[1]);
        // The gm flag is stored in the package-named preferences and reads "1" after an online
        // load.
        assertEquals("1", app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getString("gm", ""));
        // A second launch in the same test, so that its upload, if any, can be counted.
        landing();
        // the uploads (AsyncTask.execute) of both launches are done once AsyncTask's serial executor reaches this one
        FutureTask<Void> afterUploads = new FutureTask<>(() -> null);
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this no-op finishing means both
        // earlier uploads are done; get blocks until then.
        AsyncTask.SERIAL_EXECUTOR.execute(afterUploads);
        afterUploads.get();
        // Two launches posted only one token; its app_id is 93 and its device_token field carries
        // the package name.
        assertEquals(1, server.tokens.size());
        assertEquals("93", server.tokens.get(0).get("app_id"));
        assertEquals(app.getPackageName(), server.tokens.get(0).get("device_token"));
    }

    // offline the banner shows, the ad slot is gone and "gm" stays "0"; granted permissions are not asked.
    @Test
    public void landingOffline() throws Exception {
        // With no active network the screen treats itself as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Granted beforehand, so the landing has nothing to request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartingActivity activity = landing();
        assertEquals(View.VISIBLE, activity.bannerLayout.getVisibility());
        assertEquals(View.GONE, activity.nativeAdLayout.getVisibility());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals("0", app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getString("gm", ""));
    }

    // Jobs 3 and 4: start, rate, more, privacy, the suggested apps three to a row with the server's icons, an app's
    // link, and back.
    @Test
    public void landingButtonsAndSuggestedApps() throws Exception {
        StartingActivity activity = landing();
        activity.startButton.performClick();
        assertEquals(FirstActivity.class.getName(), nextStarted(activity));
        activity.rateButton.performClick();
        assertEquals("android.intent.action.VIEW " + STORE, nextStarted(activity));
        activity.moreButton.performClick();
        // More and privacy open whatever links the server put into AppConfig; the next assertion
        // checks that both were filled.
        assertEquals("android.intent.action.VIEW " + AppConfig.pendingLink, nextStarted(activity));
        activity.privacyButton.performClick();
        assertEquals("android.intent.action.VIEW " + AppConfig.currentLink, nextStarted(activity));
        assertFalse(AppConfig.currentLink.isEmpty() || AppConfig.pendingLink.isEmpty());

        List<View> names = findAll(activity.suggestionList, R.id.tvname, new ArrayList<>());
        // The server supplies four apps.
        assertEquals(4, names.size());
        assertEquals(AppConfig.items.get(0).name, ((TextView) names.get(0)).getText().toString());
        // Apps are grouped three to a row: names 0 and 2 share a grandparent, while name 3 starts
        // a new row.
        assertEquals(names.get(0).getParent().getParent(), names.get(2).getParent().getParent());
        assertFalse(names.get(0).getParent().getParent() == names.get(3).getParent().getParent());
        List<View> icons = findAll(activity.suggestionList, R.id.ivimg, new ArrayList<>());
        for (int i = 0; i < 4; i++) {
            // The expected colour is the first pixel of the file the server serves, found from the
            // last path segment of the icon URL.
            String file = Uri.parse(AppConfig.items.get(i).iconUrl).getLastPathSegment();
            int served = BitmapFactory.decodeFile(AppLinkServer.IMAGES.resolve(file).toString()).getPixel(0, 0);
            ImageView icon = (ImageView) icons.get(i);
            // Icons load asynchronously, so the wait polls until the drawable's first pixel
            // matches the served file.
            waitFor(() -> ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0) == served);
            assertEquals(served, ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0));
        }
        icons.get(1).performClick();
        assertEquals("android.intent.action.VIEW " + AppConfig.items.get(1).link, nextStarted(activity));
        // The install button of app 2 opens that app's link, just as tapping an icon does.
        findAll(activity.suggestionList, R.id.install, new ArrayList<>()).get(2).performClick();
        assertEquals("android.intent.action.VIEW " + AppConfig.items.get(2).link, nextStarted(activity));

        activity.onBackPressed();
        Intent close = shadowOf(activity).getNextStartedActivity();
        assertEquals(CloseActivity.class.getName(), close.getComponent().getClassName());
        // Back starts CloseActivity on a fresh task, with exactly the CLEAR_TASK and NEW_TASK
        // flags.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, close.getFlags());
    }

    // with READ granted, share writes image.png and shares its provider URI; without READ it asks first.
    @Test
    public void shareWritesImageOrAsksForRead() throws Exception {
        StartingActivity activity = landing();
        activity.shareButton.performClick();
        // Without READ, the first share only asks for that permission and starts nothing.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(nextStarted(activity));

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.shareButton.performClick();
        // Once READ is granted, the screen writes a non-empty image.png into the external cache
        // dir and shares it through the provider.
        assertTrue(new File(activity.getExternalCacheDir(), "image.png").length() > 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString()
                .startsWith("content://welravia.editor.tiktoevideoplayer.provider/"));
    }

    // Jobs 3 and 4: without a market app rate toasts; with the server down the list stays empty and the screen works.
    @Test
    public void noMarketAppAndServerDown() throws Exception {
        // Stopped before the screen loads, so the screen's request to the server fails.
        server.stop();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // checkActivities(true) makes starting an intent that no activity resolves throw, so rate
        // cannot reach a store and shows the toast instead.
        shadowOf(app).checkActivities(true);
        StartingActivity activity = Robolectric.buildActivity(StartingActivity.class).setup().get();
        // A condition that never holds waits the full 5 s or so, giving the failed load time to
        // settle.
        waitFor(() -> false);
        assertTrue(findAll(activity.suggestionList, R.id.tvname, new ArrayList<>()).isEmpty());
        activity.rateButton.performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        // Restarted so that tearDown has a running server to stop.
        server = AppLinkServer.start();
    }

    // Jobs 4 and 5: the close screen lists the apps; Exit opens the thank-you screen, No the landing, back is ignored.
    @Test
    public void closeScreen() throws Exception {
        CloseActivity activity = Robolectric.buildActivity(CloseActivity.class).setup().get();
        // The close screen loads its list from the server in the same way the landing does.
        waitFor(() -> !findAll(activity.appList, R.id.tvname, new ArrayList<>()).isEmpty());
        assertEquals(4, findAll(activity.appList, R.id.tvname, new ArrayList<>()).size());
        findAll(activity.appList, R.id.ivimg, new ArrayList<>()).get(0).performClick();
        assertEquals("android.intent.action.VIEW " + AppConfig.items.get(0).link, nextStarted(activity));
        activity.exitButton.performClick();
        assertEquals(ad_ThankyouActivity.class.getName(), nextStarted(activity));
        activity.noButton.performClick();
        assertEquals(StartingActivity.class.getName(), nextStarted(activity));
        // Back is ignored: the screen keeps running.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    // rate opens the store, cancel the landing, exit finishes the task.
    @Test
    public void thankYouScreen() {
        ad_ThankyouActivity activity = Robolectric.buildActivity(ad_ThankyouActivity.class).setup().get();
        activity.rateButton.performClick();
        assertEquals("android.intent.action.VIEW " + STORE, nextStarted(activity));
        activity.cancelButton.performClick();
        assertEquals(StartingActivity.class.getName(), nextStarted(activity));
        activity.exitButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
