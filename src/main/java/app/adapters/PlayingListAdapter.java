/*
 * Shows the current play queue with thumbnails, titles, durations and paths. Tapping a row makes
 * it PlaybackController's current item and plays it from the start. The remove icon deletes that
 * row and makes the shortened list the controller's queue.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.core.PlaybackController;
import app.data.VideoItem;

import welravia.editor.tiktoevideoplayer.R;

import java.util.ArrayList;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class PlayingListAdapter extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * Backing list. After a removal it is also the object held as PlaybackController.playQueue.
     */
    public ArrayList<VideoItem> videos = new ArrayList<>();


    public PlayingListAdapter(Activity activity){
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * The copy lets the remove handler pass this.videos itself: without it, clear() would empty
     * the source before addAll. Example: 5 rows, remove one, gives remove(0,5) then insert(0,4).
     */
    public void setVideos(ArrayList<VideoItem> videos){
        if (videos == null) videos = new ArrayList<>(); // add empty array

        ArrayList<VideoItem> copy = new ArrayList<>(videos);

        // check if current list is available
        if (this.videos.size() != 0){
            int count = this.videos.size();
            this.videos.clear();
            this.videos.addAll(copy);
            // notify layout data changed
            notifyItemRangeRemoved( 0, count);
        } else this.videos.addAll(copy);

        // notify layout data changed
        int count = copy.size();
        notifyItemRangeInserted(0, count);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_playing, null);
        return new PlayingListAdapter.PlayingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        PlayingListAdapter.PlayingViewHolder holder = (PlayingListAdapter.PlayingViewHolder) viewHolder;
        final VideoItem videoItem = videos.get(i);

        holder.titleView.setText(videoItem.title);
        holder.durationView.setText(videoItem.duration);
        // Loading via the application context ties the thumbnail request to the app rather than to
        // this activity.
        Glide.with(activity.getApplicationContext()).load(videoItem.path).into(holder.thumbnailView);    // get thumbnail
        holder.pathView.setText(videoItem.path);
        holder.itemView.setOnClickListener(v -> {
            PlaybackController.instance.currentItem = videoItem;
            // Position 0L starts the chosen video from its beginning.
            PlaybackController.instance.service.play(0L, false);
        });
        holder.removeIcon.setOnClickListener(v -> {
            // i is the position captured when the row was bound. The adapter's own list then
            // becomes the controller's queue, and setVideos rebinds all rows.
            videos.remove(i);
            PlaybackController.instance.playQueue = videos;
            setVideos(videos);
        });
    }

    /**
     * Holds the row's views, including the remove icon.
     */
    public class PlayingViewHolder extends RecyclerView.ViewHolder{

        public View itemView;
        public TextView titleView, pathView, durationView;
        public ImageView thumbnailView;
        public MaterialIconView removeIcon;


        public PlayingViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            pathView = itemView.findViewById(R.id.txtVideoPath);
            titleView = itemView.findViewById(R.id.txtVideoTitle);
            thumbnailView = itemView.findViewById(R.id.imageView);
            durationView = itemView.findViewById(R.id.txtVideoDuration);
            removeIcon = itemView.findViewById(R.id.btn_remove_to_playingList);
        }
    }

}
