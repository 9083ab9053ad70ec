/*
 * Lists downloaded files in two swipeable tabs: a ViewPager backed by TabsPagerAdapter, plus
 * action bar tabs whose icons and title follow the device language. On API 22 and above the pager
 * and tabs are built only once WRITE_EXTERNAL_STORAGE is granted, either at once in onCreate or
 * later in onRequestPermissionsResult; below API 22 they are built directly. The same setup block
 * runs in each of those three places. It installs the adapter, adds one tab per icon, picks the
 * starting tab from the launching intent and links page swipes back to tab selection.
 */
package com.ixravik.appconverter;

import android.Manifest;
import android.app.ActionBar;
import android.app.ActionBar.Tab;
import android.app.FragmentTransaction;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.ixravik.appconverter.adapter.TabsPagerAdapter;
import com.provideodownloader.R;

import java.util.Locale;

public class LibraryActivity extends FragmentActivity
        implements ActionBar.TabListener {

    private ViewPager viewPager;
    private TabsPagerAdapter mAdapter;
    private ActionBar actionBar;

    /**
     * Tab icon resources: index 0 for the first tab, 1 for the second. The locale branch in
     * onCreate fills them before any tab is added, and every tab loop adds exactly one tab per
     * entry.
     */
    private int[] icons = new int[2];
    /**
     * Set from the boolean extra downloadedFormat only when the intent carries extras at all. A
     * missing key reads as false, which selects tab 0.
     */
    boolean format = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        viewPager = findViewById(R.id.pager);
        actionBar = getActionBar();


        // getISO3Language returns three-letter codes, so a German locale, for example, yields deu
        // and takes the second branch. Any language not matched falls through to the English title
        // and icons.
        if (Locale.getDefault().getISO3Language().contains("tur")) {
            // Türkçe
            actionBar.setTitle("İndirilenler:");
            icons[0] = R.drawable.mp3musict;
            icons[1] = R.drawable.mp4videos;
        } else if (Locale.getDefault().getISO3Language().contains("deu")) {

            // Almanca
            actionBar.setTitle("Deine Downloads:");
            icons[0] = R.drawable.mp3music_almanca;
            icons[1] = R.drawable.mp4videos;

        } else if (Locale.getDefault().getISO3Language().contains("rus")) {

            // rusca
            actionBar.setTitle("Ваши загрузки:");
            icons[0] = R.drawable.mp3music_rusca;
            icons[1] = R.drawable.mp4videos_rusca;

        } else {
            actionBar.setTitle("Your Downloads:");
            icons[0] = R.drawable.mp3musice;
            icons[1] = R.drawable.mp4videos;
        }


        // Make a Back Button on Action Bar
        actionBar.setDisplayHomeAsUpEnabled(true);

        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.lib_back));

        try {

            // LOLLIPOP_MR1 is API 22, so devices at 22 or above go through the runtime permission
            // check. Older ones take the else branch and build the tabs without one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (ContextCompat.checkSelfPermission(LibraryActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // // Mp3,videos and audios
                    mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
                    // The adapter is set before the tabs are added, so the setCurrentItem calls
                    // made from onTabSelected have pages to move between. This setup is repeated
                    // in the else branch and in onRequestPermissionsResult, so a change here must
                    // be made in all three copies.
                    viewPager.setAdapter(mAdapter);

                    actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

                    // Adding Tabs
                    for (int icon_tabs : icons) {
                        actionBar.addTab(actionBar.newTab()
                                .setIcon(icon_tabs)
                                .setTabListener(this));
                    }
                    Bundle extras = getIntent().getExtras();
                    // getExtras returns null when the intent has no extras. No tab is then chosen
                    // here, and the action bar's default selection stays.
                    if (extras != null) {
                        format = extras.getBoolean("downloadedFormat");
                        if (format) {
                            // The action bar and the pager are both set so that the highlighted
                            // tab and the visible page agree from the start. For downloadedFormat
                            // true that is index 1, the second icon.
                            actionBar.setSelectedNavigationItem(1);
                            viewPager.setCurrentItem(1);
                        } else {
                            actionBar.setSelectedNavigationItem(0);
                            viewPager.setCurrentItem(0);
                        }

                    }


                    /**
                     * on swiping the viewpager make respective tab selected
                     * */
                    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageSelected(int position) {
                            // on changing the page
                            // make respected tab selected
                            actionBar.setSelectedNavigationItem(position);
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset,
                                                   int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                } else {
                    // Uses request code 4, and the answer arrives in onRequestPermissionsResult.
                    // Until then the pager has no adapter and the bar has no tabs.
                    ActivityCompat.requestPermissions(LibraryActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
                }
            } else {
                // // Mp3,videos and audios
                mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
                // Same setup as the granted branch above. Any change must also be copied there and
                // into onRequestPermissionsResult.
                viewPager.setAdapter(mAdapter);

                actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

                // Adding Tabs
                for (int icon_tabs : icons) {
                    actionBar.addTab(actionBar.newTab()
                            .setIcon(icon_tabs)
                            .setTabListener(this));
                }
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    format = extras.getBoolean("downloadedFormat");
                    if (format) {
                        actionBar.setSelectedNavigationItem(1);
                        viewPager.setCurrentItem(1);
                    } else {
                        actionBar.setSelectedNavigationItem(0);
                        viewPager.setCurrentItem(0);
                    }

                }


                /**
                 * on swiping the viewpager make respective tab selected
                 * */
                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        // on changing the page
                        // make respected tab selected
                        actionBar.setSelectedNavigationItem(position);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset,
                                               int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }
        } catch (Exception e) {

        }


    }
    /**
     * Reselecting the current tab needs no page change, so nothing happens.
     */
    @Override
    public void onTabReselected(Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabSelected(Tab tab, FragmentTransaction ft) {
        // The tab position is used directly as the page index. This relies on tabs being added in
        // the same order as the adapter's pages, one tab per page.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(Tab tab, FragmentTransaction ft) {
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);

        // Only the first entry is read, since a single permission was requested. An empty result
        // array, as when the request is interrupted, fails the length test and ends like a denial.
        if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {

            // // Mp3,videos and audios
            mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(mAdapter);

            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

            // Adding Tabs
            for (int icon_tabs : icons) {
                actionBar.addTab(actionBar.newTab()
                        .setIcon(icon_tabs)
                        .setTabListener(this));
            }
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                format = extras.getBoolean("downloadedFormat");
                if (format) {
                    actionBar.setSelectedNavigationItem(1);
                    viewPager.setCurrentItem(1);
                } else {
                    actionBar.setSelectedNavigationItem(0);
                    viewPager.setCurrentItem(0);
                }

            }


            /**
             * on swiping the viewpager make respective tab selected
             * */
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // on changing the page
                    // make respected tab selected
                    actionBar.setSelectedNavigationItem(position);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

        } else {
            // On denial or an empty result the screen closes, and no adapter or tabs are ever set.
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            // The up button enabled in onCreate arrives here as android.R.id.home and closes this
            // screen; other items go to the superclass.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called; finish alone closes the screen, the same as the home button.
        finish();
    }

}
