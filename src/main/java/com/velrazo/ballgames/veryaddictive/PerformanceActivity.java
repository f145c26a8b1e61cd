/*
 * High-score screen that merges the last game's score into the three stored best scores and shows
 * them. onCreate loads the top, medium and low values from Preferences into a three-slot array and
 * lets add_score insert the static GameView.score. It then writes all three values back and
 * displays what was stored. Back returns to the main menu and clears the screens above it.
 */
package com.velrazo.ballgames.veryaddictive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

public class PerformanceActivity extends Activity {
	TextView first_txt;
	TextView sec_Txt;
	TextView third_Txt;
	int [] _scoreArray;
	
	
	Preferences preferance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.performance_screen);
		
		preferance = new Preferences(getApplicationContext());
		
		
		first_txt 	= findViewById(R.id.first_txt);
		sec_Txt 	= findViewById(R.id.medium_Txt);
		third_Txt 	= findViewById(R.id.low_Txt);
		
		_scoreArray = new int[3];
		_scoreArray[0] = preferance.getTopLevel();
		_scoreArray[1] = preferance.getMediumLevel();
		_scoreArray[2] = preferance.getLowLevel();
		
		// The score is cleared once merged, so reopening without a new game adds nothing.
		add_score(GameView.score);
		GameView.score = 0;
		// All three slots are written back even when nothing changed, and the text fields below
		// read their values from Preferences after this write.
		preferance.setLowLevel(_scoreArray[2]);
		preferance.setMeadiumLevel(_scoreArray[1]);
		preferance.setTopLevel (_scoreArray[0]);
		
		
		first_txt.setText(String.valueOf(preferance.getTopLevel()));
		sec_Txt.setText(String.valueOf(preferance.getMediumLevel()));
		third_Txt.setText(String.valueOf(preferance.getLowLevel()));
		
		}
	
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if (keyCode==KeyEvent.KEYCODE_BACK ) {
			Intent info = new Intent(this,MainMenuActivity.class);
			info.putExtra("activity", "end");
			// CLEAR_TOP brings an existing menu forward and removes every screen above it; the
			// extra records which screen made the call.
			info.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(info);
			finish();
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Keeps the array sorted from high to low. It finds the first slot strictly below _score,
	 * shifts that slot and the ones after it down one place (dropping the last), and puts _score
	 * there. Example: [50,30,10] with 40 gives slot 1 as the first below 40, so 30 moves to slot 2
	 * and the result is [50,40,30]. A score equal to or below every slot, such as 0 against stored
	 * zeros, changes nothing.
	 */
	public void add_score(int _score){
				
		for( int i = 0; i < _scoreArray.length; i++ ) {
			
            if( _scoreArray[i] < _score) {
                for( int j = _scoreArray.length-1; j>i; j-- ) {
                    _scoreArray[j] = _scoreArray[j-1];
                   
                }
                _scoreArray[i] = _score;
               
                return;
            }
        }
		

		
	}
	
	
}
