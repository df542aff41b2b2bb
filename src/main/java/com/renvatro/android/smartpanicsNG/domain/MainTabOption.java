package com.renvatro.android.smartpanicsNG.domain;

import java.util.ArrayList;

/**
 * A tab of the home screen: its title, icon, whether it can be used and is shown, its id (the
 * MainMenuOption index of the same function) and the url of a server image that replaces the icon.
 */
public class MainTabOption extends Option {

    private final String title;
    private final int iconRes;
    private final String url;

    public MainTabOption(String title, int iconRes, boolean enabled, boolean visible, int id, String url) {
        super(id, enabled, visible);
        this.title = title;
        this.iconRes = iconRes;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public static String[] getTitlesArray(ArrayList<MainTabOption> options) {
        String[] titles = new String[options.size()];
        for (int i = 0; i < options.size(); i++) {
            titles[i] = options.get(i).title;
        }
        return titles;
    }

    public static Integer[] getIconArray(ArrayList<MainTabOption> options) {
        return getIconArrayList(options).toArray(new Integer[0]);
    }

    public static ArrayList<Integer> getIconArrayList(ArrayList<MainTabOption> options) {
        ArrayList<Integer> icons = new ArrayList<>();
        for (MainTabOption option : options) {
            icons.add(option.iconRes);
        }
        return icons;
    }
}
