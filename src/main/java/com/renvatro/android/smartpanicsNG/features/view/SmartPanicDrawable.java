/*
 * Draws a map marker made of a scaled-down icon bitmap with the upper-cased initials of a text
 * centered over it. Both constructors rasterize the icon resource at 1/2.5 of its size through
 * getResizedDrawable and drawableToBitmap, and build the initials the same way. The second
 * constructor may first merge the icon onto a rotated background bitmap. draw centers the bitmap
 * and then the text on the drawable's bounds, sizing the text in dp through getScaled, and the
 * intrinsic size reported to callers is that of the final bitmap.
 */
package com.renvatro.android.smartpanicsNG.features.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.helper.ImageHelper;

public class SmartPanicDrawable extends Drawable {

    Bitmap bm;
    String iniciales;
    Context context;
    Paint paint;
    Rect rect;

    public SmartPanicDrawable(String texto, Context context){
        this.context = context;

        // Create a bitmap that we can draw into to scale the image icon
        Drawable resized = getResizedDrawable(context.getDrawable(R.drawable.ic_integrante_posicion_2), 2.5f);
        bm = drawableToBitmap(resized.getCurrent());

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        iniciales = "";
        // Splitting on single spaces yields empty strings for leading or repeated spaces, which
        // the length check skips; for example "ana  maria lopez" gives "AML".
        String[] palabras = texto.split(" ");
        for (String palabra : palabras){
            if (palabra.length() > 0)
            {
                iniciales += palabra.substring(0, 1).toUpperCase();
            }
        }

    }

    public SmartPanicDrawable(String texto, Context context, Bitmap bitmapBackground, int degreeInitial){
        this.context = context;
        Drawable resized = getResizedDrawable(context.getDrawable(R.drawable.ic_integrante_posicion_2), 2.5f);
        bm = drawableToBitmap(resized.getCurrent());

        Log.i(SmartPanicDrawable.class.getSimpleName(), "Rotation: " + degreeInitial);
        // Rotation and overlay happen only for a positive angle; with zero or a negative angle the
        // background bitmap is ignored and the plain icon is kept.
        if (degreeInitial > 0) {
            Bitmap bmMarker = ImageHelper.RotateBitmap(bitmapBackground, degreeInitial);
            bm = ImageHelper.bitmapOverlayToCenter(bmMarker, bm);
        }


        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        iniciales = "";
        String[] palabras = texto.split(" ");
        for (String palabra : palabras){
            if (palabra.length() > 0)
            {
                iniciales += palabra.substring(0, 1).toUpperCase();
            }
        }

    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bm, getBounds().centerX() - (bm.getWidth() / 2), getBounds().centerY() - (bm.getHeight() / 2), new Paint());

        int textSize = 22;
        if (iniciales.length() > 2) textSize = 20;

        paint.setTextSize(getScaled(textSize));
        // The measured width centers the text horizontally; the vertical offset textSize / 16 is
        // integer division, so it is 1 dp for both 22 and 20.
        float fontWidth = paint.measureText(iniciales);
        canvas.drawText(iniciales,
                getBounds().centerX() - (fontWidth / 2),
                getBounds().centerY() + getScaled((textSize / 16)), paint);

    }

    int getScaled(int n)
    {
        // Converts dp to pixels with rounding: at density 2.0, 22 gives 44.5, truncated to 44.
        return (int) ((n) * RenvaTroApplication.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Alpha and color filters have no effect, because draw uses only its own paints.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicHeight() {
        return bm.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return bm.getWidth();
    }

    /** Resizes a drawable. */
    public static Drawable getResizedDrawable(Drawable drawable, float divisor)
    {
        Drawable[] array = new Drawable[1];
        array[0] = drawable;
        LayerDrawable la =  new  LayerDrawable(array);
        // Only the layer's size changes, truncated to int; a 100 px wide icon with divisor 2.5
        // becomes 40 px.
        la.setLayerSize(0, (int) (drawable.getIntrinsicWidth() / divisor), (int) (drawable.getIntrinsicHeight() / divisor));
        return la;
    }

    public static Bitmap drawableToBitmap (Drawable drawable)
    {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

}
