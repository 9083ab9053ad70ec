/*
 * Shows a search result in a dialog: the WebView loads the embed page for videoid, and the
 * download button hands videoLink on to the format choice. The caller must set the three public
 * fields before the dialog is shown, since onCreateView reads them.
 */
package com.ixravik.appconverter;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.provideodownloader.R;

/**
 * Plays a found video in the site's embed page, and offers to download it.
 */
public class PlayDialog extends DialogFragment {

    public String videoid;
    public String videoName;
    public String videoLink;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.play_dialog, container, false);
        ((TextView) rootView.findViewById(R.id.play_title)).setText(videoName);

        WebView web = rootView.findViewById(R.id.play_web);
        // The embed page needs JavaScript to play.
        web.getSettings().setJavaScriptEnabled(true);
        web.loadUrl("http://www.dailymotion.com/embed/video/" + videoid);

        rootView.findViewById(R.id.play_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FormatActivity and DownloadConvertActivity read the link from this static field,
                // so it is set before either is started.
                MainActivity.VIDEOURL = videoLink;
                startActivity(new Intent(getActivity(), FormatActivity.class));
                // The dialog closes once the next screen has been started.
                dismiss();
            }
        });
        rootView.findViewById(R.id.play_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }
}
