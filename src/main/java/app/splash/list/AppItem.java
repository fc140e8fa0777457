/*
 * Holds one suggested app's display name, link target and icon URL, all set by the constructor.
 */
package app.splash.list;

/**
 * A suggested app from the app-link server.
 */
public class AppItem {
    public String name;
    public String link;
    public String iconUrl;

    public AppItem(String name, String link, String iconUrl) {
        this.name = name;
        this.link = link;
        this.iconUrl = iconUrl;
    }
}
