/*
 * Loads one remote image into the screen's ImageView with Picasso. A missing url shows an error
 * toast and closes the screen at once. A failed download keeps the screen open with the view
 * unchanged and shows the same toast.
 */
package com.renvatro.android.smartpanicsNG.features.alarmiamhere.multimedia;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.databinding.ImageActivityBinding;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Shows the image at EXTRA_MULTI_URL (a photo sent with an "I am here" event).
 */
public class ImageViewActivity extends AppCompatActivity {

    private static final String TAG = ImageViewActivity.class.getSimpleName();

    private ImageActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImageActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Log.d(TAG, "onCreate");

        String imageUrl = getIntent().getStringExtra("EXTRA_MULTI_URL");
        // finish followed by return stops onCreate before Picasso is asked to load an empty path.
        if (imageUrl == null || imageUrl.isEmpty()) {
            Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // The image view itself shows nothing on failure; only the toast in onError tells the
        // user.
        Picasso.with(this).load(imageUrl).into(binding.image, new Callback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "Image loaded");
            }

            @Override
            public void onError() {
                Log.e(TAG, "Image could not be loaded");
                Toast.makeText(ImageViewActivity.this, R.string.error, Toast.LENGTH_LONG).show();
            }
        });
    }
}
