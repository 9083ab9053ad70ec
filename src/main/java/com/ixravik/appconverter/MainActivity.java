/*
 * Lets the user type a link and press a go button. With no network it shows a toast and closes;
 * with an empty entry it asks for a link. A YouTube-looking link brings up a blocking dialog that
 * leads to FirstPageActivity; any other link opens FormatActivity. The trimmed link is left in the
 * static VIDEOURL field, because the intent carries no extras. The action bar title, the messages
 * and the one visible library menu entry follow the device language, and every library entry opens
 * LibraryActivity.
 */
package com.ixravik.appconverter;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixravik.appconverter.ui.PromptDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.provideodownloader.R;

import java.util.Locale;

public class MainActivity extends Activity {

    EditText UrlEdit;
    ImageView GoButton;

    /**
     * Static state shared across the app. onGoButton writes it before the next screen starts, and
     * it keeps its last value after this screen closes.
     */
    public static String VIDEOURL;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.converter_main_layout);

        //Show Adss
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        ActionBar actionbar = getActionBar();
        actionbar.show();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setHomeButtonEnabled(true);


        // Turkish, Russian and German are matched by three-letter ISO code; every other language
        // gets the English title.
        if (Locale.getDefault().getISO3Language().contains("tur")) {
            // Türkçe
            actionbar.setTitle("Link Giriniz:");
        } else if (Locale.getDefault().getISO3Language().contains("rus")) {
            // rusca
            actionbar.setTitle("Ввести ссылку:");
        } else if (Locale.getDefault().getISO3Language().contains("deu")) {
            // almanca
            actionbar.setTitle("URL eingeben:");
        } else {
            actionbar.setTitle("Type a URL:");
        }

        actionbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_background));


        UrlEdit = findViewById(R.id.url_edit);
        GoButton = findViewById(R.id.gobutton);
        UrlEdit.setHint(getText(R.string.url_hint_text));

    }

    /**
     * getActiveNetworkInfo returns null when no network is active, so the null test has to come
     * first, before isConnected is called.
     */
    public boolean isConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());

    }

    /**
     * Public with a single View parameter, the form a layout onClick attribute calls; nothing in
     * this class calls it directly.
     */
    public void onGoButton(View v) {

        if (isConnected()) {
            // trim removes outer whitespace, so input made only of spaces becomes empty and gets
            // the please-type-a-URL toast.
            VIDEOURL = UrlEdit.getText().toString().trim();

            if (VIDEOURL.isEmpty() || VIDEOURL.endsWith(" ") || VIDEOURL == null) {
                // This test uses the display language name, which is Türkçe only under a Turkish
                // default locale. German and Russian users therefore get the English toast here,
                // unlike the action bar title.
                if (Locale.getDefault().getDisplayLanguage().contains("Türkçe")) {
                    Toast.makeText(getApplicationContext(), "Lütfen bir Link Giriniz...", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getApplicationContext(), "Please Type a URL...", Toast.LENGTH_SHORT).show();

                }
            } else {
                if (PatternCorrect.isYoutube(VIDEOURL) || VIDEOURL.indexOf("youtu") != -1) {
                    ConvertComplateDialog();
                } else {

                    // The intent carries no extras, so VIDEOURL, set above, is the only copy of
                    // the link this call leaves behind.
                    Intent i = new Intent(getApplicationContext(), FormatActivity.class);
                    startActivity(i);

                }
            }
        } else {
            if (Locale.getDefault().getDisplayLanguage().contains("Türkçe")) {
                Toast.makeText(getApplicationContext(), "İnternet Bağlantınızı Kontrol Ediniz...", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Check your Internet Connection...", Toast.LENGTH_SHORT).show();
            }

            // The screen closes after the toast, so retrying means opening this screen again.
            finish();
        }

    }

    public void closeAll() {
        finish();
    }


    /**
     * The dialog cannot be cancelled, so its single button is the only way out. That button starts
     * FirstPageActivity, finishes this activity and dismisses the dialog, in that order.
     * setViewStyle and the title are the same in both language branches.
     */
    public void ConvertComplateDialog() {
        if (Locale.getDefault().getDisplayLanguage().contains("Türkçe")) {
            new PromptDialog.Builder(MainActivity.this)
                    .setCancelable(false)
                    .setTitle("Completed")
                    .setViewStyle(2)
                    .setMessage("Üzgünüz. Kurallar gereği Youtube indirilemez.\nBaşka Deneyiniz.")
                    .setButton1("Tamam", new PromptDialog.OnClickListener() {
                        @Override
                        public void onClick(Dialog dialog, int which) {

                            Intent i = new Intent(getApplicationContext(), FirstPageActivity.class);
                            startActivity(i);
                            finish();
                            dialog.dismiss();

                        }
                    }).show();
        } else {
            new PromptDialog.Builder(MainActivity.this)
                    .setCancelable(false)
                    .setTitle("Completed")
                    .setViewStyle(2)
                    .setMessage("Sorry You Cant Download Youtube Url\nTry for Another.")
                    .setButton1("Ok", new PromptDialog.OnClickListener() {
                        @Override
                        public void onClick(Dialog dialog, int which) {


                            Intent i = new Intent(getApplicationContext(), FirstPageActivity.class);
                            startActivity(i);
                            finish();
                            dialog.dismiss();

                        }
                    }).show();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);


        // The menu has three library items, and each branch hides two so that exactly one stays
        // visible: button3 for Turkish, button4 for Russian, and button2 for all others, including
        // German.
        if (Locale.getDefault().getISO3Language().contains("tur")) {
            // Türkçe
            MenuItem itm = menu.findItem(R.id.library_button2);
            itm.setVisible(false);

            MenuItem itm2 = menu.findItem(R.id.library_button4);
            itm2.setVisible(false);

        } else if (Locale.getDefault().getISO3Language().contains("rus")) {
            // rusca
            MenuItem itm = menu.findItem(R.id.library_button2);
            itm.setVisible(false);

            MenuItem itm2 = menu.findItem(R.id.library_button3);
            itm2.setVisible(false);

        } else {
            // ingilizce ve almanca
            MenuItem itm = menu.findItem(R.id.library_button3);
            itm.setVisible(false);

            MenuItem itm2 = menu.findItem(R.id.library_button4);
            itm2.setVisible(false);

        }


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        switch (item.getItemId()) {
            case android.R.id.home:

                // app icon in action bar clicked; goto parent activity.
                super.onBackPressed();
                break;

            // All three library items do the same thing; only their visibility differs by
            // language.
            case R.id.library_button2:


                Intent libraryIntent = new Intent(MainActivity.this, LibraryActivity.class);
                // If a LibraryActivity is already in the task, the activities above it are cleared
                // rather than a second copy being stacked on top.
                libraryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(libraryIntent);

                break;

            case R.id.library_button3:


                Intent libraryIntent2 = new Intent(MainActivity.this, LibraryActivity.class);
                libraryIntent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(libraryIntent2);
                break;

            case R.id.library_button4:


                Intent libraryIntent3 = new Intent(MainActivity.this, LibraryActivity.class);
                libraryIntent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(libraryIntent3);

                break;

            default:
                return super.onOptionsItemSelected(item);
        }


        // Reached only by the matched cases, which report the item as handled; unmatched ids
        // return the superclass result above.
        return true;
    }

    @Override
    protected void onResume() {

        // Records a screen view under a fixed name each time the screen comes to the foreground,
        // including on return from other activities.
        ProApplication.getInstance().trackScreenView("Type Url Screen");
        super.onResume();
    }
}
