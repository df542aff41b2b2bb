/*
 * Shows a list of media URLs of one type (video, image or audio) and opens the matching viewer
 * when a row is tapped. The launching intent supplies the type under EXTRA_MULTI_TYPE and a string
 * list under EXTRA_MULTI_URL. onCreate reads both before building views, because findAndInitViews
 * creates the adapter from them. Each row click goes through the adapter's listener back to the
 * activity, which forwards that row's single URL to VideoPlayerActivity, ImageViewActivity or
 * AudioActivity.
 */
package com.renvatro.android.smartpanicsNG.features.alarmiamhere.multimedia;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity;

import java.util.ArrayList;
import java.util.List;

public class MultimediaListActivity extends RenvaTroActivity {

  private static final String TAG = MultimediaListActivity.class.getSimpleName();
  RecyclerView list;
  TextView labelTitle;
  MultimediaListAdapter adapter;
  String multiType;
  /**
   * The type is compared against string resources, so the extra must carry exactly the same text.
   * A type that matches none of the three opens nothing. Each viewer gets one URL under
   * EXTRA_MULTI_URL, the same key that carried the whole list into this activity.
   */
  MultimediaListAdapter.MultimediaListener listener = new MultimediaListAdapter.MultimediaListener() {
    @Override
    public void onMultimediaListener(String url) {
      if (multiType.equals(getString(R.string.multi_video))) {
        Intent intent = new Intent(MultimediaListActivity.this, VideoPlayerActivity.class);
        intent.putExtra("EXTRA_MULTI_URL", url);
        startActivity(intent);
      } else if (multiType.equals(getString(R.string.multi_img))) {
        Intent intent = new Intent(MultimediaListActivity.this, ImageViewActivity.class);
        intent.putExtra("EXTRA_MULTI_URL", url);
        startActivity(intent);
      } else if (multiType.equals(getString(R.string.multi_audio))) {
        Intent intent = new Intent(MultimediaListActivity.this, AudioActivity.class);
        intent.putExtra("EXTRA_MULTI_URL", url);
        startActivity(intent);
      }


    }
  };
  ArrayList<String> listUrls;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    multiType = getIntent().getStringExtra("EXTRA_MULTI_TYPE");
    listUrls = getIntent().getStringArrayListExtra("EXTRA_MULTI_URL");
    setContentView(R.layout.lista_layout);
    Log.d(TAG, "onCreate");
    findAndInitViews();
    setBackgroundImage();
  }

  @Override
  protected void findAndInitViews() {
    list = findViewById(R.id.list_multi);
    labelTitle = findViewById(R.id.act_event_estaqui_txt_title);
    labelTitle.setTextColor(Color.parseColor(getString(R.string.text_color)));
    // The adapter keeps the list passed here, so listUrls must already be read in onCreate. A
    // missing list extra yields null, which getItemCount turns into an empty list.
    adapter = new MultimediaListAdapter(listener, listUrls, multiType);
    DividerItemDecoration divider =
        new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    divider.setDrawable(getResources().getDrawable(R.drawable.divider));
    list.addItemDecoration(divider);
    list.setAdapter(adapter);
    // The title shows the raw type text, the same string the listener uses to choose a viewer.
    labelTitle.setText(multiType);

  }


  public static class MultimediaListAdapter
      extends RecyclerView.Adapter<MultimediaListAdapter.Holder> {

    private String multiType;
    private MultimediaListener listener;
    private List<String> list;

    public MultimediaListAdapter(MultimediaListener listener, List<String> list, String multiType) {
      super();
      this.list = list;
      this.listener = listener;
      this.multiType=multiType;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.row_text, parent, false);
      return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
      // The url is captured at each bind, so a recycled row opens the item it currently shows. The
      // label is the type text and a 1-based number, so position 2 shows the type followed by 3.
      final String url = this.list.get(position);
      holder.multi.setText(multiType +" "+ (position+1));
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          listener.onMultimediaListener(url);
        }
      });

    }

    @Override
    public int getItemCount() {
      if (list != null)
        return list.size();

      return 0;
    }

    public class Holder extends RecyclerView.ViewHolder {

      private TextView multi;

      public Holder(View itemView) {
        super(itemView);

        multi = (TextView) itemView.findViewById(R.id.row_text_txt);

      }
    }

    public interface MultimediaListener {
      void onMultimediaListener(String url);
    }

  }
}
