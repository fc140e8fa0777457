/*
 * A folder's display name and path, with the videos that groupByFolder assigned to it.
 */
package app.folder;

import app.data.VideoItem;

import java.util.ArrayList;

/**
 * A folder of the device that holds videos.
 */
public class FolderInfo {
    public String name;
    public String path;
    public ArrayList<VideoItem> videos = new ArrayList<>();
}
