/*
 * Sends the video link held in MainActivity.VIDEOURL to a remote converter page inside a WebView,
 * then hands the converted MP3 or MP4 link to the system DownloadManager. onCreate reads the
 * output format from the FORMAT extra and sets the target folder in destination. It then checks
 * storage permission and loads the page with a country code taken from the device language.
 * onRequestPermissionsResult repeats that load once permission is granted. myWebClient drives what
 * the user sees: a page start dismisses the startup dialog, a page finish installs the download
 * listener, and an error page or auth challenge returns the user to FirstPageActivity, while a
 * started download moves on to FinishedActivity and back or home ask before closing.
 */
package com.ixravik.appconverter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixravik.appconverter.ui.PromptDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.provideodownloader.R;

import java.util.Locale;

public class DownloadConvertActivity extends Activity  {

    
    public static String DownloadUrl = null;
    public static String DownloadName = null;
    public static String formatedIdKey;
    public String DownloadFileType;
    public String DownloadFileLength;
    public String DownloadType;
    public boolean format;
    WebView web;
    PromptDialog prompt;
    /**
     * Download subfolder, set before every converter load: /ProDownloader/ProVideos for MP4 and
     * /ProDownloader/ProAudios for MP3. The download listener appends the file name to it under
     * the public Downloads directory. Every path that loads the page assigns it first, so it is
     * never null when a download starts.
     */
    String destination = null;
    private ProgressDialog prgDialog;
    InterstitialAd mInterstitialAd;
    /**
     * Inline page-load bar, filled by ButterKnife.bind in onCreate through the generated binder;
     * it is visible while a page loads and its value follows WebView progress from 0 to 100.
     */
    @Bind(R.id.progress_bar) ProgressBar mProgressBar;

    /**
     * Modal dialog shown at startup; it stays up until the first page starts loading or the
     * activity exits early, and each of those paths dismisses it.
     */
    ProgressDialog progressBar;
    public static final int progress_bar_type = 0;

    @Override
    @SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
        // Allow network access on the main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_convert_layout);
        // Binding must come after setContentView, because the binder looks up the progress bar in
        // the inflated layout and throws if it is not there.
        ButterKnife.bind(this);

