package arz.villagetikki;

/**
 * The thrower walking to fetch the weapon; it moves in a straight line like Weapon.
 */
public class Player {

	private int x;
	private int y;
	private int speedX;
	private int angleY;

	public Player(int startX, int startY) {
		x = startX;
		y = startY;
	}

	/**
	 * Moves by speedX and angleY once per update; both keep their value until set again.
	 */
	public void update() {
		x += speedX;
		y += angleY;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setSpeedX(int speedX) {
		this.speedX = speedX;
	}

	public void setAngleY(int angleY) {
		this.angleY = angleY;
	}
}
