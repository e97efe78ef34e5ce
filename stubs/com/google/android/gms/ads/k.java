// Stand-in for the ad service: no ads are served, it only lets the app run.
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial: it loads at once, and showing it reports it closed. */
public class k {
	private AdListener listener;
	private boolean loaded;

	public k(Context context) {}

	/** Sets the ad unit id. */
	public void a(String adUnitId) {}

	public void a(AdListener listener) {
		this.listener = listener;
	}

	/** Loads an ad. */
	public void a(d_2 request) {
		loaded = true;
	}

	/** Whether an ad is loaded. */
	public boolean a() {
		return loaded;
	}

	/** Shows the loaded ad, which is then closed at once. */
	public void b() {
		loaded = false;
		if (listener != null)
			listener.a();
	}
}
