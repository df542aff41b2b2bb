package com.renvatro.android.smartpanicsNG.utils;

import android.graphics.Bitmap;

/**
 * Result of an ImageAsyncTask, on the main thread.
 */
public interface ImageAsyncTaskListener {
    /**
     * bitmap is null when the download or the decoding failed.
     */
    void onFinished(Bitmap bitmap);
}
