// Stand-in for the ad service: no ads are served, it only lets the app run.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner: a plain, empty view. */
public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {}

	public void setAdSize(AdSize size) {}

	/**
	 * Does nothing; the SDK requests and shows a banner.
	 */
	public void loadAd(AdRequest request) {}

	public void resume() {}

	public void pause() {}

	public void destroy() {}
}
