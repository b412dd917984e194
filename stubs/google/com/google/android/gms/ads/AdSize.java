// Stand-in for Google Mobile Ads' banner sizes: only the size the launcher asks for.
package com.google.android.gms.ads;

public final class AdSize {

	/** The banner size that fills the screen's width. */
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
