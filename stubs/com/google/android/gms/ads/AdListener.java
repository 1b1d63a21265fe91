// Stand-in for the ad service's AdListener: the activity overrides onAdClosed.
package com.google.android.gms.ads;

public class AdListener {

	public void onAdClosed() {
	}
}
