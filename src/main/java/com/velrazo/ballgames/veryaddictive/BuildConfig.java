package com.velrazo.ballgames.veryaddictive;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
