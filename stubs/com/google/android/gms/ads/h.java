// Stand-in for the ad service: no ads are served, it only lets the app run.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner: a plain, empty view. */
public class h extends View {
	public h(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {}

	public void setAdSize(g size) {}

	/** Loads an ad. */
	public void a(d_2 request) {}

	/** Resumes. */
	public void a() {}

	/** Pauses. */
	public void b() {}

	/** Destroys. */
	public void c() {}
}
