/*
 * registerSound01 is shared with MainActivityTest, whose setUp calls it before every build. start
 * renders the shown activity's window into a bitmap of the window's own size and saves it as a
 * PNG.
 */
package com.ixvoro.scare;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its host would: `mvn -B test -Dtest=StartExample`. It registers sound01 with
 * the device's decoder, builds MainActivity through create, start and resume, and draws its window
 * into target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

	/** The decoder's part: without it, MediaPlayer.create returns null under Robolectric. */
	static void registerSound01() {
		// Keyed by sound01's android.resource URI under the app package; the media info gives a
		// 500 ms duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(
				DataSource.toDataSource("android.resource://com.ixvoro.scare/" + R.raw.sound01),
				new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	@Test
	public void start() throws Exception {
		registerSound01();
		// visible() attaches and lays out the window, so the decor view has a nonzero size for
		// createBitmap.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class)
				.create().start().resume().visible().get();
		View window = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("MainActivity started; its screen is drawn in " + png.getAbsolutePath());
	}
}
