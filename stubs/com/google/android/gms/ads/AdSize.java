// Stand-in for the ad service: no ads are served, it only lets the app run.
package com.google.android.gms.ads;

public class AdSize {
	/**
	 * Holds no dimensions, unlike the SDK's full-width smart banner.
	 */
	public static final AdSize SMART_BANNER = new AdSize();
}
