/*
 * Lists recipe names from a local database, filtered by the RecipeNameKeyword string, and opens
 * RecipeDetail for a tapped row. onCreate creates and opens the database, then getDataTask fills
 * the static id and RecipeName arrays off the UI thread and, on completion, hands ListAdapter to
 * the list; the adapter reads RecipeName for each row. A tap starts LoadViewTask, which shows a
 * progress dialog, and 1200 ms later a posted runnable starts RecipeDetail with id[position],
 * sends an event and dismisses the dialog. Banner ads, analytics and three top-bar buttons follow
 * the same pattern as the detail screen.
 */
package com.sellelia.nokatmaghribiya182016;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.IOException;
import java.util.ArrayList;

public class RecipesList extends Activity {
	
	/**
	 * Created by LoadViewTask.onPreExecute and dismissed by the delayed click runnable; it is a
	 * field so that both can reach it.
	 */
	private ProgressDialog progressDialog;
	/**
	 * The ids and the names are static so the static ListAdapter can read them. They are shared by
	 * every instance of this activity, and a newer load replaces the older arrays. Each instance
	 * keeps its own helper, so an older instance's load closes only its own database.
	 */
	DBHelper dbhelper;
		
	static int [] id;
	static String [] RecipeName;
	/**
	 * Rows returned by getAllData; element 0 of each row is parsed as the id and element 1 is used
	 * as the name.
	 */
	ArrayList<ArrayList<Object>> data;
	ListAdapter la;
	ListView listRecipes;	
	AdView mAdView;
	/**
	 * Passed to getAllData as the name filter; it stays empty in this class.
	 */
	String RecipeNameKeyword="";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recipes_list);
		
		//GTM for analytics
		// Obtain the shared Tracker instance.
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();
		
		// Enable Advertising Features.
		mTracker.enableAdvertisingIdCollection(true);
		
		//Ads 
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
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
						.setLabel("List item")
						.build());	
			}
		});
						
	    dbhelper = new DBHelper(this);
	    // The adapter is built before any data exists; it only reads the static arrays once
	    // onPostExecute sets it on the list.
	    la = new ListAdapter(this);
	    listRecipes = findViewById(R.id.listRecipes);        
                
        //prepare the database
        try {
            // createDataBase runs before openDataBase; an IOException is turned into an Error,
            // which ends the app instead of showing an empty list.
            dbhelper.createDataBase();
    	} catch (IOException e1) {
    		throw new Error("Unable to create database");
    	}
        try {
     		dbhelper.openDataBase();
     	}catch(SQLException sqle){
     		throw sqle;
     	}
        new getDataTask().execute();
        	        
	    // The runnable captures position, so the row that was tapped is the one opened even though
	    // the activity starts 1200 ms later.
	    listRecipes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    public void onItemClick(AdapterView<?> parent, View view, 
	                int position, long rowId) {
	            
	            // The progress dialog appears at once and its task counts for about 2000 ms, while
	            // the detail screen opens after 1200 ms.
	            new LoadViewTask().execute();          
	            
	          //delay running thread
		        Handler handler = new Handler();
		        handler.postDelayed(new Runnable() {
		            public void run() {
	                
	                //go to detail activity
	                Intent i = new Intent(RecipesList.this, RecipeDetail.class);        	
	                // The id array is aligned with list positions, so the row at position maps to
	                // the database id id[position].
	                i.putExtra("id_for_detail", id[position]);
	                
	              //Open item of list view from GTM
	        		mTracker.send(new HitBuilders.EventBuilder()
	        				.setCategory("items")
	        				.setAction("open")
	        				.setLabel(RecipeName[position])
	        				.build()
	        		);
	                             
	                startActivity(i);
	                // The dialog is dismissed after the detail activity has been started, so it
	                // covers the gap between the tap and the new screen.
	                progressDialog.dismiss();
		            } 
		        }, 1200);
	        }
	    });
	    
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
				// Builds the store address from the Rate_us string plus this app's package name,
				// as on the detail screen.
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
	     
	}

	@Override
	protected void onPause() {
		// Pauses the banner when leaving the foreground and resumes it on return, matching the
		// detail screen.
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
		mAdView.destroy();
		super.onDestroy();
	}
	
	public class getDataTask extends AsyncTask<Void, Void, Void> { 

		getDataTask() {}

		@Override
		protected void onPreExecute() {}

		@Override
		protected Void doInBackground(Void... params) {
			getDataFromDatabase(RecipeNameKeyword);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Only when at least one row came back does the list become visible, get the adapter
			// and close the helper; with zero rows the list keeps the visibility set in its
			// layout.
			if(id.length>0){
				listRecipes.setVisibility(View.VISIBLE);
				listRecipes.setAdapter(la); // set database to list adapter			
				dbhelper.close();
			}
		}

		public void getDataFromDatabase(String RecipeNameKeyword){
			data = dbhelper.getAllData(RecipeNameKeyword);
			// Both arrays are sized to the row count and filled together, so id[i] and
			// RecipeName[i] always describe the same row and the same list position.
			id= new int[data.size()];
			RecipeName= new String[data.size()];

			for(int i=0; i<data.size();i++){			
				ArrayList<Object> row = data.get(i);
				// The id goes through toString and parseInt; a non-numeric value throws
				// NumberFormatException on the background thread.
				id[i]= Integer.parseInt(row.get(0).toString());
				RecipeName[i]= row.get(1).toString();
			}
		}
	}	
	
	//buffer progress dialog
	private class LoadViewTask extends AsyncTask<Void, Integer, Void> {
			
				/**
				 * Runs on the UI thread before doInBackground; the last two arguments make the
				 * dialog a determinate bar that cannot be cancelled by the user.
				 */
				protected void onPreExecute() {
			//	create new progress dialog
				progressDialog = ProgressDialog.show(RecipesList.this,"",getResources().getString(R.string.Click_message),false,false);
			}
			
			@Override
			protected Void doInBackground(Void... params) { 
				try {
					// wait(400) needs this task's monitor, which the synchronized block holds;
					// counter goes from 0 while it is at most 4, so the loop runs five times,
					// about 2000 ms, publishing 25, 50, 75, 100 and 125.
					synchronized (this) {					
						int counter = 0;
						while(counter <= 4) {
							this.wait(400);
							counter++;
							publishProgress(counter*25);					
						}
					}
				} catch (InterruptedException e) {
					// An interrupt ends the loop early; the task still returns normally.
					e.printStackTrace();
				}
				return null;
			}
			
		/**
		 * Runs on the UI thread with the most recent value passed to publishProgress.
		 */
		@Override
			protected void onProgressUpdate(Integer... values) {
			//	set new percent
				progressDialog.setProgress(values[0]);	
			}
		}
	
	//database adapter for list
	static class ListAdapter extends BaseAdapter{

		/**
		 * Loaded once per adapter from fonts/NameTXT.ttf and applied to every row.
		 */
		Typeface tf;
		private LayoutInflater inflater;
		private Context ctx;

		public ListAdapter(Context context) {
			tf = Typeface.createFromAsset(context.getAssets(), "fonts/NameTXT.ttf");
			inflater = LayoutInflater.from(context);
			ctx = context;
		}
		@Override
		public int getCount() {
			// Reads the shared static array, which getDataFromDatabase has filled before the
			// adapter is attached.
			return RecipeName.length;
		}

		@Override
		public Object getItem(int position) {
			// Item and item id are just the position; the click listener maps a position to its
			// database id through the id array.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {   
			ViewHolder holder;
			// A new row layout is inflated only when there is no recycled view; the ViewHolder
			// stored in the tag saves repeating the findViewById lookup.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.row, null);
				holder = new ViewHolder();
				holder.txtRecipeName = convertView.findViewById(R.id.txtRecipeName);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();

			}
			holder.txtRecipeName.setText(RecipeName[position]);
			holder.txtRecipeName.setTypeface(tf);
			return convertView;
		}

		/**
		 * Holds the name TextView of one row so a recycled row can be refilled without searching
		 * its layout again.
		 */
		static class ViewHolder { 
			TextView txtRecipeName;
		}
	}
	
	/**
	 * Assigned at the start of onCreate and used by every listener in this class.
	 */
	Tracker mTracker;  
}
