/*
 * Plays songs in the background with one MediaPlayer and takes its commands only through
 * onStartCommand, since onBind returns null. PLAY_MSG, NEXT_MUSIC and PREVIOUS_MUSIC each restart
 * the intent's url from zero, PAUSE and CONTINUE_MSG act on the current player, and
 * PROGRESS_CHANGE restarts the url at a given offset. After a song starts, a handler loop
 * broadcasts the position on MUSIC_CURRENT every second.
 */
package com.example.mumusic;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.util.List;

public class PlayerServie extends Service {

	/**
	 * Static so that Player_activity can read the position and duration directly; it is null after
	 * onDestroy.
	 */
	public static MediaPlayer mediaplayer = null;
	private String path;
	private boolean isPlaying;
	private boolean ispause;
	private List<Mp3Info> mp3Infos;
	private int currentTime;
	public static final String MUSIC_CURRENT = "com.mumusic.MUSIC_CURRENT";
	int duration;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mediaplayer = new MediaPlayer();
		mp3Infos = mediaUtils.getMp3Infos(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A sticky restart after the system killed the service brings no intent and no command.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		// PAUSE and CONTINUE_MSG intents carry no url, so path becomes null for them, which pause
		// and resume do not use.
		path = intent.getStringExtra("url");
		int msg = intent.getIntExtra("MSG", 0);
		if (msg == AppConstant.PLAY_MSG) {
			play(0);
		}
		if (msg == AppConstant.PAUSE) {
			pause();
		}
		if (msg == AppConstant.CONTINUE_MSG) {
			resume();
		}
		if (msg == AppConstant.PREVIOUS_MUSIC) {
			previous();
		}
		if (msg == AppConstant.NEXT_MUSIC) {
			play(0);
		}
		if(msg==AppConstant.PROGRESS_CHANGE){
			// A missing progress gives -1, which plays from the start because PreparedListener
			// seeks only on positive offsets.
			currentTime=intent.getIntExtra("progress", -1);
			path = intent.getStringExtra("url");
			play(currentTime);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Each message broadcasts the position and schedules the next one a second later, so
			// the chain ends only once mediaplayer is null.
			if (msg.what == 1) {
				if (mediaplayer != null) {
					currentTime = mediaplayer.getCurrentPosition();
					Intent intent = new Intent();
					intent.setAction(MUSIC_CURRENT);
					intent.putExtra("currentTime", currentTime);
					PlayerServie.this.sendBroadcast(intent);
					handler.sendEmptyMessageDelayed(1, 1000);
				}
			}
		};
	};

	public void play(int currentTime) {
		mediaplayer.reset();
		// Any failure to set or prepare the source is only printed, and it leaves the position
		// loop and isPlaying unchanged.
		try {
			mediaplayer.setDataSource(path);
			mediaplayer.prepare();
			mediaplayer.setOnPreparedListener(new PreparedListener(currentTime));
			isPlaying = true;
			handler.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void pause() {
		if (mediaplayer != null && mediaplayer.isPlaying()) {
			mediaplayer.pause();
			ispause = true;
			isPlaying = false;
		}
	}

	public void resume() {
		if (ispause) {
			mediaplayer.start();
			ispause = false;
			isPlaying = true;
		}
	}

	public void previous() {
		play(0);
	}

	@Override
	public void onDestroy() {
		if (mediaplayer != null) {
			mediaplayer.stop();
			mediaplayer.release();
			mediaplayer = null;
		}
		super.onDestroy();
	}

	class PreparedListener implements MediaPlayer.OnPreparedListener {
		private int currentTime;

		public PreparedListener(int currentTime) {
			this.currentTime = currentTime;
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
			if(currentTime>0){
				mediaplayer.seekTo(currentTime);
			}
			mediaplayer.start();
		}

	}

}
