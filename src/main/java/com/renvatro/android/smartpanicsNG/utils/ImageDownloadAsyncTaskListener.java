package com.renvatro.android.smartpanicsNG.utils;

/**
 * Told when ImageDownloadAsyncTask (app background and logo) or ExtraButtonDownloadAsyncTask
 * (alert icons) has finished, so a screen can apply the images again.
 */
public interface ImageDownloadAsyncTaskListener {
    void onDownloadImageFinished();
}
