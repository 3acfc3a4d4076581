/*
 * Controls a piece of music: starts it, sets it to loop and sets its volume.
 */
package arz.villagetikki.frmwk;

public interface Music {
	public void play();

	public void setLooping(boolean looping);

	public void setVolume(float volume);
}
