/*
 * Entry screen with three buttons, each starting another screen: link entry (MainActivity), video
 * search, and the library of downloaded files. None of them finishes this activity, so going back
 * from any of them returns here.
 */
package com.ixravik.appconverter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.provideodownloader.R;

/**
 * The launcher screen, and the one the other screens send the user back to. Its buttons lead to
 * URL entry, video search and the library.
 */
public class FirstPageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_page_layout);
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_background));
    }

    public void onUrlButton(View v) {
        startActivity(new Intent(this, MainActivity.class));
    }

    public void onSearchButton(View v) {
        startActivity(new Intent(this, DailySearchActivity.class));
    }

    public void onLibraryButton(View v) {
        startActivity(new Intent(this, LibraryActivity.class));
    }
}
