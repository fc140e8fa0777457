/*
 * Binds VideoItems to list or grid rows and drives playback, multi-selection and per-video
 * actions. A tap writes this list and the tapped item into PlaybackController. When the controller
 * is not prepared it starts playback, or in popup mode asks for overlay permission; when prepared,
 * the tap toggles the row's selection instead. A long press in the folder detail screen sets
 * prepared and selects the row, which turns later taps into selection toggles. The option sheet
 * offers popup, audio, share, rename, info and delete. Deletions remove the file first and only
 * then the list entry, and setVideos refreshes the rows.
 */
package app.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.core.BaseVideoActivity;
import app.core.PlaybackController;
import app.video.player.common.VideoListCallback;
import app.data.VideoItem;
import app.rename.RenameDialogFragment;
import app.media.util.AppUtils;
import app.media.util.AudioSettings;

import welravia.editor.tiktoevideoplayer.FolderDetailActivity;
import welravia.editor.tiktoevideoplayer.PlayVideoActivity;
import welravia.editor.tiktoevideoplayer.R;
import welravia.editor.tiktoevideoplayer.SearchActivity;

import java.io.File;
import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter implements VideoListCallback {

    public Activity activity;
    /**
     * Backing list. Taps and options hand this same object to PlaybackController as playQueue, so
     * later refills change the queue too.
     */
    public ArrayList<VideoItem> videos = new ArrayList<>();



    public VideoListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The copy lets delete handlers pass this.videos itself: without it, clear() would empty the
     * source before addAll. Example: 10 rows and one deleted give remove(0,10) then insert(0,9).
     */
    public void setVideos(ArrayList<VideoItem> videos) {
        if (videos == null) videos = new ArrayList<>();


        ArrayList<VideoItem> copy = new ArrayList<>(videos);

        // check if current list is available
        if (this.videos.size() != 0) {
            int count = this.videos.size();
            this.videos.clear();
            this.videos.addAll(copy);

            // notify layout data changed
            notifyItemRangeRemoved(0, count);
        } else {
            this.videos.addAll(copy);
        }
        // check size of video list
        int count = copy.size();
        notifyItemRangeInserted(0, count);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v;
        // Search results always use the list layout, elsewhere the grid setting decides. The
        // choice is made when a holder is created, not when it is bound.
        if (activity instanceof SearchActivity || !AudioSettings.get(activity).isGridView()) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video, null);
        } else {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_grid, null);
        }

        return new VideoViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final VideoListAdapter.VideoViewHolder holder = (VideoListAdapter.VideoViewHolder) viewHolder;
        final VideoItem videoItem = videos.get(position);

        holder.titleView.setText(videoItem.title);
        holder.durationView.setText(videoItem.duration);
        Glide.with(activity.getApplicationContext()).load(videoItem.path).into(holder.thumbnailView);    // get thumbnail

        // For folder "Camera" this gives "/Camera" followed by five spaces and the size text.
        holder.pathView.setText("/".concat(videoItem.folderName).concat("     ").concat(videoItem.size));
        // 0 is transparent. The colour is set both ways because recycled holders may still show an
        // earlier row's highlight.
        holder.itemView.setBackgroundColor(videoItem.selected ? ContextCompat.getColor(activity, R.color.multiselected) : 0);

        // Selection only starts from the folder detail screen, and long presses elsewhere do
        // nothing.
        holder.itemView.setOnLongClickListener(v -> {
            if (activity instanceof FolderDetailActivity) {
                // Switches the adapter into selection mode, so later taps toggle instead of
                // playing.
                PlaybackController.instance.prepared = true;
                videoItem.longPressed = true;
                videoItem.selected = !videoItem.selected;
                holder.itemView.setBackgroundColor(videoItem.selected ? ContextCompat.getColor(activity, R.color.multiselected) : 0);
                // Lets the hosting screen react after every selection change.
                if (activity instanceof BaseVideoActivity) {
                    ((BaseVideoActivity) activity).onStoragePermissionDenied();
                }
            }

            // Returning false leaves the press unconsumed, so the click listener also runs on
            // release. longPressed lets it skip a second toggle.
            return false;
        });

        holder.itemView.setOnClickListener(v -> {
            // Queue and current item are written even when playback does not start below.
            PlaybackController.instance.playQueue = videos;
            PlaybackController.instance.currentItem = videoItem;
            PlaybackController.instance.lastPosition = 0;

            // Without a player, the tap ends after the state writes.
            if (PlaybackController.instance.getPlayer() == null) return;
            if (!PlaybackController.instance.prepared) {
                // In popup mode the overlay-permission flow takes over, and no player screen is
                // started here.
                if (PlaybackController.instance.service != null && PlaybackController.instance.service.isPopupMode()) {
                    ((BaseVideoActivity) activity).checkOverlayPermission(activity, true);
                } else {
                    PlaybackController.instance.service.play(PlaybackController.instance.lastPosition, false);

                    Intent i = new Intent(activity, PlayVideoActivity.class);
                    activity.startActivity(i);
                    if (PlaybackController.instance.service != null) {
                        PlaybackController.instance.service.onPlayerOpened();
                    }
                }
            } else {
                // The tap that follows a long press lands here: it clears the flag and returns, so
                // the row keeps the selection the long press gave it.
                if (videos.size() < position || position < 0 || videos.get(position).longPressed) {
                    try {
                        videoItem.longPressed = false;
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // A normal tap in selection mode flips the row and redraws its highlight at once
                // rather than rebinding.
                videoItem.selected = !videoItem.selected;

                holder.itemView.setBackgroundColor(videoItem.selected ? ContextCompat.getColor(activity, R.color.multiselected) : 0);
                if (activity instanceof BaseVideoActivity) {
                    ((BaseVideoActivity) activity).onStoragePermissionDenied();
                }
            }

            try {
                // Cleared after every tap so a flag left from a long press never skips a later
                // tap.
                videoItem.longPressed = false;
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        });
        // set listener to show options dialog
        holder.optionIcon.setOnClickListener(v -> {
            View view = activity.getLayoutInflater().inflate(R.layout.video_option_dialog, null);
            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(activity);

            LinearLayout linearLayout = view.findViewById(R.id.option_play_popup);
            linearLayout.setOnClickListener(v1 -> {
                // Sets the item and queue, then leaves starting the popup to the activity's
                // permission check.
                PlaybackController.instance.currentItem = videoItem;
                PlaybackController.instance.playQueue = videos;
                if (activity instanceof BaseVideoActivity) {
                    ((BaseVideoActivity) activity).checkOverlayPermission(activity, true);
                }
                mBottomSheetDialog.dismiss();
            });

            linearLayout = view.findViewById(R.id.option_play_audio);
            linearLayout.setOnClickListener(v1 -> {
                // The play-as-audio flag is stored before playback starts from the controller's
                // lastPosition.
                AudioSettings.get(activity).setPlayAsAudio(true);
                PlaybackController.instance.playQueue = videos;
                PlaybackController.instance.currentItem = videoItem;
                if (PlaybackController.instance.service != null) {
                    PlaybackController.instance.service.play(PlaybackController.instance.lastPosition, false);
                }
                mBottomSheetDialog.dismiss();
            });

            linearLayout = view.findViewById(R.id.option_share);
            linearLayout.setOnClickListener(v1 -> {
                // Wraps the share intent in a system chooser with a localized title.
                activity.startActivity(Intent.createChooser(AppUtils.createShareIntent(activity, videoItem), activity.getString(R.string.action_share)));
                mBottomSheetDialog.dismiss();
            });

            linearLayout = view.findViewById(R.id.option_rename);
            linearLayout.setOnClickListener(v1 -> {
                // Item, context and this adapter (as the VideoListCallback) go through static
                // fields of RenameDialogFragment. It is then added without a container and with an
                // empty tag. mCancelable false stops back presses and outside taps from closing
                // it.
                RenameDialogFragment renameDialogFragment = new RenameDialogFragment();
                RenameDialogFragment.selectedVideo = videoItem;
                RenameDialogFragment.appContext = activity;
                RenameDialogFragment.videoList = this;
                FragmentManager fragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
                // show the dialog through a fragment transaction
                renameDialogFragment.mCancelable = false;
                renameDialogFragment.mShowsDialog = true;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(renameDialogFragment, "");
                transaction.commit();
                mBottomSheetDialog.dismiss();
            });

            linearLayout = view.findViewById(R.id.option_info);
            linearLayout.setOnClickListener(v1 -> {
                // The sheet closes before the info dialog opens. The dialog shows title, path,
                // extension, duration, date added, size and resolution.
                mBottomSheetDialog.dismiss();

                AlertDialog.Builder infoDialog = new AlertDialog.Builder(activity);
                View infoView = activity.getLayoutInflater().inflate(R.layout.content_video_info, null);

                TextView textView = infoView.findViewById(R.id.txtVideoTitle);
                textView.setText(videoItem.title);
                textView = infoView.findViewById(R.id.txtLocation_value);
                textView.setText(videoItem.path);
                textView = infoView.findViewById(R.id.txtFormat_value);
                textView.setText(AppUtils.getFileExtension(videoItem.path));
                textView = infoView.findViewById(R.id.txtDuration_value);
                textView.setText(videoItem.duration);
                textView = infoView.findViewById(R.id.txtDateAdded_value);
                textView.setText(videoItem.getDateAdded());
                textView = infoView.findViewById(R.id.txtFileSize_value);
                textView.setText(videoItem.size);
                textView = infoView.findViewById(R.id.txResolution_value);
                textView.setText(videoItem.getResolution());
                infoDialog.setView(infoView);
                infoDialog.create().show();
            });

            linearLayout = view.findViewById(R.id.option_delete);
            linearLayout.setOnClickListener(v1 -> {
                // Closes the sheet, then asks for confirmation with a prompt that names the
                // video's title.
                mBottomSheetDialog.dismiss();
                MaterialDialog.Builder withListener = new MaterialDialog.Builder(activity);

                withListener.title = activity.getString(R.string.delete_video);

                String content = activity.getString(R.string.confirm) + " " + videoItem.title + " ?";

                // Applies the same rule content() enforces: text content cannot be combined with a
                // custom view. The builder is fresh here, so this passes.
                if (withListener.customView != null) {
                    throw new IllegalStateException("You cannot set content() when you're using a custom view.");
                }
                withListener.content = content;
                withListener.positiveText = activity.getString(R.string.confirm_delete);
                withListener.negativeText = activity.getString(R.string.confirm_cancel);
                withListener.onPositiveCallback = (dialog, which) -> {
                    // Only an existing file whose delete succeeds removes the list entry. A
                    // missing file or a failed delete leaves everything unchanged.
                    File file = new File(videoItem.path);
                    if (file.exists()) {
                        if (!file.delete()) return;   // try to delete
                        // update view list
                        videos.remove(videoItem);
                        setVideos(videos);  // update updated list

                        // The hosting screen receives the shortened list after the rows are
                        // refreshed.
                        if (activity instanceof BaseVideoActivity) {
                            ((BaseVideoActivity) activity).onItemsLoaded(videos);
                        }
                    }
                };
                // cancelListener
                withListener.onNegativeCallback = DismissDialogListener.INSTANCE;
                // build
                withListener.show();
            });

            mBottomSheetDialog.setContentView(view);
            mBottomSheetDialog.show();
        });
    }

    /**
     * Deletes the file of every selected item and drops from the list only those whose delete
     * succeeded. For example, 3 selected with one failure leaves that one in place and removes 2.
     * The rows are refreshed once at the end, even if nothing was deleted.
     */
    public void deleteSelected(ArrayList<VideoItem> selectedVideos, MaterialDialog dialog, DialogAction which) {

        for (VideoItem item :
                selectedVideos) {
            File file = new File(item.path);
            if (file.exists()) {
                if (!file.delete()) continue;   // try to delete
                // update view list
                videos.remove(item);  // update updated list
            }
        }
        // set new list of videos
        setVideos(videos);
    }

    /**
     * Collects items in list order whose selected flag is set, and gives an empty list when none
     * are.
     */
    public ArrayList<VideoItem> getSelectedVideos() {
        ArrayList<VideoItem> selectedVideos = new ArrayList<>();
        for (VideoItem videoItem : videos) {
            if (videoItem.selected) {
                selectedVideos.add(videoItem);
            }
        }
        return selectedVideos;
    }

    /**
     * Holds the row's views. The same ids are looked up whether the list or the grid layout was
     * inflated.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public TextView titleView, pathView, durationView;
        public ImageView optionIcon, thumbnailView;

        public VideoViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            pathView = itemView.findViewById(R.id.txtVideoPath);
            titleView = itemView.findViewById(R.id.txtVideoTitle);
            thumbnailView = itemView.findViewById(R.id.imageView);
            durationView = itemView.findViewById(R.id.txtVideoDuration);
            optionIcon = itemView.findViewById(R.id.imageViewOption);

        }
    }
}
