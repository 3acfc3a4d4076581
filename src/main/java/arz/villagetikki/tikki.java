/*
 * Main game activity. getInitScreen stores the file helper, the activity itself and the user0
 * preferences in static fields that the screens use. It then seeds starting tikki counts when no
 * tikki0 count is stored yet, starts the menu music, and returns the LoadingScreen. Screens reach
 * preferences and finish() through these statics, so they depend on getInitScreen having run
 * first.
 */
package arz.villagetikki;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import arz.villagetikki.frmwk.Screen;
import arz.villagetikki.frmwk.impl.KTFileIO;
import arz.villagetikki.frmwk.impl.KTGame;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class tikki extends KTGame {
	
	static KTFileIO kio;
	static Activity thistikki;
	static SharedPreferences pref;
	boolean firstTimeCreate = true;
	static int wp_size=25;
	
    @Override
    public Screen getInitScreen() {
    	kio=new KTFileIO(this);
    	thistikki=this;
    	pref=kio.getSharedPref("user0");
    	
    	// firstTimeCreate is an instance field, so a recreated activity starts with it true again.
    	// The -1 check below is what keeps stored counts from being reset.
    	if (firstTimeCreate){
    		firstTimeCreate=false;
    		int i=pref.getInt("tikki0", -1);
    		// first launch: hand out the starting tikkis
    		if (i==-1) {
    			Editor e=pref.edit();
    			e.putInt("tikki0", 10);
    			e.putInt("tikki1", 5);	
    			e.putInt("tikki2", 2);
    			e.putInt("tikki3", 2);
    			e.putInt("tikki4", 1);	
    			e.commit();
    		}
    	}
    	Assets.load(this);
    	
    	 return new LoadingScreen(this);
     }
    
   /**
    * Reads the stream line by line and ends every line with a newline, the last one included. On a
    * read error it logs the error and returns whatever was read so far. The stream is closed in
    * every case.
    */
   private static String convertStreamToString(InputStream is) {    
   	    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
   	    StringBuilder sb = new StringBuilder();
   	    String line = null;
   	    try {
   	        while ((line = reader.readLine()) != null) {
   	            sb.append(line + "\n");
   	        }
   	    } catch (IOException e) {
   	        Log.w("LOG", e.getMessage());
   	    } finally {
   	        try {
   	            is.close();
   	        } catch (IOException e) {
   	        	Log.w("LOG", e.getMessage());            	
   	        }
   	    }

   	    return sb.toString();
   	}
   	
    
    @Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}

}
