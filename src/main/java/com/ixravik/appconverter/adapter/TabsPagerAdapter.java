/*
 * Supplies the library's two pager pages: index 1 is the video list, and any other index the song
 * list.
 */
package com.ixravik.appconverter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixravik.appconverter.Mp3Fragmnet;
import com.ixravik.appconverter.Mp4Fragment;

/**
 * The library's two pages: 0 the downloaded songs, 1 the downloaded videos.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        if (index == 1) {
            return new Mp4Fragment();
        }
        return new Mp3Fragmnet();
    }

    @Override
    public int getCount() {
        // Must match the number of pages getItem serves.
        return 2;
    }
}
