package com.renvatro.android.smartpanicsNG.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Bitmap and drawable helpers for map markers, photos and tab icons. Every method returns a new
 * bitmap or drawable and leaves its argument untouched.
 */
public class ImageHelper {

    /**
     * Corner radius, in pixels, of getRoundedCornerBitmap(bitmap, false).
     */
    private static final float CORNER_RADIUS = 12f;

    /**
     * Scales the bitmap to exactly width x height (the aspect ratio is not kept).
     */
    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * With circle true, the largest centred circle of the bitmap (the size is the shorter side);
     * otherwise the whole bitmap with rounded corners. Outside the shape is transparent.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, boolean circle) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        if (circle) {
            int size = Math.min(width, height);
            Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setTranslate(-(width - size) / 2f, -(height - size) / 2f);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return output;
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), CORNER_RADIUS, CORNER_RADIUS, paint);
        return output;
    }

    /**
     * Draws the drawable at its intrinsic size (1 x 1 when it has none, as colours do).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The drawable shown at its intrinsic size divided by divisor (3.5 gives a 100 px icon 28 px),
     * inside a one-layer LayerDrawable so the source keeps its own size. A null drawable gives
     * null.
     */
    public static Drawable getResizedDrawable(Drawable drawable, float divisor) {
        if (drawable == null) {
            return null;
        }
        LayerDrawable layer = new LayerDrawable(new Drawable[]{drawable});
        layer.setLayerSize(0,
                Math.max((int) (drawable.getIntrinsicWidth() / divisor), 1),
                Math.max((int) (drawable.getIntrinsicHeight() / divisor), 1));
        return layer;
    }

    /**
     * background with overlay drawn over its centre; the result has the size of background.
     */
    public static Bitmap bitmapOverlayToCenter(Bitmap background, Bitmap overlay) {
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0, 0, null);
        float left = (background.getWidth() - overlay.getWidth()) / 2f;
        float top = (background.getHeight() - overlay.getHeight()) / 2f;
        canvas.drawBitmap(overlay, left, top, null);
        return result;
    }

    /**
     * The bitmap on a background of color, with a border of borderSize pixels on each side. The
     * colour also fills any transparent part of the bitmap, so a round picture gets a square
     * backing that getRoundedCornerBitmap(result, true) cuts back into a ring.
     */
    public static Bitmap addBorder(Bitmap bitmap, int borderSize, int color) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth() + borderSize * 2,
                bitmap.getHeight() + borderSize * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(color);
        canvas.drawBitmap(bitmap, borderSize, borderSize, null);
        return result;
    }

    /**
     * The bitmap turned clockwise by angle degrees; the result grows to hold the turned picture.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * A drawable that shows selected while its view is selected (a chosen tab) and unselected
     * otherwise.
     */
    public static Drawable makeSelector(Drawable unselected, Drawable selected) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_selected}, selected);
        selector.addState(new int[]{}, unselected);
        return selector;
    }
}
