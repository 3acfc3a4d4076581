/*
 * Drives the main menu through taps on its buttons and checks the chosen mode, the current screen,
 * the shown pixels and the saved level.
 */
package arz.villagetikki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import arz.villagetikki.frmwk.impl.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void doneShowsTheSetupPageAndStartOpensARound() {
		Play play = new Play();
		MainMenuScreen menu = (MainMenuScreen) play.screen();
		// Before Done is tapped, a tap at the position of the second button leaves the same menu
		// screen.
		play.tap(650, 850);
		assertSame(menu, play.screen());
		play.tap(800, 850);
		assertEquals(1, menu.mode);
		assertTrue(play.shows(1300, 475, 0x424242)); // level 1 locked
		assertTrue(play.shows(300, 670, 0x2E7D32)); // no weapon bought
		// Tapping a locked level saves nothing, so the level keeps its default 0.
		play.tap(1300, 475);
		assertEquals(0, tikki.pref.getInt("level", 0));
		play.tap(650, 850);
		assertTrue(play.screen() instanceof GameScreen);
	}

	@Test
	public void exitFinishesTheActivity() {
		Play play = new Play();
		play.tap(800, 850);
		play.tap(950, 850);
		assertTrue(play.game.isFinishing());
	}

	@Test
	public void levelsOpenAboveTheirTotals() {
		// These counts are written before Play starts, so the game reads them at launch: no
		// 1-coins and 101 of the largest coin.
		RuntimeEnvironment.getApplication().getSharedPreferences("user0", 0).edit()
				.putInt("tikki0", 0).putInt("tikki4", 101).putInt("weapon", 1).commit();
		Play play = new Play();
		play.tap(800, 850);
		assertTrue(play.shows(300, 670, 0xC62828)); // the weapon owned
		play.tap(1300, 475);
		play.tap(1300, 725);
		assertEquals(1, tikki.pref.getInt("level", 0));
		assertTrue(play.shows(1230, 430, 0xFFEB3B)); // the mark on level 1
		// After the count is raised, one frame runs before the next tap, so the menu sees the new
		// total when level 2 is chosen.
		tikki.pref.edit().putInt("tikki4", 501).commit();
		play.frame();
		play.tap(1300, 725);
		assertEquals(2, tikki.pref.getInt("level", 0));
		// A tap at this position sets the saved level back to 0.
		play.tap(1300, 225);
		assertEquals(0, tikki.pref.getInt("level", 0));
	}
}
