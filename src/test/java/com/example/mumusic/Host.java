package com.example.mumusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Plays the host's part in the tests: the media store, the audio decoder, the launcher and the clock. */
class Host {
	private ServiceController<PlayerServie> service;

	Host() {
		Robolectric.setupContentProvider(MediaStoreStub.class, "media");
	}

	/** Puts a song into the media store, as the media scanner would, and lets the player decode it. */
	String song(String path, String title, String artist, int durationMs, int isMusic) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Audio.Media.TITLE, title);
		values.put(MediaStore.Audio.Media.ARTIST, artist);
		values.put(MediaStore.Audio.Media.DURATION, durationMs);
		values.put(MediaStore.Audio.Media.DATA, path);
		values.put(MediaStore.Audio.Media.IS_MUSIC, isMusic);
		RuntimeEnvironment.getApplication().getContentResolver()
				.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
				new ShadowMediaPlayer.MediaInfo(durationMs, 0));
		return path;
	}

	/** Starts the app from its launcher intent. */
	MusiclList launch() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.example.mumusic");
		assertEquals(MusiclList.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(MusiclList.class, launch).setup().get();
	}

	/** Taps a row of the song list. */
	static void tap(MusiclList list, int position) {
		ListView view = list.findViewById(R.id.music_list);
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
	}

	/** Hands the next intent an activity sent to PlayerServie on to the one service, as Android would. */
	Intent serve(android.app.Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedService();
		if (intent != null) {
			if (service == null) {
				service = Robolectric.buildService(PlayerServie.class, intent).create();
			}
			service.withIntent(intent).startCommand(0, 1);
			idle(0);
		}
		return intent;
	}

	ServiceController<PlayerServie> service() {
		return service;
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
