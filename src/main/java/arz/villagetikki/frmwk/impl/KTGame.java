/*
 * Sets up the activity as the running Game: it builds the frame buffer, the render view whose loop
 * draws it, and the graphics, input and audio over it, then asks the subclass for the first
 * screen. Lifecycle calls go on to the current screen and the render view. setScreen swaps screens
 * while the loop thread reads the current one through the volatile field.
 */
package arz.villagetikki.frmwk.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import ads.AdNetwork;
import arz.villagetikki.frmwk.Audio;
import arz.villagetikki.frmwk.Game;
import arz.villagetikki.frmwk.Graphics;
import arz.villagetikki.frmwk.Input;
import arz.villagetikki.frmwk.Screen;

/**
 * The game's activity: a 1600 x 960 frame buffer shown full screen by a loop that updates and
 * paints the current screen.
 */
public abstract class KTGame extends Activity implements Game {
	KTRenderView renderView;
	Graphics graphics;
	Audio audio;
	Input input;
	/**
	 * Volatile so the render thread sees a screen set from another thread.
	 */
	volatile Screen screen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The screens draw on a landscape buffer of 1600 x 960.
		Bitmap frameBuffer = Bitmap.createBitmap(1600, 960, Config.RGB_565);
		renderView = new KTRenderView(this, frameBuffer);
		graphics = new KTGraphics(getAssets(), frameBuffer);
		// Input scales touches from the view's size to the buffer's 1600 x 960.
		input = new KTInput(renderView, frameBuffer.getWidth(), frameBuffer.getHeight());
		audio = new KTAudio(this);
		// The first screen must exist before the view is shown and before onResume resumes it.
		screen = getInitScreen();
		setContentView(renderView);
	}

	@Override
	public void onResume() {
		super.onResume();
		screen.resume();
		renderView.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The loop thread is stopped and joined first, so no update or paint runs while the screen
		// pauses or is disposed.
		renderView.pause();
		screen.pause();
		if (isFinishing())
			screen.dispose();
	}

	@Override
	public void onBackPressed() {
		screen.backButton();
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public void setScreen(Screen screen) {
		this.screen.pause();
		this.screen.dispose();
		// The old screen is paused and disposed first, and the new one is resumed before it is
		// stored, so the loop never runs it unresumed.
		screen.resume();
		this.screen = screen;
	}

	public Screen getCurrentScreen() {
		return screen;
	}

	public abstract Screen getInitScreen();

	@Override
	public void showad() {
		AdNetwork.showAd();
	}
}
