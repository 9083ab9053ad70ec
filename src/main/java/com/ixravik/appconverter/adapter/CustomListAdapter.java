/*
 * Shows a list of names, each row with an icon chosen once by type for the whole list.
 */
package com.ixravik.appconverter.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.provideodownloader.R;

/**
 * Rows of names, each with an icon: type 0 a song, type 1 a video.
 */
public class CustomListAdapter extends ArrayAdapter<String> {

    private final int type;

    public CustomListAdapter(Activity context, String[] itemname, int type) {
        // ArrayAdapter inflates custom_list_row and writes each name into row_name.
        super(context, R.layout.custom_list_row, R.id.row_name, itemname);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super handles recycling and the text. The icon is set on every call: 1 selects the video
        // icon, and any other value the song icon.
        View row = super.getView(position, convertView, parent);
        ((ImageView) row.findViewById(R.id.row_icon))
                .setImageResource(type == 1 ? R.drawable.mp4videos : R.drawable.mp3musice);
        return row;
    }
}
