package arz.villagetikki;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import ads.AdNetwork;
import arz.villagetikki.frmwk.impl.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	static final int TODAY = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

	/** Starts the game with these coins (1, 2, 5, 10, 100) and opens the shop of a round. */
	private static GameScreen shop(Play[] play, int... coins) {
		SharedPreferences.Editor e = prefs().edit();
		for (int i = 0; i < coins.length; i++)
			e.putInt("tikki" + i, coins[i]);
		e.commit();
		play[0] = new Play();
		GameScreen g = play[0].round();
		play[0].tap(100, 810);
		return g;
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("user0", 0);
	}

	private static int[] saved() {
		int[] coins = new int[5];
		for (int i = 0; i < 5; i++)
			coins[i] = prefs().getInt("tikki" + i, 0);
		return coins;
	}

	@Test
	public void exchangeOffersOneCoinSplitAndSavesTheTakenRow() {
		Play[] play = new Play[1];
		GameScreen g = shop(play, 10, 5, 2, 2, 1);
		play[0].tap(300, 550);
		assertArrayEquals(new int[] { 10, 5, 2, 1, 0 }, g.chcount);
		play[0].tap(550, 550);
		assertEquals(2, g.livesLeft[3]);
		play[0].tap(300, 550);
		play[0].tap(800, 450);
		assertArrayEquals(new int[] { 10, 5, 4, 1, 1 }, saved());
	}

	@Test
	public void severalCoinsOfferTheirTotal() {
		Play[] play = new Play[1];
		GameScreen g = shop(play, 10, 5, 2, 2, 1);
		play[0].tap(300, 250);
		play[0].tap(300, 250);
		play[0].tap(300, 550);
		assertArrayEquals(new int[] { 12, 6, 0, 0, 0 }, g.chcount);
		play[0].tap(800, 350);
		assertArrayEquals(new int[] { 8, 11, 2, 1, 1 }, saved());
	}

	@Test
	public void weaponBoughtAndSaved() {
		Play[] play = new Play[1];
		GameScreen g = shop(play, 0, 0, 0, 0, 60);
		play[0].tap(1300, 450);
		assertEquals(1, g.buywp);
		assertEquals(10, g.livesLeft[4]);
		play[0].tap(1350, 550);
		assertEquals(1, prefs().getInt("weapon", 0));
		assertEquals(1, g.weapon);
	}

	@Test
	public void weaponPriceIsPaidBiggestCoinsFirstAndNeedsMoreThan5000() {
		Play[] play = new Play[1];
		GameScreen g = shop(play, 0, 0, 3, 60, 45);
		play[0].tap(1300, 450);
		assertArrayEquals(new int[] { 0, 0, 3, 10, 0 }, g.livesLeft);
		g = shop(play, 0, 0, 0, 0, 50);
		play[0].tap(1300, 450);
		assertEquals(2, g.buywp); // "Not Enough Tikki!"
		play[0].tap(1050, 550);
		assertEquals(0, g.buywp);
		assertEquals(0, prefs().getInt("weapon", 0));
	}

	@Test
	public void freeTikkiesNextDaySplitBiggestFirstWithOneAd() {
		prefs().edit().putInt("yest", TODAY - 1).commit();
		Play[] play = new Play[1];
		GameScreen g = shop(play, 10, 5, 2, 2, 1);
		int ads = AdNetwork.requests();
		play[0].tap(550, 785);
		assertEquals(18, g.freecoins);
		play[0].frame();
		assertEquals(ads + 1, AdNetwork.requests());
		assertArrayEquals(new int[] { 11, 6, 3, 3, 1 }, saved());
	}

	@Test
	public void freeTikkiesFirstClaimThenSameDayThenTheLimit() {
		Play[] play = new Play[1];
		GameScreen g = shop(play, 0, 0, 0, 0, 0);
		int[] grants = { TODAY == 1 ? 18 : 8, 3, 1 }; // on 1 January no claim reads as yesterday's
		for (int grant : grants) {
			play[0].tap(550, 785);
			assertEquals(grant, g.freecoins);
			play[0].tap(800, 910);
		}
		prefs().edit().putInt("yestc", 5).commit();
		int ads = AdNetwork.requests();
		int[] coins = saved();
		play[0].tap(550, 785);
		assertEquals(-1, g.freecoins);
		assertEquals(ads, AdNetwork.requests());
		assertArrayEquals(coins, saved());
	}

	@Test
	public void levelsOpenAboveTheirTotals() {
		Play[] play = new Play[1];
		GameScreen g = shop(play, 0, 0, 0, 0, 101);
		play[0].tap(1225, 785);
		play[0].tap(1425, 785);
		assertEquals(1, g.level);
		assertEquals(1, prefs().getInt("level", 0));
		play[0].tap(1025, 785);
		assertEquals(0, prefs().getInt("level", 0));
	}
}
