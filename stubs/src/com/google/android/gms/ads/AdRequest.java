/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), written from this game's calls: no ad is ever loaded or shown. */
package com.google.android.gms.ads;

public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