        ActionBar actionbar = getActionBar();
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);



        // The language is chosen by its three-letter ISO code: tur, deu and rus get Turkish,
        // German and Russian text, and anything else gets English. The same test later picks the
        // ccode parameter TR, DE, RU or US.
        if (Locale.getDefault().getISO3Language().contains("tur")) {

            actionbar.setTitle("Tebrikler. İndirme Başlıyor:");
            progressBar = ProgressDialog.show(this, "Lütfen Bekleyiniz.", "İşlem Başlatılıyor...", false);
        } else if (Locale.getDefault().getISO3Language().contains("deu")){

            actionbar.setTitle("Download Startet:");
            progressBar = ProgressDialog.show(this, "Lädt.", "Download startet...", false);
        } else if (Locale.getDefault().getISO3Language().contains("rus")){

            actionbar.setTitle("Загрузка начинается:");
            progressBar = ProgressDialog.show(this, "Пожалуйста, подождите.", "Загрузка начинается...", false);
        } else {
            actionbar.setTitle("Download is Starting:");
            progressBar = ProgressDialog.show(this, "Please Wait.", "Download Starting...", false);

        }
        actionbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_background));
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        
        
        web = findViewById(R.id.webView);
        web.setWebViewClient(new myWebClient());
        web.getSettings().setAppCacheEnabled(false);
        web.getSettings().setGeolocationEnabled(false);
        web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.getSettings().setJavaScriptEnabled(true);

        // With no link there is nothing to convert. The user goes back to FirstPageActivity, the
        // startup dialog is dismissed so it does not outlive the activity, and the return keeps
        // the ad and page load below from running.
        if ((MainActivity.VIDEOURL == null) || (MainActivity.VIDEOURL.isEmpty())||(MainActivity.VIDEOURL.equals(""))) {
            Toast.makeText(getApplicationContext(), getText(R.string.need_choose),Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(getApplicationContext(), FirstPageActivity.class);
            startActivity(intent);
            progressBar.dismiss();
            this.finish();
            return;
        }
        
    
        AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
            .build();
            mAdView.loadAd(adRequest);

        // FORMAT true means MP4 into ProVideos; false or absent (getBoolean's default) means MP3
        // into ProAudios. The starting intent must carry extras. The value is kept in a field
        // because onRequestPermissionsResult needs it to make the same choice later.
        format = getIntent().getExtras().getBoolean("FORMAT");
        try {
            // On API 22 and up the write-storage permission is checked first; if it is missing,
            // the page load waits for onRequestPermissionsResult with request code 4. Older
            // versions load straight away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

        // The query string is the raw link followed by ftype (mp4 or mp3) and ccode; for example,
        // format true on a German device gives ftype=mp4&ccode=DE.
        if (format) {
            destination = "/ProDownloader/ProVideos";
            if (Locale.getDefault().getISO3Language().contains("tur")) {
                web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp4&ccode=TR");

            } else if (Locale.getDefault().getISO3Language().contains("deu")) {
                web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp4&ccode=DE");
            } else if (Locale.getDefault().getISO3Language().contains("rus")) {
                web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp4&ccode=RU");
            } else {
                web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp4&ccode=US");
            }
            // MP4
        } else {
            destination = "/ProDownloader/ProAudios";
            if (Locale.getDefault().getISO3Language().contains("tur")) {
                web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp3&ccode=TR");
            } else if (Locale.getDefault().getISO3Language().contains("deu")) {
                web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp3&ccode=DE");
            } else if (Locale.getDefault().getISO3Language().contains("rus")) {
                web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp3&ccode=RU");
            } else {
                web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp3&ccode=US");
            }
            // MP3
        }

            } else {
                // Nothing loads here. The startup dialog stays up until the user answers, and then
                // onRequestPermissionsResult either loads the page or finishes.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        4);
            }
        } else {
            if (format) {
                destination = "/ProDownloader/ProVideos";
                if (Locale.getDefault().getISO3Language().contains("tur")) {
                    web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp4&ccode=TR");
                } else if (Locale.getDefault().getISO3Language().contains("deu")) {
                    web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp4&ccode=DE");
                } else if (Locale.getDefault().getISO3Language().contains("rus")) {
                    web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp4&ccode=RU");
                } else {
                    web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp4&ccode=US");
                }
                // MP4
            } else {
                destination = "/ProDownloader/ProAudios";
                if (Locale.getDefault().getISO3Language().contains("tur")) {
                    web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp3&ccode=TR");
                } else if (Locale.getDefault().getISO3Language().contains("deu")) {
                    web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp3&ccode=DE");
                } else if (Locale.getDefault().getISO3Language().contains("rus")) {
                    web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp3&ccode=RU");
                } else {
                    web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp3&ccode=US");
                }
                // MP3
            }
        }
        } catch (Exception e) {
            // If the permission check throws, the page is still loaded without it; the nested
            // branches end with destination and ftype matching format, just as above.
            if (format) {
                destination = "/ProDownloader/ProVideos";
                if (format) {
                    destination = "/ProDownloader/ProVideos";
                    if (Locale.getDefault().getISO3Language().contains("tur")) {
                        web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp4&ccode=TR");
                    } else if (Locale.getDefault().getISO3Language().contains("deu")) {
                        web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp4&ccode=DE");
                    } else if (Locale.getDefault().getISO3Language().contains("rus")) {
                        web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp4&ccode=RU");
                    } else {
                        web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp4&ccode=US");
                    }
                    // MP4
                } else {
                    destination = "/ProDownloader/ProAudios";
                    if (Locale.getDefault().getISO3Language().contains("tur")) {
                        web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp3&ccode=TR");

                    } else if (Locale.getDefault().getISO3Language().contains("deu")) {
                        web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp3&ccode=DE");
                    } else if (Locale.getDefault().getISO3Language().contains("rus")) {
                        web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp3&ccode=RU");
                    } else {
                        web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp3&ccode=US");
                    }
                    // MP3
                }
            }else {
                destination = "/ProDownloader/ProAudios";
                if (format) {
                    destination = "/ProDownloader/ProVideos";
                    if (Locale.getDefault().getISO3Language().contains("tur")) {
                        web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp4&ccode=TR");

                    } else if (Locale.getDefault().getISO3Language().contains("deu")) {
                        web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp4&ccode=DE");
                    } else if (Locale.getDefault().getISO3Language().contains("rus")) {
                        web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp4&ccode=RU");
                    } else {
                        web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp4&ccode=US");
                    }
                    // MP4
                } else {
                    destination = "/ProDownloader/ProAudios";
                    if (Locale.getDefault().getISO3Language().contains("tur")) {
                        web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp3&ccode=TR");
                    } else if (Locale.getDefault().getISO3Language().contains("deu")) {
                        web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp3&ccode=DE");
                    } else if (Locale.getDefault().getISO3Language().contains("rus")) {
                        web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp3&ccode=RU");
                    } else {
                        web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp3&ccode=US");
                    }
                }
            }
        }



        // The chrome client is set after loadUrl, and progress callbacks still reach it because
        // loading runs asynchronously and reports back on the UI thread after onCreate returns.
        web.setWebChromeClient(new WebChromeClient() {

            // JavaScript alerts, confirms and prompts from the converter page all get the default
            // WebView handling.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
            {
                return super.onJsAlert(view, url, message, result);
            }


            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result)
            {


                return super.onJsConfirm(view, url, message, result);
            }


            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
            {

                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Load progress from 0 to 100 goes straight into the inline bar; myWebClient shows
                // and hides the bar.
                mProgressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

    }

    /**
     * Runs after the prompt requested in onCreate. The request code is not checked, so any result
     * whose first entry is granted loads the page with the same format and country rules as
     * onCreate.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String permissions[], int[] grantResults) {
        // If request is cancelled, the result arrays are empty.

            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("here4","4");
                if (format) {
                    destination = "/ProDownloader/ProVideos";
                    if (Locale.getDefault().getISO3Language().contains("tur")) {
                        web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp4&ccode=TR");
                    } else if (Locale.getDefault().getISO3Language().contains("deu")) {
                        web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp4&ccode=DE");
                    } else if (Locale.getDefault().getISO3Language().contains("rus")) {
                        web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp4&ccode=RU");
                    } else {
                        web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp4&ccode=US");
                    }
                    // MP4
                } else {
                    destination = "/ProDownloader/ProAudios";
                    if (Locale.getDefault().getISO3Language().contains("tur")) {
                        web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp3&ccode=TR");

                    } else if (Locale.getDefault().getISO3Language().contains("deu")) {
                        web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp3&ccode=DE");
                    } else if (Locale.getDefault().getISO3Language().contains("rus")) {
                        web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp3&ccode=RU");
                    } else {
                        web.loadUrl("http://converter.example/index.php?url=" + MainActivity.VIDEOURL + "&ftype=mp3&ccode=US");
                    }
                    // MP3
                }
            } else {
                // When the permission is denied or the request is cancelled (empty arrays), no
                // page can load, so the startup dialog is dismissed and the activity closes.
                progressBar.dismiss();
                this.finish();
            }
    }

    /**
     * Handles events of the converter page: page start and finish, navigations to the error page,
     * and HTTP auth challenges.
     */
    public class myWebClient extends WebViewClient
    {
        /**
         * Any HTTP auth challenge counts as a failed conversion: the user sees a toast, is sent
         * back to FirstPageActivity and the activity finishes, and the request then gets the
         * default handling.
         */
        @Override
        public void onReceivedHttpAuthRequest(WebView view,
                                              HttpAuthHandler handler, String host, String realm) {



            // Here Turkish is detected by the display name, which reads Türkçe only when the
            // default locale is Turkish; every other language gets English.
            if (Locale.getDefault().getDisplayLanguage().contains("Türkçe")) {
                Toast.makeText(getApplicationContext(), "İndirilirken hata oluştu. Tekrar Deneyiniz.", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(getApplicationContext(), "Problem occured. Please try again.", Toast.LENGTH_SHORT).show();
            }




            Intent i = new Intent(getApplicationContext(), FirstPageActivity.class);
            startActivity(i);
            finish();


            super.onReceivedHttpAuthRequest(view, handler, host, realm);

        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // On the first page start the inline bar takes over from the modal startup dialog; on
            // later pages dismissing the already closed dialog has no effect.
            mProgressBar.setVisibility(View.VISIBLE);

            progressBar.dismiss();

            super.onPageStarted(view, url, favicon);
        }

        /**
         * Every navigation is loaded in this same WebView, and true is returned so the system
         * never hands it to another app. If the target is the converter's error page, the user
         * gets a toast and goes back to FirstPageActivity.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            if (url.equals("http://converter.example/error")) {

                if (Locale.getDefault().getDisplayLanguage().contains("Türkçe")) {
                    Toast.makeText(getApplicationContext(), "İndirilirken hata oluştu. Tekrar Deneyiniz.", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getApplicationContext(), "Problem occured. Please try again.", Toast.LENGTH_SHORT).show();
                }


                Intent i = new Intent(getApplicationContext(), FirstPageActivity.class);
                startActivity(i);
                finish();

                return true;
            }else{
                return true;

            }

        }
        @Override
        public void onPageFinished(WebView view, String url) {

            // The inline bar is hidden and the download listener is installed again each time a
            // page finishes, so the listener is in place before the converter page offers its
            // file.
            mProgressBar.setVisibility(View.GONE);

            view.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    Log.d("info", "dis:" + contentDisposition + "mim:" + mimetype);

                    // Only links ending in .mp3 or .mp4, in all lower or all upper case, start a
                    // download; any other link, such as one ending .Mp4, is ignored and the page
                    // stays open.
                    if((url.endsWith(".mp3"))||(url.endsWith(".mp4"))||(url.endsWith(".MP3"))||(url.endsWith(".MP4"))) {

                        // File name is taken from the quoted part after "filename=", or up to the next ";"
                        // when unquoted; without that key it is the link's own name
                        int keyIndex = contentDisposition == null ? -1 : contentDisposition.indexOf("filename=");
                        // Worked cases: attachment; filename="song.mp3" gives song.mp3 from
                        // between the quotes. filename=a.mp4; size=1 gives a.mp4 from the text
                        // before the semicolon. With no header or no filename= key the link itself
                        // is used, and fileNameOnly keeps its last path segment. The 9 skips the
                        // key's own length.
                        String nameValue = keyIndex < 0 ? url : contentDisposition.substring(keyIndex + 9);
                        int openQuote = nameValue.indexOf("\"");
                        // A single quote mark makes openQuote equal to closeQuote, so the value is
                        // then treated as unquoted.
                        int closeQuote = nameValue.lastIndexOf("\"");
                        String fileName = fileNameOnly(openQuote < closeQuote ? nameValue.substring(openQuote + 1, closeQuote) : nameValue.split(";")[0].trim());
                        // An empty name, for example from . or .. after fileNameOnly, starts no
                        // download and leaves the activity on the page.
                        if (fileName.isEmpty()) {
                            return;
                        }

                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        // The file lands in the public Downloads directory under destination plus
                        // the name, for example .../ProDownloader/ProVideos/v.mp4.
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, destination + "/" + fileName);
                        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

                        // The page is hidden once the request is built; progress and completion
                        // then show in the system download notification.
                        web.setVisibility(View.GONE);

                        if (Locale.getDefault().getDisplayLanguage().contains("Türkçe")) {
                            request.setDescription("Dosya İndiriliyor...");
                        } else {
                            request.setDescription("Downloading...");
                        }
                        request.allowScanningByMediaScanner();


                        // After enqueue, DownloadManager owns the transfer, so this activity can
                        // hand over to FinishedActivity at once.
                        dm.enqueue(request);
                        FinishThis();
                    }
                }
            });

            // The error page is also checked here, which covers arrivals that did not go through
            // shouldOverrideUrlLoading, such as the first loadUrl. Russian devices get the English
            // text.
            if (url.equals("http://converter.example/error")) {

                if (Locale.getDefault().getISO3Language().contains("tur")) {
                    Toast.makeText(getApplicationContext(), "İndirilirken hata oluştu. Tekrar Deneyiniz.", Toast.LENGTH_SHORT).show();

                } else if (Locale.getDefault().getISO3Language().contains("rus")) {
                    Toast.makeText(getApplicationContext(), "Problem occured. Please try again.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Problem occured. Please try again.", Toast.LENGTH_SHORT).show();
                }
                Intent i = new Intent(getApplicationContext(), FirstPageActivity.class);
                startActivity(i);
                finish();
            }

            super.onPageFinished(view, url);

        }


    }
    /**
     * Back only asks for confirmation, and finish runs on Yes. super.onBackPressed is never
     * called, so on this screen the dialog is the only way out through Back.
     */
    @Override
    public void onBackPressed() {
        // Ask to Cancel


        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        // Yes button clicked
                        finish();

                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (Locale.getDefault().getDisplayLanguage().contains("Türkçe")) {
            builder.setMessage("İptal etmek istediğine emin misin?").setPositiveButton("Evet", dialogClickListener)
                    .setNegativeButton("Hayır", dialogClickListener).show();
        } else {
            builder.setMessage("Are you sure to Cancel?").setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener).show();
        }

    }



    /**
     * Keeps only the text after the last / or \. With neither present, both lastIndexOf calls
     * return -1, so the index becomes 0 and the whole name is kept; for example, dir/sub/v.mp3
     * gives v.mp3. The names . and .. come back empty, which the caller treats as no file.
     */
    private static String fileNameOnly(String name) {
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        if (base.equals(".") || base.equals("..")) {
            return "";
        }
        return base;
    }

    /**
     * Builds a default ad request and loads it into mInterstitialAd.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Opens FinishedActivity and closes this one; it runs right after a download is queued.
     */
    public void FinishThis() {

        Intent i = new Intent(getApplicationContext(), FinishedActivity.class);
        startActivity(i);
        finish();
    }



    @Override
    protected void onResume() {
        // On every resume this screen is reported to the app's tracker under the fixed name
        // Download Last Screen.
        ProApplication.getInstance().trackScreenView("Download Last Screen");
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared main menu but hides its three library buttons on this screen.
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem item = menu.findItem(R.id.library_button2);
        item.setVisible(false);


        MenuItem item2 = menu.findItem(R.id.library_button3);
        item2.setVisible(false);

        MenuItem item31 = menu.findItem(R.id.library_button4);
        item31.setVisible(false);

        return true;
    }
    /**
     * Home asks the same Yes/No question as Back. On Yes the WebView is stopped and destroyed
     * before finish; if that throws, loading is stopped and the activity still finishes. Other
     * item ids go to the default handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = true;
        switch (item.getItemId()) {

            case R.id.library_button2: {
                // Opens LibraryActivity and clears any activities above an existing instance of
                // it.
                Intent intent = new Intent(this, LibraryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            }
            case android.R.id.home: {

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                // Yes button clicked
                                try {

                                    web.stopLoading();

                                    web.destroy();

                                    finish();
                                } catch (Exception e) {
                                    web.stopLoading();
                                    finish();
                                }


                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                //No button clicked
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                if (Locale.getDefault().getDisplayLanguage().contains("Türkçe")) {
                    builder.setMessage("İptal etmek istediğine emin misin?").setPositiveButton("Evet", dialogClickListener)
                            .setNegativeButton("Hayır", dialogClickListener).show();
                } else {
                    builder.setMessage("Are you sure to Cancel?").setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();

                }
                break;
            } default: {
                result = super.onOptionsItemSelected(item);
                break;
            }
        }

        return result;

    }

}
