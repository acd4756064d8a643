/*
 * Reads every row of the external audio table of MediaStore. Rows whose music flag is nonzero are
 * kept, in cursor order, as Mp3Info objects. getMusicMap then turns them into string maps for the
 * list adapter, with the durations formatted by formatTime.
 */
package com.example.mumusic;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the songs of the device's media store and formats them for the list.
 */
public class mediaUtils {

	// 从媒体库读取所有音乐，按媒体库自身的顺序
	public static List<Mp3Info> getMp3Infos(Context context) {
		// With a null selection and null sort order, all rows come back in the provider's own
		// order; the projection's order fixes the column indexes 0 to 4 read below.
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Media.TITLE,
						MediaStore.Audio.Media.ARTIST,
						MediaStore.Audio.Media.DURATION,
						MediaStore.Audio.Media.DATA,
						MediaStore.Audio.Media.IS_MUSIC }, null, null, null);
		List<Mp3Info> mp3Infos = new ArrayList<Mp3Info>();
		while (cursor.moveToNext()) {
			// Column 4 is IS_MUSIC, so rows flagged 0, such as ringtones, are left out.
			if (cursor.getInt(4) != 0) { // 只要音乐
				Mp3Info mp3Info = new Mp3Info();
				mp3Info.setTitle(cursor.getString(0));
				mp3Info.setArtist(cursor.getString(1));
				mp3Info.setDuration(cursor.getLong(2));
				mp3Info.setUrl(cursor.getString(3));
				mp3Infos.add(mp3Info);
			}
		}
		cursor.close();
		return mp3Infos;
	}

	// 每首歌一个map，键与MusiclList的适配器一致
	public static List<HashMap<String, String>> getMusicMap(List<Mp3Info> mp3Infos) {
		List<HashMap<String, String>> mp3list = new ArrayList<HashMap<String, String>>();
		for (Mp3Info mp3Info : mp3Infos) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("title", mp3Info.getTitle());
			// The keys, including "Artist" with a capital A, must match the adapter's from-keys
			// exactly.
			map.put("Artist", mp3Info.getArtist());
			map.put("duration", formatTime(mp3Info.getDuration()));
			mp3list.add(map);
		}
		return mp3list;
	}

	// 毫秒转为 mm:ss
	public static String formatTime(long time) {
		// Integer division drops partial seconds: 65000 ms gives 65 s and "01:05", and 200000
		// gives "03:20". Minutes are not capped, so 6000000 ms gives "100:00".
		long seconds = time / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}
}
