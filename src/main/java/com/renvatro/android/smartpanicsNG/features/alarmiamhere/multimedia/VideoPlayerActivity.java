/*
 * Plays a single video whose address arrives as the EXTRA_MULTI_URL string, handing the parsed Uri
 * and the layout's PlayerView to a VideoPlayerManager. The manager is bound to the view in
 * onResume, reset in onPause and released in onDestroy, so init runs again each time the screen
 * returns to the foreground.
 */
package com.renvatro.android.smartpanicsNG.features.alarmiamhere.multimedia;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.PlayerView;
import com.renvatro.android.smartpanicsNG.R;

public class VideoPlayerActivity extends AppCompatActivity  {
  private static final String TAG = VideoPlayerActivity.class.getSimpleName();


  private VideoPlayerManager mPlayer;
  private PlayerView mPlayerView;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.video_player_activity);
    Log.d(TAG, "onCreate");
    String videoPath = getIntent().getStringExtra("EXTRA_MULTI_URL");
    mPlayerView = findViewById(R.id.act_video_player_view);
    mPlayer = new VideoPlayerManager(VideoPlayerActivity.this, Uri.parse(videoPath));
  }


  @Override
  public void onResume() {
    super.onResume();
    mPlayer.init(VideoPlayerActivity.this, mPlayerView);
  }

  @Override
  public void onPause() {
    super.onPause();
    mPlayer.reset();
  }

  @Override
  public void onDestroy() {
    mPlayer.release();
    super.onDestroy();
  }


}
