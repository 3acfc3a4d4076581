/*
 * Moves a thrown weapon in steps. Each update adds speedX to x and angleY to y, moves the hit box
 * there, and, while the weapon is visible, sets hit once that box overlaps a 100-by-100 square
 * around the target given to settikki. hit stays true until setHit clears it.
 */
package arz.villagetikki;

import android.graphics.Rect;

public class Weapon {

	private Rect r,tikki_pos;
	
    private int x;
    private int y;
    private int speedX;
    private int angleY;
    private int ang=0;
    private int tx;
    private int ty;
    private int tw;
    private int th;
    
    private boolean hit=false;
    private boolean visible;    


    public Weapon(int startX, int startY) {
             x = startX;
             y = startY;   
             speedX = 7;
             angleY = 1;
             visible = true; 
             r = new Rect(0, 0, 0, 0);   
             tikki_pos =  new Rect(0,0,0,0);
    }
    public void update() {
    	// ang counts up by angleY and wraps at 25; with angleY 1 it runs 0 to 24 and then returns
    	// to 0. Java's % keeps the sign, so a negative angleY would give negative values.
    	ang=(ang+angleY)%25;
        x += speedX;
        y += angleY;
        r.set(x, y, x + tw, y + th);
        if (visible ==true) checkCollision(); 
    }

    private void checkCollision() {

        if (Rect.intersects(r, tikki_pos)) {
           hit = true;
        }
    }


    public int getX() {
        return x;
    }
    public int getY() {
        return y;
    }    
    public int getSpeedX() {
        return speedX;
    }
    public int getAngleY() {
        return angleY;
    }
    public boolean isVisible() {
        return visible;
    }
    public boolean isHit() {
        return hit;
    }
    public void setX(int x){
      this.x = x;
    }    
    public void setY(int y){
      this.y = y;
    }    
    public void settikki(int x, int y, int w, int h){
      tx = x;
      ty=y;
      tw=w;
      th=h;
      // The target square is centred on x,y and reaches 50 pixels each way, so
      // settikki(300,200,..) gives 250,150 to 350,250. w and h set the size of the weapon's own
      // box, not this square.
      tikki_pos.set(tx-50, ty-50, tx+50,ty+50);
    }
    public void setSpeedX(int speedX){
      this.speedX = speedX;
    }    
    public void setHit(boolean sethit){
      this.hit = sethit;
    }    
    public void setAngleY(int angleY){
      this.angleY = angleY;
    }    
    public void setVisible(boolean visible){
      this.visible = visible;
    }
    
}
