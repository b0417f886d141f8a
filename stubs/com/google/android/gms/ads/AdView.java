// Stand-in for Google Mobile Ads' banner, which no registry here serves: a solid placeholder with no
// network; a tap on it tells the listener that the ad opened and left the application.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(255, 193, 7));
		setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (listener != null) {
					listener.onAdOpened();
					listener.onAdLeftApplication();
				}
			}
		});
	}

	/**
	 * Does nothing here, unlike the real banner, which fetches an ad.
	 */
	public void loadAd(AdRequest request) {}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	// The stand-in loads and refreshes nothing, so there is nothing to pause or resume.
	public void pause() {}

	public void resume() {}

	// Lets go of the listener, and with it the activity that set it.
	public void destroy() {
		listener = null;
	}
}
