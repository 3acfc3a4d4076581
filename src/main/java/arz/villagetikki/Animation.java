package arz.villagetikki;

import arz.villagetikki.frmwk.Image;

import java.util.ArrayList;

/**
 * A sequence of frames, each lasting its own time; update moves currentFrame along and starts
 * over after the last frame.
 */
public class Animation {
	/** The time at which each frame ends, counted from the start of the first. */
	private ArrayList<Long> frameEnds = new ArrayList<Long>();
	int currentFrame;
	private long animTime;
	private long totalDuration;

	public void addFrame(Image image, long duration) {
		totalDuration += duration;
		frameEnds.add(totalDuration);
	}

	public void update(long elapsedTime) {
		animTime += elapsedTime;
		// Wrap the time into one cycle and count the frames from the first again.
		if (animTime >= totalDuration) {
			animTime = animTime % totalDuration;
			currentFrame = 0;
		}
		// Step past every ended frame: with ends 30, 40 and 60, time 35 gives frame 1.
		while (animTime >= frameEnds.get(currentFrame))
			currentFrame++;
	}
}
