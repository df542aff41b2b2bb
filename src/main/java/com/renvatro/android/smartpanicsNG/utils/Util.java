/*
 * Static helpers for parsing and formatting dates and numbers, building request timestamps,
 * reading raw resources and picking camera video sizes. It also splits a slash-separated QR
 * payload into connection fields, resolves where captured media files go, and maps a bitmap's byte
 * size to a quality number. No method keeps state between calls, so they can be called in any
 * order. The storage helpers do touch the file system and send a media-scan broadcast.
 */
package com.renvatro.android.smartpanicsNG.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;

public final class Util {

    /**
     * Reformats a server timestamp into "dd/MM/yyyy HH:mm"; for example "2017-07-04T19:13:51.000"
     * becomes "04/07/2017 19:13". Parsing and formatting share one formatter and so the same
     * default time zone, which means the clock time is not shifted.
     */
    public static String getStringDateFormatted(String date_parse) throws ParseException {

        //"2017-07-04T19:13:51.000"
        String format = "yyyy-MM-dd'T'HH:mm:ss";
        // Only exactly three fractional digits select the ".SSS" pattern; any other input is
        // parsed with the seconds-only pattern.
        if(date_parse.matches("^\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{3}$"))
           format += (".SSS");

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = sdf.parse(date_parse);

        // The same formatter is reused by swapping its pattern after the parse is done.
        sdf.applyPattern("dd/MM/yyyy HH:mm");
        return sdf.format(date);
    }

    /**
     * Returns defVal for null or unparsable text. Integer.parseInt does not trim, so " 12" and
     * "12a" both yield defVal.
     */
    public static int getIntFromString (String data, int defVal) {
        int _data = defVal;
        if (data != null) {
            try {
                _data = Integer.parseInt(data);
            } catch (NumberFormatException nfe) {
                _data = defVal;
            }
        }

        return _data;
    }

    /**
     * Builds a "_dc" query parameter whose value changes every millisecond. Pass true to start the
     * query with '?', or false to append it to an existing query with '&'.
     */
    public static String getTimeStampParam(boolean isFirstParam) {
        if (isFirstParam) return ("?_dc="+System.currentTimeMillis());

        return ("&_dc="+System.currentTimeMillis());
    }

    public static String getTimeStampParamMovil() {
        return String.valueOf(System.currentTimeMillis());
    }


    public static List<Camera.Size> getSupportedVideoSizes(Camera camera) {

        List<Camera.Size> sizesFoVideo;

        if (camera.getParameters().getSupportedVideoSizes() != null) {
            sizesFoVideo = camera.getParameters().getSupportedVideoSizes();
        } else {
            // Video sizes may be null, which indicates that all the supported
            // preview sizes are supported for video recording.
            sizesFoVideo = camera.getParameters().getSupportedPreviewSizes();
        }

        return sizesFoVideo;
    }


    /**
     * Reads the raw resource line by line and ends every line, the last one included, with "\n".
     * Original line terminators are normalised, and an empty resource yields "".
     */
    public static String readRawString(Resources resources, int rawResource){
        StringBuilder builder = new StringBuilder();
        Scanner scanner = new Scanner(resources.openRawResource(rawResource));
        while (scanner.hasNextLine()){
            builder.append(scanner.nextLine()+"\n");
        }
        scanner.close();
        return builder.toString();
    }


    // segments after splitting on '/': 1 protocol, 3 ip[:port], 4 name, 5 phone, 6 accountId, 7 grupoId
    public static HashMap<String, String> parseQRData (String qrData) {
        // Every key is pre-filled with "" so callers can read any field without null checks, even
        // when the payload is invalid.
        HashMap<String, String> data = new HashMap<>();

        data.put("ip", "");
        data.put("port", "");
        data.put("name", "");
        data.put("phone", "");
        data.put("accountId", "");
        data.put("grupoId", "");
        data.put("protocol", "");

        if (qrData == null || qrData.isEmpty()) return data;

        String[] movilType = qrData.split("/");

        if (movilType.length < 4) return data; //codigo QR invalido

        String protocol = movilType[1].replace(":", "");
        data.put("protocol", protocol);

        String[] ip_port = movilType[3].split(":");
        data.put("ip", ip_port[0]);

        // Without an explicit port, the port is "443" when the protocol equals
        // Constants.PROTOCOL_HTTPS and "80" otherwise.
        if (ip_port.length < 2) {
            if(protocol.equals(Constants.PROTOCOL_HTTPS)) {
                data.put("port", "443");
            } else {
                data.put("port", "80");
            }
        } else {
            data.put("port", ip_port[1]);    
        }

        // Later segments are optional, and each one is read only when the split produced that many
        // parts.
        if (movilType.length > 4) data.put("name", movilType[4]);
        if (movilType.length > 5) data.put("phone", movilType[5]);
        if (movilType.length > 6) data.put("accountId", movilType[6]);
        if (movilType.length > 7) data.put("grupoId", (movilType[7]));

        return data;
    }



