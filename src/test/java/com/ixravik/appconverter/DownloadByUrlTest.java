/*
 * Robolectric tests of the download-by-link flow. Helpers drive each screen as a user would:
 * typeUrl types a link in MainActivity and presses Go, and convert goes on through FormatActivity
 * to DownloadConvertActivity. pageOffers plays the converter page by calling the WebView's client
 * and download listener. next carries each started intent to the following screen. The
 * DownloadManager shadow records the download requests, whose destinations assertSavedAs checks.
 * The tests cover both formats, refused links, the error page, file-name handling and a refused
 * permission.
 */
package com.ixravik.appconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.provideodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadByUrlTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Types the link in MainActivity and presses Go; returns the screen. */
    private MainActivity typeUrl(String url) {
        // setup runs the activity through create, start and resume, so its views exist.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.url_edit)).setText(url);
        main.findViewById(R.id.gobutton).performClick();
        // Runs anything the click posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // Takes the oldest started intent off the shadow's queue and fails if it targets another
        // class. The returned intent starts the next screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** From a typed link through the format choice to the converter page, permission held. */
    private DownloadConvertActivity convert(String url, int formatButton) {
        // Granted first, because without it DownloadConvertActivity loads nothing, as
        // refusedPermissionClosesTheScreen shows.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FormatActivity format = Robolectric.buildActivity(FormatActivity.class,
                next(typeUrl(url), FormatActivity.class)).setup().get();
        format.findViewById(formatButton).performClick();
        return Robolectric.buildActivity(DownloadConvertActivity.class,
                next(format, DownloadConvertActivity.class)).setup().get();
    }

    /** Plays the converter page: it finishes loading, then offers a file with this disposition. */
    private static void pageOffers(DownloadConvertActivity convert, String fileUrl, String disposition) {
        WebView web = (WebView) convert.findViewById(R.id.webView);
        // The page must have finished loading before it offers a file, and the last loaded URL is
        // passed back as the page's URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // The third argument is the Content-Disposition. Mime type audio/mpeg and length 1000 are
        // the same for every offer.
        shadowOf(web).getDownloadListener().onDownloadStart(fileUrl, "agent", disposition, "audio/mpeg", 1000);
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private static void assertSavedAs(String path, DownloadManager.Request request) {
        // Compares the request's destination with a path below the public Download directory, for
        // example "/ProDownloader/ProAudios/song.mp3".
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), path),
                new File(shadowOf(request).getDestination().getPath()));
    }

    /** A finger going down on, or up from, the middle of a view, as the window hands it on. */
    private static void touch(Activity activity, int viewId, int action) {
        View view = activity.findViewById(viewId);
        int[] at = new int[2];
        // Window coordinates of the view's top-left corner; half the width and height are added to
        // touch its middle.
        view.getLocationInWindow(at);
        // Sent through the activity rather than the view, so the window routes the event to
        // whatever view is under that point. action is ACTION_DOWN or ACTION_UP.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
    }

    @Test
    public void linkIsConvertedAndDownloadedAsMp3OrMp4() {
        // Each case holds the typed link, the format name, the expected folder and the offered
        // file name.
        String[][] cases = {
                {"http://videos.example/v/1", "mp3", "/ProDownloader/ProAudios", "song.mp3"},
                {"http://videos.example/v/2", "mp4", "/ProDownloader/ProVideos", "clip.mp4"}};
        for (String[] c : cases) {
            DownloadConvertActivity convert = convert(c[0], c[1].equals("mp3") ? R.id.mp3_button : R.id.mp4_button);
            WebView web = (WebView) convert.findViewById(R.id.webView);
            // The link appears in the converter URL exactly as typed, followed by ftype and ccode.
            assertEquals("http://converter.example/index.php?url=" + c[0] + "&ftype=" + c[1] + "&ccode=US",
                    shadowOf(web).getLastLoadedUrl());

            // The count before the offer, so the new request is found at index before.
            int before = downloads().getRequestCount();
            pageOffers(convert, "http://converter.example/files/" + c[3], "attachment; filename=\"" + c[3] + "\"");
            assertEquals(before + 1, downloads().getRequestCount());
            assertSavedAs(c[2] + "/" + c[3], downloads().getRequest(before));
            Activity finished = Robolectric.buildActivity(FinishedActivity.class,
                    next(convert, FinishedActivity.class)).setup().get();
            // The converter screen closes once the finished screen starts.
            assertTrue(convert.isFinishing());

            touch(finished, R.id.librarybtn, MotionEvent.ACTION_DOWN);
            // The finished screen's buttons act on release, not on press: nothing starts on
            // ACTION_DOWN.
            assertNull(shadowOf(finished).getNextStartedActivity());
            touch(finished, R.id.librarybtn, MotionEvent.ACTION_UP);
            // Lifting off the library button opens the app's store page.
            assertEquals("market://details?id=com.provideodownloader", shadowOf(finished).getNextStartedActivity().getDataString());
            touch(finished, R.id.searchbtn, MotionEvent.ACTION_DOWN);
            assertFalse(finished.isFinishing());
            touch(finished, R.id.searchbtn, MotionEvent.ACTION_UP);
            // Lifting off the search button closes the finished screen.
            assertTrue(finished.isFinishing());
            finished.onBackPressed();
            // Back from the finished screen starts the first screen.
            next(finished, FirstPageActivity.class);
        }
    }

    @Test
    public void blankAndYoutubeLinksAreRefused() {
        // A link of only spaces counts as blank.
        MainActivity blank = typeUrl("   ");
        assertEquals("Please Type a URL...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(blank).getNextStartedActivity());
        assertTrue(!blank.isFinishing());

        for (String url : new String[]{"https://www.youtube.com/watch?v=abc", "youtu.be/abc", "m.youtube.com/watch?v=x"}) {
            MainActivity main = typeUrl(url);
            assertNull(shadowOf(main).getNextStartedActivity());
            // Each YouTube link opens a prompt instead of a screen. The prompt's first button
            // leads back to the first screen and closes MainActivity.
            ShadowDialog.getLatestDialog().findViewById(R.id.prompt_button1).performClick();
            next(main, FirstPageActivity.class);
            assertTrue(main.isFinishing());
        }
        // youtube.com inside the path of another host is not a YouTube link.
        assertTrue(!PatternCorrect.isYoutube("http://videos.example/youtube.com"));
    }

    @Test
    public void errorPageLeadsBackToTheFirstScreen() {
        DownloadConvertActivity convert = convert("http://videos.example/v/3", R.id.mp3_button);
        WebView web = (WebView) convert.findViewById(R.id.webView);
        // A true result means the WebView does not load the error URL itself.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://converter.example/error"));
        assertEquals("Problem occured. Please try again.", ShadowToast.getTextOfLatestToast());
        next(convert, FirstPageActivity.class);
        assertTrue(convert.isFinishing());
    }

    @Test
    public void offeredFileNamesAreReadAndStayInTheFolder() {
        DownloadConvertActivity convert = convert("http://videos.example/v/4", R.id.mp3_button);
        int before = downloads().getRequestCount();
        // A name of only ".." gives no download at all.
        pageOffers(convert, "http://converter.example/files/a.mp3", "attachment; filename=\"..\"");
        assertEquals(before, downloads().getRequestCount());

        // Parent steps are dropped and only the last part of the name is used, so the file still
        // lands in ProAudios.
        pageOffers(convert, "http://converter.example/files/b.mp3", "attachment; filename=\"../../evil.mp3\"");
        assertSavedAs("/ProDownloader/ProAudios/evil.mp3", downloads().getRequest(before));

        // An unquoted name ends at the semicolon, and later parameters are ignored.
        pageOffers(convert, "http://converter.example/files/c.mp3", "attachment; filename=plain.mp3; size=1000");
        assertSavedAs("/ProDownloader/ProAudios/plain.mp3", downloads().getRequest(before + 1));
        // Without a filename parameter, or with no header at all, the name comes from the last
        // segment of the file URL.
        pageOffers(convert, "http://converter.example/files/d.mp3", "attachment");
        assertSavedAs("/ProDownloader/ProAudios/d.mp3", downloads().getRequest(before + 2));
        pageOffers(convert, "http://converter.example/files/e.mp3", null);
        assertSavedAs("/ProDownloader/ProAudios/e.mp3", downloads().getRequest(before + 3));
    }

    @Test
    public void refusedPermissionClosesTheScreen() {
        // Set directly because FormatActivity is skipped here, and DownloadConvertActivity reads
        // the link from this static field.
        MainActivity.VIDEOURL = "http://videos.example/v/5";
        ActivityController<DownloadConvertActivity> controller = Robolectric.buildActivity(DownloadConvertActivity.class,
                new Intent(app, DownloadConvertActivity.class).putExtra("FORMAT", false)).setup();
        DownloadConvertActivity convert = controller.get();
        // Without the permission nothing is loaded yet; the screen waits for the answer.
        assertNull(shadowOf((WebView) convert.findViewById(R.id.webView)).getLastLoadedUrl());
        // A denied storage permission finishes the screen.
        convert.onRequestPermissionsResult(4, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(convert.isFinishing());
    }
}
