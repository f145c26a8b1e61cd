/*
 * Splash screen that waits on a background thread and then opens the main menu. The thread counts
 * time in one-second sleeps while _active stays true. The back key clears _active, so the thread
 * stops counting and, when it exits, closes the screen without opening the menu.
 */
package com.velrazo.ballgames.veryaddictive;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

/**
 * Shows the splash for about 3 s, then opens the menu unless back was pressed.
 */
public class Splass_screenActivity extends Activity {
	boolean no,_sound;
	int flag=0;
	ProgressDialog pd;
	Thread splashTread;
	public static Integer current = 0;
	Preferences preferences;
	/**
	 * Marked volatile so the back-key write on the UI thread is seen by the splash thread at its
	 * next check.
	 */
	protected volatile boolean _active = true;
	protected int _splashTime = 2500;
	public static Integer[] id1 = new Integer[50];
	public static Integer[] id2 = new Integer[50];
	public static int position = 0;
	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.splash_scr);
		     // thread for displaying the SplashScreen
		    splashTread = new Thread() {
		         @Override
				public void run() {
		            try {
		                int waited = 0;
		                // Counts in 1000 ms steps until waited reaches _splashTime. With 2500,
		                // waited goes 1000, 2000, 3000, so the loop sleeps three times. After
		                // back, waited stops growing, but the loop still ends because _active is
		                // now false.
		                while(_active && (waited < _splashTime)) {
		                    sleep(1000);
		                    if(_active) {
		                        waited += 1000;
		                    }
		                }
		            } catch(InterruptedException e) {
		               
		             //do nothing
		            } finally {		                   	
		                // Runs after a normal exit or an interrupt. finish() comes first, and the
		                // menu is started only if back was not pressed.
		                finish();
		                if(_active){
		                	Intent info = new Intent(Splass_screenActivity.this,MainMenuActivity.class);
							info.putExtra("activity", "start");
							startActivity(info);
					}
		            }
		         }
		     };
		     splashTread.start(); 
		     } 
		
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			// Clears the flag, then finishes at once; the thread may wake once more, see that
			// _active is false and end without starting the menu.
			_active = false;
			
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
