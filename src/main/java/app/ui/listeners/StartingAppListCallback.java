/*
 * Handles the finished asynchronous request on StartingActivity. It parses the string result as
 * JSON and stores its privacy_link and ac_link values in AppConfig, where PrivacyLinkListener and
 * AccountLinkListener read them. It then rebuilds the shared AppConfig.items list from the data
 * array and shows it in suggestionList as a three-column grid. A reported exception is only
 * printed.
 */
package app.ui.listeners;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import app.splash.list.AppConfig;
import app.splash.list.AppItem;
import app.splash.list.SplashListAdapter;
import com.koushikdutta.async.future.FutureCallback;
import welravia.editor.tiktoevideoplayer.SplashExit.Extra.StartingActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class StartingAppListCallback implements FutureCallback {

    public final StartingActivity startingActivity;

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
                // Both links are read before the list. If privacy_link is missing, getString
                // throws and nothing in AppConfig changes. If only ac_link is missing, currentLink
                // is already updated when the exception is printed.
                AppConfig.currentLink = jsonObject.getString("privacy_link");
                AppConfig.pendingLink = jsonObject.getString("ac_link");
                jsonArray = jsonObject.getJSONArray("data");
                // Clearing the shared list means a later AppListCallback reply replaces these
                // entries too. A parse error inside the loop leaves the list cleared or partly
                // filled.
                AppConfig.items.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String name = object.getString("application_name");
                    String link = object.getString("application_link");
                    // The icon field holds only a file name that is appended to a fixed image
                    // path.
                    String bitmapUrl = "http://apps.example/diversity/images/"+ object.getString("icon");
                    AppConfig.items.add(new AppItem(name, link, bitmapUrl));
                }
                SplashListAdapter adapter = new SplashListAdapter(
                        startingActivity,
                        AppConfig.items);
                startingActivity.suggestionList.setLayoutManager(new GridLayoutManager(startingActivity.getApplicationContext(),3));
                startingActivity.suggestionList.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public StartingAppListCallback(StartingActivity startingActivity) {
        this.startingActivity = startingActivity;
    }
}
