/*
 * Shows AppItems with a name and a remote icon. Tapping the icon or the install button sends that
 * item's link to the hosting screen, which serves both as the Context and as the LinkListener. The
 * two constructors differ only in which screen type they accept.
 */
package app.splash.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import welravia.editor.tiktoevideoplayer.R;
import welravia.editor.tiktoevideoplayer.SplashExit.Extra.CloseActivity;
import welravia.editor.tiktoevideoplayer.SplashExit.Extra.StartingActivity;

import java.util.ArrayList;

public class SplashListAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Kept by reference, not copied. The click listeners read it when a click happens.
     */
    public ArrayList<AppItem> items;
    public LinkListener linkListener;

    public SplashListAdapter(StartingActivity context, ArrayList<AppItem> items){
        this.context = context;
        linkListener = context;
        this.items = items;
    }
    public SplashListAdapter(CloseActivity context, ArrayList<AppItem> items){
        this.context = context;
        linkListener = context;
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        SplashListAdapter.ItemViewHolder holder = (SplashListAdapter.ItemViewHolder) viewHolder;
        holder.title.setText(items.get(position).name);

        // A TextView must be selected for marquee ellipsizing to scroll, so long names can move.
        holder.title.setSelected(true);

        // The two checks repeat RequestCreator's placeholder preconditions before the launcher
        // icon is set as placeholder. into() then gets a null callback.
        RequestCreator rc = Picasso.with(context).load(items.get(position).iconUrl);
        if(rc.setPlaceholder == false) {
            throw new IllegalStateException("Already explicitly declared as no placeholder.");
        }
        if (rc.placeholderDrawable != null) {
            throw new IllegalStateException("Placeholder image already set.");
        }
        rc.placeholderResId = R.mipmap.ic_launcher;
        rc.into(holder.icon, null);

        // Fresh listeners on each bind capture the current position, so reused holders open the
        // right item's link.
        holder.icon.setOnClickListener(new ImageClickListener(this, position));
        holder.installButton.setOnClickListener(new InstallClickListener(this, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Passing the parent with attachToRoot false applies the item's layout params for the
        // RecyclerView without adding the view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_list_item_splash, viewGroup, false);
        return new ItemViewHolder(v);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{

        public ImageView icon;
        public TextView title;
        public TextView installButton;

        public ItemViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.ivimg);
            title = itemView.findViewById(R.id.tvname);
            installButton = itemView.findViewById(R.id.install);

        }
    }

}
