// Stand-in for Google Mobile Ads' AdListener, which no registry here serves: every callback does nothing.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {}

	public void onAdFailedToLoad(int errorCode) {}

	public void onAdOpened() {}

	public void onAdLeftApplication() {}
}
