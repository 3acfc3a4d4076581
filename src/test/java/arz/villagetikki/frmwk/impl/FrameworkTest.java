/*
 * Checks the framework through a running game: the state of the menu music's player, and touch
 * events that arrive typed and scaled to the frame buffer.
 */
package arz.villagetikki.frmwk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import arz.villagetikki.Assets;
import arz.villagetikki.frmwk.Input;
import arz.villagetikki.frmwk.Input.TouchEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

	@Test
	public void menuThemePlaysLooping() {
		new Play();
		MediaPlayer player = ((KTMusic) Assets.theme).mediaPlayer;
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		// The shadow player keeps the volume that was set; a delta of 0 requires exactly 0.85.
		assertEquals(0.85f, shadowOf(player).getLeftVolume(), 0);
	}

	@Test
	public void touchesComeTypedInBufferCoordinates() {
		Play play = new Play();
		KTRenderView view = ((KTGame) play.game).renderView;
		float w = view.getWidth(), h = view.getHeight();
		Input input = play.game.getInput();
		// Clears events queued while Play set up, so only the three below are counted.
		input.getTouchEvents();
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w / 4, h / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, w / 2, h / 4, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, w / 2, h / 4, 0));
		List<TouchEvent> events = input.getTouchEvents();
		assertEquals(3, events.size());
		// A quarter of the width and half the height give 1600 / 4 = 400 and 960 / 2 = 480; half
		// and a quarter give 800 and 240.
		int[][] expected = { { 0, 400, 480 }, { 2, 800, 240 }, { 1, 800, 240 } };
		for (int i = 0; i < 3; i++) {
			assertEquals(expected[i][0], events.get(i).type);
			assertEquals(expected[i][1], events.get(i).x);
			assertEquals(expected[i][2], events.get(i).y);
		}
		// The previous call took the whole list, so the fresh one is empty.
		assertTrue(input.getTouchEvents().isEmpty());
	}
}
