// Stand-in for the ad service's full-screen ad: no ad service is here, so every load fails with no
// fill and there is never an ad to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	
	private AdListener listener;
	
	public InterstitialAd(Context _context) {
	}
	
	public void setAdListener(AdListener _listener) {
		listener = _listener;
	}
	
	public void setAdUnitId(String _adUnitId) {
	}
	
	public void loadAd(AdRequest _request) {
		if (listener != null) {
			// 3: the request was answered with no ad.
			listener.onAdFailedToLoad(3);
		}
	}
	
	public void show() {
	}
}
