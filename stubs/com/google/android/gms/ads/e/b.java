// Stand-in for the ad service: no ads are served, it only lets the app run.
package com.google.android.gms.ads.e;

import com.google.android.gms.ads.d_2;

/** A rewarded video: it loads at once, and showing it reports a reward to its listener. */
public class b {
	private c listener;
	private boolean loaded;

	public void a(c listener) {
		this.listener = listener;
	}

	/** Loads a video for the ad unit id. */
	public void a(String adUnitId, d_2 request) {
		loaded = true;
	}

	/** Whether a video is loaded. */
	public boolean b() {
		return loaded;
	}

	/** Shows the loaded video, which is watched to its end at once. */
	public void a() {
		loaded = false;
		if (listener != null)
			listener.a(new a_2());
	}
}
