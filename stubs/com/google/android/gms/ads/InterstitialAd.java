// Stand-in for Google Mobile Ads' interstitial, which no registry here serves: with no network it
// counts as loaded once loadAd is called, and show() tells its listener that it opened.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) {}

	public void loadAd(AdRequest request) {
		// Loaded at once here; the real ad loads asynchronously.
		loaded = true;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (listener != null) {
			listener.onAdOpened();
		}
	}
}
