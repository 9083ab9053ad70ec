/*
 * Turns each Daily in the list into a row with its title and duration. The list is held by
 * reference, so changes its owner makes appear once the adapter is notified of them.
 */
package com.ixravik.appconverter.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixravik.appconverter.model.Daily;
import com.provideodownloader.R;

import java.util.List;

/**
 * The rows of the search results: each shows a video's title and duration.
 */
public class SearchListAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<Daily> videos;

    public SearchListAdapter(Activity activity, List<Daily> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id no longer names the same video after the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered. A recycled row has both texts
        // overwritten, so no old values remain.
        if (convertView == null) {
            // Passing false lets the ListView attach the row itself, while passing parent still
            // supplies its layout params.
            convertView = activity.getLayoutInflater().inflate(R.layout.search_list_row, parent, false);
        }
        Daily video = videos.get(position);
        ((TextView) convertView.findViewById(R.id.search_title)).setText(video.getTitle());
        ((TextView) convertView.findViewById(R.id.search_duration)).setText(video.getDuration());
        return convertView;
    }
}
