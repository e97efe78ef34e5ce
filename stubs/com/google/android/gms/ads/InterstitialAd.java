// Stand-in for the ad service: no ads are served, it only lets the app run.
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial: it loads at once, and showing it reports it closed. */
public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) {}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Never fails or calls onAdLoaded, unlike the SDK's asynchronous load.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** Shows the loaded ad, which is then closed at once. */
	public void show() {
		loaded = false;
		if (listener != null)
			listener.onAdClosed();
	}
}
