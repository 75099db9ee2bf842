// Stand-in for the ad service's com.google.android.gms.ads, which no registry here serves: only the
// members the app calls. The ad service is not rebuilt.
package com.google.android.gms.ads;

public abstract class AdListener {
	
	public void onAdLoaded() {
	}
	
	public void onAdFailedToLoad(int _errorCode) {
	}
	
	public void onAdOpened() {
	}
	
	public void onAdClosed() {
	}
}
