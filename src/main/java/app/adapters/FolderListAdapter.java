/*
 * Shows one row per folder with its name, path and video count. Tapping a row stores the folder as
 * PlaybackController's data source, opens the folder detail screen and shows the interstitial if
 * one is loaded. The option icon opens a bottom sheet that plays the folder's videos as video or
 * as audio. Each option first writes the queue, the data source and the first video as the current
 * item into PlaybackController, then asks its service to play. Rows come only from setFolders. The
 * ad object is created as holders are made, and InterstitialListener calls loadAd again after each
 * close.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.core.PlaybackController;
import app.folder.FolderInfo;
import app.media.util.AudioSettings;

import welravia.editor.tiktoevideoplayer.FolderDetailActivity;
import welravia.editor.tiktoevideoplayer.PlayVideoActivity;
import welravia.editor.tiktoevideoplayer.R;

import java.util.ArrayList;

public class FolderListAdapter extends RecyclerView.Adapter {

    /**
     * Used for strings, inflation, starting screens and constructing the ad.
     */
    public Activity activity;
    /**
     * Backing list, refilled in place by setFolders and read by getItemCount and onBindViewHolder.
     */
    public ArrayList<FolderInfo> folders = new ArrayList<>();

    /**
     * Stays null until the first holder is created, which is why the row click handler checks it
     * before showing.
     */
    public InterstitialAd interstitialAd;

    public FolderListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * A null argument is treated as empty. Old rows are reported removed before the new ones are
     * reported inserted. For example, 4 old and 6 new folders give remove(0,4) then insert(0,6),
     * while a first fill only inserts.
     */
    public void setFolders(ArrayList<FolderInfo> folders){

        if (folders == null) folders = new ArrayList<>(); // add empty array

        // check if current list is available
        if (this.folders.size() != 0) {
            int count = this.folders.size();
            this.folders.clear();
            this.folders.addAll(folders); // add new list

            // notify layout data changed
            notifyItemRangeRemoved(0, count);
        } else
            this.folders.addAll(folders); // add new list

        // check size of updated folder list
        int count = folders.size();
        notifyItemRangeInserted(0, count);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null root, the item layout's own layout_* attributes are not applied by a parent.
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_folder, null);

        // Every new holder builds a fresh ad and starts a request, replacing the previous
        // reference. Row clicks use whichever ad was made last.
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_full_screen));
        // Set the AdListener.
        interstitialAd.setAdListener(new InterstitialListener(this));
        this.interstitialAd = interstitialAd;
        loadAd();

        return new FolderListAdapter.FolderViewHolder(view);
    }

    /**
     * Builds a default AdRequest and passes its internalRequest to the current ad's internalAd. It
     * expects interstitialAd to be set already and is called after each ad is created or closed.
     */
    public final void loadAd() {
        InterstitialAd interstitialAd = this.interstitialAd;
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.internalAd.a(request.internalRequest);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        final FolderInfo folder = folders.get(position);

        folderViewHolder.nameView.setText(folder.name);
        folderViewHolder.pathView.setText(folder.path);
        // Count plus localized word, e.g. 12 and "Videos" give "12 Videos".
        folderViewHolder.sizeView.setText(String.valueOf(folder.videos.size()).concat(" ").concat(activity.getString(R.string.video)));
        folderViewHolder.itemView.setOnClickListener(v -> {
            // The shared state is written before the detail screen is started.
            PlaybackController.instance.dataSource = folder;
            Intent i = new Intent(activity, FolderDetailActivity.class);
            activity.startActivity(i);
            InterstitialAd ad = this.interstitialAd;
            if (ad != null) {
                // If no ad has finished loading, navigation happens without one.
                if (ad.isLoaded())
                    this.interstitialAd.internalAd.show();
            }
            // The transition is set right after startActivity so it applies to this screen change.
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_stay_x);
        });

        // set listener to show options dialog
        folderViewHolder.optionIcon.setOnClickListener(v -> {
            View view = activity.getLayoutInflater().inflate(R.layout.folder_option_dialog, null);
            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(activity);

            LinearLayout linearLayout = view.findViewById(R.id.option_play);
            linearLayout.setOnClickListener(v1 -> {
                // With no videos the option does nothing and the sheet stays open.
                if (folder != null && folder.videos != null && folder.videos.size() != 0) {
                    PlaybackController.instance.playQueue = folder.videos;
                    PlaybackController.instance.dataSource = folder;
                    PlaybackController.instance.currentItem = folder.videos.get(0);
                    if (PlaybackController.instance.service != null) {
                        // Playback resumes from the controller's lastPosition, which is not reset
                        // here. Without a service, only the shared state is written and the screen
                        // opened.
                        PlaybackController.instance.service.play(PlaybackController.instance.lastPosition, false);
                    }
                    Intent intent = new Intent(activity, PlayVideoActivity.class);
                    activity.startActivity(intent);
                    if (PlaybackController.instance.service != null) {
                        PlaybackController.instance.service.onPlayerOpened();
                    }
                    mBottomSheetDialog.dismiss();
                }
            });

            linearLayout = view.findViewById(R.id.option_play_audio);
            linearLayout.setOnClickListener(v1 -> {
                if (folder != null && folder.videos != null && folder.videos.size() != 0) {
                    // The play-as-audio flag is stored first. Unlike the play option, no player
                    // screen is opened.
                    AudioSettings.get(activity).setPlayAsAudio(true);
                    PlaybackController.instance.dataSource = folder;
                    PlaybackController.instance.playQueue = folder.videos;
                    PlaybackController.instance.currentItem = PlaybackController.instance.playQueue.get(0);
                    if (PlaybackController.instance.service != null) {
                        PlaybackController.instance.service.play(PlaybackController.instance.lastPosition, false);
                    }
                    mBottomSheetDialog.dismiss();
                }
            });

            mBottomSheetDialog.setContentView(view);
            mBottomSheetDialog.show();
        });
    }

    /**
     * Looks up the row's views once so binding only sets their content.
     */
    public class FolderViewHolder extends RecyclerView.ViewHolder{

        public View itemView;
        public TextView nameView, pathView, sizeView;
        public ImageView optionIcon;

        public FolderViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            nameView = itemView.findViewById(R.id.txtFolderName);
            pathView = itemView.findViewById(R.id.txtFolderPath);
            sizeView = itemView.findViewById(R.id.txtFolderSize);
            optionIcon = itemView.findViewById(R.id.imageViewOption);
        }
    }
}
