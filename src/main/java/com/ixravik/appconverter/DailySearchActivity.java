/*
 * Searches an online video API for the text typed by the user and shows the results in a list. It
 * can load more pages and open a play dialog for a tapped result. The edit box, the search button
 * and the "load more" footer button each normalise the query and call SearchVideo or searchMore.
 * Both issue Volley requests and parse the JSON reply into the shared movieList. That list is
 * rebound to a new SearchListAdapter after each response. current_page records the last page
 * loaded: SearchVideo sets it to 1, and searchMore raises it before asking for the next page.
 * ParseUrl and LoadMore fill the same list by scraping HTML instead.
 */
package com.ixravik.appconverter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixravik.appconverter.model.Daily;
import com.ixravik.appconverter.ui.SearchListAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.provideodownloader.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Screen holding the search box, the result ListView, the ads and the menu that leads to the
 * library screens.
 */
@SuppressWarnings("deprecation")
public class DailySearchActivity extends Activity {

	EditText text;
	Button btn;
	/**
	 * Dialog shared by the two AsyncTasks and hidePDialog; SearchVideo and searchMore use their
	 * own local dialogs instead.
	 */
	private ProgressDialog pDialog;
	private ListView listView;
	/**
	 * Last normalised, URL-encoded query, kept in a static so it outlives a single instance.
	 */
	public static String Searchtext;
	private SearchListAdapter adapter;
	/**
	 * Backing list for every adapter built here: a new search clears it, and a "load more" appends
	 * to it.
	 */
	private List<Daily> movieList = new ArrayList<Daily>();
	private static final String dailyurl = "http://www.dailymotion.com";
	/**
	 * Number of the last result page loaded; the footer button allows further pages only while it
	 * is at most 4.
	 */
	int current_page = 1;
	/**
	 * Country codes tried by getCoundryCode against the lower-cased default locale country.
	 */
	public static final String[] country = { "fr", "it", "us", "de", "dk",
		"se", "nl", "tr", "kr", "jp", "id", "aa-ar", "cn", "au", "ch-fr", "ca-fr",
			"ca-en", "tn", "vn", "in", "es", "ru", "gb", "ma", "es-ca" };

