/*
 * Reports a finished request: a list of video items, or its error.
 */
package app.data;

import java.util.ArrayList;

public interface ResultCallback {
    void onSuccess(ArrayList<VideoItem> items);

    void onError(Exception err);
}
