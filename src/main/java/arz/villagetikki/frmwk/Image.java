package arz.villagetikki.frmwk;

/**
 * A picture made by Graphics.newImage, to be drawn by the same Graphics.
 */
public interface Image {
}
