/*
 * Handles the finished asynchronous request for the app list on CloseActivity. It parses the
 * string result as JSON, rebuilds the shared AppConfig.items list from its data array and shows
 * that list in the activity's appList as a three-column grid. A reported exception is only printed
 * and changes nothing. A parse error partway through is also only printed, but it leaves
 * AppConfig.items cleared or partly filled and the grid not replaced.
 */
package app.ui.listeners;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import app.splash.list.AppConfig;
import app.splash.list.AppItem;
import app.splash.list.SplashListAdapter;
import com.koushikdutta.async.future.FutureCallback;
import welravia.editor.tiktoevideoplayer.SplashExit.Extra.CloseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppListCallback implements FutureCallback {

    public final CloseActivity activity;

    @Override
    public void onCompleted(Exception exception, Object result) {
        // The result is cast before the exception check; on failure it is not used.
        String t = (String) result;
        if (exception != null) {
            exception.printStackTrace();
        } else {
            JSONArray jsonArray;
            try {
                Log.d("app", t);
                JSONObject jsonObject = new JSONObject(t);
                jsonArray = jsonObject.getJSONArray("data");
                // Clearing the shared list first means entries from an earlier reply, including
                // one loaded by StartingAppListCallback, are replaced rather than appended to.
                AppConfig.items.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String name = object.getString("application_name");
                    String link = object.getString("application_link");
                    // The icon field holds only a file name that is appended to a fixed image
                    // path, so an icon value of a.png yields that path ending in a.png.
                    String bitmapUrl = "http://apps.example/diversity/images/"+ object.getString("icon");
                    AppConfig.items.add(new AppItem(name, link, bitmapUrl));
                }

                SplashListAdapter adapter = new SplashListAdapter(
                        activity,
                        AppConfig.items);
                // The RecyclerView gets a three-column grid built on the application context
                // before the adapter is attached.
                activity.appList.setLayoutManager(new GridLayoutManager(activity.getApplicationContext(),3));
                activity.appList.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public AppListCallback(CloseActivity activity) {
        this.activity = activity;
    }
}
