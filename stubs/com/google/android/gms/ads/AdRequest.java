// Stand-in for the ad service's AdRequest: the project's code only builds one and hands it on.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
