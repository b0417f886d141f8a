// Stand-in for Google Analytics' Tracker, which no registry here serves: each hit's fields are
// written to the log (tag "Tracker") instead of being sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	public void enableAdvertisingIdCollection(boolean enabled) {}

	public void send(Map<String, String> hit) {
		Log.i("Tracker", hit.toString());
	}
}
