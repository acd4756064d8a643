/*
 * One lyric line: its text and the start time that Player_activity.lrcIndex compares with the
 * player's position.
 */
package com.example.mumusic;

public class LrcContent {
	private String lrcStrig;
	private int lrcTime;
	public String getLrcStrig() {
		return lrcStrig;
	}
	public void setLrcStrig(String lrcStrig) {
		this.lrcStrig = lrcStrig;
	}
	public int getLrcTime() {
		return lrcTime;
	}
	public void setLrcTime(int lrcTime) {
		this.lrcTime = lrcTime;
	}
}
