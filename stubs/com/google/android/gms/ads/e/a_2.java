// Stand-in for the ad service: no ads are served, it only lets the app run.
package com.google.android.gms.ads.e;

/** A reward, handed to c.a(a_2). */
public class a_2 {}
