// Stand-in for Google Mobile Ads' ad listener: told when an interstitial has loaded and when the
// player has closed it.
package com.google.android.gms.ads;

/**
 * Only these two callbacks exist here; Google's AdListener also has onAdFailedToLoad and
 * onAdOpened.
 */
public abstract class AdListener {

	/** The ad has loaded. */
	public void onAdLoaded() {
	}

	/** The player has closed the ad. */
	public void onAdClosed() {
	}
}
