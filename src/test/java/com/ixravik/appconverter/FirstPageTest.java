/*
 * Checks that the first screen's three buttons start MainActivity, DailySearchActivity and
 * LibraryActivity, in that order.
 */
package com.ixravik.appconverter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.provideodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstPageTest {

    @Test
    public void eachButtonOpensItsScreen() {
        // Built from a launcher intent, the way the home screen would start it.
        Activity first = Robolectric.buildActivity(FirstPageActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // buttons and screens are parallel arrays: button i must start screens[i].
        int[] buttons = {R.id.url_button, R.id.search_button, R.id.library_button};
        Class<?>[] screens = {MainActivity.class, DailySearchActivity.class, LibraryActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            first.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes each intent off the queue, so every pass sees only the
            // intent its own click started.
            assertEquals(screens[i].getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
