package arz.villagetikki.frmwk;

/**
 * One page of the game. The game's loop calls update then paint on the current screen every
 * frame.
 */
public abstract class Screen {
	/**
	 * The game that owns this screen, used to read input, draw and switch screens.
	 */
	protected final Game game;

	public Screen(Game game) {
		this.game = game;
	}

	public abstract void update(float deltaTime);

	public abstract void paint(float deltaTime);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();

	public abstract void backButton();
}
