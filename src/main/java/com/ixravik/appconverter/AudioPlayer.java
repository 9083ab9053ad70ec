/*
 * Plays one audio file and steps through the .mp3 list that SongsManager returns. onCreate loads
 * that list, reads the start index and path from the intent, and plays the path. The next and
 * previous handlers move the index within the list's bounds and play the path found there. The
 * play button toggles pause. One MediaPlayer serves every song and is released when the screen is
 * destroyed.
 */
package com.ixravik.appconverter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.provideodownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plays a downloaded song. "SelecteditemPath" is the song to play, "pozisyon" its index in
 * SongsManager's list, which previous and next move through.
 */
public class AudioPlayer extends Activity {

    /**
     * A single player for the screen's life: playSong resets it before each new source, and
     * onDestroy releases it.
     */
    private final MediaPlayer mp = new MediaPlayer();
    private ArrayList<HashMap<String, String>> songsList;
    private int currentSongIndex;
    private TextView songTitle;
    private Button playButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_player);
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_background));
        songTitle = findViewById(R.id.player_title);
        playButton = findViewById(R.id.player_play);

        // The index from the intent only points at the right song because this list is built with
        // the same sorting as the caller's list.
        songsList = new SongsManager().getPlayList();
        // Without the extra the index starts at 0, whatever path is played first.
        currentSongIndex = getIntent().getIntExtra("pozisyon", 0);
        playSong(getIntent().getStringExtra("SelecteditemPath"));
    }

    private void playSong(String path) {
        songTitle.setText(new File(path).getName());
        try {
            // reset returns the player to its idle state, which setDataSource needs when a song
            // was already loaded.
            mp.reset();
            mp.setDataSource(path);
            // prepare is synchronous, so the file is read before start runs. Any failure lands in
            // the catch, which leaves the button on "play" and shows the exception text.
            mp.prepare();
            mp.start();
            playButton.setText(R.string.pause);
        } catch (Exception e) {
            playButton.setText(R.string.play);
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    public void onPlayPause(View v) {
        if (mp.isPlaying()) {
            mp.pause();
            playButton.setText(R.string.play);
        } else {
            mp.start();
            playButton.setText(R.string.pause);
        }
    }

    public void onNext(View v) {
        // Stops at the last song rather than wrapping: with index 2 in a 3-song list, nothing
        // happens.
        if (currentSongIndex < songsList.size() - 1) {
            currentSongIndex++;
            playSong(songsList.get(currentSongIndex).get("songPath"));
        }
    }

    public void onPrevious(View v) {
        if (currentSongIndex > 0) {
            currentSongIndex--;
            playSong(songsList.get(currentSongIndex).get("songPath"));
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the player's native resources; the player can't be used after this.
        mp.release();
        super.onDestroy();
    }
}
