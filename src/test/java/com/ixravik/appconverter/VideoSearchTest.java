/*
 * Runs DailySearchActivity under Robolectric against a fresh VideoApiServer per test, reached
 * through SearchTestApp's URL rewrite. Tests search by button or keyboard, wait for pages by
 * idling the main looper and page through the list's load-more footer.
 */
package com.ixravik.appconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixravik.appconverter.model.Daily;
import com.provideodownloader.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import videoapi.VideoApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = SearchTestApp.class)
public class VideoSearchTest {

    private VideoApiServer api;
    private DailySearchActivity search;
    private ListView results;

    @Before
    public void start() throws Exception {
        // The path resolves against the working directory, so the tests must run from the folder
        // that holds stubs.
        api = new VideoApiServer(Paths.get("stubs/videoapi/catalogue.tsv"));
        // Set before the activity is built, so that any request it sends, even during creation, is
        // rewritten to this port.
        SearchTestApp.apiPort = api.getPort();
        search = Robolectric.buildActivity(DailySearchActivity.class).setup().get();
        results = (ListView) search.findViewById(R.id.searchresultlist);
    }

    @After
    public void stop() {
        api.stop();
    }

    /** Idles the main looper until the list holds the expected count, for at most ten seconds. */
    private void awaitResults(int count) throws InterruptedException {
        // The footer count is subtracted because the load-more row is a footer that the adapter
        // also counts, e.g. 20 results plus the footer make 21.
        for (int i = 0; i < 200 && (results.getAdapter() == null || results.getAdapter().getCount() - results.getFooterViewsCount() != count); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, results.getAdapter().getCount() - results.getFooterViewsCount());
    }

    private void loadMore() {
        // Footers follow the wrapped items, so the position equal to the wrapped count is the
        // load-more footer, e.g. position 20 after 20 results.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) results.getAdapter();
        ((LinearLayout) adapter.getView(adapter.getWrappedAdapter().getCount(), null, results)).getChildAt(0).performClick();
    }

    @Test
    public void searchLoadMoreAndDownloadAResult() throws Exception {
        ((EditText) search.findViewById(R.id.editText1)).setText("Funny Cat");
        search.findViewById(R.id.searchbtn).performClick();
        awaitResults(20);
        loadMore();
        awaitResults(30);
        // After two pages the list holds 30 items, so index 29 is the last one loaded.
        Daily last = (Daily) results.getItemAtPosition(29);
        assertEquals("Funny cat moments part 30", last.getTitle());

        results.performItemClick(null, 29, 29);
        // Idling runs the click's fragment transaction, so the play dialog can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        PlayDialog play = (PlayDialog) search.getFragmentManager().findFragmentByTag("Sample Fragment");
        assertEquals("http://www.dailymotion.com/embed/video/" + last.getVideoId(),
                shadowOf((android.webkit.WebView) play.getView().findViewById(R.id.play_web)).getLastLoadedUrl());
        play.getView().findViewById(R.id.play_download).performClick();
        assertEquals(last.getVideoLink(), MainActivity.VIDEOURL);
        assertEquals(FormatActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void keyboardSearchPagesAndTheirLimit() throws Exception {
        EditText words = (EditText) search.findViewById(R.id.editText1);
        // Nothing is typed, and an empty search matches every video on the server, so a full first
        // page arrives.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitResults(20);
        assertTrue(results.getItemAtPosition(0) instanceof Daily);

        words.setText("sun");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitResults(1);
        // Pages two to five are expected to leave the single match and raise no toast; the next
        // click must show load_and.
        for (int page = 2; page <= 5; page++) {
            loadMore();
            awaitResults(1);
        }
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        loadMore();
        assertEquals(search.getText(R.string.load_and), ShadowToast.getTextOfLatestToast());
    }
}
