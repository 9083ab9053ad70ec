/*
 * Second step of a download: the user picks a format, and the choice goes to
 * DownloadConvertActivity as a boolean. The link itself is not in the intent.
 * DownloadConvertActivity takes it from the static MainActivity.VIDEOURL, which must be set before
 * this screen starts.
 */
package com.ixravik.appconverter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.provideodownloader.R;

/**
 * Lets the user pick MP3 or MP4 for MainActivity.VIDEOURL. DownloadConvertActivity reads the
 * choice from the boolean extra "FORMAT": false is MP3, true is MP4.
 */
public class FormatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.format_layout);
        getActionBar().setTitle(getText(R.string.choose_format));
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_background));
    }

    public void onMp3Button(View v) {
        convert(false);
    }

    public void onMp4Button(View v) {
        convert(true);
    }

    /**
     * This screen stays on the back stack, so going back from the converter returns here.
     */
    private void convert(boolean format) {
        Intent i = new Intent(this, DownloadConvertActivity.class);
        i.putExtra("FORMAT", format);
        startActivity(i);
    }
}
