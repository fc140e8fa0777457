package welravia.editor.tiktoevideoplayer.SplashExit.Extra;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import c.b.a.b.d_2;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.internal.ads.Aba;
import com.google.android.gms.internal.ads.Hba;
import com.google.android.gms.internal.ads.db;
import com.google.android.gms.internal.ads.fba;
import com.google.android.gms.internal.ads.fe;
import com.google.android.gms.internal.ads.gb;
import com.google.android.gms.internal.ads.mb;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.IonRequestBuilder;

import app.net.TokenUploadTask;
import app.splash.list.AppConfig;
import app.splash.list.LinkListener;
import app.ui.listeners.AccountLinkListener;
import app.ui.listeners.EmptyAdListener;
import app.ui.listeners.FirstOpenListener;
import app.ui.listeners.NativeAdLoadedListener;
import app.ui.listeners.PrivacyLinkListener;
import app.ui.listeners.StartingActionListener;
import app.ui.listeners.StartingAppListCallback;
import app.ui.listeners.StoragePermissionListener;

import welravia.editor.tiktoevideoplayer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Main landing screen. When online it shows a native ad, otherwise the banner layout, along with
 * start, share, rate, more and privacy buttons and a suggested app list.
 */
public class StartingActivity extends AppCompatActivity implements LinkListener {
    public LinearLayout bannerLayout;
    public LinearLayout nativeAdLayout;
    public RecyclerView suggestionList;
    public ImageView startButton;
    public RelativeLayout moreButton;
    public RelativeLayout shareButton;
    public RelativeLayout rateButton;
    public RelativeLayout privacyButton;
    /**
     * Static entry points let the listener classes act on this activity.
     */
    public static void openPlayStoreFrom(StartingActivity activity) {
        activity.openPlayStore();
    }
    public static void populateNativeAdViewFrom(StartingActivity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        activity.populateNativeAdView(nativeAd, adView);
    }
    public static void shareApp(StartingActivity activity) {
        Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fsbackground);

        // If getExternalCacheDir() returns null, String.valueOf gives "null" and the path becomes
        // the relative "null/image.png".
        String root = String.valueOf(activity.getExternalCacheDir());
        // Every share overwrites the same image.png.
        File pictureImgFile = new File(root + "/image.png");
        try {
            FileOutputStream fileOutPutStream = new FileOutputStream(pictureImgFile);
            // PNG is lossless, so the quality value 100 has no effect.
            icon.compress(Bitmap.CompressFormat.PNG, 100, fileOutPutStream);
            fileOutPutStream.flush();
            fileOutPutStream.close();

            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("image/*");
            i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());

            // From M up, the URI comes from FileProvider.getUriForFile with authority packageName +
            // ".provider", and that authority must match a provider that serves this file. Below M a
            // plain file URI is shared.
            Uri pictureUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", pictureImgFile) : Uri.fromFile(pictureImgFile);
            i.putExtra(Intent.EXTRA_STREAM, pictureUri);

