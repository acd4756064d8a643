/*
 * Drives the song list screen through Host. Each test seeds the media store with two music rows
 * around one non-music row and launches the activity from its launcher intent. It then taps rows
 * and buttons and passes each intent the screen sends on to PlayerServie. Checks read the
 * service's static media player, the list rows, the play button's drawable, the drawer and the
 * exit dialog.
 */
package com.example.mumusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusiclListTest {
	private Host host;
	private String first;
	private String second;

	@Before
	public void setUp() {
		// The media store provider is registered here, before any song is inserted.
		host = new Host();
		first = host.song("/music/a.mp3", "Alpha", "Ann", 65000, 1);
		// This row's is_music is 0, so the list must skip it, making positions 0 and 1 Alpha and
		// Beta.
		host.song("/ringtones/beep.ogg", "Beep", "Phone", 2000, 0);
		second = host.song("/music/b.mp3", "Beta", "Bob", 200000, 1);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void assertPlaying(String path) {
		// Both the playing state and the data source must match, so a different song that is
		// playing fails the check.
		assertTrue(PlayerServie.mediaplayer.isPlaying());
		assertEquals(DataSource.toDataSource(path), shadowOf(PlayerServie.mediaplayer).getDataSource());
	}

	@Test
	public void listShowsEveryMusicRowInStoreOrder() {
		ListView view = host.launch().findViewById(R.id.music_list);
		// Two rows, not three, because the ringtone row is filtered out.
		assertEquals(2, view.getAdapter().getCount());
		View row = view.getAdapter().getView(0, null, view);
		assertEquals("Alpha", text(row, R.id.music_list_title));
		assertEquals("Ann", text(row, R.id.music_list_artist));
		assertEquals("01:05", text(row, R.id.duration));
		assertEquals("03:20", text(view.getAdapter().getView(1, null, view), R.id.duration));
	}

	@Test
	public void tappingARowPlaysThatSong() {
		MusiclList list = host.launch();
		Host.tap(list, 1);
		// The bottom bar shows the tapped song before the service has handled anything.
		assertEquals("Beta", text(list.getWindow().getDecorView(), R.id.textView1));
		assertEquals("Bob", text(list.getWindow().getDecorView(), R.id.textView2));
		// serve starts the service command and idles the main looper, so playback has settled
		// before assertPlaying.
		Intent sent = host.serve(list);
		assertEquals(AppConstant.PLAY_MSG, sent.getIntExtra("MSG", 0));
		assertPlaying(second);
	}

	@Test
	public void aStickyRestartWithNoIntentPlaysNothing() {
		// A sticky restart delivers a null intent; the service must ask to stay sticky and start
		// nothing.
		PlayerServie service = Robolectric.buildService(PlayerServie.class).create().get();
		assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
		assertFalse(PlayerServie.mediaplayer.isPlaying());
	}

	@Test
	public void albumImageOnAnEmptyListOpensNothing() {
		// A new Host registers a provider of its own before any song is inserted, so this launch
		// sees no songs.
		MusiclList list = new Host().launch();
		list.findViewById(R.id.image_ablum).performClick();
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void playButtonPausesAndGoesOnOnlyAfterASongIsPicked() {
		MusiclList list = host.launch();
		View play = list.findViewById(R.id.btn_play);
		play.performClick();
		// Before any row is tapped, the play button sends no intent to the service.
		assertNull(shadowOf(list).getNextStartedService());

		Host.tap(list, 0);
		host.serve(list);
		play.performClick();
		assertEquals(AppConstant.PAUSE, host.serve(list).getIntExtra("MSG", 0));
		assertFalse(PlayerServie.mediaplayer.isPlaying());
		// While paused, the button shows the pause drawable; after continuing, it shows the play
		// drawable.
		assertEquals(R.drawable.pause, shadowOf(play.getBackground()).getCreatedFromResId());

		play.performClick();
		assertEquals(AppConstant.CONTINUE_MSG, host.serve(list).getIntExtra("MSG", 0));
		assertPlaying(first);
		assertEquals(R.drawable.play, shadowOf(play.getBackground()).getCreatedFromResId());
	}

	@Test
	public void nextAndPreviousPlayTheNeighbourAndStopAtTheEnds() {
		MusiclList list = host.launch();
		Host.tap(list, 0);
		host.serve(list);
		list.findViewById(R.id.btn_next).performClick();
		host.serve(list);
		assertPlaying(second);
		assertEquals("Beta", text(list.getWindow().getDecorView(), R.id.textView1));
		list.findViewById(R.id.btn_next).performClick();
		// Next on the last song sends nothing; previous on the first song, checked below, behaves
		// the same way.
		assertNull(shadowOf(list).getNextStartedService());

		// Tapping row 0 and then row 1 makes Beta current again before previous is tried.
		Host.tap(list, 0);
		host.serve(list);
		Host.tap(list, 1);
		host.serve(list);
		list.findViewById(R.id.btn_previous).performClick();
		host.serve(list);
		assertPlaying(first);
		list.findViewById(R.id.btn_previous).performClick();
		assertNull(shadowOf(list).getNextStartedService());
	}

	@Test
	public void leftMenuOpensTheDrawer() {
		MusiclList list = host.launch();
		DrawerLayout drawer = list.findViewById(R.id.myDrawer);
		list.findViewById(R.id.img_left_menu).performClick();
		// The drawer slides by a scroller, so 60 frames of 16 ms, each followed by computeScroll,
		// give the animation time to finish.
		for (int frame = 0; frame < 60; frame++) {
			Host.idle(16);
			drawer.computeScroll();
		}
		assertTrue(drawer.isDrawerOpen(Gravity.START));
	}

	@Test
	public void backAsksAndYesStopsTheServiceAndCloses() {
		MusiclList list = host.launch();
		Host.tap(list, 0);
		host.serve(list);

		list.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出应用？", shadowOf(dialog).getTitle().toString());
		// The negative button must neither stop the service nor finish the screen.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.idle(0);
		assertFalse(list.isFinishing());
		assertNull(shadowOf(list).getNextStoppedService());

		list.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle(0);
		// The stop is only recorded, so the test destroys the service controller itself and
		// expects that to clear the static player.
		Intent stopped = shadowOf(list).getNextStoppedService();
		assertEquals(PlayerServie.class.getName(), stopped.getComponent().getClassName());
		host.service().destroy();
		assertNull(PlayerServie.mediaplayer);
		assertTrue(list.isFinishing());
	}
}
