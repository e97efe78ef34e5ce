package rayan.break_.bricks;

import com.google.android.gms.ads.AdListener;

class ViewAdListener extends AdListener {
	final ViewActivity activity;

	ViewAdListener(ViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		// Runs the base handler first, then passes a new request from buildAdRequest to
		// interstitial.
		super.onAdClosed();
		activity.interstitial.loadAd(activity.buildAdRequest());
	}

}