            activity.startActivity(Intent.createChooser(i, "Share Image using"));
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_starting);
        bannerLayout = (LinearLayout)findViewById(R.id.banner_layout);
        nativeAdLayout = (LinearLayout)findViewById(R.id.unified_ad);
        // Online, the banner is hidden but keeps its space (INVISIBLE) and a native ad is
        // requested. Offline, the native slot is removed from the layout (GONE).
        if(isNetworkAvailable()) {
            bannerLayout.setVisibility(View.INVISIBLE);
            nativeAdLayout.setVisibility(View.VISIBLE);
            String id = getResources().getString(R.string.admob_native_advance);
            d_2.a(this, "context cannot be null");
            Hba nativebuilder = Aba.a.c_4.a(this, id, new fe());
            NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this);
            // If registering a listener fails, the failure is only logged and the loader is still
            // built.
            try {
                nativebuilder.a(new mb(loadedListener));
            } catch (RemoteException e) {
                d_2.d("Failed to add google native ad listener", e);
            }
            EmptyAdListener adListener = new EmptyAdListener(this);
            try {
                nativebuilder.a(new fba(adListener));
            } catch (RemoteException e) {
                d_2.d("Failed to set AdListener.", e);
            }
            AdLoader adLoader;
            try {
                adLoader = new AdLoader(this, nativebuilder.ra());
            } catch (RemoteException e) {
                d_2.c("Failed to build AdLoader.", e);
                adLoader = null;
            }
            if (adLoader != null) {
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        } else {
            bannerLayout.setVisibility(View.VISIBLE);
            nativeAdLayout.setVisibility(View.GONE);
        }
        String packageName = getPackageName();

        // "gm" becomes "1" once the upload task has been started
        SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // The first launch stores "0" so that the upload check below can fire. Values: "" means
        // never seen, "0" means pending, "1" means started.
        String uploadState = prefs.getString("gm","");
        if (uploadState.equals(""))
        {
            prefs.edit().putString("gm","0").commit();
            uploadState = prefs.getString("gm","");
        }
        if(isNetworkAvailable()) {
                                try {
                                    // The flag turns "1" right after execute is called, whatever
                                    // the upload's outcome, so the task starts at most once.
                                    // Offline launches leave "0", and the upload runs on the next
                                    // online launch.
                                    if (uploadState.equals("0"))
                                    {
                                        TokenUploadTask tut = new TokenUploadTask(getApplicationContext());
                                        tut.execute(packageName);
                                        prefs.edit().putString("gm","1").commit();
                                    }
                                }catch (Exception e){}
                            }
        // Runtime checks apply only from M. Only permissions not yet granted are collected, WRITE
        // before READ. Nothing is passed on when both are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    "android.permission.READ_EXTERNAL_STORAGE");
            int permissionWrite = ContextCompat.checkSelfPermission(this,
                    "android.permission.WRITE_EXTERNAL_STORAGE");

            List<String> listPermissionsNeeded = new ArrayList<String>();

            if (permissionWrite != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
            }
        }
        startButton = (ImageView)findViewById(R.id.ivStart);
        moreButton =  (RelativeLayout)findViewById(R.id.ivmore);
        shareButton =  (RelativeLayout)findViewById(R.id.ivshare);
        rateButton =  (RelativeLayout)findViewById(R.id.ivrate);
        privacyButton = (RelativeLayout)findViewById(R.id.ivprivcy);
        suggestionList = (RecyclerView)findViewById(R.id.rvSC);
        Animation anime = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        startButton.startAnimation(anime);

        startButton.setOnClickListener(new FirstOpenListener(this));
        shareButton.setOnClickListener(new StoragePermissionListener(this));
        rateButton.setOnClickListener(new StartingActionListener(this));
        moreButton.setOnClickListener(new AccountLinkListener(this));
        privacyButton.setOnClickListener(new PrivacyLinkListener(this));
        try {
            IonRequestBuilder request = (IonRequestBuilder) Ion.with(this);
            // The suggestion list comes from AppConfig.baseUrl + "pro_magic_splash_1/" +
            // AppConfig.version. A failure leaves the list empty without affecting the rest of the
            // screen.
            request.load("GET", AppConfig.baseUrl + "pro_magic_splash_1/" + AppConfig.version);
            request.asString().setCallback(new StartingAppListCallback(this));
        } catch (Exception e) {
            // the app list is optional, failures are ignored
        }
    }
    /**
     * A null active network means offline. "Connecting" counts as available. onCreate calls this
     * twice, so the two checks can disagree.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    /**
     * All asset views are registered first, because the getters below return these same views.
     */
    public final void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // Assumes the ad passed in is a db, since the icon and media are read from its fields.
        db unifiedAd = (db) nativeAd;
        gb mediaContent;
        try {
            if (unifiedAd.a.wa() != null) {
                // A RemoteException or a null wa() leaves the media view with null content.
                mediaContent = new gb(unifiedAd.a.wa());
            } else {
                mediaContent = null;
            }
        } catch (RemoteException e) {
            d_2.c("", e);
            mediaContent = null;
        }
        adView.getMediaView().setMediaContent(mediaContent);

        if (nativeAd.getBody() == null) {
            // Missing optional text assets use INVISIBLE so the layout keeps its shape. Only the
            // icon uses GONE and collapses.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (unifiedAd.c_4 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    unifiedAd.c_4.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Attached last, so the ad is bound only after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }
    @Override
    public void openLink(String i) {
        Intent webIntent = new Intent(Intent.ACTION_VIEW);
        webIntent.setData(Uri.parse(i));
        startActivity(webIntent);
    }
    @Override
    public void onBackPressed() {
        // CLEAR_TASK with NEW_TASK removes this activity and everything under it in the task.
        // Because CloseActivity ignores back, leaving goes through its buttons.
        Intent a = new Intent(this, CloseActivity.class);
        a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(a);
    }

        public final void openPlayStore() {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(StartingActivity.this, " unable to find market app",
                        Toast.LENGTH_LONG).show();
            }
    }
}
