/*
 * Checks how the game starts: the splash's picture and timing, the coin stock written only on a
 * first launch, and that loading fills every image in Assets and shows the menu's first page.
 */
package arz.villagetikki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import arz.villagetikki.frmwk.Image;
import arz.villagetikki.frmwk.impl.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashStartsTheGameAfterASecondThenCloses() {
		KTSplash splash = Robolectric.setupActivity(KTSplash.class);
		assertEquals(R.drawable.loading, shadowOf(splash.imageView.getDrawable()).getCreatedFromResId());
		// Nothing has started at 900 ms; the next 100 ms reach one second and the game activity
		// starts, and the splash finishes a second after that.
		ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals(tikki.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertFalse(splash.isFinishing());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void firstLaunchGivesTheStockOnce() {
		Play play = new Play();
		// First launch stock for the values 1, 2, 5, 10 and 100, which totals 10 + 10 + 10 + 20 +
		// 100 = 150.
		int[] stock = { 10, 5, 2, 2, 1 };
		for (int i = 0; i < 5; i++)
			assertEquals(stock[i], tikki.pref.getInt("tikki" + i, -1));
		assertEquals(150, ((MainMenuScreen) play.screen()).total);
		// A second launch with counts already saved keeps the changed 0 and does not write the
		// stock again.
		tikki.pref.edit().putInt("tikki0", 0).commit();
		new Play();
		assertEquals(0, tikki.pref.getInt("tikki0", -1));
	}

	@Test
	public void loadingLoadsEveryImageAndOpensTheMenu() throws Exception {
		Play play = new Play();
		// Reflection reads every public static field of Assets; each Image and each entry of an
		// Image array must be non-null, with the field's name as the failure message.
		for (Field f : Assets.class.getFields()) {
			if (f.getType() == Image.class)
				assertNotNull(f.getName(), f.get(null));
			if (f.getType() == Image[].class)
				for (Image image : (Image[]) f.get(null))
					assertNotNull(f.getName(), image);
		}
		// the menu's first page: the start picture and its done button
		assertTrue(play.shows(100, 100, 0x1B5E20));
		assertTrue(play.shows(710, 810, 0x43A047));
	}
}
