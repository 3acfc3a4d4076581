/*
 * Runs one screen of a coin-bidding throwing game. update and paint each dispatch on state to a
 * per-state handler and drawer. Ready builds a bid out of the held coins in tikkicount, tracked in
 * bid, bidcount and the bids pile. Running aims and throws, and on a hit hands pile entries back.
 * The shop overlay can be opened from either state; it exchanges coins, buys the weapon, picks the
 * level and grants free coins. Coin counts, weapon and level are saved through tikki.pref. shopRun
 * reads offers that shopUI computed in the previous paint, and the throw reads the aim angle drawn
 * in drawRunningUI.
 */
package arz.villagetikki;

import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Paint;

import arz.villagetikki.frmwk.Game;
import arz.villagetikki.frmwk.Graphics;
import arz.villagetikki.frmwk.Image;
import arz.villagetikki.frmwk.Input.TouchEvent;
import arz.villagetikki.frmwk.Screen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class GameScreen extends Screen {
	/**
	 * Ready moves to Running on a start tap with a non-zero bid. Running goes back to Ready on the
	 * stop box before a throw, or on the done box after one. pause() moves only Running to Paused,
	 * and the play box resumes it. The exit box in Ready or Running leads to GameOver.
	 */
	enum GameState {
		Ready, Running, Paused, GameOver
	}
	int level, mode;
	GameState state = GameState.Ready;

	/**
	 * Only the first two entries are read here: the anchor of the drawn coin pile and the target
	 * handed to the projectile at the throw.
	 */
	int[] tblock = new int[] { 1350, 576, 1207, 506,660,1269 };
	/**
	 * Ground point that the player, the projectile and the round reset are placed from: the player
	 * starts 150 px above it and the projectile 200 px to its right.
	 */
	int gr[] = { 364, 576 };
	/**
	 * Top-left corner of the 200x200 shoot button. Holding the button longer than 300 ms lets a
	 * drag move it, centred on the finger.
	 */
	int[] powpos = { 1400, 730 };
	boolean powrel = false;
	float ang = 0;
	/**
	 * Half the aim swing: animaim has 2*acres frames, and drawRunningUI maps them to angles from
	 * -acres/2 to acres/2.
	 */
	int acres=50;
	/**
	 * Only x and y are read; the accuracy marker is drawn at accpos[1] plus ang*28.
	 */
	int accpos[]={1400, 576,600};
	int powscale = 30, accscale=10;
	int wp_w = 150, wp_h = 150;
	String bidfail = "";
	boolean thrown = false, viewscore = false, bidmsg = true,shop=false,inmsg=true,adshown=false;
	/**
	 * seekpos is the power index (shown as seekpos+1) and also picks tikkicoin[seekpos]. buywp is
	 * 0 with no dialog, 1 for a pending purchase and 2 for too few coins. freecoins above 0 is a
	 * grant to show, -1 the daily-limit message, 0 nothing.
	 */
	int seekpos=7, weapon =0,buywp=0,freecoins=0;
	/** The held coins before the weapon's price was taken, given back on cancel. */
	int[] prebuy;
	/**
	 * Millisecond timestamp of the last shoot-button press, or of entering GameOver; compared
	 * against System.currentTimeMillis for hold lengths and delays.
	 */
	double tickms = 0;
	/**
	 * Index 0 is the base drawn under the pile; the pile codes 1 to 5 in bids pick the coin
	 * images.
	 */
	Image[] curbid =new Image[]{Assets.tikkiset,Assets.tikk1, Assets.tikk2,
			Assets.tikki5, Assets.tikki10, Assets.tikki100 };
	/**
	 * Held coins per kind, worth 1, 2, 5, 10 and 100 in every total computed here. loadScore
	 * overwrites the initial ones.
	 */
	int[] tikkicount = { 1, 1, 1, 1, 1 };
	/**
	 * bidcount holds coins in the bid per kind, excount coins offered for exchange, and chcount
	 * the exchange offer that shopUI rebuilds on every paint.
	 */
	int[] bidcount = { 0, 0, 0, 0, 0 };
	int[] excount = { 0, 0, 0, 0, 0 };
	int[] chcount = { 0, 0, 0, 0, 0 };
	/**
	 * bid counts twice the value of the bid coins: a 1-coin adds 2 and a 100-coin adds 200. fetch
	 * is the value won back this round, and 0 means no payout yet.
	 */
	int bid = 0, fetch = 0;
	/**
	 * Two entries per bid coin, each holding that coin's code 1 to 5, in the order the coins were
	 * bid. The payout takes entries from the end.
	 */
	ArrayList<Integer> bids = new ArrayList<Integer>();
	private Animation animwalk = new Animation(); 
	private Animation animpow=new Animation();
	private Animation animaim,animwp;

	Player player;
	Weapon projectile;
	Paint paint,tikkies;

	/**
	 * Builds the animations and places the player and projectile from gr. loadScore runs before
	 * any update, so the first frame already shows the saved counts, weapon and level.
	 */
	public GameScreen(Game game) {
		super(game);
		
		animwalk.addFrame(Assets.character, powscale);
		animwalk.addFrame(Assets.character, powscale);
		animwalk.addFrame(Assets.character, powscale);
		animwalk.addFrame(Assets.character, powscale);
		animwalk.addFrame(Assets.character, powscale);
		
		// The coin frames run 0 to 9 and back to 0, so the animation loops without a jump.
		animpow.addFrame(Assets.tikkicoin[0], powscale);
		animpow.addFrame(Assets.tikkicoin[1], powscale);
		animpow.addFrame(Assets.tikkicoin[2], powscale);
		animpow.addFrame(Assets.tikkicoin[3], powscale);
		animpow.addFrame(Assets.tikkicoin[4], powscale);
		animpow.addFrame(Assets.tikkicoin[5], powscale);
		animpow.addFrame(Assets.tikkicoin[6], powscale);
		animpow.addFrame(Assets.tikkicoin[7], powscale);
		animpow.addFrame(Assets.tikkicoin[8], powscale);
		animpow.addFrame(Assets.tikkicoin[9], powscale);
		animpow.addFrame(Assets.tikkicoin[8], powscale);
		animpow.addFrame(Assets.tikkicoin[7], powscale);
		animpow.addFrame(Assets.tikkicoin[6], powscale);
		animpow.addFrame(Assets.tikkicoin[5], powscale);
		animpow.addFrame(Assets.tikkicoin[4], powscale);
		animpow.addFrame(Assets.tikkicoin[3], powscale);
		animpow.addFrame(Assets.tikkicoin[2], powscale);
		animpow.addFrame(Assets.tikkicoin[1], powscale);
		animpow.addFrame(Assets.tikkicoin[0], powscale);
		animaim=new Animation();
		// One frame per aim step; drawRunningUI reads animaim.currentFrame to get ang.
		for(int i=0;i<2*acres;i++)
			animaim.addFrame(Assets.character, powscale);
		
		animwp=new Animation();
		animwp.addFrame(Assets.weapon1, 50);
		animwp.addFrame(Assets.weapon2, 50);
		animwp.addFrame(Assets.weapon3, 50);
		animwp.addFrame(Assets.weapon, 50);
		player = new Player(gr[0], gr[1] - 150);
		projectile = new Weapon(gr[0] + 200, gr[1] - 35);
		loadScore();
		paint = new Paint();
		paint.setTextSize(40);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		tikkies = new Paint();
		tikkies.setTextSize(40);
		tikkies.setTextAlign(Paint.Align.CENTER);
		tikkies.setAntiAlias(true);
		tikkies.setColor(Color.BLACK);
	}
	/**
	 * The first line is drawn at y+sp, because y grows before each drawString call.
	 */
	void drawString(Graphics g, String text, int x, int y, int sp, Paint stmsg) {
	    for (String line: text.split("\n"))
	        g.drawString(line, x, y += sp,stmsg);
	}
	/**
	 * A missing key reads as 0, so a fresh install starts with no coins, weapon 0 and level 0.
	 */
	private void loadScore() {

		for (int i = 0; i < 5; i++)
			tikkicount[i] = tikki.pref.getInt("tikki" + i, 0);
		weapon=tikki.pref.getInt("weapon", 0);
		level=tikki.pref.getInt("level", 0);
		mode=tikki.pref.getInt("mode", 0);
	}

	/**
	 * The four checks are separate ifs, so when one handler changes state, the new state's handler
	 * also runs in the same call with the same events.
	 */
	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();

		if (state == GameState.Ready)
			updateReady(touchEvents);
		if (state == GameState.Running)
			updateRunning(touchEvents, deltaTime);
		if (state == GameState.Paused)
			updatePaused(touchEvents);
		if (state == GameState.GameOver)
			updateGameOver(touchEvents);
	}

	/**
	 * While the shop is open every event goes to shopRun. Otherwise only type 1 events are
	 * handled: start, shop, exit, adding a coin from the left column and taking one back from the
	 * column at x 300.
	 */
	private void updateReady(List<TouchEvent> touchEvents) {
		if(shop)
			shopRun(touchEvents);
		else{
			int len = touchEvents.size();
			for (int i = 0; i < len; i++) {
				TouchEvent event = touchEvents.get(i);
	
				if (event.type == 1) {
					bidfail = "";
					// With a non-zero bid, start switches to Running and resets the power to 7. A
					// zero bid sets bidmsg instead, which makes drawReadyUI show the message
					// panel.
					if (inBounds(event, 200, 760, 200, 100)){
						if(bidmsg)
							shop=true;
						if (bid != 0){
							if(weapon==0)
								bidfail="Tap on Shoot button to Shoot.\nTap and Hold shoot button for 2s\nto adjust Shoot Button position.\n\n\nYour Max Power is 9\nGoto Shop to Upgrade!\nSlide the bar at bottom to Adjust Power.";
							else
								bidfail="Tap on Shoot button to Shoot.\nTap and Hold shoot button for 2s\nto adjust Shoot Button position.\n\n\n\n\nSlide the bar at bottom to Adjust Power";
							bidfail="";
							state = GameState.Running;
						}
						else
							bidmsg = true;
						seekpos=7;
					}
					if (inBounds(event, 0, 760, 200, 100)){
						shop=true;
					}
					// This second shop box works only while bidmsg is false, which drawReadyUI
					// sets once bid is non-zero.
					if(!bidmsg)
					if (inBounds(event, 200, 860,200, 100)){
						shop=true;
					}
					// tickms here starts the 300 ms delay that updateGameOver waits out.
					if (inBounds(event, 0, 860, 200, 100)) {
						state = GameState.GameOver;
						tickms = System.currentTimeMillis();
					}
					 // Worked limit at level 0: the cap is 200 in bid units, worth 100 coins. A
					 // 100-coin can be added only while bid is 0; afterwards bid is 200, and a
					 // 1-coin would make 202, so the level message shows.
					 if (inBounds(event, 0, 260, 200, 500)){
					 // the tapped coin must still fit under the level's bid limit and the 25 coin count
					 if (bid <= (level*200)+200
							 && (!inBounds(event, 0, 660, 200, 100) || tikkicount[4] <= 0 || bid <= level*200)
							 && (!inBounds(event, 0, 560, 200, 100) || tikkicount[3] <= 0 || bid+20 <= (level*200)+200)
							 && (!inBounds(event, 0, 460, 200, 100) || tikkicount[2] <= 0 || bid+10 <= (level*200)+200)
							 && (!inBounds(event, 0, 360, 200, 100) || tikkicount[1] <= 0 || bid+4 <= (level*200)+200)
							 && (!inBounds(event, 0, 260, 200, 100) || tikkicount[0] <= 0 || bid+2 <= (level*200)+200)
							 && (bidcount[0]+bidcount[1]+bidcount[2] + bidcount[3]+bidcount[4])!=25) {
					 // Each coin added removes one held coin, counts it in bidcount, adds twice
					 // its value to bid and appends two entries of its code to bids.
					 if (inBounds(event, 0, 260, 200, 100) && tikkicount[0] > 0) {
					 bid += 2;
					 tikkicount[0]--;
					 bidcount[0]++;			
					 bids.add(bids.size(), 1);
					 bids.add(bids.size(), 1);
					 }
					 if (inBounds(event, 0, 360, 200, 100) && tikkicount[1] > 0) {
					 bid += 4;
					 tikkicount[1]--;
					 bidcount[1]++;
					 bids.add(bids.size(), 2);
					 bids.add(bids.size(), 2);
					 }
					 if (inBounds(event, 0, 460, 200, 100) && tikkicount[2] > 0) {
					 bid += 10;
					 tikkicount[2]--;
					 bids.add(bids.size(), 3);
					 bids.add(bids.size(), 3);
					 bidcount[2]++;
					 }
					 if (inBounds(event, 0, 560, 200, 100) && tikkicount[3] > 0) {
					 bid += 20;
					 tikkicount[3]--;
					 bidcount[3]++;
					 bids.add(bids.size(), 4);
					 bids.add(bids.size(), 4);
					 }
					 if (inBounds(event, 0, 660, 200, 100) && tikkicount[4] > 0) {
					 bid += 200;
					 tikkicount[4]--;
					 bidcount[4]++;
					 bids.add(bids.size(), 5);
					 bids.add(bids.size(), 5);
					 }
					 }
					 else if((bidcount[0]+bidcount[1]+bidcount[2] + bidcount[3]+bidcount[4])==25)
						 bidfail = "Bid count Max 25 Tikkies";
					 else
						 bidfail = "Bid Max Reached For Level " +(level*100+100);
					 }
					 // Undo for each row: it takes back the two newest entries of that code.
					 // Because of the bidcount check, entries are only removed while that coin is
					 // still counted in the bid.
					 if (inBounds(event, 300, 260, 100, 100)) {
						if (bidcount[0] > 0) {
							bid -= 2;
							tikkicount[0]++;
							bidcount[0]--;
							bids.remove(bids.lastIndexOf(1));
							bids.remove(bids.lastIndexOf(1));
						}
					}
					if (inBounds(event, 300, 360, 100, 100)) {
						if (bidcount[1] > 0) {
							bid -= 4;
							tikkicount[1]++;
							bidcount[1]--;
							bids.remove(bids.lastIndexOf(2));
							bids.remove(bids.lastIndexOf(2));
						}
					}
					if (inBounds(event, 300, 460, 100, 100)) {
						if (bidcount[2] > 0) {
							bid -= 10;
							tikkicount[2]++;
							bidcount[2]--;
							bids.remove(bids.lastIndexOf(3));
							bids.remove(bids.lastIndexOf(3));
						}
					}
					if (inBounds(event, 300, 560, 100, 100)) {
						if (bidcount[3] > 0) {
							bid -= 20;
							tikkicount[3]++;
							bidcount[3]--;
							bids.remove(bids.lastIndexOf(4));
							bids.remove(bids.lastIndexOf(4));
						}
					}
					if (inBounds(event, 300, 660, 100, 100)) {
						if (bidcount[4] > 0) {
							bid -= 200;
							tikkicount[4]++;
							bidcount[4]--;
							bids.remove(bids.lastIndexOf(5));
							bids.remove(bids.lastIndexOf(5));
						}
					}
				}
			}
		}
	}

	/**
	 * After 5 s from tickms the coin list is shown. Touch input is handled first: drags set power
	 * or move the button, a press arms the button and a release throws or ends the round. Then the
	 * flight, the walk, the payout and the animations advance.
	 */
	private void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {

		// 1. All touch input is handled here:
		if(System.currentTimeMillis()-tickms>5000)
			viewscore=true;
		if(shop)
			shopRun(touchEvents);
		else{
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			// Example with weapon 0: the power bar accepts x from 552 to 1317, so (x-455)/96 gives
			// 1 to 8. Weapon 1 widens it to x 1413 and index 9.
			if(event.type == 2){
				if(inBounds(event, 551, 900, 768+weapon*96, 50)){
					seekpos=(event.x-455)/96;
				}
				else if(powrel&&inBounds(event, powpos[0], powpos[1], 200, 200)&& System.currentTimeMillis() - tickms > 300){
					// Subtracting 100 centres the 200x200 button on the finger.
					powpos[0]=event.x-100;
					powpos[1]=event.y-100;
				}
			}
			// The first press hides the instruction image. A press on the button records tickms,
			// which every later hold test measures from.
			if(event.type== 0){
				inmsg=false;
				if(!powrel)
					if (inBounds(event, powpos[0], powpos[1], 200, 200)) {
						powrel = true;
						tickms = System.currentTimeMillis();
					}
			}
			if (event.type == 1) {
				bidfail = "";
				// After a hold longer than 400 ms the release is moved to (0,0), which lies in
				// none of the boxes below, so a long hold only moves the button.
				if (powrel && System.currentTimeMillis() - tickms > 400) {
					event.x = 0;
					event.y = 0;
				}
				if (inBounds(event, 0, 160, 200, 100))
					viewscore = !viewscore;
				if (inBounds(event, 0, 760, 200, 100))
					shop=true;
				if (inBounds(event, 0, 860, 200, 100)) {
					state = GameState.GameOver;
					tickms = System.currentTimeMillis();
				} else if (powrel && System.currentTimeMillis() - tickms > 50 && inBounds(event, powpos[0], powpos[1], 200, 200)&&!thrown) {
					projectile.settikki(tblock[0], tblock[1], wp_w, wp_h);
					// Power 7 (seekpos 7) gives speed 14.
					projectile.setSpeedX((seekpos)*2);
					// round the aim angle to the nearest multiple of 8
					int angle = (int) ang;
					if (angle > 0) {
						angle += 8 - ((angle % 8) < 4 ? angle % 8 + 8 : (angle % 8));
					}
					if (angle < 0) {
						int adjust = (angle % 8) > -4 ? (angle % 8 - 8) : angle % 8;
						adjust += 8;
						angle -= adjust;
					}
					// Example: ang 5 becomes 8 and angle 4; ang -3 becomes 0. ang ranges from -25
					// to 25, so the stored angle runs from -12 to 12 in steps of 4.
					projectile.setAngleY(angle / 2);
					thrown = true;
				}
				powrel = false;
				// Stop returns to Ready with the bid untouched, but only before a throw.
				if(!thrown)
				    if (inBounds(event, 200, 860, 150, 100)){
				    	bidfail = "";
				    	state = GameState.Ready;	
				    }
				// Ends the round. The bid coins not won back stay lost, because only tikkicount is
				// saved and the bid is cleared.
				if (thrown && inBounds(event, 700, 860, 200, 100)) {
					thrown = false;
					projectile.setX(gr[0] + 200);
					projectile.setY(gr[1] - wp_h / 2);
					player.setX(gr[0]);
					player.setY(gr[1] - 100);
					fetch = 0;
					bids.clear();
					bid = 0;
					Editor editor=tikki.pref.edit();
					for(int j=0;j<5;j++)
					{
						bidcount[j]=0;
						editor.putInt("tikki" + j, tikkicount[j]);
					}
					editor.commit();
					state = GameState.Ready;
				}
				
			}
		}

		// 2. Advance the throw, the pickup and the animations:

		if (thrown&& projectile.getX() < gr[0] + projectile.getSpeedX() * 70) {
			animwp.update(seekpos*5);
			projectile.update();
		}
		
		// Once the projectile has landed, the player walks at speed 5 with the projectile's angle.
		if (projectile.getX() >= gr[0] + projectile.getSpeedX() * 70){
			player.setAngleY(projectile.getAngleY());
			player.setSpeedX(5);
			animwalk.update(25);
			player.update();
		}
		// The fetch == 0 test limits the payout to once per round; the round end resets fetch.
		if (projectile.isHit() && fetch == 0) {
			int gain=0;
			if(projectile.getAngleY()/2 == -2)
				gain=1;
			else if(projectile.getAngleY()/2 == 2)
				gain=1;
			else
				gain=0;
			// Entries handed back: index 7 gives half the pile, 8 three quarters and 9 all, and
			// any other index gives none. An angle of -4 or 4 lowers the index by one. Example:
			// one 5-coin bid is 2 entries; at seekpos 9 and angle 0 both come back, so
			// tikkicount[2] gains 2, bid drops from 10 to 0 and fetch becomes 10.
			switch(seekpos-gain){
			case 7:gain=bids.size()/2;break;
			case 8:gain=bids.size()*3/4;break;
			case 9:gain=bids.size();break;
			default: gain=0;
			}
			// Entries come back newest first. One entry returns one coin, half its coin's bid
			// share. Two entries of code 2 return two 2-coins, and fetch grows by 2 each time.
			for (int j = 1; j <=gain; j++) {
				if(bids.size()>0)
				switch (bids.get(bids.size()-1)) {
				case 1:
					tikkicount[0]++;
					bidcount[0]--;
					bids.remove(bids.size()-1);
					bid--;
					fetch++;
					break;
				case 2:
					tikkicount[1]++;
					bidcount[1]--;
					bids.remove(bids.size()-1);
					bid -= 2;
					fetch += 2;
					break;
				case 3:
					tikkicount[2]++;
					bidcount[2]--;
					bids.remove(bids.size()-1);
					bid -= 5;
					fetch += 5;
					break;
				case 4:
					tikkicount[3]++;
					bidcount[3]--;
					bids.remove(bids.size()-1);
					bid -= 10;
					fetch += 10;
					break;
				case 5:
					tikkicount[4]++;
					bidcount[4]--;
					bids.remove(bids.size()-1);
					bid -= 100;
					fetch += 100;
					break;
				}
			}
			projectile.setHit(false);
		}
		
		if (tikkicount[0]+tikkicount[1]*2+tikkicount[2]*5+tikkicount[3]*10+tikkicount[4]*100 == 0) {
		}
		animpow.update(1);
		// Step passed to animaim.update: at level 0, seekpos 7 gives 20, 8 gives 30 and 9 gives
		// 40, and lower powers give 30. Every value doubles at level 1 and triples at level 2.
		if(seekpos>=7)
			animaim.update(((((seekpos-7)*5+10)))*((level+1)*2));
		else
			animaim.update(((level+1)*3)*10);
		}
	}

	/**
	 * The play box matches the image drawPausedUI draws at 720,432.
	 */
	private void updatePaused(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == 1) {
				if (inBounds(event, 720, 432, 160, 96)) {
					state = GameState.Running;
				}
			}
		}
	}

	/**
	 * finish() is called on every update once 300 ms have passed since tickms was set on entering
	 * GameOver. A tap inside the centre box before then nulls paint and swaps in MainMenuScreen.
	 */
	private void updateGameOver(List<TouchEvent> touchEvents) {
		if(System.currentTimeMillis()-tickms > 300)
			finish();
		

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == 1) {
				if (event.x > 300 && event.x < 980 && event.y > 100
						&& event.y < 500) {
					nullify();
					game.setScreen(new MainMenuScreen(game));
					break;
				}
			}
		}
	}

	/**
	 * The shop overlay is not a state; drawReadyUI and drawRunningUI check shop themselves.
	 */
	@Override
	public void paint(float deltaTime) {
		if (state == GameState.Ready)
			drawReadyUI();
		if (state == GameState.Running)
			drawRunningUI();
		if (state == GameState.Paused)
			drawPausedUI();
		if (state == GameState.GameOver)
			drawGameOverUI();

	}

	/**
	 * After this the screen's shared paint is null, so the screen must not be drawn again; the
	 * only caller replaces the screen right away.
	 */
	private void nullify() {

		paint = null;
		// Call garbage collector to clean up memory.
		System.gc();

	}

	/**
	 * Draws the shop and also fills chcount, which the next shopRun reads. An offer shown on
	 * screen is therefore what a tap in the take column credits.
	 */
	private void shopUI(Graphics g){
		g.drawImage(Assets.shop, 0,0);
		g.drawImage(Assets.tikkilistex, 200, 100);
		g.drawString("" + tikkicount[0], 350, 270,paint);
		g.drawString("" + tikkicount[1], 350, 370,paint);
		g.drawString("" + tikkicount[2], 350, 470,paint);
		g.drawString("" + tikkicount[3], 350, 570,paint);
		g.drawString("" + tikkicount[4], 350, 670,paint);
		g.drawString("" + excount[0], 450, 270,paint);
		g.drawString("" + excount[1], 450, 370,paint);
		g.drawString("" + excount[2], 450, 470,paint);
		g.drawString("" + excount[3], 450, 570,paint);
		g.drawString("" + excount[4], 450, 670,paint);
		// Offers are rebuilt from scratch on every paint, so they always follow the current
		// excount.
		Arrays.fill(chcount, 0);
		if(excount[0]+excount[1]+excount[2]+excount[3]+excount[4]>0){
		int[] values = { 1,2,5, 10, 100 };
			// A single offered coin splits into every kind whose value divides it. One 10-coin
			// gives 10 ones, 5 twos, 2 fives and 1 ten, and no hundreds.
			if(excount[0]+excount[1]+excount[2]+excount[3]+excount[4]==1){
				for(int k=0;k<5;k++){
					if(excount[k]==1){
						for(int l=0;l<5;l++){
							if(values[k]%values[l]==0){
							    	chcount[l]=values[k]/values[l];
									g.drawString("" + chcount[l], 750, l*100+270,paint);							
							}
						}
					}
				}
			}
			else{
				// Several offered coins are pooled by value, and every kind that divides the total
				// gets total/value. Example: a 5 and a 2 make 7, so only the 1-coin row shows 7.
				for(int k=0;k<5;k++){
					if((excount[0]*values[0]+excount[1]*values[1]+excount[2]*values[2]+excount[3]*values[3]+excount[4]*values[4])%values[k]==0){
					    	chcount[k]=(excount[0]*values[0]+excount[1]*values[1]+excount[2]*values[2]+excount[3]*values[3]+excount[4]*values[4])/values[k];
							g.drawString("" + chcount[k], 750, k*100+270,paint);							
					}
				}
			}
		}
		g.drawImage(Assets.exit, 700,860);
		if(weapon==0)
			g.drawImage(Assets.throwbuy, 1200,300);
		else
			g.drawImage(Assets.throwbuydr, 1200,300);
		g.drawImage(Assets.throwbuydg, 950,300);
		g.drawImage(Assets.freetikki, 200,710);
		// Level 1 unlocks above 10000 in total value and level 2 above 50000, the same limits
		// shopRun checks; the mark sits on the saved level's box.
		int coins=tikkicount[4]*100+tikkicount[3]*10+tikkicount[2]*5+tikkicount[1]*2+tikkicount[0];
		if(coins<=10000)
			g.drawImage(Assets.lock, 1150,710);
		if(coins<=50000)
			g.drawImage(Assets.lock, 1350,710);
		g.drawImage(Assets.mark, tikki.pref.getInt("level", 0)*200+950,710);
		Paint paint= new Paint();
		paint.setTextSize(50);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		// Confirm and cancel sit at the same boxes shopRun tests; buywp 2 shows the shortfall text
		// instead of the confirm text.
		if(buywp>0){
			g.drawImage(Assets.confirm, 900,300);
			g.drawImage(Assets.done, 1250,500);
			g.drawImage(Assets.cancel, 950,500);
			paint.setColor(Color.YELLOW);
			if(buywp==1)
				g.drawString("Confirm Buy", 1200, 430,paint);
			else
			{
				g.drawString("Not Enough Tikki!", 1200, 400,paint);
				g.drawString("5000 required!", 1200, 460,paint);
			}
		}
		// adshown is reset by each claim tap, so game.showad runs once per grant. The -1 limit
		// message does not call it.
		if(freecoins>0||freecoins==-1){
			if(!adshown&&freecoins>0){
				game.showad();
				adshown=true;
			}
			g.drawImage(Assets.won, 0,0);
			paint.setColor(Color.BLACK);
			if(freecoins!=-1){
				g.drawString("Congratulations", 800, 450,paint);
				g.drawString("You Got "+freecoins, 800, 520,paint);
				g.drawString("Free Tikkies", 800, 590,paint);
			}
			else{
				g.drawString("Sorry", 800, 450,paint);
				g.drawString("You Finished", 800, 520,paint);
				g.drawString("5 Daily Limit", 800, 590,paint);
			}
				g.drawImage(Assets.done, 700,860);
		}
	}
	/**
	 * Handles only type 1 events. An open purchase dialog takes every tap, then an open free-coin
	 * message, and only after those does the main shop see the tap.
	 */
	private void shopRun(List<TouchEvent> touchEvents){
		int len = touchEvents.size();
		for (int j = 0; j < len; j++) {
		TouchEvent event = touchEvents.get(j);
		if (event.type == 1) {
			// Done saves weapon 1 and the already reduced counts. With buywp 2, done or cancel
			// only closes the dialog.
			if(buywp>0){
				if(inBounds(event, 1250, 500, 200, 100)){
					if(buywp==1)
					{
						Editor edit=tikki.pref.edit();
						edit.putInt("weapon", buywp);
						for(int k=0;k<5;k++)
							edit.putInt("tikki" + k, tikkicount[k]);
						edit.commit();
						weapon=buywp;
						buywp=0;
					}
					buywp=0;
				}
				if(inBounds(event, 950, 500, 200, 100)){
					if(buywp==1)
						tikkicount=prebuy;
					buywp=0;
				}
			}
			else if(freecoins>0||freecoins==-1){
				// Dismissing a grant or limit message clears freecoins but leaves the shop open.
				if(inBounds(event, 700, 860, 200, 100)){
					freecoins=0;
				}
			}
			else{
			if(inBounds(event, 700, 860, 200, 100)){
				freecoins=0;
				shop=false;
			}
		    int coins=tikkicount[4]*100+tikkicount[3]*10+tikkicount[2]*5+tikkicount[1]*2+tikkicount[0];
			// Each level box saves its level straight away; the coin checks match the locks shopUI
			// draws.
			if(inBounds(event, 950, 710, 150, 150)){
				Editor ed = tikki.pref.edit();
				ed.putInt("level", 0);
				level=0;
				ed.commit();
			}
			if(coins>10000&&inBounds(event, 1150, 710, 150, 150)){
				Editor ed = tikki.pref.edit();
				ed.putInt("level", 1);
				level=1;
				ed.commit();
			}
			if(coins>50000&&inBounds(event, 1350, 710, 150, 150)){
				Editor ed = tikki.pref.edit();
				ed.putInt("level", 2);
				level=2;
				ed.commit();
			}
			if(weapon==0&&inBounds(event, 1200, 300, 200, 300)){
				int req=5000;
				// Payment uses the biggest coins first. Example: with 60 hundreds, 50 are taken
				// and req drops to 0, so no later kind loses coins. With 40 hundreds and 200 tens,
				// all hundreds go, req becomes 1000 and 100 tens are taken.
				if(tikkicount[4]*100+tikkicount[3]*10+tikkicount[2]*5+tikkicount[1]*2+tikkicount[0]>=req){
					buywp=1;
					prebuy=tikkicount.clone();
					// pay the price starting with the biggest coins
					if(tikkicount[4]*100>req-1){
						tikkicount[4] -=req/100;
						req=0;
					}
					else{
						req -= tikkicount[4]*100;
						tikkicount[4]=0;
					}
					if(tikkicount[3]*10>req-1){
						tikkicount[3] -=req/10;
						req=0;
					}
					else{
						req -= tikkicount[3]*10;
						tikkicount[3]=0;
					}
					if(tikkicount[2]*5>req-1){
						tikkicount[2] -=req/5;
						req=0;
					}
					else{
						req -= tikkicount[2]*5;
						tikkicount[2]=0;
					}
					if(tikkicount[1]*2>req-1){
						tikkicount[1] -=req/2;
						req=0;
					}
					else{
						req -= tikkicount[1]*2;
						tikkicount[1]=0;
					}
					if(tikkicount[0]>req-1){
						tikkicount[0] -=req;
						req=0;
					}
					if(req>0)
						buywp=2;
				}
				else
					buywp=2;
			}
			if(inBounds(event, 200, 710, 700, 150)){
				adshown=false;
				// The base grant is 8. A claim on the day after the last one adds 10 and resets
				// the daily count; a claim after a longer gap resets it too. Further claims the
				// same day give 1 each until the count reaches 5, then -1. The first same-day
				// claim while accscale is 10 gives 3 instead.
				freecoins=8;
				Editor edit=tikki.pref.edit();
				// yest holds the day of the year of the last claim, and yestc counts the claims
				// made that day.
				if(tikki.pref.getInt("yest", 0)==  (Calendar.getInstance().get(Calendar.DAY_OF_YEAR)-1)){
					freecoins+=10;
					edit.putInt("yestc", 1);
				}
				else if(tikki.pref.getInt("yest", 0)!=  Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
					edit.putInt("yestc", 1);
				if(tikki.pref.getInt("yest", 0)==  Calendar.getInstance().get(Calendar.DAY_OF_YEAR)){
					if(tikki.pref.getInt("yestc", 0)<5){
						freecoins=1;
						edit.putInt("yestc", tikki.pref.getInt("yestc", 0)+1);
						edit.commit();
					}
					else
						freecoins=-1;
					if(accscale==10){
						accscale=0;
						freecoins=3;
					}
				}
				
				edit.putInt("yest",  Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
				edit.commit();
				// Split example: 18 becomes one 10, one 5, one 2 and one 1. With -1 the loop does
				// not run, because free is not above 0.
				int free=freecoins;
				// split the free amount into coins, biggest first
				for(int i=4;i>=0&&free>0;i--){
					int cnt=0;
					 switch (i) {
					    case 4:
					    	cnt=free/100;
					    	free %=100;					    		
					    	break;
					    case 3:
							cnt=free/10;	
					    	free %=10;							
							break;
					    case 2:
					    	cnt=free/5;
					    	free %=5;					    	
							break;
					    case 1:
					    	cnt=free/2;
					    	free %=2;					    	
							break;
					    default:
					    	cnt=free;
					    	free=0;
					    }
					edit.putInt("tikki" + i, tikkicount[i] +cnt);
					tikkicount[i]+=cnt;
				}
				edit.commit();
			}
			// Each row moves one held coin into the exchange offer; the boxes at x 500 move one
			// back.
			if(inBounds(event, 200, 200, 200, 100))
				if(tikkicount[0]>0){
					excount[0]++;
					tikkicount[0]--;
				}
			if(inBounds(event, 200, 300, 200, 100))
				if(tikkicount[1]>0){
					excount[1]++;
					tikkicount[1]--;
				}
			if(inBounds(event, 200, 400, 200, 100))
				if(tikkicount[2]>0){
					excount[2]++;
					tikkicount[2]--;
				}
			if(inBounds(event, 200, 500, 200, 100))
				if(tikkicount[3]>0){
					excount[3]++;
					tikkicount[3]--;
				}
			if(inBounds(event, 200, 600, 200, 100))
				if(tikkicount[4]>0){
					excount[4]++;
					tikkicount[4]--;
				}
			if(inBounds(event, 500, 200, 100, 100))
				if(excount[0]>0){
					tikkicount[0]++;
					excount[0]--;
				}
			if(inBounds(event, 500, 300, 100, 100))
				if(excount[1]>0){
					tikkicount[1]++;
					excount[1]--;
				}
			if(inBounds(event, 500, 400, 100, 100))
				if(excount[2]>0){
					tikkicount[2]++;
					excount[2]--;
				}
			if(inBounds(event, 500, 500, 100, 100))
				if(excount[3]>0){
					tikkicount[3]++;
					excount[3]--;
				}
			if(inBounds(event, 500, 600, 100, 100))
				if(excount[4]>0){
					tikkicount[4]++;
					excount[4]--;
				}
			// Taking a row credits that kind with the count shopUI computed. Every offer is then
			// cleared and all counts are saved, so untaken offered coins are not returned to
			// tikkicount.
			if(inBounds(event, 700, 200, 200, 500)){
				if(inBounds(event, 700, 200, 200, 100))
					if(chcount[0]>0){
						tikkicount[0]+=chcount[0];
						chcount[0]=excount[0]=0;
					}
				if(inBounds(event, 700, 300, 200, 100))
					if(chcount[1]>0){
						tikkicount[1]+=chcount[1];
						chcount[1]=excount[1]=0;
					}
				if(inBounds(event, 700, 400, 200, 100))
					if(chcount[2]>0){
						tikkicount[2]+=chcount[2];
						chcount[2]=excount[2]=0;
					}
				if(inBounds(event, 700, 500, 200, 100))
					if(chcount[3]>0){
						tikkicount[3]+=chcount[3];
						chcount[3]=excount[3]=0;
					}
				if(inBounds(event, 700, 600, 200, 100))
					if(chcount[4]>0){
						tikkicount[4]+=chcount[4];
						chcount[4]=excount[4]=0;
					}
				// Runs for any tap in the take column, even with no offer in the tapped row.
				Editor edit=tikki.pref.edit();
				for(int k=0;k<5;k++){
						edit.putInt("tikki" + k, tikkicount[k]);
						chcount[k]=0;
						excount[k]=0;
				}
				edit.commit();
			}
		  }
		}
	}
	}
	

	/**
	 * Shows the bid as two halves, the held coins, the pile and either the bid list or the message
	 * panel.
	 */
	private void drawReadyUI() {
		Graphics g = game.getGraphics();
		if(shop)
			shopUI(g);
		else{
		g.drawImage(Assets.river, 0, 0);
		g.drawImage(Assets.menu, 0, 0);
		// Once bid is non-zero, bidmsg turns false until start is tapped with a zero bid.
		if(bid!=0)
			bidmsg=false;
		// Example: bid 5 (after one code-3 entry is handed back from 10) shows "2 vs 3 = 5".
		g.drawString("" + (bid / 2) + " vs " + (bid - bid / 2)
				+ " = " + bid, 1222, 227,paint);
		if(bidmsg||!bidfail.equals("")){
			g.drawImage(Assets.score, 200, 160);
			g.drawImage(Assets.message, 200, 260);
			g.drawString("Bid List",300,230,tikkies);
			Paint paint= new Paint();
			paint.setTextSize(50);
			paint.setFakeBoldText(true);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setAntiAlias(true);
			paint.setColor(Color.BLACK);
			if(!bidfail.equals(""))
				g.drawString(bidfail,800, 576,paint);
		}
		if(!bidmsg){
		g.drawImage(Assets.score, 200, 160);
		g.drawImage(Assets.bidlist, 200, 260);
		g.drawString("Bid List",300,230,tikkies);
		g.drawString("" + bidcount[0], 250, 330,paint);
		g.drawString("" + bidcount[1], 250, 430,paint);
		g.drawString("" + bidcount[2], 250, 530,paint);
		g.drawString("" + bidcount[3], 250, 630,paint);
		g.drawString("" + bidcount[4], 250, 730,paint);
		}
		g.drawImage(Assets.score, 0, 160);
		g.drawImage(Assets.tikkilist, 0, 260);
		g.drawString(""+(tikkicount[0]+tikkicount[1]*2+tikkicount[2]*5+tikkicount[3]*10+tikkicount[4]*100),100,230,tikkies);
		g.drawString("" + tikkicount[0], 150, 330,paint);
		g.drawString("" + tikkicount[1], 150, 430,paint);
		g.drawString("" + tikkicount[2], 150, 530,paint);
		g.drawString("" + tikkicount[3], 150, 630,paint);
		g.drawString("" + tikkicount[4], 150, 730,paint);
		// Each pile entry is drawn one pixel right of and one pixel above the one before it, so
		// the pile rises diagonally.
		g.drawImage(curbid[0], tblock[0] - 10*5, tblock[1] - 10*5);
		for(int i=0;i<bids.size();i++){
			g.drawImage(curbid[bids.get(i)], tblock[0] - 49+i, tblock[1] - 51-i);
		}
		}
	}

	/**
	 * Besides drawing, this sets ang from animaim while no throw is in flight, and updateRunning
	 * reads ang when the throw happens.
	 */
	private void drawRunningUI() {
		Graphics g = game.getGraphics();
		if(shop)
			shopUI(g);
		else{
		g.drawImage(Assets.river, 0, 0);
		g.drawImage(Assets.menu, 0, 0);
		if(inmsg)
			g.drawImage(Assets.instrmsg, 530, 500);
		g.drawImage(Assets.score, 0, 160);
		if (!bidfail.equals("")) {
			drawString(g, bidfail, 900, 356,60, tikkies);
		}
		g.drawString(""+(tikkicount[0]+tikkicount[1]*2+tikkicount[2]*5+tikkicount[3]*10+tikkicount[4]*100),100,230,tikkies);
		if (viewscore) {
			g.drawImage(Assets.tikkilist, 0, 260);
			g.drawString("" + tikkicount[0], 150, 330,paint);
			g.drawString("" + tikkicount[1], 150, 430,paint);
			g.drawString("" + tikkicount[2], 150, 530,paint);
			g.drawString("" + tikkicount[3], 150, 630,paint);
			g.drawString("" + tikkicount[4], 150, 730,paint);
		}
		g.drawImage(curbid[0], tblock[0] - 10*5, tblock[1] - 10*5);
		for(int i=0;i<bids.size();i++){
			g.drawImage(curbid[bids.get(i)], tblock[0] - 49+i, tblock[1] - 51-i);
		}
		g.drawString("" + (bid / 2) + " vs " + (bid - bid / 2)
				+ " = " + bid, 1222, 227,paint);
		if(!thrown){
			// Frames 0 to 50 map to 25 down to 0; frames 51 to 99 map to -24 up to 24.
			ang=animaim.currentFrame>acres?(animaim.currentFrame%acres)-acres/2:acres/2-animaim.currentFrame;
		g.drawImageA(Assets.newchar[weapon+2], gr[0], gr[1] - 225,ang,80,150);
		g.drawImage(Assets.newchar[1], gr[0] - 80, gr[1] - 225);
		}
		// The held image appears only after the same 400 ms hold that turns a release into a
		// button move.
		if (powrel&&System.currentTimeMillis() - tickms > 400&&!thrown)
			g.drawImage(Assets.thrown, powpos[0], powpos[1]);
		else
			g.drawImage(Assets.throww, powpos[0], powpos[1]);
		// The text size is lowered to 30 just for the power number and set back to 40, because
		// paint is shared with other text.
		g.drawImage(Assets.tikkicoin[seekpos], 455, 910);
		g.drawImage(Assets.seek, seekpos*96+521, 900);
		paint.setTextSize(30);
		g.drawString("" + (seekpos+1), seekpos*96+541, 935,paint);
		paint.setTextSize(40);
		g.drawImage(Assets.stop, 200, 860);
		if (thrown) {
			g.drawImage(Assets.newchar[0], gr[0] - 80, gr[1] - 225);
			if(player.getX()<projectile.getX()-85)
			g.drawImageA(Assets.throwd[weapon],projectile.getX(), projectile.getY(), projectile.getAngleY(),wp_w/2,wp_h/2);
			// The result panel appears once the player has walked more than 100 px past gr[0]; its
			// done image covers the box that ends the round.
			if (player.getX() > gr[0] + 100){
				g.drawImage(Assets.won,0, 0);
				Paint paint= new Paint();
				paint.setTextSize(50);
				paint.setTextAlign(Paint.Align.CENTER);
				paint.setAntiAlias(true);
				paint.setColor(Color.BLACK);
				if (fetch>0) {
					g.drawString("Congratulations", 800, 450,paint);
				}
				else
					g.drawString("Sorry", 800, 450,paint);
				g.drawString("You Won", 800, 520,paint);
				g.drawString(fetch+" Tikkies", 800, 590,paint);
				g.drawImage(Assets.done, 700,860);
			}
		}
		else if(animaim.currentFrame%acres!=0){
			// Not drawn on frames 0 and 50 of the aim swing.
			g.drawImage(Assets.accuracy, accpos[0], accpos[1] + (int)ang * 28);
		}

	}
	}

	/**
	 * Dims the last frame with a translucent black fill and draws only the play box.
	 */
	private void drawPausedUI() {
		Graphics g = game.getGraphics();
		g.drawARGB(155, 0, 0, 0);

		g.drawImage(Assets.play, 720, 432);
	}

	private void drawGameOverUI() {
		Graphics g = game.getGraphics();
		Paint paint= new Paint();
		paint.setTextSize(70);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(Color.YELLOW);
		g.drawRect(0, 0, g.getWidth() + 1, g.getHeight() + 1, Color.BLACK);
		g.drawString("Bye Bye...", (int)(System.currentTimeMillis() - tickms)*0+800, 500,paint);

	}

	/**
	 * Edges are excluded: inBounds(e, 0, 260, 200, 100) accepts x 1 to 198 and y 261 to 358, so a
	 * tap on a row border hits neither row.
	 */
	private boolean inBounds(TouchEvent event, int x, int y, int width,
			int height) {
		if (event.x > x && event.x < x + width - 1 && event.y > y
				&& event.y < y + height - 1)
			return true;
		else
			return false;
	}

	/**
	 * Only Running pauses; in every other state this does nothing.
	 */
	@Override
	public void pause() {
		if (state == GameState.Running)
			state = GameState.Paused;
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	/**
	 * Back behaves like pause, so it only affects Running.
	 */
	@Override
	public void backButton() {
		pause();
	}

	/**
	 * Delegates to tikki.thistikki.finish(); updateGameOver calls it once the GameOver delay has
	 * passed.
	 */
	public void finish() {
		tikki.thistikki.finish();
	}

}
