/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), written from this game's calls: no ad is ever loaded or shown. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A plain, empty banner view. */
public class AdView extends View {
	private String mAdUnitId;
	private boolean mPaused;

	public AdView(final Context pContext) {
		super(pContext);
	}

	public void setAdUnitId(final String pAdUnitId) {
		this.mAdUnitId = pAdUnitId;
	}

	public void loadAd(final AdRequest pAdRequest) {
	}

	public boolean isPaused() {
		return this.mPaused;
	}

	public void pause() {
		this.mPaused = true;
	}

	public void resume() {
		this.mPaused = false;
	}
}
