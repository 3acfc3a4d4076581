/*
 * Wraps a decoded Bitmap so that KTGraphics can draw it as an Image.
 */
package arz.villagetikki.frmwk.impl;

import android.graphics.Bitmap;

import arz.villagetikki.frmwk.Image;

public class KTImage implements Image {
	final Bitmap bitmap;

	public KTImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
