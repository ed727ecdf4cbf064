/*
 * Feeds AdIDListener each known ad error code plus one unknown code, then checks the log lines
 * under the tag "Find it" in call order.
 */
package com.ixvoro.scare;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdIDListenerTest {

	@Test
	public void failuresLogTheNameOfTheirErrorCode() {
		AdIDListener listener = new AdIDListener(RuntimeEnvironment.getApplication());
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		// 42 matches no known code, so its message carries empty parentheses.
		listener.onAdFailedToLoad(42);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Find it");
		String[] expected = {"onAdFailedToLoad(Internal error)", "onAdFailedToLoad(Invalid request)",
				"onAdFailedToLoad(Network Error)", "onAdFailedToLoad(No fill)", "onAdFailedToLoad()"};
		// Checking the count first makes a missing or extra log line fail before the per-message
		// comparisons.
		assertEquals(expected.length, logs.size());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], logs.get(i).msg);
		}
	}
}
