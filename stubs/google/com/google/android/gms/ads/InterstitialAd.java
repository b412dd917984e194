// Stand-in for Google Mobile Ads' full-screen ad: no ad server is asked and nothing is drawn. A
// request loads it at once; showing it stands for the player watching and closing it.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// Loading completes at once and calls back synchronously; Google's class fetches over the
		// network and calls onAdLoaded later.
		loaded = true;
		if (listener != null)
			listener.onAdLoaded();
	}

	/** Whether an ad is loaded and can be shown. */
	public boolean isLoaded() {
		return loaded;
	}

	/** Shows the loaded ad, which the player then closes. */
	public void show() {
		if (!loaded)
			return;
		loaded = false;
		if (listener != null)
			listener.onAdClosed();
	}
}
