/*
 * Typed getters and setters over one private SharedPreferences file, each bound to a fixed key
 * held in a field. Every instance opens the same file by name, so screens that each build their
 * own Preferences see each other's writes. Each setter opens an editor, puts one value and commits
 * before it returns. Getters supply a default for any key not yet written.
 */
package com.velrazo.ballgames.veryaddictive;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
	/**
	 * File name shared by every instance; changing it means starting from empty storage, without
	 * the stored scores and flags.
	 */
	String MASTER_NAME 					= "mysticmatrix_master";

	String RATE_THIS_APP_PREF 			= "rateThisAppPref";

	String RATE_THIS_APP_COUNT 			= "rateThisAppCount";
	
	/**
	 * Key read and written by getLife_controler and setLife_controler.
	 */
	String Speed_controler 				= "speedcont";
	/**
	 * The three score slots; PerformanceActivity keeps them in the order top, medium, low through
	 * add_score.
	 */
	String TOP_SCORE_PREF 				= "chose_back_str";
	String MEDIUM_SCORE_PREF 			= "chose_back_str_meadium";
	String LOW_SCORE_PREF 				= "chose_back_str_hard";
	/**
	 * Holds SettingActivity's timer choice as an index 0, 1 or 2; it reads as 0 when unset, which
	 * matches the first option.
	 */
	String Difficulty_controler 		= "densitycont";
	
	String COUNT_THIS_APP_PREF 			= "countThisAppPref";
	
	String VIBRATE_THIS_APP_PREF 		= "vibrateThisAppPref";
	
	String Sound_THIS_APP_PREF 			= "soundThisAppPref";

	/**
	 * Only setSettingPref writes this key, and it always writes true, so once set it stays true.
	 */
	String fingerButton 				= "toast activity";
	SharedPreferences mysticMatrixPref;

	public Preferences(Context context) {
		this.mysticMatrixPref = context.getSharedPreferences(MASTER_NAME, Context.MODE_PRIVATE);
	}

	void setRateThisAppPref(boolean val){
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putBoolean(RATE_THIS_APP_PREF, val);
		// commit writes on the calling thread and returns a success flag, which none of the
		// setters here use.
		prefEditor.commit();
	}

	boolean getRateThisAppPref(){
		return this.mysticMatrixPref.getBoolean(RATE_THIS_APP_PREF,false);
	}

	void setRateAppCount(int a){
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putInt(RATE_THIS_APP_COUNT, a);
		prefEditor.commit();
	}

	int getRateThisAppCount(){
		return this.mysticMatrixPref.getInt(RATE_THIS_APP_COUNT, 0);
	}

	void setCounterThisApp(){
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		// Read-then-write increment: with nothing stored, getCounterThisApp returns 1, so the
		// first call stores 2 and the next stores 3.
		prefEditor.putInt(COUNT_THIS_APP_PREF, getCounterThisApp()+1);
		prefEditor.commit();
	}

	int getCounterThisApp(){
		return this.mysticMatrixPref.getInt(COUNT_THIS_APP_PREF, 1);
	}
	
	boolean getSettingPref(){
		return this.mysticMatrixPref.getBoolean(fingerButton,false);
	}

	void setSettingPref(){
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putBoolean(fingerButton, true);
		prefEditor.commit();
	}
	
	
	public int getLife_controler() {
		return this.mysticMatrixPref.getInt(Speed_controler, 0);
	}

	public void setLife_controler(int speed_controler) {
	SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
	prefEditor.putInt(Speed_controler, speed_controler);
	prefEditor.commit();
	}
	
	public int getTopLevel() {
		return this.mysticMatrixPref.getInt(TOP_SCORE_PREF, 0);
	}

	public void setTopLevel(int score) {
	SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
	prefEditor.putInt(TOP_SCORE_PREF, score);
	prefEditor.commit();
	}
	
	public int getMediumLevel() {
		return this.mysticMatrixPref.getInt(MEDIUM_SCORE_PREF, 0);
	}

	public void setMeadiumLevel(int score) {
	SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
	prefEditor.putInt(MEDIUM_SCORE_PREF, score);
	prefEditor.commit();
	}
	
	public int getLowLevel() {
		return this.mysticMatrixPref.getInt(LOW_SCORE_PREF, 0);
	}

	public void setLowLevel(int score) {
	SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
	prefEditor.putInt(LOW_SCORE_PREF, score);
	prefEditor.commit();
	}

	
	public int getDifficulty_controler() {
	return this.mysticMatrixPref.getInt(Difficulty_controler, 0);

	}
	
	public void setDifficulty_controler(int difficulty_controler) {
	SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
	prefEditor.putInt(Difficulty_controler, difficulty_controler);
	prefEditor.commit();
	}
	
	
	void setVibration(boolean val){
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putBoolean(VIBRATE_THIS_APP_PREF, val);
		prefEditor.commit();
	}

	boolean getVibration(){
		// Vibration and sound read as on when never set, which SettingActivity shows as the
		// checked "on" choice.
		return this.mysticMatrixPref.getBoolean(VIBRATE_THIS_APP_PREF,true);
	}
	
	void setSound(boolean val){
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putBoolean(Sound_THIS_APP_PREF, val);
		prefEditor.commit();
	}

	boolean getSoud(){
		return this.mysticMatrixPref.getBoolean(Sound_THIS_APP_PREF,true);
	}
}
