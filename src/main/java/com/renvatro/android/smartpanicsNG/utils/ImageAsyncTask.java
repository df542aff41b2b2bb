/*
 * Downloads one image on the AsyncTask background thread and hands the decoded Bitmap, or null, to
 * the listener in onPostExecute. doInBackground opens an HttpURLConnection, rejects any status but
 * 200, decodes the stream and always disconnects in finally.
 */
package com.renvatro.android.smartpanicsNG.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image from a URL (the first parameter of execute) and hands the decoded bitmap to
 * the listener. Any failure (connection, HTTP error, undecodable data, out of memory) gives null.
 */
public class ImageAsyncTask extends AsyncTask<String, Void, Bitmap> {
    private static final String TAG = "@-ImageAT";

    private final ImageAsyncTaskListener listener;

    public ImageAsyncTask(ImageAsyncTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        // No URL, or a null first URL, gives null without opening a connection.
        if (urls == null || urls.length == 0 || urls[0] == null) {
            return null;
        }
        HttpURLConnection urlConnection = null;
        try {
            // Surrounding spaces are trimmed so a padded URL still parses.
            URL url = new URL(urls[0].trim());
            urlConnection = (HttpURLConnection) url.openConnection();
            // 50000 ms is 50 seconds each for connecting and for reading.
            urlConnection.setConnectTimeout(50000);
            urlConnection.setReadTimeout(50000);
            urlConnection.setDoInput(true);
            urlConnection.connect();
            // Any other status, even another 2xx such as 204, returns null without reading the
            // body.
            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "HTTP " + urlConnection.getResponseCode() + " downloading image");
                return null;
            }
            InputStream in = urlConnection.getInputStream();
            // decodeStream returns null for data that is not an image, and that null goes to the
            // listener.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception | OutOfMemoryError e) {
            Log.e(TAG, "Error downloading image: " + e.getMessage());
            return null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // A null listener drops the result silently.
        if (listener != null) {
            listener.onFinished(bitmap);
        }
    }
}
