/*
 * Integer command codes that the activities put in an intent's "MSG" extra and that PlayerServie's
 * onStartCommand compares against.
 */
package com.example.mumusic;

public class AppConstant {

	public final static int PLAY_MSG = 1;
	public final static int PAUSE = 2;
	public final static int PREVIOUS_MUSIC = 3;
	public final static int NEXT_MUSIC = 4;
	public final static int STOP_MSG = 5;
	public final static int CONTINUE_MSG = 6;
	public final static int REPEATONE = 7;
	public final static int PROGRESS_CHANGE = 8;
}
