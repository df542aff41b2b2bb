package com.renvatro.android.smartpanicsNG.domain;

/**
 * The texts of a map info window: title, description, sub-description and a second description.
 * A null text leaves its view hidden.
 */
public class InfoWindowData {

    private final String title;
    private final String description;
    private final String subdescription;
    private final String bubbleDescription2;

    public InfoWindowData(String title, String description, String subdescription, String bubbleDescription2) {
        this.title = title;
        this.description = description;
        this.subdescription = subdescription;
        this.bubbleDescription2 = bubbleDescription2;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSubdescription() {
        return subdescription;
    }

    public String getBubbleDescription2() {
        return bubbleDescription2;
    }
}
