// Stand-in for the ad service: no ads are served, it only lets the app run.
package com.google.android.gms.ads.e;

/** Listens to a rewarded video (b). The stand-in calls only a(a_2). */
public interface c {
	void a();

	void a(int value);

	/** The video earned a reward. */
	void a(a_2 reward);

	void b();

	void c();

	void d();

	void e();
}
