/*
 * Runs a full-screen activity whose power button toggles a looping sound and continuous vibration,
 * while a dim wake lock keeps the screen on. A 250 ms Handler loop reads the startSound flag set
 * by the button, and the lifecycle methods stop and restart that loop and the player. Around this
 * it shows a banner through AdIDManager, an interstitial after repeated switch-offs, Flurry
 * sessions per start and stop, a rate dialog on the second and fourth start, and a quit dialog on
 * Back.
 */
package com.ixvoro.scare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MainActivity extends Activity {

	private MediaPlayer mPlayer;
	private PowerManager pm;
	private WakeLock wl;
	private Vibrator vibrator;
	private Handler handler;
	private Intent intent;
	/**
	 * Shared by the click listener, the vibration loop and the pause and resume code; true means
	 * the switch is on.
	 */
	private boolean startSound;
	private Button powerbutton;
	public final int MENU_MORE = 2;
	public SharedPreferences prefs;
	public Editor editor;
	public final String COUNT_RATE = "count";
	/**
	 * Number of completed onStop calls, read from default preferences in onStart and written back
	 * in onStop.
	 */
	public int count_rate = 0;	
	private AlertDialog backDialog;
	private LinearLayout adview;
	
    // string khoá adview
    private static final String bannerKey = "YOUR_BANNER_AD_UNIT_ID";	
	
	private static final String interstitialKey = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private InterstitialAd interstitialAd;
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Counts switch-off presses toward the next interstitial; the click listener shows the cycle.
     */
    private int countAds = 0;	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mainactivity);
		adview = findViewById(R.id.adview);
		// Registers the layout before initAdManager creates the banner; onResume later moves the
		// banner into it with addtoParent.
		AdIDManager.setAdview(adview);
		AdIDManager.initAdManager(this, AdSize.BANNER, bannerKey);
		// A continue window of zero makes each onStart open a new Flurry session instead of
		// resuming the one just ended.
		FlurryAgent.setContinueSessionMillis(0);
		// The volume keys then adjust the music stream, which MediaPlayer uses by default.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
    	initInterstitialAds();
    	initStartApp();
		
		// Set to loop, but it plays only while the button is switched on.
		mPlayer = MediaPlayer.create(this, R.raw.sound01);
		mPlayer.setLooping(true);
		pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
				"WAKEUP-TAG");
		// Held from start to stop, keeping the screen on while the activity is seen. Not
		// reference-counted, so a repeated acquire or release changes nothing.
		wl.setReferenceCounted(false);
		wl.acquire();
		startSound = false;
		powerbutton = findViewById(R.id.powerbutton);
		powerbutton.setOnClickListener(powerbuttonListener);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);		
		handler = new Handler();
		powerthread = new powerThread();
		// run() executes now and then reposts itself every 250 ms on the main thread. Only
		// removeCallbacks stops it: in onPause, and in onResume before the restart.
		powerthread.run();		
	}

	/**
	 * Calling vibrate(250) on each 250 ms tick makes the buzz nearly continuous while startSound
	 * is true; when it is false the loop keeps ticking without vibrating.
	 */
	public class powerThread implements Runnable {

		@Override
		public void run() {
			if (startSound) {
				vibrator.vibrate(250);
			}
			handler.postDelayed(this, 250);
		}

	}
	private powerThread powerthread;

	
	@Override
	public void onPause() {
		// Stops vibration while the activity is hidden; startSound is left as it is so onResume
		// can restore the same state.
		handler.removeCallbacks(powerthread);
		if (startSound) {
			mPlayer.pause();
		}
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	public void onDestroy() {
		wl.release();
		mPlayer.release();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// Moves the banner into this activity's layout, detaching it from any earlier parent.
		AdIDManager.addtoParent(adview);
		// Restarts the 250 ms loop, dropping the one that onCreate started so only one runs.
		// Playback resumes only if the switch was on.
		handler.removeCallbacks(powerthread);
		powerthread.run();
		if (startSound) {
			mPlayer.start();
		}
		super.onResume();
		startAppAd.onResume();
	}
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_MORE, Menu.NONE, "More Apps");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {			
		case MENU_MORE:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri
					.parse("market://search?q=pub:ExamplePublisher"));
			startActivity(intent);
			
			break;
		default:
			// Other ids return false so the framework can handle them.
			result = false;			
		}
		return result;
	}

	View.OnClickListener powerbuttonListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (startSound == false) {
				// Switching on starts the sound at once; the vibration loop sees the new flag on
				// its next tick, within 250 ms.
				powerbutton.setBackgroundResource(R.drawable.on_button);
				mPlayer.start();
				startSound = true;
			} else {
				powerbutton.setBackgroundResource(R.drawable.off_button);
				mPlayer.pause();
				startSound = false;
				
				// show an interstitial ad when the press counter reaches 2
				if (countAds == 2) {
					// If no ad has loaded yet, nothing appears, yet the counter still resets.
					showInterstitialAd();
					countAds = 0;
				}
					// Trace from 0: the first and second off presses raise it to 1 and 2; the
					// third finds 2, shows the ad, resets to 0 and then increments to 1, so after
					// the first ad one comes every second off press.
					countAds ++;
				
			}
		}
	};

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this);
		// Acquired again on each return to the foreground because onStop releases it.
		wl.acquire();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The count is 0 on first install and onStop adds 1, so the dialog appears on the second
		// and fourth start (counts 1 and 3) and never after.
		count_rate = prefs.getInt(COUNT_RATE, 0);
		if (count_rate == 1) {
			createRateDialog();
		}
		if (count_rate == 3) {
			createRateDialog();
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		wl.release();
		editor = prefs.edit();
		count_rate++;
		// commit writes synchronously, so the new count is stored before the process can be
		// killed.
		editor.putInt(COUNT_RATE, count_rate).commit();
	}	

	public void createRateDialog() {
		new RateDialog(this, R.style.Dialog_NoTitle).show();
	}
	
	private void initStartApp() {
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);		
	}
	

	
	private void showExitAd() {
        startAppAd.showAd(new AdDisplayListener() {
			
			@Override
			public void adNotDisplayed(Ad ad) {
				finish();
			}
			
			@Override
			public void adHidden(Ad ad) {
				finish();
			}
			
			@Override
			public void adDisplayed(Ad ad) {
				
			}
			
			@Override
			public void adClicked(Ad ad) {
				
			}
		});
	}

	private void exitApp() {
		finish();
		// finish only schedules the end of the activity, so this call still runs on the same
		// instance.
		startAppAd.onBackPressed();
	}	
	
	  /**
     * Creates a new InterstitialAd instance and loads an ad.
     */
    private void initInterstitialAds() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitialKey);

        // Keeps AdIDListener's debug logging through super and adds a reload after a failure or a
        // close; the extra Log.e lines print in every build.
        interstitialAd.setAdListener(new AdIDListener(this) {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("interstitialAd", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Requests again at once on every failure, with no delay or limit.
                requestAds();
                Log.e("interstitialAd", "onAdFailedToLoad");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.e("interstitialAd", "onAdOpened");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // A shown interstitial can't be shown again, so a new one is loaded as soon as it
                // closes.
                requestAds();
                Log.e("interstitialAd", "onAdClosed");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.e("interstitialAd", "onAdLeftApplication");
            }
        });

        // Starts the first load early so an ad can be ready by the third switch-off.
        requestAds();
    }

    private void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.e("interstitialAd", "Interstitial ad was not ready to be shown.");
        }
    }    
    
    private void requestAds() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

	
	@Override
	public void onBackPressed() {
		// Back opens this dialog instead of closing the activity; only Quit reaches exitApp, and
		// since the dialog is cancelable, another Back press or an outside tap just dismisses it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setIcon(R.drawable.icon);
		builder.setTitle("Quit");
		builder.setMessage("Please support us and rate us 5 Stars.");
		builder.setInverseBackgroundForced(true);
		builder.setPositiveButton("Quit",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {						
						exitApp();
					}
				});
		builder.setNeutralButton("Rate",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// Opens this app's store listing; the dialog is dismissed and the activity
						// stays open.
						intent.setData(Uri
								.parse("market://details?id=com.ixvoro.scare"));
						startActivity(intent);

					}
				});
		builder.setNegativeButton("More apps",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri
								.parse("market://search?q=pub:ExamplePublisher"));
						startActivity(intent);

					}
				});
		backDialog = builder.create();
		backDialog.show();

	}

	
}
