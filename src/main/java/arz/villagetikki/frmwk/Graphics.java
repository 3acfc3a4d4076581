package arz.villagetikki.frmwk;

import android.graphics.Paint;

/**
 * Draws on the game's frame buffer.
 */
public interface Graphics {
	/**
	 * RGB565 takes two bytes a pixel, half of ARGB_8888, and has no alpha.
	 */
	public static enum ImageFormat {
		RGB565
	}

	/** Loads assets/fileName; a file that cannot be read fails with its name. */
	public Image newImage(String fileName, ImageFormat format);

	public void drawImage(Image image, int x, int y);

	/** Draws the image rotated by angle degrees about (x + pivotX, y + pivotY). */
	public void drawImageA(Image image, int x, int y, float angle, int pivotX, int pivotY);

	public void drawString(String text, int x, int y, Paint paint);

	public void drawARGB(int a, int r, int g, int b);

	/**
	 * Fills width by height pixels from (x, y) with an ARGB color.
	 */
	public void drawRect(int x, int y, int width, int height, int color);

	public int getWidth();

	public int getHeight();
}
