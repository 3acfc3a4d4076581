/*
 * Draws onto the frame buffer through one Canvas bound to it, and decodes asset images into
 * KTImage wrappers. Each draw call writes only to the buffer; the buffer reaches the display only
 * when KTRenderView copies it.
 */
package arz.villagetikki.frmwk.impl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import arz.villagetikki.frmwk.Graphics;
import arz.villagetikki.frmwk.Image;

import java.io.IOException;
import java.io.InputStream;

public class KTGraphics implements Graphics {
	AssetManager assets;
	Bitmap frameBuffer;
	Canvas canvas;
	/**
	 * One Paint reused by drawRect, which sets its colour and fill style on every call.
	 */
	Paint paint = new Paint();

	public KTGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.frameBuffer = frameBuffer;
		this.canvas = new Canvas(frameBuffer);
	}

	@Override
	public Image newImage(String fileName, ImageFormat format) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB565 asks the decoder for 16-bit pixels; otherwise the decoder keeps its default
		// config.
		if (format == ImageFormat.RGB565)
			options.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bitmap = null;
		try (InputStream in = assets.open(fileName)) {
			bitmap = BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
		}
		// An IOException is swallowed above and leaves bitmap null, so both a missing file and an
		// undecodable one end in this exception.
		if (bitmap == null)
			throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
		return new KTImage(bitmap);
	}

	@Override
	public void drawImage(Image image, int x, int y) {
		// Images must come from this class's newImage, because the cast to KTImage fails on any
		// other Image.
		canvas.drawBitmap(((KTImage) image).bitmap, x, y, null);
	}

	@Override
	public void drawImageA(Image image, int x, int y, float angle, int pivotX, int pivotY) {
		// save and restore keep the rotation off later draws. Example: x 100, y 50, pivot 20, 10
		// rotates the image about (120, 60).
		canvas.save();
		canvas.rotate(angle, x + pivotX, y + pivotY);
		canvas.drawBitmap(((KTImage) image).bitmap, x, y, null);
		canvas.restore();
	}

	@Override
	public void drawString(String text, int x, int y, Paint paint) {
		canvas.drawText(text, x, y, paint);
	}

	@Override
	public void drawARGB(int a, int r, int g, int b) {
		canvas.drawARGB(a, r, g, b);
	}

	@Override
	public void drawRect(int x, int y, int width, int height, int color) {
		paint.setColor(color);
		paint.setStyle(Style.FILL);
		// Canvas takes right and bottom edges, so width 30 at x 10 fills from 10 to 40.
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	@Override
	public int getWidth() {
		return frameBuffer.getWidth();
	}

	@Override
	public int getHeight() {
		return frameBuffer.getHeight();
	}
}