	public static String serchtext = null;
	/**
	 * Banner at the top of the screen, hidden once results are shown.
	 */
	AdView mAdView;
	/**
	 * Ad added as a list footer after each new result set and replaced by the next one.
	 */
	AdView mAdView2;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// permitAll lets network calls run on the main thread without raising a StrictMode
		// violation.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dailysearch_layout);
		getActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.actionbar_background));
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setIcon(
				getResources().getDrawable(R.drawable.ic_action));
		
		
		Bundle bd = getIntent().getExtras();
		if (bd != null) {
			if (bd.containsKey("search")) {
				
			}
		}
	
		// Loads the top banner with a request that lists one registered test device.
		mAdView = findViewById(R.id.adView); 
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("40311343406467FF76AF33280117D7D1").build();
		mAdView.loadAd(adRequest);
		
		text = findViewById(R.id.editText1);

		// Searching from the keyboard's search action takes the same path as tapping the search
		// button.
		text.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					current_page = 0;
					InputMethodManager imm = (InputMethodManager) 
						    getSystemService(Activity.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
					
					// A space is appended before the split; split drops trailing empty strings, so
					// it adds no extra token.
					String searchtext = text.getText().toString().trim() + " ";
				if (!text.getText().toString().trim().isEmpty()) {

						// Tokens are joined with "+", e.g. "Cats and Dogs" gives "Cats+and+Dogs".
						// Two spaces in a row give an empty token and so "++".
						String[] tokensearch = searchtext.split(" ");
						Searchtext = tokensearch[0];
						if (tokensearch.length > 0) {
							for (int i = 1; i < tokensearch.length; i++) {
								Searchtext = Searchtext + "+" + tokensearch[i];
							}
						}
						
						try{
							
							// Lower-cased and URL-encoded, "Cats+and+Dogs" becomes
							// "cats%2Band%2Bdogs", because the encoder escapes each "+".
							Searchtext = URLEncoder.encode(Searchtext.toLowerCase(), "utf-8");
							
						}catch (UnsupportedEncodingException e){}
						// Records the encoded query as an analytics event before the request is
						// sent.
						ProApplication.getInstance().trackEvent("Search",
								"Download", Searchtext);
						new ParseUrl();
						SearchVideo(Searchtext);

					} else {

						new ParseUrl();
						// With empty input the blank string goes to SearchVideo as it is, giving
						// an empty search parameter.
						SearchVideo(text.getText().toString().trim());

					}
				}
				// Returning false leaves the action unconsumed, so the editor's default handling
				// still runs.
				return false;
			}

		});

		btn = findViewById(R.id.searchbtn);

		// Vertical footer holding the "load more" button; it is added to the list before any
		// adapter is set.
		LinearLayout layout = new LinearLayout(getApplicationContext());
		layout.setOrientation(LinearLayout.VERTICAL);
	
		Button progbtn = new Button(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			progbtn.setBackground(getResources().getDrawable(
					R.drawable.searchbar));
		} else {
			progbtn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.searchbar));
		}
		// The same progress icon is drawn on both the left and the right of the button's text.
		progbtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_prg, 0, R.drawable.ic_prg, 0);
		getActionBar().setTitle(getText(R.string.searchandchoose));
		progbtn.setText(getText(R.string.load_more));
		serchtext = text.getText().toString().trim();
		layout.addView(progbtn);
		listView = findViewById(R.id.searchresultlist);
		listView.addFooterView(layout);
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same query handling as the keyboard action, for taps on the search button.
				current_page = 0;
				InputMethodManager imm = (InputMethodManager) 
					    getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
				String searchtext = text.getText().toString().trim() + " ";
				
				if (!text.getText().toString().trim().isEmpty()) {

					String[] tokensearch = searchtext.split(" ");
					Searchtext = tokensearch[0];
					if (tokensearch.length > 0) {
						for (int i = 1; i < tokensearch.length; i++) {
							Searchtext = Searchtext + "+" + tokensearch[i];
						}
					}
					try{Searchtext = URLEncoder.encode(Searchtext.toLowerCase(), "utf-8");
					}catch (UnsupportedEncodingException e){}
					ProApplication.getInstance().trackEvent("Search",
							"Download", Searchtext);
					new ParseUrl();
					SearchVideo(Searchtext);

				} else {

					new ParseUrl();
					SearchVideo(text.getText().toString().trim());

				}
				
			}

		});
		
		// A tap on a result opens the play dialog with that item's id, title and link.
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// A position past the end of movieList, such as a footer row, makes get throw; the
				// catch drops that tap.
				try {
					showPlayD(movieList.get(position).getVideoId(),
							movieList.get(position).getTitle().toString(),
							movieList.get(position).getVideoLink());
				} catch (Exception e) {
				}

			}

		});
		
		progbtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            	
            	// When no network is active the tap does nothing.
            	if (isConnected()) {

    				// After the first page current_page is 1, so taps load pages 2 to 5. Once page
    				// 5 is loaded the value is 5 and the toast is shown, so at most 100 results
    				// are listed.
    				if (current_page <= 4) {
    					String searchtext = text.getText().toString().trim()
    							+ " ";
    					if (!text.getText().toString().trim().isEmpty()) {

    						String[] tokensearch = searchtext.split(" ");
    						Searchtext = tokensearch[0];
    						if (tokensearch.length > 0) {
    							for (int i = 1; i < tokensearch.length; i++) {
    								Searchtext = Searchtext + "+" + tokensearch[i];
    							}
    						}
    						// Encode the query the same way as the first search page
    						try{Searchtext = URLEncoder.encode(Searchtext.toLowerCase(), "utf-8");
    						}catch (UnsupportedEncodingException e){}
    						
    						new LoadMore();
    						searchMore(Searchtext);
    					} else {
    						
    						new LoadMore();
    						// Here the untrimmed text is passed, so whitespace-only input reaches
    						// searchMore unchanged.
    						searchMore(text.getText().toString());
    					}
    				} else {
    					Toast.makeText(getApplicationContext(), getText(R.string.load_and),
    							Toast.LENGTH_LONG).show();
    				}
    			}
            }
            	
		});

	}
	
	/**
	 * Hands the chosen video's id, name and link to a new PlayDialog through its fields, then
	 * shows it. Any failure while showing is ignored.
	 */
	public void showPlayD(final String vidid, final String name, final String link){
		
		
		FragmentManager fm = this.getFragmentManager();
		PlayDialog dialogFragment = new PlayDialog();
		
			try {
				dialogFragment.videoid = vidid;
				dialogFragment.videoName = name; 
				dialogFragment.videoLink = link;
				dialogFragment.show(fm, "Sample Fragment");
			} catch (Exception e) {
			}
		
	}

	/**
	 * Requests the first page of results for an already-normalised query and replaces the list
	 * contents with them.
	 */
	public void SearchVideo(String query) {
		
		// Tag used to cancel the request
		String tag_string_req = "string_req";
		// A local dialog, separate from the pDialog field, so hidePDialog never closes it; each
		// callback dismisses it itself.
		final ProgressDialog pDialog = new ProgressDialog(DailySearchActivity.this);
		pDialog.setMessage(getResources().getString(R.string.loading));
		pDialog.show();
		// page=1 and limit=20 ask for the first twenty matches. The fields list names the five
		// properties read in onResponse.
		String url= "https://api.dailymotion.com/videos?fields=duration,id,thumbnail_url,title,url,&search="+query+"&page=1&limit=20&family_filter=true";
		
		StringRequest strReq = new StringRequest(Method.GET,
				url, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						
						pDialog.dismiss();
				
						try {
							JSONObject obj = new JSONObject(response);
							// Clearing first makes a new search replace earlier results rather
							// than add to them.
							movieList.removeAll(movieList);
					        JSONArray list = obj.getJSONArray("list");
					         
					        // getString throws on a missing key; the catch ends the loop, keeping
					        // only the items parsed before the bad one.
					        for (int i = 0; i < list.length(); i++) {
					        	
					        	JSONObject listobj = (JSONObject)list.get(i);
					        	Daily movie = new Daily();
						        movie.setTitle(listobj.getString("title"));
						        movie.setVideoLink(listobj.getString("url"));
						        movie.setThumbnailUrl(listobj.getString("thumbnail_url"));
						        movie.setduration(listobj.getString("duration"));
						        movie.setVideoId(listobj.getString("id"));
							
					        	movieList.add(movie);
					        }
						} catch (JSONException e) {
						}
						
						
						adapter = new SearchListAdapter(DailySearchActivity.this,
								movieList);
						// Removes the previous result set's ad so at most one ad footer is
						// present. On the first search mAdView2 is null and nothing is removed.
						if (listView.getFooterViewsCount() != 0 && mAdView2 != null){
						   listView.removeFooterView(mAdView2);
						}
						// Marks page 1 as loaded, so the next searchMore asks for page 2.
						current_page = 1;
						listView.setAdapter(adapter);
						mAdView.setVisibility(View.GONE);
				        // A fresh large banner is built for each result set and added below the
				        // load-more footer.
				        mAdView2 = new AdView(DailySearchActivity.this); 
				        mAdView2.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
				        mAdView2.setAdSize(AdSize.LARGE_BANNER);
				        AdRequest adRequest = new AdRequest.Builder().build();
				        mAdView2.loadAd(adRequest);
				        listView.addFooterView(mAdView2);
						
					}

				}, new Response.ErrorListener() {
					// On a network or HTTP error only the dialog is closed; the list keeps its
					// previous contents.
					@Override
					public void onErrorResponse(VolleyError error) {
						
						pDialog.dismiss();
					}
				});
		// Adding request to request queue
		ProApplication.getInstance().addToRequestQueue(strReq,
				tag_string_req);
	}
	
	/**
	 * Appends the next page of results for the query to movieList.
	 */
	public void searchMore(String query){
		// The counter goes up before the request is built, and it is not reduced if the request
		// fails, so the next tap asks for the page after that.
		current_page++;
		
		// Tag used to cancel the request
		String tag_string_req = "string_req";
		final ProgressDialog pDialog = new ProgressDialog(DailySearchActivity.this);
		pDialog.setMessage("Loading...");
		pDialog.show();
		String url= "https://api.dailymotion.com/videos?fields=duration,id,thumbnail_url,title,url,&search="+ query + "&page=" + Integer.toString(current_page) + "&limit=20&family_filter=true";
		
		StringRequest strReq = new StringRequest(Method.GET,
				url, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						
						pDialog.dismiss();
				
						try {
							JSONObject obj = new JSONObject(response);
					       
					        JSONArray list = obj.getJSONArray("list");
					         
					        for (int i = 0; i < list.length(); i++) {
					        	
					        	JSONObject listobj = (JSONObject)list.get(i);
					        	Daily movie = new Daily();
						        movie.setTitle(listobj.getString("title"));
						        movie.setVideoLink(listobj.getString("url"));
						        movie.setThumbnailUrl(listobj.getString("thumbnail_url"));
						        movie.setduration(listobj.getString("duration"));
						        movie.setVideoId(listobj.getString("id"));
							
					        	// Items are appended without clearing, so earlier pages stay at
					        	// the top of the list.
					        	movieList.add(movie);
					        }
						} catch (JSONException e) {
						}
						// The first visible row is saved before the adapter is replaced. The list
						// is then scrolled to the row after it, so the view stays near where the
						// user was.
						int currentPosition = listView.getFirstVisiblePosition();
					    adapter.notifyDataSetChanged();
						 adapter = new SearchListAdapter(DailySearchActivity.this,
								movieList);
						  listView.setAdapter(adapter);
						  listView.setSelectionFromTop(currentPosition + 1, 0);
						
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						
						pDialog.dismiss();
					}
				});
		// Adding request to request queue
		ProApplication.getInstance().addToRequestQueue(strReq,
				tag_string_req);
	}

	/**
	 * Scrapes a search result page with jsoup in the background and replaces movieList with the
	 * videos found.
	 */
	class ParseUrl extends AsyncTask<String, Void, Void> {

		Document doc;
		Elements link;
		Elements linkd;
		Elements cover;
		String relHref;
		String absHref;
		Elements hrefs;
		Elements duration;

		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(DailySearchActivity.this);
			// The message is chosen by testing whether the locale's display language name contains
			// "Türkçe".
			if (Locale.getDefault().getDisplayLanguage().contains("Türkçe")) {
				pDialog.setMessage("Yükleniyor...");
			} else {
				pDialog.setMessage("Loading...");
			}
			
			// The dialog cannot be dismissed by the user; only hidePDialog in onPostExecute closes
			// it.
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();

		}

		@Override
		protected Void doInBackground(String... params) {

			try {
				// Fetches the page given as the first parameter with a 12-second timeout and a
				// desktop browser user agent.
				doc = Jsoup
						.connect(params[0])
						.timeout(12000)
						.ignoreContentType(true)
						.userAgent(
								"Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:25.0) Gecko/20100101 Firefox/25.0")
						.get();

				link = doc.select("div.media-block");
				linkd = link.select("h3.title");
				cover = doc.select("img.preview");
				relHref = link.attr("href");
				absHref = link.attr("abs:href");
				hrefs = linkd.select("a");
				duration = doc.select("div.badge.badge");
				movieList.removeAll(movieList);
				// Titles, thumbnails and durations are paired by index. If cover or duration has
				// fewer entries than hrefs, get throws, and the catch keeps the items built so
				// far.
				for (int i = 0; i < hrefs.size(); i++) {
					Daily movie = new Daily();
					movie.setTitle(hrefs.get(i).text());
					movie.setVideoLink(hrefs.get(i).attr("href"));
					movie.setThumbnailUrl(cover.get(i).attr("data-src"));
					// A duration is stored only for an exact two-digit "mm:ss" text such as
					// "03:45". Text like "1:03:45" fails the whole-string match and is left unset.
					if (duration.get(i).text().matches("\\d{2}:\\d{2}")) {
						movie.setduration(duration.get(i).text());
					}
					movieList.add(movie);
				}

			} catch (Exception e) {
				// Failures are only logged; onPostExecute still runs and shows whatever movieList
				// holds.
				Log.e("sdcard-err2:", e.getMessage());
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			adapter = new SearchListAdapter(DailySearchActivity.this, movieList);
			if (listView.getFooterViewsCount() != 0 && mAdView2 != null){
				   listView.removeFooterView(mAdView2);
				}
			listView.setAdapter(adapter);
			mAdView.setVisibility(View.GONE);
	        mAdView2 = new AdView(DailySearchActivity.this); 
	        mAdView2.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	        mAdView2.setAdSize(AdSize.LARGE_BANNER);
	        AdRequest adRequest = new AdRequest.Builder().build();
	        mAdView2.loadAd(adRequest);
	        listView.addFooterView(mAdView2);
			// Resets the page counter so LoadMore continues from page 2.
			current_page = 1;

			// Closes the non-cancelable dialog opened in onPreExecute.
			hidePDialog();

			super.onPostExecute(result);
		}
	}

	/**
	 * Scrapes the next page of the search result page and appends its videos to movieList.
	 */
	class LoadMore extends AsyncTask<String, Void, Void> {

		Document doc;
		Elements link;
		Elements linkd;
		Elements cover;
		String relHref;
		String absHref;
		Elements hrefs;
		Elements duration;

		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(DailySearchActivity.this);
			if (Locale.getDefault().getDisplayLanguage().contains("Türkçe")) {
				pDialog.setMessage("Yükleniyor...");
			} else {
				pDialog.setMessage("Loading...");
			}
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();

		}

		@Override
		protected Void doInBackground(String... params) {

			// The page number is appended as a path segment. For example, a base address ending in
			// "/search/cats" with current_page raised to 2 fetches ".../search/cats/2".
			current_page++;
			String Url = params[0] + "/" + current_page;
			try {
				doc = Jsoup
						.connect(Url)
						.timeout(12000)
						.ignoreContentType(true)
						.userAgent(
								"Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:25.0) Gecko/20100101 Firefox/25.0")
						.get();

				link = doc.select("div.media-block");
				linkd = link.select("h3.title");
				cover = doc.select("img.preview");
				relHref = link.attr("href");
				absHref = link.attr("abs:href");
				hrefs = linkd.select("a");
				duration = doc.select("div.badge.badge");
				
				// Same index-based pairing as ParseUrl, but items are appended without clearing
				// the list first.
				for (int i = 0; i < hrefs.size(); i++) {
					Daily movie = new Daily();
					movie.setTitle(hrefs.get(i).text());
					movie.setVideoLink(hrefs.get(i).attr("href"));
					movie.setThumbnailUrl(cover.get(i).attr("data-src"));
					if (duration.get(i).text().matches("\\d{2}:\\d{2}")) {
						movie.setduration(duration.get(i).text());
					}

					movieList.add(movie);
				}

			} catch (Exception e) {

				Log.e("sdcard-err2:", e.getMessage());
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Rebuilds the adapter and scrolls one row past the previously first visible row.
			int currentPosition = listView.getFirstVisiblePosition();
			adapter = new SearchListAdapter(DailySearchActivity.this, movieList);
			listView.setAdapter(adapter);
			listView.setSelectionFromTop(currentPosition + 1, 0);
			hidePDialog();
			super.onPostExecute(result);
		}
	}

	/**
	 * Reports true only when an active network exists and is connected; a null active network
	 * counts as offline.
	 */
	public boolean isConnected() {

		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismisses the shared dialog when the activity is destroyed so it is not left attached to
		// a closed window.
		hidePDialog();
	}

	/**
	 * Dismisses the shared dialog and clears the field, so a second call does nothing.
	 */
	private void hidePDialog() {
		if (pDialog != null) {
			pDialog.dismiss();
			pDialog = null;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Exactly one of the three library items stays visible: button3 for Turkish, button4 for
		// Russian, button2 for any other language. All three open the same screen.
		if (Locale.getDefault().getISO3Language().contains("tur")) {
			MenuItem item = menu.findItem(R.id.library_button2);
			item.setVisible(false);
			MenuItem item2 = menu.findItem(R.id.library_button4);
			item2.setVisible(false);
		} else if (Locale.getDefault().getISO3Language().contains("rus")) {
			MenuItem item = menu.findItem(R.id.library_button2);
			item.setVisible(false);
			MenuItem item2 = menu.findItem(R.id.library_button3);
			item2.setVisible(false);
		} else {
			MenuItem item = menu.findItem(R.id.library_button3);
			item.setVisible(false);
			MenuItem item2 = menu.findItem(R.id.library_button4);
			item2.setVisible(false);
		}
		return true;

	}

	/**
	 * Returns true for the items handled here and otherwise defers to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {

		// The home button opens the first page and finishes this activity.
		case android.R.id.home:

			Intent i = new Intent(getApplicationContext(),
					FirstPageActivity.class);
			startActivity(i);
			finish();

			break;

		case R.id.library_button2:

			Intent intent2 = new Intent(this, LibraryActivity.class);
			// CLEAR_TOP drops activities above an existing LibraryActivity on the back stack.
			intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent2);

			break;

		case R.id.library_button3:

			Intent intent3 = new Intent(this, LibraryActivity.class);
			intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent3);

			break;

		case R.id.library_button4:

			Intent intent4 = new Intent(this, LibraryActivity.class);
			intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent4);

			break;

		default:
			result = super.onOptionsItemSelected(item);
			break;
		}

		return result;

	}

	/**
	 * Builds a search base address, adding a country path segment when the locale country matches
	 * an entry in country.
	 */
	public String getCoundryCode() {
		String countrycode = Locale.getDefault().getCountry();
		String isocode = countrycode.toLowerCase();

		String result = "http://www.dailymotion.com/relevance/universal/search/";
		// The loop has no break, so the last matching entry wins. For example, a locale country of
		// "DE" becomes "de", equals the entry "de", and yields the address with "/de/" inserted.
		for (int i = 0; i < country.length; i++) {
			if (isocode.equals(country[i]) || isocode.startsWith(country[i])) {

				result = "http://www.dailymotion.com/" + country[i]
						+ "/relevance/universal/search/";

			}
		}
		return result;

	}

	/**
	 * Back goes to the first page and finishes this activity instead of returning to whatever was
	 * beneath it.
	 */
	@Override
	public void onBackPressed() {
		Intent i = new Intent(getApplicationContext(), FirstPageActivity.class);
		startActivity(i);
		finish();
	}
	
	@Override
	protected void onResume() {

		
		// Records a screen view for analytics each time the activity resumes.
		ProApplication.getInstance().trackScreenView("Search Screen");
		
		super.onResume();
		}

}
