/*
 * Holds the game's images and audio in static fields that every screen reads directly. load only
 * creates, loops and starts the menu music; the image fields stay null until LoadingScreen.update
 * assigns them, so nothing may draw them before that.
 */
package arz.villagetikki;

import arz.villagetikki.frmwk.Image;
import arz.villagetikki.frmwk.Music;
import arz.villagetikki.frmwk.Sound;

public class Assets {
	public static Image menu,bidlist,tikkiset,won,score,seek,done;
	public static Image mark,lock,multi;
	public static Image exit,cancel,confirm,freetikki,shop;
	public static Image pause,play;
	public static Image character,stop;
	public static Image accuracy;
	public static Image[] newchar= {null,null,null,null};
	public static Image weapon, weapon1, weapon2, weapon3,thrown;
	public static Image tikk1,tikk2,tikki5,tikki10,tikki100;
	public static Image[] tikkicoin = {null,null,null,null,null,null,null,null,null,null};
	public static Image tikkilist,tikkilistex,river,message,instrmsg;
	public static Image[] throwd = {null,null};
	public static Image throww,throwman,startch,startbtn,start,throwbuy,throwbuydg,throwbuydr;
	
	public static Sound click;
	public static Music theme;
	
	/**
	 * Called from tikki.getInitScreen just before the LoadingScreen is created, so the music is
	 * already playing while the images load.
	 */
	public static void load(tikki game) {
		theme = game.getAudio().createMusic("menutheme.mp3");
		theme.setLooping(true);
		theme.setVolume(0.85f);
		theme.play();
	}

}
