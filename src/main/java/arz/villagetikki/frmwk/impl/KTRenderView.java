package arz.villagetikki.frmwk.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Runs the game's loop on a thread of its own: each tick the current screen is updated and
 * painted into the frame buffer, which is then drawn scaled onto the view when a canvas can be
 * had.
 */
public class KTRenderView extends SurfaceView implements Runnable {
	KTGame game;
	Bitmap framebuffer;
	Thread renderThread;
	SurfaceHolder holder;
	/**
	 * Written by pause on the UI thread and read by the loop thread on each pass.
	 */
	volatile boolean running = false;

	public KTRenderView(KTGame game, Bitmap framebuffer) {
		super(game);
		this.game = game;
		this.framebuffer = framebuffer;
		this.holder = getHolder();
	}

	public void resume() {
		running = true;
		renderThread = new Thread(this);
		renderThread.start();
	}

	@Override
	public void run() {
		Rect dstRect = new Rect();
		long startTime = System.nanoTime();
		while (running) {
			// in hundredths of a second
			float deltaTime = (System.nanoTime() - startTime) / 10000000.000f;
			startTime = System.nanoTime();
			// The screen is fetched again for paint, so a setScreen during update is painted at
			// once.
			game.getCurrentScreen().update(deltaTime);
			game.getCurrentScreen().paint(deltaTime);

			Canvas canvas = holder.lockCanvas();
			if (canvas == null) {
				// No surface yet: keep the pace that showing a frame would give.
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
				}
				continue;
			}
			// The clip bounds cover the whole surface, so the buffer is stretched to fill it
			// whatever its aspect.
			canvas.getClipBounds(dstRect);
			canvas.drawBitmap(framebuffer, null, dstRect, null);
			holder.unlockCanvasAndPost(canvas);
		}
	}

	public void pause() {
		running = false;
		// Retry the join until the loop has ended, so no frame runs after pause returns.
		while (true) {
			try {
				renderThread.join();
				break;
			} catch (InterruptedException e) {
			}
		}
	}
}
