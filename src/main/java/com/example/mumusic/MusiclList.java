/*
 * Shows the device's songs in a list and drives PlayerServie by starting it with intents that
 * carry an AppConstant code in "MSG", plus the song's url and position. A tapped row and the
 * previous and next buttons each update listPosition and the title and artist labels before they
 * send their command. The play button uses the local isPlaying and isPause flags, not the
 * service's state, to choose between pause and continue. The album image opens Player_activity on
 * listPosition, and confirming the back dialog stops the service and closes the screen.
 */
package com.example.mumusic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class MusiclList extends Activity implements View.OnClickListener {

	ListView musiclist;
	Mp3Info mp3info;
	List<Mp3Info> Mp3Infos;
	Button btnprevious;
	Button btnnext;
	Button btnplay;
	TextView musictitle;
	TextView musicartist;
	/**
	 * Both flags start false, so the play button sends nothing until a song has been started.
	 */
	private boolean isPlaying = false;
	private boolean isPause;
	private ImageView imgLeftMenu;
	private DrawerLayout mDrawerLayout;

	private int listPosition = 0; // 标识列表位置
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.main);
		musiclist = findViewById(R.id.music_list);
		mp3info = new Mp3Info();
		// Row positions index this list directly, so the map list built from it must keep the same
		// order and length.
		Mp3Infos = mediaUtils.getMp3Infos(this);
		List<HashMap<String, String>> mp3list = mediaUtils
				.getMusicMap(Mp3Infos);
		// Each row reads the "title", "Artist" and "duration" keys of a map into the three text
		// views, in that order.
		SimpleAdapter mSimpleAdapter = new SimpleAdapter(this, mp3list,
				R.layout.music_item_list, new String[] { "title", "Artist",
						"duration" }, new int[] { R.id.music_list_title,
						R.id.music_list_artist, R.id.duration });
		musiclist.setAdapter(mSimpleAdapter);
		findViewById(R.id.image_ablum).setOnClickListener(this);
		initfindview();
		setViewListener();
		musiclist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				listPosition = position;
				playmusic(listPosition);
			}
		});
	}

	// 监听点击事件，点击返回按钮弹出对话框询问是否退出应用
	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("退出应用？");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				stopService(new Intent(MusiclList.this, PlayerServie.class));
				finish();
			}
		});
		builder.setNegativeButton("否", null);
		builder.show();
	}

	public void initfindview() {
		btnprevious = findViewById(R.id.btn_previous);
		btnplay = findViewById(R.id.btn_play);
		btnnext = findViewById(R.id.btn_next);
		musictitle = findViewById(R.id.textView1);
		musicartist = findViewById(R.id.textView2);
		imgLeftMenu = findViewById(R.id.img_left_menu);
		mDrawerLayout = findViewById(R.id.myDrawer);
	}

	public void setViewListener() {
		btnprevious.setOnClickListener(this);
		btnplay.setOnClickListener(this);
		btnnext.setOnClickListener(this);
		imgLeftMenu.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_left_menu:
			mDrawerLayout.openDrawer(Gravity.START);
			break;
		case R.id.image_ablum:
			// An empty list has no song to show.
			if (Mp3Infos.isEmpty()) {
				break;
			}
			// Player_activity reads this "listposition" value to pick the same song from its own
			// copy of the list.
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("listposition", listPosition);
			intent.putExtras(bundle);
			intent.setClass(this, Player_activity.class);
			startActivity(intent);
			break;
		case R.id.btn_next:
			// The flags change before next() runs, so they read as playing even when next() does
			// nothing at the end of the list.
			isPlaying = true;
			isPause = false;
			next();
			break;
		case R.id.btn_previous:
			isPlaying = true;
			isPause = false;
			previous();
			break;
		case R.id.btn_play:
			// Playing sends PAUSE and paused sends CONTINUE_MSG, and each flips both flags; with
			// neither flag set, as before any song is chosen, the tap does nothing.
			if (isPlaying) {
				Intent serviceintent = new Intent(this, PlayerServie.class);
				serviceintent.putExtra("MSG", AppConstant.PAUSE);
				startService(serviceintent);
				btnplay.setBackgroundResource(R.drawable.pause);
				isPause = true;
				isPlaying = false;
			} else if (isPause) {
				Intent continueintent = new Intent(this, PlayerServie.class);
				continueintent.putExtra("MSG", AppConstant.CONTINUE_MSG);
				startService(continueintent);
				btnplay.setBackgroundResource(R.drawable.play);
				isPlaying = true;
				isPause = false;
			}
			break;
		}

	}

	public void playmusic(int listposition) {
		// Sends PLAY_MSG, which makes the service play this url from the start; an index outside
		// the list would throw from get.
		if (Mp3Infos != null) {
			mp3info = Mp3Infos.get(listposition);
			musictitle.setText(mp3info.getTitle());
			musicartist.setText(mp3info.getArtist());
			Intent serviceintent = new Intent(this, PlayerServie.class);
			serviceintent.putExtra("listposition", listposition);
			serviceintent.putExtra("url", mp3info.getUrl());
			serviceintent.putExtra("MSG", AppConstant.PLAY_MSG);
			startService(serviceintent);
			btnplay.setBackgroundResource(R.drawable.play);
			isPlaying = true;
		}
	}

	public void previous() {
		// Moving before the first song sends nothing to the service and keeps listPosition.
		if (listPosition > 0) {
			listPosition = listPosition - 1;
			mp3info = Mp3Infos.get(listPosition);
			musictitle.setText(mp3info.getTitle());
			musicartist.setText(mp3info.getArtist());
			// The service plays this url from the start; it does not read the position extra.
			Intent serviceintent = new Intent(this, PlayerServie.class);
			serviceintent.putExtra("url", mp3info.getUrl());
			serviceintent.putExtra("listPosition", listPosition);
			serviceintent.putExtra("MSG", AppConstant.PREVIOUS_MUSIC);
			startService(serviceintent);
			isPlaying = true;
		}
	}

	public void next() {
		// With three songs and listPosition 2, the test 2 + 1 < 3 fails, so nothing is sent and
		// the position stays on the last song.
		if (listPosition + 1 < Mp3Infos.size()) {
			listPosition = listPosition + 1;
			mp3info = Mp3Infos.get(listPosition);
			musictitle.setText(mp3info.getTitle());
			musicartist.setText(mp3info.getArtist());
			Intent serviceintent = new Intent(this, PlayerServie.class);
			serviceintent.putExtra("url", mp3info.getUrl());
			serviceintent.putExtra("listPosition", listPosition);
			serviceintent.putExtra("MSG", AppConstant.NEXT_MUSIC);
			startService(serviceintent);
			isPlaying = true;
		}
	}

}
