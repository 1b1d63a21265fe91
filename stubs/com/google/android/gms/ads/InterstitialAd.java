// Stand-in for the ad service's interstitial: a load answers later through the main looper, and
// show, having no ad screen, reports the ad closed at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private boolean loaded;
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	/**
	 * Ignored here; the real loadAd needs an id set first.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Always succeeds on a later main-looper turn, with no onAdLoaded call.
	 */
	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = true;
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	/**
	 * Closes at once even when unloaded; the real show does nothing before a load.
	 */
	public void show() {
		loaded = false;
		adListener.onAdClosed();
	}
}
