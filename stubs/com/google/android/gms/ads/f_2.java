// Stand-in for the ad service: no ads are served, it only lets the app run.
package com.google.android.gms.ads;

/** Builds an ad request (d_2). */
public class f_2 {
	/** Adds a test device; the stand-in serves no real ads, so it keeps none. */
	public f_2 b(String device) {
		return this;
	}

	/** Builds the request. */
	public d_2 a() {
		return new d_2();
	}
}
