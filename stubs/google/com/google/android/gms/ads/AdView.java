// Stand-in for Google Mobile Ads' banner view: it fetches and draws no ad, it only keeps the state
// that its host asks for (loaded, paused, destroyed).
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public boolean loaded, paused, destroyed;

	public AdView(Context context) {
		super(context);
	}

	/**
	 * The size and unit id are ignored here; Google's view keeps both for loadAd.
	 */
	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	/** Destroys the banner. */
	public void destroy() {
		destroyed = true;
	}

	/** Pauses the banner. */
	public void pause() {
		paused = true;
	}

	/** Resumes the banner. */
	public void resume() {
		paused = false;
	}
}
