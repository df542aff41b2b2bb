/*
 * Shrinks a stored image file in place so that the decoded image holds at most about 384,000
 * pixels. It uses power-of-two subsampling and then recompresses the result as JPEG.
 */
package com.renvatro.android.smartpanicsNG.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImageResizer {
    /**
     * Downsamples the file and rewrites it in place as JPEG at quality 50. Returns false if the
     * file is missing, cannot be decoded, or the write fails.
     */
    public static boolean resize(File file) {
        if (!file.exists()) return false;

        BitmapFactory.Options sizeOpt = new BitmapFactory.Options();
        int scale = 2;
        // This first pass reads only the dimensions and allocates no pixel memory.
        sizeOpt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), sizeOpt);

        double cantidadDePixelsDecodificando = sizeOpt.outWidth * sizeOpt.outHeight;

        // Doubles the sample size until the subsampled pixel count fits. For 4000x3000 the count
        // is 12,000,000: divided by 4 it is 3,000,000, by 16 it is 750,000, and by 64 it is
        // 187,500, so scale ends at 8 and the result is 500x375. Scale starts at 2, so even small
        // images are halved.
        while(cantidadDePixelsDecodificando * (1.0/ Math.pow(scale, 2)) > 384000){
            scale *= 2;
        }

        BitmapFactory.Options opciones = new BitmapFactory.Options();
        opciones.inPurgeable = true;
        opciones.inSampleSize = scale;

        Bitmap bmOriginal = BitmapFactory.decodeFile(file.getAbsolutePath(),opciones);
        if (bmOriginal == null) return false;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmOriginal.compress(Bitmap.CompressFormat.JPEG,50,baos);
        byte[] foto = baos.toByteArray();

        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(foto);
            bos.flush();
            bos.close();

            return true;
        } catch (Exception ex) {
            ex.printStackTrace();

            return false;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
