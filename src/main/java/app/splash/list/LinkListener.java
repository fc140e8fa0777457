package app.splash.list;

/**
 * The splash screens implement this to open an app item's link.
 */
public interface LinkListener {

    void openLink(String link);
}
