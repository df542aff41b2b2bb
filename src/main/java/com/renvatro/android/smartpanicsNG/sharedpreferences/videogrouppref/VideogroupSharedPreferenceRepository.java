/*
 * Stores two lists as JSON text in the video group store: VideoGroup lists under VG_GROUP and
 * Video lists under ALL_VIDEOS. Each save serializes the whole list with Gson and overwrites its
 * key, and each get parses it back, giving a new empty list when the key is missing or holds an
 * empty string. All calls need the manager created with a Context first.
 */
package com.renvatro.android.smartpanicsNG.sharedpreferences.videogrouppref;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvatro.android.smartpanicsNG.domain.video.Video;
import com.renvatro.android.smartpanicsNG.domain.video.VideoGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class VideogroupSharedPreferenceRepository {

    public static ArrayList<VideoGroup> getVideoGroups() {
        ArrayList<VideoGroup> mVideoGroups = new ArrayList<>();
        String vg_groups = "";
        if(VideogroupSharedPreferenceManager.getInstance().exist(VideogroupSharedPreferenceManager.VG_GROUP)){
            vg_groups = VideogroupSharedPreferenceManager.getInstance().getString(VideogroupSharedPreferenceManager.VG_GROUP, "");
        }

        if(!vg_groups.isEmpty()){
            // The anonymous TypeToken subclass keeps the element type that erasure would drop, so
            // Gson builds VideoGroup objects rather than generic maps.
            Type listType = new TypeToken<ArrayList<VideoGroup>>(){}.getType();
            mVideoGroups = new Gson().fromJson(vg_groups, listType);
        }

        return mVideoGroups;
    }

    public static void saveVideoGroups(ArrayList<VideoGroup> videoGroupArrayList){
        Gson gson = new Gson();
        String json = gson.toJson(videoGroupArrayList);
        VideogroupSharedPreferenceManager.getInstance().put(VideogroupSharedPreferenceManager.VG_GROUP, json);
    }

    public static ArrayList<Video> getAllVideos(){
        ArrayList<Video> allVideos = new ArrayList<>();
        String all_vgroups = "";
        if(VideogroupSharedPreferenceManager.getInstance().exist(VideogroupSharedPreferenceManager.ALL_VIDEOS)){
            // Unlike getVideoGroups this read passes no default; the exist check above is what
            // covers the missing-key case.
            all_vgroups = VideogroupSharedPreferenceManager.getInstance().getString(VideogroupSharedPreferenceManager.ALL_VIDEOS);
        }

        if(!all_vgroups.isEmpty()){
            Type listType = new TypeToken<ArrayList<Video>>(){}.getType();
            allVideos = new Gson().fromJson(all_vgroups, listType);
        }

        Log.d("mVideos", "getAllVideos: "+allVideos.size());
        return allVideos;
    }

    /**
     * A null list fails at the size call in the log line, before anything is serialized or
     * written.
     */
    public static void saveAllVideos(ArrayList<Video> video){
        Log.d("mVideos", "saveAllVideos: "+video.size());
        Gson gson = new Gson();
        String json = gson.toJson(video);
        VideogroupSharedPreferenceManager.getInstance().put(VideogroupSharedPreferenceManager.ALL_VIDEOS, json);
    }
}
