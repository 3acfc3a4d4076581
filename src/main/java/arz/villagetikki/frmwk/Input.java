package arz.villagetikki.frmwk;

import java.util.List;

/**
 * Touches gathered on the UI thread and handed to the game's loop in batches.
 */
public interface Input {

	/**
	 * One touch in frame buffer coordinates. type is 0 for down, 1 for up and 2 for dragged.
	 */
	public static class TouchEvent {
		public int type;
		public int x, y;
	}

	/** The events since the last call, oldest first. */
	public List<TouchEvent> getTouchEvents();
}
