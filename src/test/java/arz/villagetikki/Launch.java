package arz.villagetikki;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import arz.villagetikki.frmwk.impl.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start: launches KTSplash as Android would, starts tikki from its intent, lets the game run
 * to the main menu and writes the frame it drew to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		KTSplash splash = Robolectric.setupActivity(KTSplash.class);
		// Let the splash's one second delay run out, so it starts the game activity.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Intent intent = shadowOf(splash).getNextStartedActivity();
		// Play builds the game from that intent and waits until the main menu shows.
		Play play = new Play(intent);
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			assertTrue(play.frameBuffer().compress(Bitmap.CompressFormat.PNG, 100, out));
		}
	}
}
