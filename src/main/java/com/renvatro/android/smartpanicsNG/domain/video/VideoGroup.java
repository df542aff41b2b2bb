package com.renvatro.android.smartpanicsNG.domain.video;

import java.util.ArrayList;

/**
 * A group of cameras the user put together: its name, how many cameras a screen shows (1..3)
 * and the cameras.
 */
public class VideoGroup {

    private String groupName;
    private int viewType;
    private ArrayList<Video> group = new ArrayList<>();

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public ArrayList<Video> getGroup() {
        return group;
    }

    public void setGroup(ArrayList<Video> group) {
        this.group = group;
    }
}
