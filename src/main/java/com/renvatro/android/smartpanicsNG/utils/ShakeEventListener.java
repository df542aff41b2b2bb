/*
 * Turns accelerometer readings into a running shake count and passes it to an OnShakeListener. The
 * caller must register it with a SensorManager, and it reports nothing until setOnShakeListener
 * has been called.
 */
package com.renvatro.android.smartpanicsNG.utils;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.Log;

public class ShakeEventListener  implements SensorEventListener {

    /**
     * Static and not final, so lowering it to 1.7 for one device model in setOnShakeListener
     * changes it for every instance.
     */
    private static float SHAKE_THRESHOLD_GRAVITY = 2.9F;
    private static final int SHAKE_SLOP_TIME_MS = 500;
    private static final int SHAKE_COUNT_RESET_TIME_MS = 2000;

    private OnShakeListener mListener;
    private long mShakeTimestamp;
    private int mShakeCount;

    public void setOnShakeListener(OnShakeListener listener) {
        this.mListener = listener;
        if (Build.MODEL.equals("SM-G998B"))
        {
            Log.i("setOnShakeListener *** ",Build.MODEL);
            SHAKE_THRESHOLD_GRAVITY = (float) 1.7;
            Log.i("THRESHOLD_GRAVITY cambiado con exito", String.valueOf(SHAKE_THRESHOLD_GRAVITY));
        }
    }

    public interface OnShakeListener {
        public void onShake(int count);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // ignore
    }



    @Override
    public void onSensorChanged(SensorEvent event) {
        if (mListener != null) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            float gX = x / SensorManager.GRAVITY_EARTH;
            float gY = y / SensorManager.GRAVITY_EARTH;
            float gZ = z / SensorManager.GRAVITY_EARTH;

            // This is the acceleration magnitude in g. A phone at rest reads about 1.0, so the 2.9
            // threshold needs a firm shake.
            float gForce = Double.valueOf(Math.sqrt(Float.valueOf((gX * gX + gY * gY + gZ * gZ)).doubleValue()))
                    .floatValue();

            if (gForce > SHAKE_THRESHOLD_GRAVITY) {
                long now = System.currentTimeMillis();

                // Example: shakes at 0, 600 and 1400 ms count 1, 2 and 3. One at 1000 ms would be
                // dropped as within 500 ms of the last counted shake, and one at 4000 ms starts
                // over at 1 because more than 2000 ms have passed.
                if (mShakeTimestamp + SHAKE_SLOP_TIME_MS > now) {
                    return;
                }

                if (mShakeTimestamp + SHAKE_COUNT_RESET_TIME_MS < now) {
                    mShakeCount = 0;
                }

                mShakeTimestamp = now;
                mShakeCount++;

                mListener.onShake(mShakeCount);
            }
        }
    }
}
