package arz.villagetikki.frmwk;

/**
 * What a screen reaches of the running game: its input, graphics and audio, the screen switch and
 * the ad request.
 */
public interface Game {

	public Input getInput();

	public Graphics getGraphics();

	public Audio getAudio();

	/**
	 * The screen given takes over; KTGame pauses and disposes the one before it.
	 */
	public void setScreen(Screen screen);

	public void showad();

}
