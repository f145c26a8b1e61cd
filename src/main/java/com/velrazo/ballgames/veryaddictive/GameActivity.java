/*
 * Hosts the game screen: it shows a GameView, restores a saved Facebook access token from private
 * preferences, starts the ad networks and a crash-reporting session, and loops background music
 * when the sound preference is on. Pausing the activity or pressing Back opens a non-cancelable
 * exit dialog, which releases the music, shows an interstitial and sets the static pause flag.
 * Resume clears the flag and restarts the music. Exit cancels the game counter and returns to the
 * main menu. Pause, dialog and player state sit in public static fields.
 */
package com.velrazo.ballgames.veryaddictive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;

import com.bugsense.trace.BugSenseHandler;
import com.facebook.android.Facebook;
import com.solvibex.admediator.AdMediator;

import java.io.IOException;

public class GameActivity extends Activity {

	public static boolean pause= false;
	public static boolean timer=true;
	long _time;
	
	public static boolean finishactivity= false;
	
	public static Facebook fb = new Facebook("YOUR_FACEBOOK_APP_ID");
	public static SharedPreferences mPrefs;
	public static MediaPlayer mp;
	
public static int  level =0;	

public static boolean _calldialog= false;
	private boolean paused = false;
  Dialog exit_alertbox ;
  Preferences preferences;
  AdMediator admediator;

  @Override 
  public void onCreate(Bundle savedInstanceState) { 
      super.onCreate(savedInstanceState);
      // Reset for each new instance so that pausing it shows the exit dialog again.
      _calldialog = false;
      
      System.gc();
      GameView gameView = new GameView(this);
      setContentView(gameView);
      
      
   preferences=new Preferences(getApplicationContext());
   
   mPrefs = getPreferences(MODE_PRIVATE);
   // With nothing saved, the token is null and the expiry is 0.
   String access_token = mPrefs.getString("access_token", null);
	long expires = mPrefs.getLong("access_expires", 0);
	fb.setAccessToken(access_token);
	fb.setAccessExpires(expires);
	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
    .permitAll().build();
StrictMode.setThreadPolicy(policy);
   
   
  admediator=new AdMediator();
   
   try {
	   admediator.initAdNetworks(this.getClass().getPackage().getName(), this);
} catch (IOException e) {
	e.printStackTrace();	}
   
   BugSenseHandler.initAndStartSession(getApplicationContext(), "YOUR_BUGSENSE_API_KEY");
   
   playbackgroundSound();
  }

  
  @Override
protected void onStop() {
	super.onStop();
}

@Override
protected void onPause() {
	// Exit sets _calldialog before finishing, so the onPause that finishing causes does not open a
	// second dialog.
	if(!_calldialog)
	{exitDialog();}
	super.onPause();
}

@Override
protected void onResume() {
	super.onResume();
}

@Override
  public boolean onKeyDown(int keyCode, KeyEvent event){

      if (keyCode == KeyEvent.KEYCODE_BACK) {
    	  exitDialog();
    	  // Returning true consumes Back, so the default handling does not close the activity.
    	  return true;
   }
   return super.onKeyDown(keyCode, event);
   }
  
  
 void exitDialog(){
	 // mp is only created by playbackgroundSound under this same check; Resume creates a fresh
	 // player after this release.
	 if(preferences.getSoud()) 
		{mp.release();}
	 
		admediator.showInterstitial(false);
		 pause=true;
	 
     exit_alertbox = new Dialog(GameActivity.this,R.style.FullHeightDialog);
     exit_alertbox.setContentView(R.layout.exit_dialog);
     exit_alertbox.setCancelable(false);
     exit_alertbox.findViewById(R.id.reaume_dialog_bt).setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			exit_alertbox.dismiss();
			pause =false;
			playbackgroundSound();
		}
	});
     exit_alertbox.findViewById(R.id.exit_dialog_bt).setOnClickListener(new View.OnClickListener() {
 		@Override
 		public void onClick(View v) {
 			exit_alertbox.dismiss();
 			GameView._counter.cancel();
 			  Intent info = new Intent(GameActivity.this,MainMenuActivity.class);
 			  info.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
 			  // setFlags replaces the flags added above, leaving only CLEAR_TOP, which removes
 			  // activities above an existing main menu.
 			  info.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
 			  info.putExtra("activity","end");
 			  _calldialog = true;
 			  startActivity(info);
 			  finish();
 		}
 	});
     exit_alertbox.show();  
 }

 public void playbackgroundSound(){
 if(preferences.getSoud()) 
	{   mp = MediaPlayer.create(getApplicationContext(), R.raw.bg);
        mp.setLooping(true);
        mp.start();	}
    }
	@Override 
	protected void onDestroy() {
		super.onDestroy();
		BugSenseHandler.closeSession(this);
	}
}
