package com.renvatro.android.smartpanicsNG.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Puts a camera photo upright. Cameras often store the picture sideways and only note the turn in
 * the EXIF orientation tag, which the server and BitmapFactory ignore; the file is rewritten
 * upright so the uploaded photo shows the right way up.
 */
public class PhotoRotation {
    private static final String TAG = "@-PhotoRotation";

    private final String path;

    public PhotoRotation(String path) {
        this.path = path;
    }

    /**
     * Rewrites the file upright (JPEG, quality 90, no orientation tag) when its EXIF orientation
     * asks for a turn, then returns a preview of at least about reqWidth x reqHeight pixels
     * (decoded with a power-of-two sample size). Returns null when the file is missing or cannot
     * be decoded; a failed rewrite leaves the file as it was.
     */
    public Bitmap rotateImageAndReplaceFileIfNeeded(int reqWidth, int reqHeight) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        int degrees = getExifRotation();
        if (degrees != 0) {
            replaceFileRotated(degrees);
        }
        return decodeSampled(reqWidth, reqHeight);
    }

    private int getExifRotation() {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            Log.e(TAG, "Cannot read EXIF of " + path + ": " + e.getMessage());
            return 0;
        }
    }

    private void replaceFileRotated(int degrees) {
        Bitmap source = null;
        // Full size first; on a device short of memory the picture is halved until it fits.
        for (int sample = 1; sample <= 8 && source == null; sample *= 2) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                source = BitmapFactory.decodeFile(path, options);
                if (source == null) {
                    return;
                }
            } catch (OutOfMemoryError e) {
                source = null;
            }
        }
        if (source == null) {
            return;
        }
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            File file = new File(path);
            File tmp = new File(path + ".tmp");
            FileOutputStream out = new FileOutputStream(tmp);
            try {
                rotated.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
            } catch (IOException e) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
                tmp.delete();
                throw e;
            }
            if (!tmp.renameTo(file)) {
                tmp.delete();
            }
            if (rotated != source) {
                rotated.recycle();
            }
        } catch (IOException | OutOfMemoryError e) {
            Log.e(TAG, "Cannot rotate " + path + ": " + e.getMessage());
        } finally {
            source.recycle();
        }
    }

    private Bitmap decodeSampled(int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            int halfHeight = options.outHeight / 2;
            int halfWidth = options.outWidth / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
