/*
 * Downloads one PNG icon per configured alert and stores it under the extra-buttons path.
 * onPreExecute runs on the UI thread: it turns the application's alert list into URLs and makes
 * sure an Extras folder exists. doInBackground then fetches each URL in turn, re-encodes the
 * decoded bitmap as PNG and writes it to disk, and onPostExecute calls the listener. The urls list
 * carries the work from the first step to the second, so doInBackground depends on onPreExecute
 * having run. A failure on one image is logged and the loop moves on to the next.
 */
package com.renvatro.android.smartpanicsNG.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.bumptech.glide.load.model.GlideUrl;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.Alert;
import com.renvatro.android.smartpanicsNG.sharedpreferences.parameterspref.ParametersSharedPreferenceRepository;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

public class ExtraButtonDownloadAsyncTask extends AsyncTask <Void, Void, Boolean> {
    private FileOutputStream fos;
    /**
     * Package-private and not assigned anywhere in this class; when it is null, onPostExecute
     * skips the callback.
     */
    ImageDownloadAsyncTaskListener listener;
    private int totalExtras = 0;
    private String baseURL = "";
    private ArrayList<String> urls;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            totalExtras = RenvaTroApplication.getAppConfigData().getAlerts().size();
        } catch (Exception ex){
            totalExtras = 0;
        }

        // Drops the last path segment of the image base URL, so a base ending in /img/bg.png
        // becomes /img and then /img/ExtraButtons/. The base URL must contain a '/', because
        // lastIndexOf returning -1 would make substring throw.
        baseURL = ParametersSharedPreferenceRepository.getImageBaseURL().substring(0, ParametersSharedPreferenceRepository.getImageBaseURL().lastIndexOf("/"));
        baseURL = baseURL.concat("/ExtraButtons/");

        urls = new ArrayList<>();
        if (RenvaTroApplication.getAppConfigData().getAlerts() != null) {
            for (Alert extra : RenvaTroApplication.getAppConfigData().getAlerts()) {
                String url;
                // A non-empty format wins over the name as the file stem, so format panic2 gives
                // .../ExtraButtons/panic2.png. A null or empty format falls back to the alert's
                // name.
                if (extra.getFormat() != null && !extra.getFormat().equals(""))
                    url = baseURL.concat(extra.getFormat()).concat(".png");
                else {
                    String nombre = extra.getName();
                    url = baseURL.concat(nombre).concat(".png");
                }
                urls.add(url);
            }
        }

        // From Lollipop on, the app-specific external files directory replaces the shared storage
        // root. mkdir creates only the final Extras folder, not missing parents.
        File extraDir = new File(Environment.getExternalStorageDirectory().getPath() + "/SmartPanics/Extras");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            extraDir = new File(RenvaTroApplication.getAppContext().getExternalFilesDir(null) + "/SmartPanics/Extras");
        if (!extraDir.exists()) {
            extraDir.mkdir();
        }
    }

    /**
     * Deletes whatever exists at the given path; a path that does not exist is a no-op.
     */
    void clearImage(String _path) {
        File file = new File(_path);
        // si el file existe lo borro
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    protected Boolean doInBackground(Void... voids) {

        for (int i = 0; i < urls.size(); i++) {
            try {
                String urlsStr = urls.get(i);
                Log.i("SmartPanics", "Downloading Extra " +  urlsStr );
                // Keeps the leading slash, so the last segment /panic%202.png decodes to /panic
                // 2.png. File(parent, child) later joins it under the target folder.
                String fileName = (urlsStr.substring(urlsStr.lastIndexOf("/")));
                fileName = URLDecoder.decode(fileName,"UTF-8");
                // GlideUrl's string form escapes characters that are not valid in a URL, so names
                // containing spaces can still be requested.
                GlideUrl buildUrl = new GlideUrl(urlsStr);
                String stringUrl = buildUrl.toStringUrl();
                URL url = null;

                String PATH = AppParams.PATH_EXTRA_BUTTONS;

                Bitmap bmp = null;
                try {
                    url = new URL(stringUrl);
                    HttpURLConnection urlConnection = null;
                    // The scheme before :// only selects the cast; both branches open the
                    // connection through URL.openConnection.
                    String[] urlParts = stringUrl.split("://");
                    if(urlParts[0].equals(Constants.PROTOCOL_HTTPS)){
                        urlConnection = (HttpsURLConnection) url.openConnection();
                    } else {
                        urlConnection = (HttpURLConnection) url.openConnection();
                    }
                    // Limits only the connect phase to 50 seconds; no read timeout is set here.
                    urlConnection.setConnectTimeout(50000);
                    urlConnection.setDoInput(true);
                    try {
                        urlConnection.connect();
                        InputStream in = urlConnection.getInputStream();
                        try {
                            bmp = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                    } finally {
                        urlConnection.disconnect();
                    }
                } catch (java.io.FileNotFoundException e) {
                    e.printStackTrace();
                    Log.e("getBmp not found: ", e.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("getBmp error: ", e.getMessage());
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }

                if (bmp == null) {
                    Log.e("SmartPanics", "Error downloading extra " + stringUrl);
                } else {
                    // Re-encodes the image as PNG; the quality value 90 is ignored for PNG, which
                    // is lossless.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 90, baos);

                    // Runs before the folder check: it removes whatever sits at the target folder
                    // path, the folder is recreated if it is gone, and the file named after the
                    // URL is written inside it.
                    clearImage(PATH);
                    File path = new File(PATH);
                    if (!path.exists()) {
                        path.mkdirs();
                    }
                    File file = new File(path, fileName);
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try
                    {
                        fos = new FileOutputStream(file);
                    }
                    catch (FileNotFoundException e)
                    {
                        e.printStackTrace();
                    }
                    try
                    {
                        fos.write(baos.toByteArray());
                        Log.i("SmartPanics", "Extra Image " + fileName + " successfully downloaded");
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    finally
                    {
                        try
                        {
                            fos.close();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Always returns true, so the listener is notified even when every download failed.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result){
        super.onPostExecute(result);
        if (result)
            if (listener != null)
                listener.onDownloadImageFinished();
    }
}
