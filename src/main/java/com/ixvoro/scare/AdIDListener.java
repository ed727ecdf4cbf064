/*
 * Logs each ad lifecycle event it receives from the Google Mobile Ads SDK, but only in debug
 * builds. AdIDManager attaches it to the banner, and MainActivity subclasses it for the
 * interstitial, adding reloads on top of these logs.
 */
package com.ixvoro.scare;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class AdIDListener extends AdListener {

	private Context mContext;
	/**
	 * Copied once from the compile-time flag and checked by every callback, so release builds log
	 * nothing here.
	 */
	private boolean isDebug = BuildConfig.DEBUG;
	
	public AdIDListener(Context context){
		this.mContext = context;
	}

    @Override
    public void onAdLoaded() {
    	if(isDebug){
    	    Log.e("Find it","onAdLoaded()");
    	}
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Error codes not matched below take the default branch and keep this empty string, so the
        // log then reads "onAdFailedToLoad()".
        String message="";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
            	message="Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
            	message="Invalid request";                	
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
            	message="Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
            	message="No fill";
                break;
            default:
                break;
        }
        
    	if(isDebug){
    	    Log.e("Find it",String.format("onAdFailedToLoad(%s)", message));
    	}
    }

    @Override
    public void onAdOpened() {
    	if(isDebug){
    	    Log.e("Find it","onAdOpened");
    	}
    }

    @Override
    public void onAdClosed() {
    	if(isDebug){
    	    Log.e("Find it","onAdClosed");
    	}
    }

    @Override
    public void onAdLeftApplication() {
    	if(isDebug){
    	    Log.e("Find it","onAdLeftApplication");
    	}
    }

}
