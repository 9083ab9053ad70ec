/*
 * Robolectric tests of the library screen: the two pager pages, playing and deleting songs,
 * opening a video, the empty state, the starting tab and a refused permission. downloaded creates
 * empty files where SongsManager looks. library starts the screen with storage permission granted.
 * page finds a page's list by fragment class, and row renders one row to read its text.
 */
package com.ixravik.appconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.provideodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    private static File downloaded(String folder, String name) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "ProDownloader/" + folder + "/" + name);
        // Creates ProDownloader and the inner folder if they don't exist yet.
        file.getParentFile().mkdirs();
        // Fails the test if the file already exists, so each file is new.
        assertTrue(file.createNewFile());
        // Registers a duration of 1000 ms and no preparation delay for the path, so the shadow
        // player can prepare the empty file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return file;
    }

    private static LibraryActivity library(Intent intent) {
        // A device has one external storage root; Robolectric gives the public folders another.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // Granted before building so the screen sets up its tabs;
        // refusedPermissionClosesTheLibrary shows that no tabs exist without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class, intent).setup().get();
        // Runs posted work, so the pager's fragments are attached and their views exist.
        shadowOf(Looper.getMainLooper()).idle();
        return library;
    }

    private static ListView page(LibraryActivity library, Class<? extends Fragment> type) {
        // Both pages are attached at once because the pager keeps the page next to the current
        // one. A missing page fails with its class named.
        for (Fragment fragment : library.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (ListView) fragment.getView().findViewById(R.id.mp3list);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private static String row(ListView list, int position) {
        // Renders the row fresh through the adapter instead of reading a laid-out child.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.row_name)).getText().toString();
    }

    @Test
    public void playASongThenDeleteIt() throws Exception {
        File a = downloaded("ProAudios", "a.mp3");
        File b = downloaded("ProAudios", "b.mp3");
        File clip = downloaded("ProVideos", "clip.mp4");
        LibraryActivity library = library(new Intent());
        ViewPager pager = (ViewPager) library.findViewById(R.id.pager);
        // There are two tabs: selecting a tab moves the pager, and moving the pager selects the
        // tab.
        assertEquals(2, library.getActionBar().getTabCount());
        library.getActionBar().selectTab(library.getActionBar().getTabAt(1));
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, library.getActionBar().getSelectedNavigationIndex());

        ListView songs = page(library, Mp3Fragmnet.class);
        // Rows are sorted by name, and titles drop the ".mp3".
        assertEquals("a", row(songs, 0));
        assertEquals("b", row(songs, 1));
        songs.performItemClick(null, 0, 0);
        Intent play = shadowOf(library).getNextStartedActivity();
        // Tapping a song starts AudioPlayer with that file's path.
        assertEquals(a.getAbsolutePath(), play.getStringExtra("SelecteditemPath"));
        AudioPlayer player = Robolectric.buildActivity(AudioPlayer.class, play).setup().get();
        // The player shows the full file name, extension included, and starts playing, so the
        // button offers pause.
        assertEquals("a.mp3", ((TextView) player.findViewById(R.id.player_title)).getText());
        assertEquals(player.getText(R.string.pause), ((Button) player.findViewById(R.id.player_play)).getText());
        // Next moves to b.mp3, play then pauses so the button offers play, and previous returns to
        // a.mp3.
        player.findViewById(R.id.player_next).performClick();
        assertEquals("b.mp3", ((TextView) player.findViewById(R.id.player_title)).getText());
        player.findViewById(R.id.player_play).performClick();
        assertEquals(player.getText(R.string.play), ((Button) player.findViewById(R.id.player_play)).getText());
        player.findViewById(R.id.player_previous).performClick();
        assertEquals("a.mp3", ((TextView) player.findViewById(R.id.player_title)).getText());

        // A long press opens a prompt whose first button deletes the file; the list then reloads
        // with b first.
        songs.getOnItemLongClickListener().onItemLongClick(songs, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_button1).performClick();
        assertFalse(a.exists());
        assertEquals("b", row(songs, 0));
        // Footer rows, if any, are not counted as songs.
        assertEquals(1, songs.getAdapter().getCount() - songs.getFooterViewsCount());

        ListView videos = page(library, Mp4Fragment.class);
        assertEquals("clip", row(videos, 0));
        videos.performItemClick(null, 0, 0);
        Intent view = shadowOf(library).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        assertTrue(view.getData().getPath().endsWith("/clip.mp4"));
        // Deleting a leaves the other song and the video in place.
        assertTrue(b.exists() && clip.exists());
    }

    @Test
    public void emptyLibraryShowsOneRowPerPage() throws Exception {
        LibraryActivity library = library(new Intent());
        ListView songs = page(library, Mp3Fragmnet.class);
        // With no files, each page shows one placeholder row, and tapping it starts nothing.
        assertEquals("There is no any Downloaded Music.", row(songs, 0));
        songs.performItemClick(null, 0, 0);
        ListView videos = page(library, Mp4Fragment.class);
        assertEquals(library.getString(R.string.no_video), row(videos, 0));
        videos.performItemClick(null, 0, 0);
        assertNull(shadowOf(library).getNextStartedActivity());

        File last = downloaded("ProAudios", "last.mp3");
        // A fresh screen, built after the file exists.
        songs = page(library(new Intent()), Mp3Fragmnet.class);
        songs.getOnItemLongClickListener().onItemLongClick(songs, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_button1).performClick();
        assertFalse(last.exists());
        // Deleting the last song brings the placeholder back.
        assertEquals("There is no any Downloaded Music.", row(songs, 0));
    }

    @Test
    public void downloadedFormatPicksTheTab() {
        for (boolean format : new boolean[]{true, false}) {
            // The extra "downloadedFormat" set to true opens the video tab; false opens the song
            // tab.
            LibraryActivity library = library(new Intent().putExtra("downloadedFormat", format));
            int expected = format ? 1 : 0;
            assertEquals(expected, ((ViewPager) library.findViewById(R.id.pager)).getCurrentItem());
            assertEquals(expected, library.getActionBar().getSelectedNavigationIndex());
        }
    }

    @Test
    public void refusedPermissionClosesTheLibrary() {
        // Permission is not granted here, so no tabs are created.
        LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        assertEquals(0, library.getActionBar().getTabCount());
        // A denied storage permission finishes the screen.
        library.onRequestPermissionsResult(4, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(library.isFinishing());
    }
}
