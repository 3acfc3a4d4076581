package ads;

/**
 * Stand-in for the ad network, which is not here: it shows no ad and only counts the requests.
 */
public final class AdNetwork {
	private static int requests;

	public static void showAd() {
		requests++;
	}

	public static int requests() {
		return requests;
	}
}
