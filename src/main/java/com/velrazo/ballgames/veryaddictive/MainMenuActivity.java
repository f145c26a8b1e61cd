/*
 * Main menu of the game. It sends each menu button either to another screen of this app (game,
 * settings, high scores, help) or to an outside intent for mail, sharing, a web page or the store,
 * and logs most taps to Flurry. The shared state is one Preferences instance and one AdMediator.
 * Preferences counts launches and remembers whether the player has answered the rating dialog. The
 * AdMediator is set up in onCreate and later asked for interstitials on resume and on back. The
 * back key goes through the rating dialog until a rating choice is stored, and only then lets the
 * screen close.
 */
package com.velrazo.ballgames.veryaddictive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.solvibex.admediator.AdMediator;
import com.google.android.gms.common.ConnectionResult;

import java.io.IOException;

public class MainMenuActivity extends Activity implements View.OnClickListener{
	private static final int PLUS_ONE_REQUEST_CODE = 1;
	
	/**
	 * Store web link added to the text sent by the quick-share image button; shareIt builds its
	 * own market link from the runtime package name instead.
	 */
	private static final String URL="https://play.google.com/store/apps/details?id=com.velrazo.ballgames.veryaddictive";
		
	Preferences preferences;
	Context c;
	
	/**
	 * Created and initialised once in onCreate; onResume and onKeyDown both call it, so it has to
	 * exist before the first resume.
	 */
	AdMediator admediator;
	
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.main_menu_screen); 
		
		// Turns off every StrictMode check for the main thread. It is set before the ad setup, so
		// any disk or network work done there on the main thread is neither reported nor
		// penalised.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		admediator = new AdMediator();
		try {
        	// A setup failure that throws IOException is only printed; the menu still builds, and
        	// the later showInterstitial calls still go to this same object.
        	admediator.initAdNetworks(getClass().getPackage().getName(),MainMenuActivity.this);
        } catch (IOException e) {
        	e.printStackTrace();
        }
        
		preferences = new Preferences(getApplicationContext());
		// Raises the stored launch counter each time this screen is created; the counter reads as
		// 1 when unset, so the first call stores 2.
		preferences.setCounterThisApp();
		
		// These seven buttons share this activity as their listener, and onClick tells them apart
		// by view id; the two image buttons below get their own anonymous listeners.
		Button _play = findViewById(R.id.playButton); 
		_play.setOnClickListener(this); 
		
		Button _highscore = findViewById(R.id.highscorebutton); 
		_highscore.setOnClickListener(this); 
		
		Button _writetous = findViewById(R.id.write_to_usButton); 
		_writetous.setOnClickListener(this); 
		
		Button _setting = findViewById(R.id.settingButton); 
		_setting.setOnClickListener(this); 
		
		Button _help = findViewById(R.id.helpButton); 
		_help.setOnClickListener(this); 
		
		Button _share = findViewById(R.id.shareButton); 
		_share.setOnClickListener(this); 
		
		Button _facebook = findViewById(R.id.fbButton);
		_facebook.setOnClickListener(this);
		
		ImageButton whatsapp = findViewById(R.id.whatsappBtn);
		
		whatsapp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If the package is absent, a toast is shown and its store page is opened.
				// Otherwise a plain-text send is limited to that package with setPackage, so the
				// chooser offers only that app.
				if(!whatsappInstalledOrNot()){
					
					Toast.makeText(MainMenuActivity.this, "Whatsapp Application is not installed", Toast.LENGTH_LONG).show();
	
				startActivity(new Intent(Intent.ACTION_VIEW, 
					    Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp&hl=en")));
				}
				else{
				
					Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);  
					whatsappIntent.setType("text/plain");
					String text = "Hey I have just found an interesting  Game " +
							"Download this app for free at  "+ URL;
					 
					whatsappIntent.setPackage("com.whatsapp");
					if (whatsappIntent != null) {  
					whatsappIntent.putExtra(Intent.EXTRA_TEXT, text);
					startActivity(Intent.createChooser(whatsappIntent, "Share with"));  
					}
				}
			}
		});		
		
		ImageButton  _moreapps = findViewById(R.id.moreappBtn);
		_moreapps.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the fixed more-games page in whatever handles a VIEW intent for it; unlike
				// the buttons in onClick, no analytics event is logged here.
				String moreappurl="http://studio.example/webmoreapp/games/latestGames.php?packagename=com.common.game";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(moreappurl));
				startActivity(i);
			}
		});
		
	
		
	}

	

	@Override
	public void onClick(View view) { 
		// Every branch logs a Flurry page view and event before starting its screen.
		switch (view.getId()) { 
		case R.id.playButton: 
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("clicked on play button....");
			Intent mainintent = new Intent(this, GameActivity.class);
            startActivity(mainintent);
			break; 
		case R.id.settingButton:
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("clicked on setting button....");
			Intent settingIntent = new Intent(MainMenuActivity.this, SettingActivity.class);
			startActivity(settingIntent);
		break;
		case R.id.highscorebutton:
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("clicked on highscore button....");
			Intent performanceintent = new Intent(MainMenuActivity.this, PerformanceActivity.class);
			startActivity(performanceintent);
		break;
		case R.id.write_to_usButton:
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("clicked on write to us button....");
			// Fills in a fixed recipient, subject and placeholder body; createChooser lets the
			// user choose the mail app each time.
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setType("plain/text");
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[]{"feedback@studio.example"});
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Feedback for Fruit ball roll and fall mad fun");
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Insert your feedback");
			startActivity(Intent.createChooser(emailIntent, "Send mail..."));
		    break;
		case R.id.shareButton:
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("clicked on share button....");
			shareIt();
			break;
		case R.id.fbButton:
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("clicked on fb share button....");
			// Opens the studio page through a VIEW intent, which normally lands in a browser.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/examplestudio"));
			startActivity(browserIntent);	 
		break;	 
		case R.id.helpButton:
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("clicked on help button....");
			Intent helpintent = new Intent(MainMenuActivity.this, HelpActivity.class);
			startActivity(helpintent);
		}
		} 


	public void shareIt() {  
		//sharing implementation here  
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);  
		sharingIntent.setType("text/plain");  
		String shareBody = "Hey I have just found an interesting  Game " +
				"at the following link: " +
				"market://details?id="+this.getPackageName();  
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Awesome Android App");  
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);  
		startActivity(Intent.createChooser(sharingIntent, "Share via")); 
		} 
	@Override
	public boolean onKeyDown(int keyCode , KeyEvent event){
		// Back asks for a rating until the game is rated; after that it asks for an interstitial,
		// then still goes to the default handling, which closes this screen.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// The flag reads false until set, so before any rating choice every back press opens
			// the dialog and is consumed here; only the "Need Improvement" and "Love It" buttons
			// set it to true.
			if(!preferences.getRateThisAppPref()){
				rateDialogBox();
				return true;
			}
			admediator.showInterstitial(true);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
        super.onDestroy();
    }
	
	@Override
	protected void onStart() {
		super.onStart();
		// Opened here and closed in onStop, so the events logged by onClick fall inside a Flurry
		// session while the menu is visible.
		FlurryAgent.onStartSession( this,"YOUR_FLURRY_API_KEY" );
	}
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}


	public void onConnectionFailed(ConnectionResult arg0) {
		
	}


	public void onConnected(Bundle arg0) {
		
	}


	public void onDisconnected() {
		
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    // Runs on each return to the foreground, including coming back from the game, settings or
	    // help screens; the back key calls the same method with true instead.
	    admediator.showInterstitial(false);
	    
	 }
	
	
	/**
	 * Reports whether the package is installed by asking PackageManager for its ApplicationInfo.
	 * NameNotFoundException is taken to mean absent, so a missing app gives false rather than an
	 * exception.
	 */
	private boolean whatsappInstalledOrNot() {
	    PackageManager pm = getPackageManager();
	    boolean app_installed = false;
	    try {
	         pm.getApplicationInfo("com.whatsapp", 0);
	         app_installed = true;
	    }
	    catch (PackageManager.NameNotFoundException e) {
	         app_installed = false;
	    }
	    return app_installed ;
	}
	
	
	
	
	/**
	 * Builds the three-choice rating dialog that back shows until it is answered. "Later" closes
	 * both the dialog and the menu without storing anything, so the next back press asks again.
	 * The other two buttons first store the rated flag, then open the feedback mail chooser or the
	 * store listing. Because the dialog is cancelable, back or a tap outside only closes it and
	 * leaves the flag unchanged.
	 */
	public void rateDialogBox(){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainMenuActivity.this);    	    
		 // set title
         alertDialogBuilder.setTitle("How many stars for me?");

         // set dialog message
         alertDialogBuilder
             .setMessage("Please Rate the Game !!")
             .setCancelable(true)
             .setPositiveButton("Later",new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog,int id) {
                     // if this button is clicked, close
                     // current activity
                 	dialog.cancel();
                 	MainMenuActivity.this.finish();
                 }
               })
             
             .setNegativeButton("Need Improvement",new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog,int id) {
                     dialog.cancel();
                     preferences.setRateThisAppPref(true);
                     Intent emailIntent = new Intent(Intent.ACTION_SEND);
         			emailIntent.setType("plain/text");
         			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[]{"feedback@studio.example"});
         			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Feedback for Fruit Ball Roll & fall:Mad fun :");
         			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Insert your feedback");
         			startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                 }
             })
             .setNeutralButton("Love It",new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog,int id) {
                      dialog.cancel();
                      preferences.setRateThisAppPref(true);
                      Intent goPlay = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.velrazo.ballgames.veryaddictive"));
                      startActivity(goPlay);
                 }
             });
         
        // create alert dialog
         AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
         alertDialog.show();
	 }

}
