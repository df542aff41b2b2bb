package com.renvatro.android.smartpanicsNG.features.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.utils.AppParams;

import java.io.File;

/**
 * Button of the utilities (alerts) grid showing the icon of one alert. The icons are downloaded
 * by ExtraButtonDownloadAsyncTask into AppParams.PATH_EXTRA_BUTTONS as "<format>.png" (or
 * "<name>.png" for an alert without format); until its file is there, the generic alert icon is
 * shown.
 */
public class IconButton extends AppCompatImageButton {

    private String iconPath;

    public IconButton(Context context) {
        super(context);
        init();
    }

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        setAdjustViewBounds(true);
    }

    /**
     * Shows the icon downloaded for the alert whose format (or name) is given.
     */
    public void setIconFormat(String format) {
        iconPath = AppParams.PATH_EXTRA_BUTTONS + format + ".png";
        Bitmap icon = null;
        if (new File(iconPath).exists()) {
            try {
                icon = BitmapFactory.decodeFile(iconPath);
            } catch (OutOfMemoryError e) {
                icon = null;
            }
        }
        if (icon != null) {
            setImageBitmap(icon);
        } else {
            setImageResource(R.drawable.icon_alertas);
        }
    }

    /**
     * Path of the icon file of this button's alert (it may not be downloaded yet); null before
     * setIconFormat.
     */
    public String getIconPath() {
        return iconPath;
    }
}
