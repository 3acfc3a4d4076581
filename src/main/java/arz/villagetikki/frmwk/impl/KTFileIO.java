/*
 * Opens named preference stores of the given context, in private mode so only this app can read
 * them.
 */
package arz.villagetikki.frmwk.impl;

import android.content.Context;
import android.content.SharedPreferences;

public class KTFileIO {
	Context context;

	public KTFileIO(Context context) {
		this.context = context;
	}

	public SharedPreferences getSharedPref(String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
}
