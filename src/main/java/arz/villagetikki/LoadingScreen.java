/*
 * Loads every image into Assets during its first update, then hands control to the main menu. All
 * decoding happens synchronously inside that one call. Paint draws nothing, so this screen shows
 * nothing of its own.
 */
package arz.villagetikki;

import arz.villagetikki.frmwk.Game;
import arz.villagetikki.frmwk.Graphics;
import arz.villagetikki.frmwk.Graphics.ImageFormat;
import arz.villagetikki.frmwk.Screen;

public class LoadingScreen extends Screen {

    public LoadingScreen(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        // RGB565 is a 16-bit pixel layout with no alpha channel, and every image here is requested
        // in that format.
        Graphics g = game.getGraphics();
        Assets.menu= g.newImage("menu.png", ImageFormat.RGB565);
        Assets.river= g.newImage("river.png", ImageFormat.RGB565);
        Assets.score= g.newImage("score.png", ImageFormat.RGB565);
        Assets.bidlist= g.newImage("bidlist.png", ImageFormat.RGB565);
        Assets.start= g.newImage("start.png", ImageFormat.RGB565);
        Assets.startch= g.newImage("startch.png", ImageFormat.RGB565);
        Assets.startbtn= g.newImage("startbutton.png", ImageFormat.RGB565);
        Assets.character= g.newImage("character.png", ImageFormat.RGB565);
        // The four newchar slots fill indexes 0 to 3 of the four-element array declared in Assets;
        // a fifth index would throw.
        Assets.newchar[0]= g.newImage("newchar.png", ImageFormat.RGB565);
        Assets.newchar[1]= g.newImage("newcharm.png", ImageFormat.RGB565);
        Assets.newchar[2]= g.newImage("newchart.png", ImageFormat.RGB565);
        Assets.newchar[3]= g.newImage("newcharr.png", ImageFormat.RGB565);
        Assets.multi= g.newImage("multi.png", ImageFormat.RGB565);
        Assets.lock= g.newImage("lock.png", ImageFormat.RGB565);
        Assets.mark= g.newImage("mark.png", ImageFormat.RGB565);
        Assets.tikkilistex= g.newImage("tikkilistex.png", ImageFormat.RGB565);
        Assets.throww= g.newImage("throww.png", ImageFormat.RGB565);
        // throwman loads the same file as newchar[0], through a second newImage call.
        Assets.throwman= g.newImage("newchar.png", ImageFormat.RGB565);
        // throwd has exactly two slots, and both are filled here.
        Assets.throwd[0]= g.newImage("throwg.png", ImageFormat.RGB565);
        Assets.throwd[1]= g.newImage("throwr.png", ImageFormat.RGB565);
        Assets.throwbuydg= g.newImage("throwbuydg.png", ImageFormat.RGB565);
        Assets.throwbuydr= g.newImage("throwbuydr.png", ImageFormat.RGB565);
        Assets.throwbuy= g.newImage("throwbuy.png", ImageFormat.RGB565);
        Assets.thrown= g.newImage("thrown.png", ImageFormat.RGB565);
        Assets.exit= g.newImage("exit.png", ImageFormat.RGB565);
        Assets.confirm = g.newImage("confirm.png", ImageFormat.RGB565);
        Assets.cancel = g.newImage("cancel.png", ImageFormat.RGB565);
        Assets.freetikki= g.newImage("freetikki.png", ImageFormat.RGB565);
        Assets.shop= g.newImage("shop.png", ImageFormat.RGB565);
        Assets.tikk1= g.newImage("tikki1.png", ImageFormat.RGB565);
        Assets.tikk2= g.newImage("tikki2.png", ImageFormat.RGB565);
        Assets.tikki5= g.newImage("tikki5.png", ImageFormat.RGB565);
        Assets.tikki10= g.newImage("tikki10.png", ImageFormat.RGB565);
        Assets.tikki100= g.newImage("tikki100.png", ImageFormat.RGB565);
        Assets.weapon= g.newImage("weapon.png", ImageFormat.RGB565);
        Assets.weapon1= g.newImage("weapon1.png", ImageFormat.RGB565);
        Assets.weapon2= g.newImage("weapon2.png", ImageFormat.RGB565);
        Assets.weapon3= g.newImage("weapon3.png", ImageFormat.RGB565);
        Assets.pause = g.newImage("pause.png", ImageFormat.RGB565);
        Assets.play = g.newImage("play.png", ImageFormat.RGB565);
        Assets.tikkilist= g.newImage("tikkilist.png", ImageFormat.RGB565);
        Assets.tikkiset= g.newImage("tikkiset.png", ImageFormat.RGB565);
        Assets.message= g.newImage("bidmsg.png", ImageFormat.RGB565);
        Assets.seek= g.newImage("seek.png", ImageFormat.RGB565);
        Assets.done= g.newImage("done.png", ImageFormat.RGB565);
        Assets.won= g.newImage("won.png", ImageFormat.RGB565);
        Assets.stop= g.newImage("stop.png", ImageFormat.RGB565);
        Assets.accuracy= g.newImage("accuracy.png", ImageFormat.RGB565);
        // The ten pow images fill tikkicoin in order, with pow1 at index 0 and pow10 at index 9,
        // matching the ten slots in Assets.
        Assets.tikkicoin[0]= g.newImage("pow1.png", ImageFormat.RGB565);
        Assets.tikkicoin[1]= g.newImage("pow2.png", ImageFormat.RGB565);
        Assets.tikkicoin[2]= g.newImage("pow3.png", ImageFormat.RGB565);
        Assets.tikkicoin[3]= g.newImage("pow4.png", ImageFormat.RGB565);
        Assets.tikkicoin[4]= g.newImage("pow5.png", ImageFormat.RGB565);
        Assets.tikkicoin[5]= g.newImage("pow6.png", ImageFormat.RGB565);
        Assets.tikkicoin[6]= g.newImage("pow7.png", ImageFormat.RGB565);
        Assets.tikkicoin[7]= g.newImage("pow8.png", ImageFormat.RGB565);
        Assets.tikkicoin[8]= g.newImage("pow9.png", ImageFormat.RGB565);
        Assets.tikkicoin[9]= g.newImage("pow10.png", ImageFormat.RGB565);
        Assets.instrmsg= g.newImage("instrmsg.png", ImageFormat.RGB565);
        
        // The screen switches only after every field above is set, because the menu's paint draws
        // river, start, startch and the others without null checks.
        game.setScreen(new MainMenuScreen(game));

    }

    /**
     * Draws nothing, so the display stays blank until update switches to the menu.
     */
    @Override
    public void paint(float deltaTime) {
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
	 * Back is ignored while images load.
	 */
	@Override
	public void backButton() {}

}
