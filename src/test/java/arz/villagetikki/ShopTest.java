/*
 * Opens the shop of a round with chosen coin counts and checks coin exchange, buying the weapon,
 * daily free coins and the level choice, reading both GameScreen fields and the saved preferences.
 */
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
	/**
	 * Day of the year of the test run; a test stores the last claim days before it, using 300 when
	 * today is too early in the year for two days back.
	 */
	static final int TODAY = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
	Play play;

	/** Starts the game with these coins (1, 2, 5, 10, 100) and opens the shop of a round. */
	private GameScreen shop(int... coins) {
		// The counts are written before Play starts, so the game loads them at launch.
		SharedPreferences.Editor e = prefs().edit();
		for (int i = 0; i < coins.length; i++)
			e.putInt("tikki" + i, coins[i]);
		e.commit();
		play = new Play();
		GameScreen g = play.round();
		// This tap in the round opens the shop.
		play.tap(100, 810);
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
		GameScreen g = shop(10, 5, 2, 2, 1);
		// Offering one 10-coin lists how many of each value equal it: 10 ones, 5 twos, 2 fives, 1
		// ten and no hundred.
		play.tap(300, 550);
		assertArrayEquals(new int[] { 10, 5, 2, 1, 0 }, g.chcount);
		// This tap takes the 10-coin back, so tikkicount[3] is 2 again.
		play.tap(550, 550);
		assertEquals(2, g.tikkicount[3]);
		play.tap(800, 250); // nothing is offered now, so no row pays
		assertEquals(10, g.tikkicount[0]);
		play.tap(300, 550);
		// The third row takes 2 fives for the 10-coin: fives go from 2 to 4 and tens from 2 to 1.
		play.tap(800, 450);
		assertArrayEquals(new int[] { 10, 5, 4, 1, 1 }, saved());
	}

	@Test
	public void severalCoinsOfferTheirTotal() {
		GameScreen g = shop(10, 5, 2, 2, 1);
		play.tap(300, 250);
		play.tap(300, 250);
		play.tap(300, 550);
		assertArrayEquals(new int[] { 12, 6, 0, 0, 0 }, g.chcount);
		// Two 1-coins and one 10-coin make 12, offered as 12 ones or 6 twos; taking the twos gives
		// 10 - 2 = 8 ones and 5 + 6 = 11 twos.
		play.tap(800, 350);
		assertArrayEquals(new int[] { 8, 11, 2, 1, 1 }, saved());
	}

	@Test
	public void weaponBoughtAndSaved() {
		GameScreen g = shop(0, 0, 0, 0, 60);
		play.tap(1300, 450);
		assertEquals(1, g.buywp);
		// The price is 50 hundred-coins, so 60 leaves 10.
		assertEquals(10, g.tikkicount[4]);
		// Confirming saves the weapon and the lowered counts.
		play.tap(1350, 550);
		assertEquals(1, prefs().getInt("weapon", 0));
		assertEquals(1, g.weapon);
		assertArrayEquals(new int[] { 0, 0, 0, 0, 10 }, saved());
	}

	@Test
	public void weaponPriceIsPaidBiggestCoinsFirstAndGivenBackOnCancel() {
		GameScreen g = shop(0, 0, 3, 60, 45);
		play.tap(1300, 450);
		// 5000 is paid with all 45 hundreds (4500), then 50 of the 60 tens (500); the fives stay.
		assertArrayEquals(new int[] { 0, 0, 3, 10, 0 }, g.tikkicount);
		play.tap(1050, 550);
		// Cancelling restores every count.
		assertArrayEquals(new int[] { 0, 0, 3, 60, 45 }, g.tikkicount);
		g = shop(0, 0, 0, 0, 49);
		play.tap(1300, 450);
		// 49 hundreds make 4900, short of 5000.
		assertEquals(2, g.buywp); // "Not Enough Tikki!"
		play.tap(1050, 550);
		assertEquals(0, g.buywp);
		assertEquals(0, prefs().getInt("weapon", 0));
	}

	@Test
	public void freeTikkiesNextDaySplitBiggestFirstWithOneAd() {
		prefs().edit().putInt("yest", TODAY - 1).commit();
		GameScreen g = shop(10, 5, 2, 2, 1);
		int ads = AdNetwork.requests();
		play.tap(550, 785);
		// 18 is split biggest first: one 10, one 5, one 2 and one 1, so the ones, twos, fives and
		// tens each rise by 1.
		assertEquals(18, g.freecoins);
		// The ad request is made on the next frame and counted by AdNetwork.requests.
		play.frame();
		assertEquals(ads + 1, AdNetwork.requests());
		assertArrayEquals(new int[] { 11, 6, 3, 3, 1 }, saved());
	}

	@Test
	public void freeTikkiesAfterAGapThenSameDayThenTheLimit() {
		// the last claims, up to the limit, were made two days ago
		prefs().edit().putInt("yest", TODAY > 2 ? TODAY - 2 : 300).putInt("yestc", 5).commit();
		GameScreen g = shop(0, 0, 0, 0, 0);
		// Successive claims on the same day grant 8, then 3, then 1.
		int[] grants = { 8, 3, 1 };
		for (int grant : grants) {
			play.tap(550, 785);
			assertEquals(grant, g.freecoins);
			// A tap at (800, 910) follows each grant before the next claim.
			play.tap(800, 910);
		}
		// Setting the claim count back to 5 reaches the limit: the next claim gives -1, requests
		// no ad and changes no coins.
		prefs().edit().putInt("yestc", 5).commit();
		int ads = AdNetwork.requests();
		int[] coins = saved();
		play.tap(550, 785);
		assertEquals(-1, g.freecoins);
		assertEquals(ads, AdNetwork.requests());
		assertArrayEquals(coins, saved());
	}

	@Test
	public void levelsOpenAboveTheirTotals() {
		GameScreen g = shop(0, 0, 0, 0, 101);
		// With 101 hundred-coins, these two taps choose level 1 and save it; the tap at 1025 saves
		// level 0 again.
		play.tap(1225, 785);
		play.tap(1425, 785);
		assertEquals(1, g.level);
		assertEquals(1, prefs().getInt("level", 0));
		play.tap(1025, 785);
		assertEquals(0, prefs().getInt("level", 0));
	}
}
