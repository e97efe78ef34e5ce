// Stand-in for the ad service: no ads are served, it only lets the app run.
package com.google.android.gms.ads;

/** An ad request, built by f_2. */
public class d_2 {
	/** A test device id, for f_2.b. */
	public static final String a = "test-device";
}
