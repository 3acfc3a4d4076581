/*
 * Plays GameScreen rounds through Play: bid limits during setup, two thrown rounds whose payout
 * depends on the power step and the aim, pausing with the back key, and quitting. throwAt holds
 * the throw sequence that both payout tests share.
 */
package arz.villagetikki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import arz.villagetikki.GameScreen.GameState;
import arz.villagetikki.frmwk.impl.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {

	@Test
	public void biddingKeepsTheLevelLimitAndTheCoinCap() {
		// These counts are written before launch: 30 coins of the 1 value and one of the 100
		// value.
		RuntimeEnvironment.getApplication().getSharedPreferences("user0", 0).edit()
				.putInt("tikki0", 30).putInt("tikki4", 1).commit();
		Play play = new Play();
		GameScreen g = play.round();
		play.tap(100, 310);
		// One 1-coin adds 2 to bid.
		assertEquals(2, g.bid);
		play.tap(100, 710);
		assertEquals(2, g.bid);
		// The 100-coin is refused at this point: bid stays 2 and the limit message is set.
		assertEquals("Bid Max Reached For Level 100", g.bidfail);
		play.tap(350, 310);
		assertEquals(0, g.bid);
		// Taking the 1-coin back restores both bid and the count, so a bid coin is taken out of
		// tikkicount while it is bid.
		assertEquals(30, g.tikkicount[0]);
		play.tap(300, 810);
		// With nothing bid, the start tap leaves the round in Ready.
		assertEquals(GameState.Ready, g.state);
		play.tap(100, 710);
		// One 100-coin now makes bid 200, twice its value, as the 1-coin made 2.
		assertEquals(200, g.bid);
		assertTrue(play.shows(1352, 574, 0x7B1FA2)); // the 100-coin on the stack
		play.tap(350, 710);
		// 26 taps with 30 coins available still stop the count at 25.
		for (int i = 0; i < 26; i++)
			play.tap(100, 310);
		assertEquals(25, g.bidcount[0]);
		assertEquals("Bid count Max 25 Tikkies", g.bidfail);
		// With a bid placed, the same start tap begins the round.
		play.tap(300, 810);
		assertEquals(GameState.Running, g.state);
	}

	@Test
	public void aStraightThrowAtStepEightPaysThreeQuartersAndDoneSaves() throws Exception {
		Play play = new Play();
		GameScreen g = play.round();
		throwAt(play, g, 8, 0);
		// The stock gives ten 1-coins and two go into the bid, leaving 8; a bid of 4 paid at three
		// quarters gives 3, so Done saves 8 + 3 = 11.
		assertEquals(3, g.fetch);
		assertTrue(play.shows(10, 10, 0xFFF59D)); // the result box
		play.tap(800, 910);
		assertEquals(GameState.Ready, g.state);
		assertEquals(11, tikki.pref.getInt("tikki0", 0));
	}

	@Test
	public void anAimOfMinusEightAtStepEightPaysHalf() throws Exception {
		Play play = new Play();
		GameScreen g = play.round();
		throwAt(play, g, 8, -8);
		// Two 1-coins make a bid of 4, so half pays 2, against 3 for the straight throw.
		assertEquals(2, g.fetch);
	}

	/** Bids two 1-coins (four entries), sets the power step, throws at the aim, waits for the result. */
	private static void throwAt(Play play, GameScreen g, int step, int aim) throws Exception {
		play.tap(100, 310);
		play.tap(100, 310);
		play.tap(300, 810);
		// Power steps are 96 wide from 455, and + 48 hits the middle of one: step 8 is 455 + 768 +
		// 48 = 1271.
		int x = 455 + step * 96 + 48;
		play.touch(MotionEvent.ACTION_DOWN, x, 925);
		play.touch(MotionEvent.ACTION_MOVE, x, 925);
		play.touch(MotionEvent.ACTION_UP, x, 925);
		assertEquals(step, g.seekpos);
		// the aim moves one a frame at this step: press one frame before it, release after
		for (int i = 0; g.ang != aim + 1; i++) {
			// The wait is bounded to 300 frames, so an aim that is never reached fails the test
			// instead of looping.
			assertTrue(i < 300);
			play.frame();
		}
		play.touch(MotionEvent.ACTION_DOWN, 1500, 830);
		// The press is held for 60 ms of real time before release.
		Thread.sleep(60);
		play.touch(MotionEvent.ACTION_UP, 1500, 830);
		assertTrue(g.thrown);
		// Frames then run until the player's x passes 464, again bounded to 300 frames; the
		// callers read fetch after this.
		for (int i = 0; g.player.getX() <= 464; i++) {
			assertTrue(i < 300);
			play.frame();
		}
	}

	@Test
	public void backPausesTheRoundAndPlayResumes() {
		Play play = new Play();
		GameScreen g = play.round();
		play.tap(100, 310);
		play.tap(300, 810);
		// The back key reaches onBackPressed, which KTGame passes to the screen's backButton.
		play.game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		play.game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(GameState.Paused, g.state);
		// One frame runs before the tap at the pause page's resume position.
		play.frame();
		play.tap(800, 480);
		assertEquals(GameState.Running, g.state);
		// Pausing the activity reaches the screen's pause through KTGame.onPause, which pauses the
		// round again.
		play.controller.pause();
		assertEquals(GameState.Paused, g.state);
	}

	@Test
	public void quitSaysByeThenFinishesUnlessTheBoxIsTapped() throws Exception {
		Play play = new Play();
		GameScreen g = play.round();
		play.tap(100, 910);
		assertEquals(GameState.GameOver, g.state);
		// The corner of the frame turns black once the game is over.
		assertTrue(play.shows(10, 10, 0x000000));
		play.tap(600, 300);
		assertTrue(play.screen() instanceof MainMenuScreen);
		play.round();
		play.tap(100, 910);
		// After 350 ms of real time with no tap on the box, one frame lets the game finish the
		// activity.
		Thread.sleep(350);
		play.frame();
		assertTrue(play.game.isFinishing());
	}
}
