/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), written from this game's calls: no ad is ever loaded or shown. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	public static void initialize(final Context pContext, final String pApplicationCode) {
	}
}
