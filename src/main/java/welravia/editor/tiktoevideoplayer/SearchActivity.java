/*
 * Filters the play history held by PlaybackController by the typed text and shows the matches
 * through a VideoListAdapter. Names starting with the text, ignoring case, come first, then names
 * containing it with matching case, skipping any whose path an earlier result's path contains. The
 * search view is built and expanded in onCreateOptionsMenu, and onQueryTextChange uses the adapter
 * created in onCreate. Submitting reruns the filter and hides the keyboard, as does a touch on any
 * view using this listener.
 */
package welravia.editor.tiktoevideoplayer;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.BaseVideoActivity;
import app.core.PlaybackController;
import app.core.SearchCollapseListener;
import app.adapters.VideoListAdapter;
import app.data.VideoItem;

import welravia.editor.tiktoevideoplayer.customizeUI.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

public class SearchActivity extends BaseVideoActivity implements SearchView.OnQueryTextListener, View.OnTouchListener {

    public InputMethodManager inputMethodManager;
    public VideoListAdapter adapter;
    public ArrayList<VideoItem> results = new ArrayList<>();
    public SearchView searchView;
    /**
     * Last processed text; it starts null, so the first change always runs the filter.
     */
    public String query;

    @Override
    public boolean onQueryTextChange(String newText) {
        // Repeated text, such as the same query passed again by onQueryTextSubmit, is ignored.
        if (newText.equals(query)) {
            return true;
        }
        query = newText;
        // Blank or whitespace-only text empties the list.
        if (query.trim().equals("")) {
            results.clear();
            adapter.setVideos(results);
        } else {
            String text = query;

            // The typed text is matched literally, case-insensitive, as a name prefix
            String pattern = "(?i)(bea).*".replace("bea", Pattern.quote(text));
            results = new ArrayList<>();
            ArrayList<VideoItem> history = PlaybackController.instance.history;
            // With a missing or empty history the adapter is not updated, so the previous results
            // stay on screen.
            if (history != null && history.size() != 0) {
                for (VideoItem videoItem : PlaybackController.instance.history) {
                    if (videoItem.name.matches(pattern)) {
                        results.add(videoItem);
                    }
                }
                // Second pass, case-sensitive substring match. Example: for "cat", "Cat clip" was
                // added in pass one; "my cat" is added now unless some result's path contains its
                // path.
                for (VideoItem candidate : PlaybackController.instance.history) {
                    if (candidate.name.contains(text)) {
                        String path = candidate.path;
                        boolean found = false;
                        ArrayList<VideoItem> current = results;
                        if (!(current == null || current.size() == 0)) {
                            Iterator<VideoItem> it = results.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                } else if (it.next().path.contains(path)) {
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (!found) {
                            results.add(candidate);
                        }
                    }
                }
                adapter.setVideos(results);
            }
        }
        return true;
    }

    /**
     * Does nothing until the menu has created searchView; the keyboard is hidden only when the
     * input service was obtained.
     */
    public void hideKeyboard() {
        if (searchView != null) {
            if (this.inputMethodManager != null) {
                this.inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
            searchView.clearFocus();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        adapter = new VideoListAdapter(this);
        recyclerView.setAdapter(adapter);

    }

    /**
     * The search item is expanded at once and may take any width, so typing can begin without
     * tapping the icon; SearchCollapseListener receives the item's expand and collapse events.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint(getString(R.string.search_title));
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        item.setOnActionExpandListener(new SearchCollapseListener(this));
        menu.findItem(R.id.action_search).expandActionView();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Home finishes directly; other items go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        onQueryTextChange(query);
        hideKeyboard();
        return true;
    }


    /**
     * Returns false so the touch still reaches the view after the keyboard is hidden.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hideKeyboard();
        return false;
    }

}
