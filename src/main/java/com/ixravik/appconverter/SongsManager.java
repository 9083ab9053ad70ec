/*
 * Lists the files with one extension in a folder under the public Download directory. Each file
 * becomes a map with "songTitle", its name without the extension, and "songPath", its absolute
 * path. AudioPlayer and the library pages index into these lists, and the sorting keeps their
 * positions in step.
 */
package com.ixravik.appconverter;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/**
 * Lists the downloaded files of one folder under Download, where DownloadConvertActivity has them
 * saved, sorted by name so that every call gives the same order.
 */
public class SongsManager {

    static final String AUDIOS = "/ProDownloader/ProAudios";
    static final String VIDEOS = "/ProDownloader/ProVideos";

    /** Each .mp3 in ProAudios: "songTitle" is its name without the extension, "songPath" its path. */
    public ArrayList<HashMap<String, String>> getPlayList() {
        return getPlayList(AUDIOS, ".mp3");
    }

    ArrayList<HashMap<String, String>> getPlayList(String folder, String extension) {
        ArrayList<HashMap<String, String>> songsList = new ArrayList<>();
        // listFiles returns null when the folder doesn't exist or can't be read, which leaves the
        // list empty.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folder).listFiles();
        if (files != null) {
            // Sorted by path, so positions agree from one call to the next.
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName();
                // Only the name is lower-cased, so the extension must be given in lower case. For
                // example, "Song.MP3" matches ".mp3" and becomes the title "Song". Folders are
                // skipped.
                if (file.isFile() && name.toLowerCase(Locale.US).endsWith(extension)) {
                    HashMap<String, String> song = new HashMap<>();
                    song.put("songTitle", name.substring(0, name.length() - extension.length()));
                    song.put("songPath", file.getAbsolutePath());
                    songsList.add(song);
                }
            }
        }
        return songsList;
    }
}
