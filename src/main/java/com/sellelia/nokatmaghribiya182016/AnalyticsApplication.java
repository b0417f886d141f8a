package com.sellelia.nokatmaghribiya182016;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * Holds the one Tracker that both activities send their events through.
 */
public class AnalyticsApplication extends Application {

	private Tracker mTracker;

	// Made on first call from the app_tracker configuration.
	synchronized public Tracker getDefaultTracker() {
		if (mTracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			mTracker = analytics.newTracker(R.xml.app_tracker);
		}
		return mTracker;
	}
}
