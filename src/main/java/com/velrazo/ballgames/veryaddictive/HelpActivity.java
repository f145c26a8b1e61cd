/*
 * Displays the help screen: onCreate inflates the help_screen layout and does nothing else, so all
 * content comes from that layout.
 */
package com.velrazo.ballgames.veryaddictive;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;

public class HelpActivity extends Activity {
	LinearLayout help_TextView;
	private Typeface tf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_screen);
		
		
	}

}
