/*
 * Shows the songs returned by SongsManager.getPlayList as a list with a banner ad footer. A tap
 * opens AudioPlayer with the song's path and position; a long press asks to delete the file and
 * then rebuilds the list. listinit fills two parallel arrays, titles for the adapter and paths for
 * the click handlers, and sets islistempty. When there are no songs it shows one localized message
 * row instead, and both handlers do nothing while that flag is set.
 */
package com.ixravik.appconverter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixravik.appconverter.adapter.CustomListAdapter;
import com.ixravik.appconverter.ui.PromptDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.provideodownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class Mp3Fragmnet extends Fragment {

    ListView list;

    /**
     * True while the list shows only the placeholder message. itemPaths may still hold paths from
     * an earlier fill, so both click handlers test this flag first.
     */
    boolean islistempty = false;

    /**
     * Parallel arrays indexed by list position: itemname[i] is the row text and itemPaths[i] is
     * the file path of the same song.
     */
    String[] itemname, itemPaths;

    /**
     * Replaced wholesale on each listinit call; each map is read with the keys songTitle and
     * songPath.
     */
    public ArrayList<HashMap<String, String>> songsList = new ArrayList<>();

    public Mp3Fragmnet() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_mp3, container, false);
        list = rootView.findViewById(R.id.mp3list);
        listinit();

        AdView adView = new AdView(getActivity());
        adView.setAdUnitId(getText(R.string.banner_ad_unit_id).toString());

        adView.setAdSize(AdSize.LARGE_BANNER);


        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
                .build();

        adView.loadAd(adRequest);
        // The ad is added as a footer, so its row comes after the last song, at a position equal
        // to the song count. The length checks in the click handlers keep that row from indexing
        // itemPaths.
        list.addFooterView(adView);


        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Listenin Boş Olup Olmadıgını Sorguluyoruz
                if (!islistempty) {
                    try {


                        // Example: with 3 songs the footer is at position 3, and 3 > 3 is false,
                        // so tapping the ad opens nothing.
                        if (itemPaths != null && itemPaths.length > position)
                        {
                            String SelecteditemPath = itemPaths[position];
                            Intent in = new Intent(getActivity(), AudioPlayer.class);
                            in.putExtra("SelecteditemPath", SelecteditemPath);
                            // The position sent along with the path is the song's index in
                            // itemPaths.
                            in.putExtra("pozisyon", position);
                            startActivity(in);
                        }
                    } catch (Exception e) {

                    }

                }
            }
        });


        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!islistempty && itemPaths != null && itemPaths.length > position) {
                    String SelecteditemPath = itemPaths[position];

                    showEditDialog(SelecteditemPath);
                }
                // Returning true consumes the long press, so the plain click listener does not
                // also fire, even when nothing was done.
                return true;
            }
        });


        return rootView;
    }

    public void listinit() {

        ArrayList<HashMap<String, String>> songsListData = new ArrayList<>();
        SongsManager plm = new SongsManager();
        // getPlayList is called again on every listinit, so the rows follow whatever it returns at
        // that moment, for example after a deletion.
        this.songsList = plm.getPlayList();


        Log.d("Song List", songsList.toString());

        if (!songsList.isEmpty()) {

            itemname = new String[songsList.size()];
            itemPaths = new String[songsList.size()];

            for (int i = 0; i < this.songsList.size(); i++) {

                HashMap<String, String> song = songsList.get(i);
                songsListData.add(song);

            }



            for (int i = 0; i < songsList.size(); i++) {

                itemname[i] = songsListData.get(i).get("songTitle");
                itemPaths[i] = songsListData.get(i).get("songPath");
            }

            // Index 0 exists here because this branch runs only when songsList is non-empty.
            Log.d("songlistdata",songsListData.get(0).get("songTitle"));
            Log.d("item name",itemname.toString());

            CustomListAdapter customadapter = new CustomListAdapter(getActivity(), itemname, 0);

            list.setAdapter(customadapter);
            islistempty = false;


        } else {
            // itemPaths is not reset here, so this flag alone keeps taps on the message row from
            // opening an old path.
            islistempty = true;


            itemname = new String[1];

            if (Locale.getDefault().getISO3Language().contains("tur")) {
                // Türkçe
                itemname[0] = "İndirilen Müzik bulunmamakta.";
            } else if (Locale.getDefault().getISO3Language().contains("deu")) {
                // Almanca
                itemname[0] = "Keine Datei...";
            } else if (Locale.getDefault().getISO3Language().contains("rus")) {
                // rusca
                itemname[0] = "Нет загрузок...";
            } else {
                itemname[0] = "There is no any Downloaded Music.";
            }

            CustomListAdapter customadapter = new CustomListAdapter(getActivity(), itemname, 0);

            list.setAdapter(customadapter);
        }

    }

    public void showEditDialog(final String path) {
        // The File is built once from the path and captured by the Yes handlers; the Turkish and
        // English branches differ only in their text.
        final File file = new File(path);


        if (Locale.getDefault().getDisplayLanguage().contains("Türkçe")) {

            new PromptDialog.Builder(getActivity())
                    .setTitle("Silme İşlemi")
                    .setButton1TextColor(Color.parseColor("#2980b9"))
                    .setViewStyle(2)
                    .setMessage("Silmek istediğine emin misin?")
                    .setIcon(R.drawable.ic_launcher)
                    .setButton1("Evet", new PromptDialog.OnClickListener() {
                        @Override
                        public void onClick(Dialog dialog, int which) {


                            try {
                                // File.delete returns false instead of throwing when the file
                                // cannot be removed, so listinit runs either way, and the row
                                // stays if the playlist still returns it.
                                file.delete();
                                listinit();
                            } catch (Exception e) {
                                dialog.dismiss();
                            }


                            dialog.dismiss();
                        }
                    }).setButton2("Hayır", new PromptDialog.OnClickListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    dialog.dismiss();
                }
            }).show();

        } else {
            new PromptDialog.Builder(getActivity())
                    .setTitle("Delete?")
                    .setButton1TextColor(Color.parseColor("#2980b9"))
                    .setViewStyle(2)
                    .setMessage("Are you sure to Delete?")
                    .setIcon(R.drawable.ic_launcher)
                    .setButton1("Yes", new PromptDialog.OnClickListener() {
                        @Override
                        public void onClick(Dialog dialog, int which) {


                            try {
                                // Same as the Turkish branch: listinit builds a new adapter from a
                                // fresh playlist, so the removed song's row disappears.
                                file.delete();
                                listinit();
                            } catch (Exception e) {
                                dialog.dismiss();
                            }


                            dialog.dismiss();
                        }
                    }).setButton2("No", new PromptDialog.OnClickListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }
}
