/*
 * Shows the directions text of one recipe, chosen by the integer id passed in the starting intent,
 * and surrounds it with a banner ad, an interstitial ad and analytics events. onCreate loads both
 * ads, opens the database helper and starts getDetailTask. Its background step reads the
 * directions into the Directions field. Its completion step, back on the UI thread, reveals the
 * scroll view, renders the text as HTML, closes the helper and schedules the interstitial on the
 * shared Handler, which onDestroy clears. Three top-bar buttons each send an event and then open a
 * URL built from string resources.
 */
package com.sellelia.nokatmaghribiya182016;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class RecipeDetail extends Activity {
	
	TextView txtDirections;
	ScrollView sclDetail;
	ArrayList<Object> data;
	InterstitialAd mInterstitialAd;
	AdView mAdView;
	/**
	 * Created with the activity on the main thread, so runnables posted to it run on the UI
	 * thread, which the interstitial's show call relies on.
	 */
	final Handler handler = new Handler();
	
	DBHelper dbhelper;
	/**
	 * Written on the background thread by getDetailFromDatabase and read on the UI thread by
	 * showDetail; AsyncTask runs onPostExecute only after doInBackground returns, so the read
	 * always comes first.
	 */
	String Directions;
	/**
	 * Database id of the recipe to show; it is 0 when the intent has no "id_for_detail" extra.
	 */
	int id;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.recipe_detail);
		
		//GTM for analytics
		// Obtain the shared Tracker instance.
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		// mTracker must be set here, before any ad listener or button below can fire, because
		// every callback sends its event through it.
		mTracker = application.getDefaultTracker();
		
		// Enable Advertising Features.
		mTracker.enableAdvertisingIdCollection(true);
		
		//Ads 
		mAdView = findViewById(R.id.adView);
		// One request object is built and reused for both the banner load and the interstitial
		// load.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		// Each banner callback sends one event in category "money_banner" with action close,
		// failed, open or click; a failure with error code 3 is labelled "Error Code: 3".
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();	
				// Build and send an Event.
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("money_banner")
						.setAction("close")
						.setLabel("Closed")
						.build());				
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// Build and send an Event.
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("money_banner")
						.setAction("failed")
						.setLabel("Error Code: " + errorCode )
						.build());				
			}
			
			@Override
			public void onAdOpened() {
				super.onAdOpened();	
				// Build and send an Event.
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("money_banner")
						.setAction("open")
						.setLabel("Opened")
						.build());				
			}
			
			@Override
			public void onAdLeftApplication() {				
				super.onAdLeftApplication();	
				// Build and send an Event.
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("money_banner")
						.setAction("click")
						.setLabel("Detail item")
						.build());	
			}
		});
			
		// Create an ad.
		mInterstitialAd = new InterstitialAd(this);
		// The ad unit id has to be set before loadAd is called on the interstitial.
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.Interstitial_id));
		
		// Load the interstitial ad
		mInterstitialAd.loadAd(adRequest);
		// Same four callbacks as the banner, reported under category "money_interstitial" with
		// their own labels.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
			super.onAdClosed();	
			// Build and send an Event.
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("money_interstitial")
					.setAction("close")
					.setLabel("Closed")
					.build());				
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			// Build and send an Event.
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("money_interstitial")
					.setAction("failed")
					.setLabel("Error Code: " + errorCode )
					.build());				
			}
			
			@Override
			public void onAdOpened() {
			super.onAdOpened();	
			// Build and send an Event.
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("money_interstitial")
					.setAction("open")
					.setLabel("Is Shown")
					.build());				
			}
			
			@Override
			public void onAdLeftApplication() {				
			super.onAdLeftApplication();	
			// Build and send an Event.
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("money_interstitial")
					.setAction("click")
					.setLabel("Is Clicked")
					.build());				
			}
		});
				
		//Get recipe id from previous activity
		id = this.getIntent().getIntExtra("id_for_detail", 0);

		dbhelper = new DBHelper(this); 		
		txtDirections = findViewById(R.id.txtDirections);
		sclDetail = findViewById(R.id.sclDetail);
						
		// The helper has to be open before the task starts, since the background read queries it;
		// an SQLException is rethrown unchanged and ends onCreate.
		try {
			dbhelper.openDataBase();
		}catch(SQLException sqle){
			throw sqle;
		}	
		// onCreate returns without waiting; the text appears when onPostExecute runs.
		new getDetailTask().execute();	
		
		//Facebook Button
				Button facebook = findViewById(R.id.facebook);
				facebook.setOnClickListener(new Button.OnClickListener(){
					public void onClick(View v){
						// Build and send an Event.
						mTracker.send(new HitBuilders.EventBuilder()
								.setCategory("top_bar")
								.setAction("social_media")
								.setLabel("Facebook")
								.build());
						Intent facebook = new Intent(Intent.ACTION_VIEW);
						facebook.setData(Uri.parse(getResources().getString(R.string.Facebook)));
						startActivity(facebook);
					}});

				//Rate us Button
				Button Rateus = findViewById(R.id.Rateus);
				Rateus.setOnClickListener(new Button.OnClickListener(){
					public void onClick(View v){
												
						// Build and send an Event.
						mTracker.send(new HitBuilders.EventBuilder()
								.setCategory("top_bar")
								.setAction("social_media")
								.setLabel("Rate_us")
								.build());
						
						Intent Rateus = new Intent(Intent.ACTION_VIEW);
						// The store address is the Rate_us string with this app's package name
						// appended, so the link always points at the installed package.
						Rateus.setData(Uri.parse(getResources().getString(R.string.Rate_us) + getPackageName()));
						startActivity(Rateus);
					}});
				
				//More apps Button
				Button moreapps = findViewById(R.id.moreapps);
				moreapps.setOnClickListener(new Button.OnClickListener(){
					public void onClick(View v){
						// Build and send an Event.
						mTracker.send(new HitBuilders.EventBuilder()
								.setCategory("top_bar")
								.setAction("social_media")
								.setLabel("More Apps")
								.build());
						Intent moreapps = new Intent(Intent.ACTION_VIEW);
						moreapps.setData(Uri.parse(getResources().getString(R.string.More_apps)));
						startActivity(moreapps);
					}});
				
		//Get font file from assets and set to TextView
		String fontPath = "fonts/DetailTXT.otf";		
		// The font is loaded from fonts/DetailTXT.otf in the app's assets and set on the view, so
		// the directions text is drawn in it once it arrives.
		Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
		txtDirections.setTypeface(tf);			
	}

	@Override
	protected void onPause() {
		// The banner is paused before the superclass call and resumed after it, so it runs only
		// while the screen is in the foreground.
		mAdView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mAdView.resume();
	}

	@Override
	protected void onDestroy() {
		// A screen that is left before the interstitial's delay ends shows no interstitial.
		handler.removeCallbacksAndMessages(null);
		mAdView.destroy();
		super.onDestroy();
	}

	// Get details from SQLite database
	public void getDetailFromDatabase(){
		// Runs on the background thread: takes element 1 of the row returned by getDetail(id) and
		// keeps its toString form as the directions text.
		Directions = dbhelper.getDetail(id).get(1).toString();
	}

	// display details from SQLite database
	public void showDetail(){
		
		// Html.fromHtml turns any HTML markup in the stored text into styled text.
		txtDirections.setText(Html.fromHtml(Directions));
		
		// The interstitial is scheduled only after the text is on screen.
		showInterstitialAfterDelay();
	}
	
	private void showInterstitialAfterDelay() {
		handler.postDelayed(new Runnable() {
		    @Override
		    public void run() {
		        // If the ad has not finished loading when the 2000 ms delay ends, nothing is shown
		        // and nothing is retried.
		        if (mInterstitialAd.isLoaded()) {
				      mInterstitialAd.show();
				    }
		    }
		}, 2000);// show the interstitial after 2 seconds, if loaded
		

	}
		
	//show detail thread on background
	public class getDetailTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {}

		@Override
		protected Void doInBackground(Void... params) {
			getDetailFromDatabase();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread, so the view can be made visible and filled here.
			sclDetail.setVisibility(View.VISIBLE);
			showDetail();
			// The helper is closed only after the read has finished; this screen makes no further
			// queries.
			dbhelper.close();	
		}
	}
	Tracker mTracker;  
}
