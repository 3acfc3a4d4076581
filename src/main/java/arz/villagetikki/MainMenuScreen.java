/*
 * Runs a two-page start menu: a title page with one button, then a setup page where the player
 * picks a level and mode, then starts or exits. update writes each choice straight into
 * tikki.pref. paint reads those choices back every frame to place the tick marks, and it also
 * recomputes total, which update then uses to decide which levels are unlocked.
 */
package arz.villagetikki;

import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import arz.villagetikki.frmwk.Game;
import arz.villagetikki.frmwk.Graphics;
import arz.villagetikki.frmwk.Input.TouchEvent;
import arz.villagetikki.frmwk.Screen;

import java.util.List;

public class MainMenuScreen extends Screen {
	
	/**
	 * Page on screen: 0 is the title page and any other value is the setup page. It only moves
	 * from 0 to 1, and it is separate from the "mode" preference.
	 */
	int mode=0;
	// total tikki value, recomputed on every paint
	int total=0;
	
    public MainMenuScreen(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();

        int len = touchEvents.size();
        for(int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if(event.type == 1) {
            	if (mode==0) {
            		// This is the done image drawn at 700,800. Once mode becomes 1, later events
            		// in the same batch are handled as setup-page touches.
            		if (inBounds(event, 700, 800, 200, 100)) {
            			mode=1;
            		}
            	} else {
            		// Level buttons sit 250 pixels apart, at y 150, 400 and 650, which matches the
            		// mark that paint draws at 150 + level*250.
            		if (inBounds(event, 1200, 150, 200, 150))
            		{
            			Editor e=tikki.pref.edit();
            			e.putInt("level",0);
            			e.commit();
            		}
            		// Level 1 needs total above 10000 and level 2 above 50000; the same limits decide
            		// where paint draws the lock icons.
            		if (total>10000 && inBounds(event, 1200, 400, 200, 150))
            		{
            			Editor e=tikki.pref.edit();
            			e.putInt("level",1);
            			e.commit();
            		}
            		if (total>50000 && inBounds(event, 1200, 650, 200, 150))
            		{
            			Editor e=tikki.pref.edit();
            			e.putInt("level",2);
            			e.commit();
            		}
            		// Only mode 0 can be stored from here. paint places its mark at 450 +
            		// mode*400, so mode 0 marks the character image at x 450.
            		if (inBounds(event, 450, 400, 300, 200))
            		{
            			Editor e=tikki.pref.edit();
            			e.putInt("mode",0);
            			e.commit();
            		}
            		// After the screen is replaced, the loop still processes any remaining events
            		// against this object.
            		if (inBounds(event, 550, 800, 200, 100) && mode>0) {
            			game.setScreen(new GameScreen(game));
            		}
            		if (inBounds(event, 850, 800, 200, 100) && mode>0) {
            			tikki.thistikki.finish();
            		}
            	}
            }
        }
    }

    /**
     * The strict comparisons make each hit area one pixel smaller on every side than the rectangle
     * given. For x 700 and width 200, only x 701 to 898 counts.
     */
    private boolean inBounds(TouchEvent event, int x, int y, int width, int height) {
        if(event.x > x && event.x < x + width - 1 && 
           event.y > y && event.y < y + height - 1) 
            return true;
        else
            return false;
    }

    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();
        g.drawImage(Assets.river,0,0);
        // The counts come from preferences tikki0 to tikki4 and are weighted 1, 2, 5, 10 and 100.
        // The starting counts 10, 5, 2, 2 and 1 give 10+10+10+20+100 = 150.
        int[] tikkicount={0,0,0,0,0};
        int[] values={1,2,5,10,100};
        // Reset before summing, since total is recomputed on every frame.
        total=0;
        for (int i=0;i<5;i++){
           tikkicount[i]=tikki.pref.getInt("tikki"+i,0);
           total+=(tikkicount[i]*values[i]);
        }
        
		Paint paint = new Paint();
		paint.setTextSize(44);
		paint.setFakeBoldText(true);
		paint.setTextAlign(Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
        if (mode==0) {
        	g.drawImage(Assets.start,0,0);
        	g.drawImage(Assets.done,700,800);
        } else {
        	g.drawImage(Assets.startch,0,0);
        	g.drawImage(Assets.startbtn,550,800);
        	g.drawImage(Assets.exit,850,800);
        	g.drawString(""+total, 300, 450, paint);
        	
        	if (tikki.pref.getInt("weapon", 0)==0) {
        		g.drawImage(Assets.throwbuydg,200,520);
        	} else {
        		g.drawImage(Assets.throwbuydr,200,520);
        	}
        	// The <= here mirrors the > in update, so a total of exactly 10000 still shows the
        	// lock and cannot select level 1.
        	if (total<=10000) { g.drawImage(Assets.lock,1225,400); }
        	if (total<=50000) { g.drawImage(Assets.lock,1225,650); }
        	g.drawImage(Assets.character,450, 400);
        	g.drawImage(Assets.multi,850, 400);
        	// A stored level of 2 puts the mark at y 150+500 = 650, on the third level button.
        	g.drawImage(Assets.mark,1200, 150+(tikki.pref.getInt("level",0)*250));
        	g.drawImage(Assets.mark,450+(tikki.pref.getInt("mode",0)*400), 400);
        	
        }
    }
    
    void drawString(Graphics g, String text, int x, int y) {
		Paint stmsg = new Paint();
		stmsg.setTextSize(55);
		stmsg.setTextAlign(Align.CENTER);
		stmsg.setAntiAlias(true);
		stmsg.setColor(Color.YELLOW);
		String[] lines = text.split("\n");    		
		for (String line : lines) {
			g.drawString(line, x, (y += 65), stmsg);
		}

	}

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
    
	/**
	 * Back is ignored on both pages.
	 */
	@Override
	public void backButton() {}

}
