/*
 * Pairs a colour resource to display with the theme index it stands for.
 */
package app.video.player.common;

/**
 * A theme choice: the colour resource shown and the theme index it selects.
 */
public class ColorItem {
    public int colorRes;
    public int themeId;

    public ColorItem(int colorRes, int themeId) {
        this.colorRes = colorRes;
        this.themeId = themeId;
    }
}
