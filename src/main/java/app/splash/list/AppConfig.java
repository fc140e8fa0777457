/*
 * Static values for the splash app list: a base address, a version string, the shared AppItem list
 * and two link slots.
 */
package app.splash.list;

import java.util.ArrayList;

public class AppConfig {

    public static String baseUrl = "http://apps.example/diversity/service/app_link/";

    public static String version = "93";

    public static ArrayList<AppItem> items = new ArrayList<>();

    public static String currentLink = "";
    public static String pendingLink = "";
}
