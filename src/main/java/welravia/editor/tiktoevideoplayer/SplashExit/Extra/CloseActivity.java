package welravia.editor.tiktoevideoplayer.SplashExit.Extra;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.IonRequestBuilder;

import app.ui.listeners.AppListCallback;
import app.ui.listeners.StartingOpenListener;
import app.ui.listeners.ThankYouOpenListener;
import app.splash.list.AppConfig;
import app.splash.list.LinkListener;

import welravia.editor.tiktoevideoplayer.R;

/**
 * Exit confirmation screen. It implements LinkListener so entries in the app list can open their
 * links through openLink.
 */
public class CloseActivity extends AppCompatActivity implements LinkListener {
    public ImageView exitButton;
    public ImageView noButton;
    public RecyclerView appList;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 (no title) must be requested before setContentView, because the window refuses
        // feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_close);
        exitButton = (ImageView)findViewById(R.id.txt_exit);
        noButton = (ImageView)findViewById(R.id.txt_no);
        appList = (RecyclerView) findViewById(R.id.rvFinishApplist);
        try {
            IonRequestBuilder request = (IonRequestBuilder) Ion.with(this);
            // The endpoint is AppConfig.baseUrl + "pro_magic_exit_1/" + AppConfig.version. Any
            // exception here leaves the list empty and the screen still usable.
            request.load("GET", AppConfig.baseUrl + "pro_magic_exit_1/" + AppConfig.version);
            request.asString().setCallback(new AppListCallback(this));
        } catch (Exception e) {
            // the app list is optional, failures are ignored
        }
        exitButton.setOnClickListener(new ThankYouOpenListener(this));
        noButton.setOnClickListener(new StartingOpenListener(this));
    }
    @Override
    public void onBackPressed() {
        // back is disabled on this screen
    }
    @Override
    public void openLink(String link) {
        Intent webIntent = new Intent(Intent.ACTION_VIEW);
        webIntent.setData(Uri.parse(link));
        startActivity(webIntent);
    }
}