    public static String getIpProcotol(String ip){
        return ip.contains("://") ? ip.split("://")[0] : "";
    }
    public static String getIpDomain(String ip){
        return ip.contains("://") ? ip.split("://")[1] : ip;
    }


    /**
     * Hard-coded to false, so callers always take the non-variant path.
     */
    public static boolean isTrySmartPanicsBuildVariant() {
        return false;
    }


    /* Checks if external storage is available for read and write */
    public static boolean isExternalStorageWritable() {
        // Only MEDIA_MOUNTED counts as writable; a read-only mount returns false.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }


    /**
     * The File is returned whether or not mkdirs succeeded. mkdirs also returns false when the
     * directory already exists, so the error is logged in that case too.
     */
    public static File getAlbumStorageDir(String albumName) {
        // Get the directory for the user's public pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        if (!file.mkdirs()) {
            Log.e("@-Utils", "Directory not created");
        }
        return file;
    }

    /**
     * Picks a directory under the external storage root, or under the app-specific external files
     * directory on API 21 and above. It returns a File named nameFile inside that directory, and
     * falls back to internal storage when external storage is not mounted or the directory cannot
     * be made.
     */
    public static File getCameraStorageFile(Context context, String folder, String nameFile) {
        // verify whether external storage is available for reading and writing
        if(isExternalStorageWritable()) {
            File captureDir = new File(Environment.getExternalStorageDirectory(), folder);

            // on API 21+ use the app-specific external files directory instead
            if(Build.VERSION.SDK_INT >= 21)
                captureDir = new File(context.getExternalFilesDir(null), folder);

            if (captureDir.isDirectory()) {
                return new File(captureDir.getPath() + File.separator + nameFile);
            } else {
                // Removes a plain file that blocks the path, then creates the directory and asks
                // the media scanner to index it.
                captureDir.delete();
                captureDir.mkdirs();
                galleryAddPic(context, captureDir);

                if (captureDir.isDirectory()) {
                    return new File(captureDir.getPath() + File.separator + nameFile);
                }
            }
        }

        // Internal app storage has no folder level, so nameFile lands directly in getFilesDir().
        return new File(context.getFilesDir(), nameFile);
    }

    /**
     * Broadcasts a media-scan request for the given file or directory URI so the system media
     * index picks it up.
     */
    public static void galleryAddPic(Context context, File path) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(path);
        mediaScanIntent.setData(contentUri);

        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Maps the bitmap's in-memory byte count to a number between 15 and 75, rising with size;
     * 500000 bytes or less gives 0. For example, a 1000x600 ARGB_8888 bitmap is 2,400,000 bytes
     * and gives 27, while 1080x1920 is 8,294,400 bytes and gives 75.
     */
    public static int getQualityNumber(Bitmap bitmap){
        int qualityNumber = 0;
        int bitmapSizeInBytes = bitmap.getByteCount();
        if(bitmapSizeInBytes > 500000 && bitmapSizeInBytes <= 800000) // hasta 800kb
            qualityNumber = 15;
        else if(bitmapSizeInBytes > 800000 && bitmapSizeInBytes <= 1000000) // hasta 1mb
            qualityNumber = 20;
        else if(bitmapSizeInBytes > 1000000 && bitmapSizeInBytes <= 1500000) // hasta 1.5mb
            qualityNumber = 25;
        else if(bitmapSizeInBytes > 1500000 && bitmapSizeInBytes <= 2500000)// hasta 2.5mb
            qualityNumber = 27;
        else if(bitmapSizeInBytes > 2500000 && bitmapSizeInBytes <= 3500000) // hasta 3.5mb
            qualityNumber = 30;
        else if(bitmapSizeInBytes > 3500000 && bitmapSizeInBytes <= 4000000) // hasta 4mb
            qualityNumber = 40;
        else if(bitmapSizeInBytes > 4000000 && bitmapSizeInBytes <= 5000000) // hasta 5mb
            qualityNumber = 50;
        else if(bitmapSizeInBytes > 5000000) // por encima de 5mb
            qualityNumber = 75;
        return qualityNumber;
    }

    /**
     * Adds the days in the default time zone; a negative value goes back. Adding to DAY_OF_YEAR
     * rolls over into the next year, so Dec 31 plus 1 gives Jan 1 of the following year.
     */
    public static Date getDateWithMoreDay(Date date, int moreDays){
        final Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_YEAR, moreDays);
        return c.getTime();
    }
}
