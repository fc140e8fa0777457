/*
 * Sends a device token to a fixed server endpoint on a background thread as a form-encoded POST,
 * with AppConfig.version sent as app_id. doInBackground takes the token from params[0], posts it,
 * then reads the reply body line by line and parses it as a JSON object. Every path returns null,
 * so onPostExecute always receives null. The reply stream is kept in the is field so the second
 * catch block can close it when reading or parsing fails.
 */
package app.net;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import app.splash.list.AppConfig;

public class TokenUploadTask extends AsyncTask {
    public String serverUrl="http://apps.example/diversity/service/storeGCM/pro_magic";
    public InputStream is;

    @Override
    public Object doInBackground(Object[] params) {

        // The caller must pass the token as the first execute argument; a missing or non-String
        // value throws here, outside both try blocks.
        String token=(String) params[0];

        Log.i("Token", "uploading device token");
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(serverUrl);

        HttpResponse response;
        try {
            List nameValuePairs = new ArrayList();
            nameValuePairs.add(new BasicNameValuePair("app_id",""+AppConfig.version));
            nameValuePairs.add(new BasicNameValuePair("device_token", token));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            response = httpclient.execute(httppost);
            response.getStatusLine().getStatusCode();

        } catch (Exception e) {
            // Any network or encoding failure returns early, so the reading block below only runs
            // after execute produced a response.
            Log.e("Fail 1", e.toString());

            return null;

        }

        try {
            // get response content
            is = response.getEntity().getContent();

            // The body is decoded as ISO-8859-1 with an 8-character buffer, and lines are joined
            // with no separator between them.
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                System.out.println(sb);
            }
            is.close();

            // process response
            new JSONObject(sb.toString());
            return null;


        } catch (Exception e) {
            try {
                if (is != null) is.close();
            } catch (IOException ignored) {
            }
        }

        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
    }

    public TokenUploadTask(Context context) {

    }


}
