// Stand-in for the ad service: no ads are served, it only lets the app run.
package com.google.android.gms.ads;

/**
 * An empty request; the SDK's carries builder settings.
 */
public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "test-device";

	public static class Builder {
		/** The stand-in serves no real ads, so it keeps no test devices. */
		public Builder addTestDevice(String device) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
