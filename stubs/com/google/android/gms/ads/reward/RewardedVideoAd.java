// Stand-in for the ad service: no ads are served, it only lets the app run.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/** A rewarded video: it loads at once, and showing it reports a reward to its listener. */
public class RewardedVideoAd {
	private RewardedVideoAdListener listener;
	private boolean loaded;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Ignores the unit ID; never reports loaded or failed, unlike the SDK.
	 */
	public void loadAd(String adUnitId, AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** Shows the loaded video, which is watched to its end at once. */
	public void show() {
		loaded = false;
		if (listener != null)
			listener.onRewarded(new RewardItem());
	}
}
