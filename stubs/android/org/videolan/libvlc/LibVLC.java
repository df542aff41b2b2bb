/*
 * Stand-in for LibVLC's LibVLC (org.videolan.libvlc, libvlc-all 3.2.5 API; the real one needs its native libraries,
 * which don't run here). Keeps the options; no decoding is done (see MediaPlayer).
 */
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LibVLC {

    private final Context context;
    private final List<String> options;
    private boolean released;

    public LibVLC(Context context, List<String> options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.options = options != null ? new ArrayList<>(options) : new ArrayList<>();
    }

    public void release() {
        released = true;
    }

    Context getContext() {
        return context;
    }
}
