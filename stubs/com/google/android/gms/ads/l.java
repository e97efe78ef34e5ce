// Stand-in for the ad service: no ads are served, it only lets the app run.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.e.b;

public class l {
	/** Gives the rewarded video. */
	public static b a(Context context) {
		return new b();
	}
}
