/*
 * Builds the library's video list. SongsManager supplies the .mp4 files of ProVideos, their titles
 * fill a CustomListAdapter with the video icon, and a tap opens the chosen file in whatever app
 * handles video. When there are no videos, a single placeholder row is shown instead.
 */
package com.ixravik.appconverter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixravik.appconverter.adapter.CustomListAdapter;
import com.provideodownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The library's videos page: the .mp4 files in ProVideos. A tap hands the file to a video player.
 */
public class Mp4Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and list id are shared with the song page.
        View rootView = inflater.inflate(R.layout.fragment_mp3, container, false);
        ListView list = rootView.findViewById(R.id.mp3list);

        final ArrayList<HashMap<String, String>> videos = new SongsManager().getPlayList(SongsManager.VIDEOS, ".mp4");
        // Starts as one placeholder row and is replaced when there is at least one video; with 3
        // videos it becomes a 3-element array of titles.
        String[] itemname = {getString(R.string.no_video)};
        if (!videos.isEmpty()) {
            itemname = new String[videos.size()];
            for (int i = 0; i < videos.size(); i++) {
                itemname[i] = videos.get(i).get("songTitle");
            }
        }
        list.setAdapter(new CustomListAdapter(getActivity(), itemname, 1));

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards the placeholder row: with no videos, size is 0, position 0 fails the
                // test, and the tap does nothing.
                if (position < videos.size()) {
                    File video = new File(videos.get(position).get("songPath"));
                    Intent in = new Intent(Intent.ACTION_VIEW);
                    // The file is passed as a FileProvider content URI. The authority must match a
                    // provider declared for the app, or getUriForFile throws.
                    in.setDataAndType(FileProvider.getUriForFile(getActivity(), "com.provideodownloader.files", video), "video/*");
                    // Lets the receiving app read the URI it is handed.
                    in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(in);
                }
            }
        });
        return rootView;
    }
}
