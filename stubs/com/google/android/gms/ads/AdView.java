// Stand-in for the ad service's banner view: it shows nothing and keeps what it was told, so a
// run can see what the activity did with it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdRequest request;
	public boolean paused;
	public boolean destroyed;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only stores the request; the real view fetches and shows a banner with it.
	 */
	public void loadAd(AdRequest adRequest) {
		request = adRequest;
	}

	/**
	 * This and the two below only set flags, where the real view pauses, resumes and releases its
	 * ad.
	 */
	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void destroy() {
		destroyed = true;
	}
}
