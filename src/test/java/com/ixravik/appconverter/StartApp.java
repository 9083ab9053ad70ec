/*
 * Launches FirstPageActivity under Robolectric with a launcher intent, then prints its title in
 * brackets and every visible text view under its content view, depth first.
 */
package com.ixravik.appconverter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher does and prints what its first screen shows. Not part of the
 * test run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // setup() takes the activity through create, start and resume and makes it visible, so
        // isShown below reflects the laid-out screen.
        Activity first = Robolectric.buildActivity(FirstPageActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        System.out.println("[" + first.getTitle() + "]");
        print(first.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // Buttons and EditTexts print too, being TextViews; hidden text views and other non-group
        // views print nothing.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
