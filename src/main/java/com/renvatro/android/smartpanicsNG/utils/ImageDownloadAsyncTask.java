/*
 * Downloads app images, such as the logo and background, given as SPImage entries, saves each one
 * to its local path, and then has the application reload them. onPreExecute makes sure the
 * SmartPanics root folder exists. doInBackground fetches, re-encodes and writes each image in
 * order, and onPostExecute calls loadImageAssets, marks the UI dirty and notifies the listener.
 * isDownloadAgain decides whether images already on disk are fetched again. When the server
 * reports an image as missing, clearImage drops the matching bitmap the application holds.
 */
package com.renvatro.android.smartpanicsNG.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.SPImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class ImageDownloadAsyncTask extends AsyncTask<SPImage, Void, Boolean> {
    private final String TAG = "@-ImageDwldAT";
    private FileOutputStream fos;
    ImageDownloadAsyncTaskListener listener;
    /**
     * Defaults to true, so the one-argument constructor always refetches. Pass false to fetch only
     * images whose file is absent.
     */
    private boolean isDownloadAgain = true;

    public ImageDownloadAsyncTask(ImageDownloadAsyncTaskListener listener) {
        this.listener = listener;
    }

    public ImageDownloadAsyncTask(ImageDownloadAsyncTaskListener listener, boolean isDownloadAgain) {
        this.listener = listener;
        this.isDownloadAgain = isDownloadAgain;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Uses shared external storage before Lollipop and the app-specific external files
        // directory from Lollipop on. Only this one folder is created here; image subfolders are
        // made later with mkdirs.
        File soft = new File(Environment.getExternalStorageDirectory().getPath() + "/SmartPanics");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soft = new File(RenvaTroApplication.getAppContext().getExternalFilesDir(null) + "/SmartPanics");
        }
        Log.d(TAG, soft.getAbsolutePath());
        if (!soft.exists()) {
            soft.mkdir();
        }
    }

    /**
     * Matches the path against the AppParams constants by exact string equality and clears the
     * application's in-memory bitmap for that image. Any other path is ignored.
     */
    void clearImage(String imagePath) {
        if (imagePath.equals(AppParams.PATH_IMAGE_BACKGROUND)) {
            RenvaTroApplication.getAppContext().clearBgImageBitmap();
        } else if (imagePath.equals(AppParams.PATH_IMAGE_LOGO)) {
            RenvaTroApplication.getAppContext().clearLogoImageBitmap();
        } else if (imagePath.equals(AppParams.PATH_IMAGE_BACKGROUND_OLD)) {
            RenvaTroApplication.getAppContext().clearBakgroundImageBitmap();
        }
    }

    @Override
    protected Boolean doInBackground(SPImage... spImages) {
        for (int i = 0; i < spImages.length; i++) {
            try {
                Log.d(TAG, "image path: " + spImages[i].getPath());

                SPImage spImage = spImages[i];
                // Si el archivo de la imagen no existe sera descargado aunque la bandera
                // isDownloadAgain sea falsa
                if (isDownloadAgain || !new File(spImages[i].getPath()).exists()) {
                    Log.i("SmartPanics", "Downloading " + spImage.getUrl());

                    URL url;
                    Bitmap bmp = null;
                    HttpURLConnection urlConnection = null;

                    try {
                        // The URL is trimmed before both parsing and the scheme check, so
                        // surrounding spaces break neither.
                        url = new URL(spImage.getUrl().trim());
                        String[] urlParts = spImage.getUrl().trim().split("://");
                        if(urlParts[0].equals(Constants.PROTOCOL_HTTPS)){
                            urlConnection = (HttpsURLConnection) url.openConnection();
                        } else {
                            urlConnection = (HttpURLConnection) url.openConnection();
                        }
                        // Limits only the connect phase to 50 seconds; no read timeout is set
                        // here.
                        urlConnection.setConnectTimeout(50000);
                        urlConnection.setDoInput(true);
                        urlConnection.connect();
                        InputStream in = urlConnection.getInputStream();
                        try {
                            bmp = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                    } catch (java.io.FileNotFoundException e) {
                        e.printStackTrace();
                        // Limpiar la imagen cargada (de logo o de fondo)
                        clearImage(spImage.getPath());
                        Log.e("getBmp not found: ", e.getMessage());
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("getBmp error: ", e.getMessage());
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } finally {
                        if (urlConnection != null) {
                            urlConnection.disconnect();
                        }
                    }

                    if (bmp == null) {
                        Log.e("SmartPanics", "Error downloading " + spImage.getUrl());
                    } else {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // Type 0 is written as JPEG at quality 90 and every other type as lossless
                        // PNG, where 90 has no effect. The bytes go to getPath whatever its
                        // extension.
                        if (spImage.getType() == 0) {
                            bmp.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                        } else {
                            bmp.compress(Bitmap.CompressFormat.PNG, 90, baos);
                        }

                        File file = new File(spImage.getPath());
                        boolean success = true;
                        // Only missing parent folders are created. If mkdirs fails, the image is
                        // skipped with a log entry and the loop goes on.
                        if (!file.getParentFile().exists()) {
                            success = file.getParentFile().mkdirs();
                        }
                        if (success) {
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            try {
                                fos = new FileOutputStream(file);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Log.e(TAG, "No se pudo crear el archivo " + file.getPath());
                                // Skips just this image; the remaining SPImages are still
                                // processed.
                                continue;
                            }

                            try {
                                fos.write(baos.toByteArray());
                                fos.close();
                                Log.i("SmartPanics", "Image " + spImage.getUrl() + " successfully downloaded");
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            Log.e(TAG, "No se pudo crear el archivo " + file.getPath());
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Always true, so onPostExecute reloads assets and notifies the listener even if nothing
        // was downloaded.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result){
        super.onPostExecute(result);

        if (result){
            // Runs on the UI thread after every write has finished, so loadImageAssets sees the
            // newly saved files before the listener is told.
            RenvaTroApplication.getAppContext().loadImageAssets();
            RenvaTroApplication.getAppContext().setDirtyUI(true);
            if (listener != null)
                listener.onDownloadImageFinished();
        }
    }
}
