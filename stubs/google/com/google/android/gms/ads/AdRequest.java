// Stand-in for Google Mobile Ads' ad request: it carries nothing, no ad server is asked.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		/** Builds the request. */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
