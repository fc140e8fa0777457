/*
 * Plain record of one video's path and display strings, plus two UI flags that list code sets and
 * clears on each item.
 */
package app.data;

/**
 * One video of the device. path is a file path or a URI string; the text fields are already
 * formatted for display.
 */
public class VideoItem {
    public String path;
    public String name;
    public String title;
    public String duration;
    public String dateAdded;
    public String size;
    public String resolution;
    public String folderName;
    /**
     * Reset for every item by FolderVideoFragment.clearSelection.
     */
    public boolean selected = false;
    public boolean longPressed = false;

    public String getDateAdded() {
        return dateAdded;
    }

    public String getResolution() {
        return resolution;
    }
}
