/*
 * Checks that frames advance at their cumulative end times and wrap.
 */
package arz.villagetikki;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AnimationTest {

	@Test
	public void framesFollowTheirDurationsAndWrap() {
		Animation animation = new Animation();
		animation.addFrame(null, 30);
		animation.addFrame(null, 10);
		animation.addFrame(null, 20);
		// Frames end at 30, 40 and 60: times 29, 30 and 40 give frames 0, 1 and 2; 65 wraps to 5,
		// frame 0; 105 wraps to 45, frame 2.
		int[][] steps = { { 29, 0 }, { 1, 1 }, { 10, 2 }, { 25, 0 }, { 100, 2 } };
		for (int[] step : steps) {
			animation.update(step[0]);
			assertEquals(step[1], animation.currentFrame);
		}
	}
}
