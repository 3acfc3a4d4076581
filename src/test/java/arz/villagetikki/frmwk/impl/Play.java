package arz.villagetikki.frmwk.impl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import arz.villagetikki.GameScreen;
import arz.villagetikki.MainMenuScreen;
import arz.villagetikki.frmwk.Screen;
import arz.villagetikki.tikki;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

/**
 * The host's part in tests: starts the game activity as Android would, lets the game's own loop
 * load and open the main menu, then stops that loop and plays through the real input, one frame
 * (the current screen's update and paint) at a time.
 */
public class Play {
	public final ActivityController<tikki> controller;
	public final tikki game;

	public Play() {
		this(null);
	}

	public Play(Intent intent) {
		// Robolectric's media player has no decoder: tell it the theme's length.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		controller = Robolectric.buildActivity(tikki.class, intent).setup();
		game = controller.get();
		// The game's own thread loads the assets and opens the menu; wait for it, at most 20
		// seconds.
		await(() -> game.getCurrentScreen() instanceof MainMenuScreen);
		// With the loop stopped, every later update and paint comes from frame(), so tests run in
		// step.
		view().pause();
	}

	public static void await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
			}
		}
	}

	private KTRenderView view() {
		return ((KTGame) game).renderView;
	}

	public Screen screen() {
		return game.getCurrentScreen();
	}

	public void frame() {
		// A deltaTime of 1 is a hundredth of a second, the unit the loop measures in.
		screen().update(1);
		screen().paint(1);
	}

	/** Sends a touch at (x, y) of the frame buffer to the view, then runs one frame. */
	public void touch(int action, int x, int y) {
		KTRenderView view = view();
		// Buffer coordinates scaled to view pixels, which KTInput scales back.
		MotionEvent e = MotionEvent.obtain(0, 0, action, x * view.getWidth() / 1600f,
				y * view.getHeight() / 960f, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
		frame();
	}

	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Done, then start on the main menu. */
	public GameScreen round() {
		tap(800, 850);
		tap(650, 850);
		return (GameScreen) screen();
	}

	public Bitmap frameBuffer() {
		return view().framebuffer;
	}

	/** Whether the frame shows about this colour at (x, y): images decoded as RGB 565 are dithered. */
	public boolean shows(int x, int y, int rgb) {
		int pixel = frameBuffer().getPixel(x, y);
		// Blue, green and red must each lie within 16; alpha is ignored.
		for (int shift = 0; shift <= 16; shift += 8)
			if (Math.abs((pixel >> shift & 255) - (rgb >> shift & 255)) > 16)
				return false;
		return true;
	}
}
