/*
 * Initializes the Flurry agent once per process, before MainActivity starts its sessions.
 */
package com.ixvoro.scare;

import android.app.Application;

import com.flurry.android.FlurryAgent;

public class MyApplication extends Application{
    private static final String flurrykey = "YOUR_FLURRY_API_KEY";

	@Override
	public void onCreate() {
		super.onCreate();
	    FlurryAgent.init(this, flurrykey);
	}
}
