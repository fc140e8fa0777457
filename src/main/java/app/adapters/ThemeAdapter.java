/*
 * Shows colour swatches for the available themes. The saved theme id is read at construction, and
 * the matching row shows a green check. Tapping a row moves the selection, rebinds every row so
 * the check follows, and saves the chosen themeId through the settings object.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.video.player.common.ColorItem;
import app.media.util.AudioSettings;

import welravia.editor.tiktoevideoplayer.R;

import java.util.ArrayList;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class ThemeAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public ArrayList<ColorItem> themes = new ArrayList<>();
    /**
     * Settings object that both the initial read and each save go through.
     */
    public AudioSettings themePrefs;
    /**
     * themeId of the checked row, compared against each ColorItem.themeId while binding.
     */
    public int selectedTheme = 0;

    public ThemeAdapter(Activity activity) {
        this.activity = activity;
        themePrefs = new AudioSettings(activity);
        selectedTheme = themePrefs.getTheme();
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    /**
     * Copying first lets the click handler pass this.themes itself without clear() emptying it.
     * notifyDataSetChanged rebinds every row, so the check moves even though the list contents are
     * unchanged.
     */
    public void setThemes(ArrayList<ColorItem> themes) {

        if (themes == null) themes = new ArrayList<>(); // init empty array
        ArrayList<ColorItem> copy = new ArrayList<>(themes);

        // check if current list is available
        if (this.themes.size() != 0){
            this.themes.clear();
            this.themes.addAll(copy); // add updated list
        } else
            this.themes.addAll(copy); // add updated list

        // notify layout data changed
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.theme_choice_item, null);
        return new ThemeAdapter.ThemeViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        ThemeAdapter.ThemeViewHolder holder = (ThemeAdapter.ThemeViewHolder) viewHolder;
        final ColorItem color = themes.get(i);
        holder.rootLayout.setBackgroundColor(ContextCompat.getColor(activity, color.colorRes));
        // Colour and visibility are both set on every bind because holders are reused for other
        // rows.
        holder.choiceIcon.setColor(color.themeId == selectedTheme ? Color.GREEN : Color.WHITE);
        holder.choiceIcon.setVisibility(color.themeId == selectedTheme ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // selection
            selectedTheme = color.themeId;
            // Refreshes the rows with the same list so the new selection is drawn.
            setThemes(themes);

            // save choice
            themePrefs.setTheme(color.themeId);
        });
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public RelativeLayout rootLayout;
        public MaterialIconView choiceIcon;

        public ThemeViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            rootLayout = itemView.findViewById(R.id.layout_root);
            choiceIcon = itemView.findViewById(R.id.btn_choice);
        }
    }

}
