/*
 * Serves one generated JPEG as the device's media store. holds writes the picture, keeps its
 * absolute path in the static field and registers the provider under the MediaStore authority.
 * query then gives the picked item a null file path, so the app can only read it through openFile,
 * which opens that saved path. holds must run before the app opens a picture, since openFile reads
 * the path that holds sets.
 */
package com.renvatro.android.smartpanicsNG.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The device's media store: one picture, served to the app that picked it with no path it may read. */
public class Gallery extends ContentProvider {
    /**
     * Static, so every provider instance Robolectric creates serves the file the last holds call
     * wrote.
     */
    private static String path;

    /** The gallery holds one picture, written to this file. */
    public static void holds(File picture) throws IOException {
        try (OutputStream out = new FileOutputStream(picture)) {
            // A 40x40 ARGB_8888 bitmap compressed as JPEG at quality 90 gives the file real image
            // bytes for the app to decode.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        path = picture.getAbsolutePath();
        // Registered after path is set, so the first openFile already finds the file.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // A single DATA column with one null row: any lookup of the picture's path finds a row but
        // no path.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        cursor.addRow(new Object[]{null});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The uri and mode are ignored: every opened uri gets the one picture, read-only.
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * onCreate returns true so the provider counts as started; getType always reports JPEG, and
     * insert, delete and update change nothing.
     */
    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return "image/jpeg"; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
