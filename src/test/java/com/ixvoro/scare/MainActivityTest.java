/*
 * Builds MainActivity under Robolectric and checks its analytics, wake lock, power switch, ads,
 * menu, quit dialog and rate prompt. setUp registers sound01 and a create listener before
 * building, so player holds the latest MediaPlayer. start is reused mid-test to simulate a second
 * launch over the same preferences. Timed behaviour is checked by idling the main looper for set
 * milliseconds.
 */
package com.ixvoro.scare;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.PowerManager.WakeLock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.Button;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	/**
	 * Set by the create listener to the last MediaPlayer created.
	 */
	private MediaPlayer player;
	private Button power;

	@Before
	public void setUp() {
		// Must come before the activity is built, so creating a player for sound01 finds its media
		// info.
		StartExample.registerSound01();
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
		start();
	}

	private void start() {
		// setup() runs create, start, postCreate, resume and visible, leaving the activity fully
		// shown.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		power = activity.findViewById(R.id.powerbutton);
	}

	private ShadowVibrator vibrator() {
		return shadowOf(activity.getSystemService(Vibrator.class));
	}

	private int backgroundId() {
		// Yields the drawable resource id the background came from, which tells on_button from
		// off_button.
		return shadowOf(power.getBackground()).getCreatedFromResId();
	}

	private void assertStarted(String uri) {
		// Takes the oldest intent not yet read, so successive calls check launches in order; if
		// none was started, intent is null and the next line throws NullPointerException.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
	}

	@Test
	public void startsWithAnalyticsPowerButtonAndScreenWakeLock() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertTrue(FlurryAgent.isSessionActive());
		assertTrue(power.isShown());
		WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(wakeLock.isHeld());
		// Stopping releases the lock, and restart-to-resume takes it again.
		controller.pause().stop();
		assertFalse(wakeLock.isHeld());
		controller.restart().start().resume();
		assertTrue(wakeLock.isHeld());
		controller.pause().stop().destroy();
		assertFalse(wakeLock.isHeld());
	}

	@Test
	public void powerSwitchPlaysLoopingSoundAndVibratesUntilSwitchedOff() {
		power.performClick();
		assertEquals(R.drawable.on_button, backgroundId());
		assertEquals(State.STARTED, shadowOf(player).getState());
		assertTrue(player.isLooping());
		// 250 ms of looper time is enough for the first vibration to start, and that vibration
		// lasts 250 ms.
		ShadowLooper.idleMainLooper(250, MILLISECONDS);
		assertTrue(vibrator().isVibrating());
		assertEquals(250, vibrator().getMilliseconds());

		power.performClick();
		assertEquals(R.drawable.off_button, backgroundId());
		assertEquals(State.PAUSED, shadowOf(player).getState());
		// Once switched off, no vibration is running after another 500 ms.
		ShadowLooper.idleMainLooper(500, MILLISECONDS);
		assertFalse(vibrator().isVibrating());
	}

	@Test
	public void pauseStopsSoundAndTicksAndResumeBringsThemBack() {
		power.performClick();
		controller.pause();
		assertEquals(State.PAUSED, shadowOf(player).getState());
		ShadowLooper.idleMainLooper(500, MILLISECONDS);
		assertFalse(vibrator().isVibrating());

		controller.resume();
		assertEquals(State.STARTED, shadowOf(player).getState());
		ShadowLooper.idleMainLooper(250, MILLISECONDS);
		assertTrue(vibrator().isVibrating());
	}

	private long interstitialLogs(String message) {
		return ShadowLog.getLogsForTag("interstitialAd").stream().filter(log -> log.msg.equals(message))
				.count();
	}

	@Test
	public void interstitialShowsOnThirdSwitchOffThenEverySecondAndReloads() {
		// Entry i is the opened count after i+1 on/off cycles: none for the first two, the first
		// on the third, then one more every second cycle. Loads stay one ahead, as one load
		// precedes the first show and each show is followed by a reload.
		int[] shownAfter = {0, 0, 1, 1, 2, 2, 3};
		for (int shown : shownAfter) {
			power.performClick();
			power.performClick();
			assertEquals(shown, interstitialLogs("onAdOpened"));
			assertEquals(1 + shown, interstitialLogs("onAdLoaded"));
		}
	}

	@Test
	public void bannerSitsOnceInTheAdviewContainerAcrossPauseAndResume() {
		LinearLayout adview = activity.findViewById(R.id.adview);
		for (int round = 0; round < 2; round++) {
			assertEquals(1, adview.getChildCount());
			assertSame(AdIDManager.adviewLayout, adview.getChildAt(0));
			assertEquals("YOUR_BANNER_AD_UNIT_ID", ((AdView) adview.getChildAt(0)).getAdUnitId());
			// Pausing and resuming must not re-add the shared AdIDManager.adviewLayout or leave
			// the container empty.
			controller.pause().resume();
		}
	}

	@Test
	public void moreAppsMenuOpensThePublisherSearch() {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals("More Apps", menu.getItem(0).getTitle().toString());
		assertTrue(activity.onOptionsItemSelected(menu.getItem(0)));
		assertStarted("market://search?q=pub:ExamplePublisher");
		// An unknown item id returns false, leaving it to the default menu handling.
		assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(99)));
	}

	private void clickBackDialog(int button) {
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Quit", shadowOf(dialog).getTitle().toString());
		dialog.getButton(button).performClick();
		// Button clicks arrive through the main looper, so it is idled before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void backShowsQuitDialogWhoseButtonsRateShowMoreAppsAndQuit() {
		clickBackDialog(DialogInterface.BUTTON_NEUTRAL);
		assertStarted("market://details?id=com.ixvoro.scare");
		clickBackDialog(DialogInterface.BUTTON_NEGATIVE);
		assertStarted("market://search?q=pub:ExamplePublisher");
		assertFalse(activity.isFinishing());
		clickBackDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateDialogShowsOnSecondStartAndItsRateButtonOpensTheMarketPage() {
		// No dialog appears on the first launch; stopping it leaves count 1 in the default
		// preferences.
		assertNull(ShadowDialog.getLatestDialog());
		controller.pause().stop();
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("count", 0));

		// A second activity sees the stored count, and this launch brings up RateDialog as the
		// latest dialog.
		start();
		RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.rate).performClick();
		assertStarted("market://details?id=com.ixvoro.scare");
		assertFalse(dialog.isShowing());
	}
}
