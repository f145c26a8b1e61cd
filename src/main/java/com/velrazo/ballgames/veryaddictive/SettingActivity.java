/*
 * Settings screen with three tappable rows for timer, vibration and sound. Each row opens a
 * single-choice dialog whose checked item comes from Preferences, and a pick is saved at once. The
 * timer row stores an index 0 to 2 under the difficulty key; the other two rows store booleans.
 * Back returns to the main menu and clears the screens above it, and a Flurry session runs from
 * onStart to onStop.
 */
package com.velrazo.ballgames.veryaddictive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class SettingActivity extends Activity {
public static int Seekbar_valueInt;
public TextView SettingTextObj;
public RelativeLayout _stageLayout;
public RelativeLayout _timeLayout;
public RelativeLayout _difficultyLayout;
public RelativeLayout _vibrationLayout;
public RelativeLayout _soundLayout;
public TextView _difficultyLayoutTextObj;
int size,sizeMeadium,sizeHard;
int _value,_value2;
public Typeface tf;
private SeekBar speed_seekBarObj;
String TAG = "chartboost";
public Preferences preferences;
/**
 * A field initialiser that refers to the activity; it is only passed to Preferences inside
 * onCreate, when the activity already has its base context.
 */
Context cont = this;
final String[] items = new String[]{"level 1", "level 2",
"level 3", "level 4", "level 5", "level 6 ", "level 7", "level 8","level 9", "level 10","level 11", "level 12 ","level 13","level 14","level 15"};

String[] newItem = new String[]{"level 1"};
String[] newItemMediam = new String[]{"level 1"};
String[] newItemHard = new String[]{"level 1"};

static boolean check = true;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	setContentView(R.layout.setting_screen);
	
	_timeLayout 		= findViewById(R.id.timeLayoutId);
	_vibrationLayout 	= findViewById(R.id.vibrationLayoutId);
	_soundLayout 		= findViewById(R.id.soundLayoutId);
	preferences = new Preferences(cont);

	_timeLayout.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("clicked on time button....");
			final String[] items = new String[]{"1 MIN", "3 MIN", "5 MIN"};
			AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
			builder.setTitle("Timer");
			// The stored value is used directly as the checked index, so it has to stay within 0
			// to 2 to match the three labels.
			builder.setSingleChoiceItems(items,preferences.getDifficulty_controler(), new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int item) {
				// The three labels all differ, so these string checks amount to choosing by index:
				// tapping "3 MIN" (index 1) stores 1. A single-choice pick saves without closing
				// the dialog, which stays open until the user dismisses it.
				if(items[item].equals(items[0]))
				{
					preferences.setDifficulty_controler(0);
				}
				else if(items[item].equals(items[1]))
				{
					preferences.setDifficulty_controler(1);
				}
				else if(items[item].equals(items[2]))
				{
					preferences.setDifficulty_controler(2);
				}
				
			}});
			AlertDialog alert = builder.create();
			alert.show();
		}
	});
	
	_vibrationLayout.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("clicked on vibration button....");
			final String[] items = new String[]{"on", "off"};
			// Maps the stored boolean to a list index, true to 0 ("on") and false to 1 ("off");
			// the click handler below applies the same mapping in reverse.
			if(preferences.getVibration()){
				_value=0;
			} else {
				_value = 1;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
			builder.setTitle("Vibration");
			builder.setSingleChoiceItems(items, _value, new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int item) {
				if(items[item].equals(items[0]))
				{
					preferences.setVibration(true);
				}
				else if(items[item].equals(items[1]))
				{
					preferences.setVibration(false);
				}
							
			}});
			
			
			AlertDialog alert = builder.create();
			alert.show();
		}
	});
	_soundLayout.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("clicked on sound button....");
			final String[] items = new String[]{"on", "off"};
			// The same mapping as for vibration, kept in its own field _value2.
			if(preferences.getSoud()){
				_value2 = 0;
			} else {
				_value2 = 1;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
			builder.setTitle("Sound");
			builder.setSingleChoiceItems(items, _value2, new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int item) {
				if(items[item].equals(items[0]))
				{
					preferences.setSound(true);
				}
				else if(items[item].equals(items[1]))
				{
					preferences.setSound(false);
				}
							
			}});
			AlertDialog alert = builder.create();
			alert.show();
		}
	});
}



@Override
public boolean onKeyDown(int keyCode,KeyEvent event){
	if (keyCode==KeyEvent.KEYCODE_BACK ) {
		// The same return path as the high-score screen: the existing menu comes forward, this
		// screen finishes, and the default handling also runs.
		Intent info = new Intent(this,MainMenuActivity.class);
		info.putExtra("activity", "end");
		info.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(info);
		finish();
	}
	
	return super.onKeyDown(keyCode, event);
}
@Override
protected void onStart() {
	// The session opens before super.onStart here and closes after super.onStop, so it covers the
	// whole time the screen is visible.
	FlurryAgent.onStartSession( this,"YOUR_FLURRY_API_KEY" );
	super.onStart();
}
@Override
protected void onStop() {
	super.onStop();
	FlurryAgent.onEndSession(this);
}
}
