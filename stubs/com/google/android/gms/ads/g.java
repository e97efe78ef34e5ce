// Stand-in for the ad service: no ads are served, it only lets the app run.
package com.google.android.gms.ads;

/** A banner size. */
public class g {
	/** The size MainActivity gives its banner. */
	public static final g g = new g();
}
