/*
 * Shows the song at the "listposition" extra with its title, artist and length, a seek bar and a
 * scrolling lyric view. The bar and the current-time label follow the MUSIC_CURRENT broadcasts
 * from PlayerServie, while mRunnable re-reads the service's static player every 100 ms to pick the
 * lyric line through lrcIndex. Dragging the bar sends PROGRESS_CHANGE, so the service restarts the
 * song at that point. onCreate must run initfindview before initview and initLrc, because both use
 * the views it finds.
 */
package com.example.mumusic;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Player_activity extends Activity{
	private TextView currentProgress;
	private TextView finalProgress;
	private SeekBar music_progressBar;
	private TextView musicTitle = null;
	private TextView musicArtist = null;
	private boolean isPlaying;
	private boolean isPause;
	private List<Mp3Info> mp3Infos;
	private int currentTime;
	private int listPosition;
	private LrcProcess mLrcProcess;
	private List<LrcContent> lrcList = new ArrayList<LrcContent>();
	/**
	 * Last chosen lyric line; lrcIndex keeps it when no rule matches, and the adjust button raises
	 * it by one until the next pass overwrites it.
	 */
	private int index = 0;
	public static LrcView lrcView;
	Button btnrepretone;
	private myreceiver mReceiver;
	/**
	 * Must match PlayerServie.MUSIC_CURRENT, or the receiver gets no updates.
	 */
	public static final String MUSIC_CURRENT = "com.mumusic.MUSIC_CURRENT";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player_activity);
		// getExtras() needs the bundle that MusiclList attaches; a missing key gives the first
		// song.
		listPosition = getIntent().getExtras().getInt("listposition", 0);
		mp3Infos = mediaUtils.getMp3Infos(this);
		initfindview();
		setMyListener();
		findViewById(R.id.btn_adjust).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				index = index+1;
				
			}
		});
		initview();
		initLrc();
		mReceiver = new myreceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(MUSIC_CURRENT);
		registerReceiver(mReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		// Leaving the screen ends the position updates and the lyric loop that onCreate started.
		unregisterReceiver(mReceiver);
		handler.removeCallbacks(mRunnable);
		super.onDestroy();
	}
//响应线程post，达到不断更新画面的效果
		Handler handler = new Handler();
		Runnable mRunnable = new Runnable() {
			@Override
			public void run() {
				lrcView.setIndex(lrcIndex()); //更新歌词的各组件属性，关键是随着播放画面在滚动的方法
				lrcView.invalidate();// 重绘歌词视图
				handler.postDelayed(mRunnable, 100);//post一个Runnable，每100毫秒运行一次
			}
		};
	public void initfindview() {
		music_progressBar = findViewById(R.id.audioTrack);
		currentProgress = findViewById(R.id.current_progress);
		finalProgress = findViewById(R.id.final_progress);
		musicTitle = findViewById(R.id.title);
		musicArtist = findViewById(R.id.artist);
		lrcView = findViewById(R.id.lrcShowView);
	}

	public void setMyListener() {
		music_progressBar
				.setOnSeekBarChangeListener(new myseekbarlistener());
	}

	public void initview() {
		isPlaying = true;
		isPause = false;
		// listPosition is looked up in a freshly loaded list, so it relies on the list having the
		// same order that MusiclList used.
		Mp3Info mp3Info = mp3Infos.get(listPosition);
		musicArtist.setText(mp3Info.getArtist());
		musicTitle.setText(mp3Info.getTitle());
		music_progressBar.setProgress(currentTime);
		finalProgress.setText(mediaUtils.formatTime(mp3Info.getDuration()));
		// The bar's range is the song length, so its progress is a position in the same units as
		// the broadcast currentTime.
		music_progressBar.setMax((int) mp3Info.getDuration());
	}
	public void initLrc() {
		mLrcProcess = new LrcProcess();
		//读取歌词文件
		mLrcProcess.readLRC(mp3Infos.get(listPosition).getUrl());
		//传回处理后的歌词文件
		lrcList = mLrcProcess.getLrcList();
		lrcView.setList(lrcList);
		handler.post(mRunnable);
	}
	//根据播放进度计算当前歌词行
		public int lrcIndex() {
			int duration = 0;
			// Duration stays 0 unless the player is playing, so when it is paused or stopped the
			// test currentTime < duration fails and the previous index is returned.
			if (PlayerServie.mediaplayer != null&& PlayerServie.mediaplayer.isPlaying()){
				currentTime = PlayerServie.mediaplayer.getCurrentPosition();
				duration = PlayerServie.mediaplayer.getDuration();
			}
			if(currentTime < duration) {
				for (int i = 0; i < lrcList.size(); i++) {
					if (i < lrcList.size() - 1) {
						if (currentTime < lrcList.get(i).getLrcTime()&& i == 0) {
							index = i;
						}
						
						if (currentTime > lrcList.get(i).getLrcTime()&& currentTime < lrcList.get(i + 1).getLrcTime()){
							index = i;
						}
						
					}
					if (i == lrcList.size() - 1&& currentTime > lrcList.get(i).getLrcTime()){
						index = i;
					}
				}
			}
			return index;
		}
	class myseekbarlistener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Only user drags send a command; the receiver's setProgress calls arrive with
			// fromUser false and so do not restart the song.
			if (fromUser == true) {
				Mp3Info mp3Info = mp3Infos.get(listPosition);
				Intent serviceintent = new Intent(Player_activity.this, PlayerServie.class);
				serviceintent.putExtra("MSG", AppConstant.PROGRESS_CHANGE);
				serviceintent.putExtra("url", mp3Info.getUrl());
				serviceintent.putExtra("progress",progress);
				startService(serviceintent);
			}
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			//开始拖动进度条时会触发此方法
		}
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			//松开进度条时会触发此方法
		}
	}
	class myreceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast without the extra passes -1 to the bar and to formatTime.
			if(intent.getAction().equals(MUSIC_CURRENT)){
				currentTime = intent.getIntExtra("currentTime", -1);
				currentProgress.setText(mediaUtils.formatTime(currentTime));
				music_progressBar.setProgress(currentTime);
			}
		}
	}
}
