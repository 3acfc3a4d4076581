package arz.villagetikki.frmwk;

/**
 * The game's sound source; file names are relative to assets.
 */
public interface Audio {
	/** Opens assets/file as music; a file that cannot be opened fails with its name. */
	public Music createMusic(String file);
}
