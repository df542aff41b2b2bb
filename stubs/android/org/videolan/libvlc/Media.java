/*
 * Stand-in for LibVLC's Media (org.videolan.libvlc, 3.2.5 API): a media Uri and its options.
 */
package org.videolan.libvlc;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class Media {

    private final LibVLC libVLC;
    private final Uri uri;
    private final List<String> options = new ArrayList<>();

    public Media(LibVLC libVLC, Uri uri) {
        if (uri == null) throw new IllegalArgumentException("uri shouldn't be null");
        this.libVLC = libVLC;
        this.uri = uri;
    }

    public void addOption(String option) {
        options.add(option);
    }

    /** The player keeps its own reference; this only drops the caller's. */
    public void release() {
    }

    Uri getUri() {
        return uri;
    }
}
