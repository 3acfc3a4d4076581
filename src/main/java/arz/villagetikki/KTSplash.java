/*
 * Shows a full-screen loading image, then after one second starts the tikki game activity, and one
 * second after that finishes itself. One Handler posts the same Runnable twice, and the kill flag
 * tells the two runs apart.
 */
package arz.villagetikki;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class KTSplash extends Activity {
	
	ImageView imageView;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, since Android rejects window
        // features once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout r=new RelativeLayout(this);
        imageView = new ImageView(this);
     	imageView.setImageResource(R.drawable.loading);
     	LayoutParams p=new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
     	imageView.setLayoutParams(p);
     	r.setLayoutParams(p);
     	r.addView(imageView);
     	setContentView(r);
        handler.postDelayed(hand, 1000);
    }
    /**
     * Set by the first run of hand, so the splash stays behind the started game for one more
     * second before it finishes.
     */
    boolean kill=false;
    final Handler handler = new Handler();
    
    // First run starts the game, the next one closes the splash
    Runnable hand=new Runnable() {
		
		@Override
		public void run() {
			if (!kill) {
			Intent mainIntent = new Intent(KTSplash.this, tikki.class);
		    KTSplash.this.startActivity(mainIntent);
		    kill=true;	
			handler.postDelayed(hand, 1000);
		} else {
			finish();
		}
		}
	};

    // Leaving the splash drops the pending run, so a closed splash starts no game.
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(hand);
        super.onDestroy();
    }
}
