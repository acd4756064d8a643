/*
 * Starts a 12 s song with a lyric file beside it, opens Player_activity from the album image with
 * the intent the list sent, and then advances the main looper clock. The tests check that the
 * title, duration, progress and highlighted lyric line follow playback, and that seeking restarts
 * the song at the dragged position. They also check that adjust moves the highlight while paused,
 * and that leaving the screen stops its receiver and its lyric loop.
 */
package com.example.mumusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private Host host;
	private MusiclList list;
	private ActivityController<Player_activity> screen;
	private Player_activity player;

	/** Plays a 12 s song whose lyric lines start at 1, 5 and 9 s, then opens it from the album image. */
	@Before
	public void setUp() throws Exception {
		// The file is named after the song path, so LrcProcess finds it; the ti tag is ignored,
		// leaving lines at 1000, 5000 and 9000 ms.
		Files.write(dir.newFile("song.lrc").toPath(),
				"[ti:Song]\n[00:01.00]one\n[00:05.00]two\n[00:09.00]three\n".getBytes(StandardCharsets.UTF_8));
		host = new Host();
		// Host.song also gives the simulated decoder a duration of 12000 ms for this path.
		host.song(new File(dir.getRoot(), "song.mp3").getPath(), "Alpha", "Ann", 12000, 1);
		list = host.launch();
		Host.tap(list, 0);
		host.serve(list);
		list.findViewById(R.id.image_ablum).performClick();
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(Player_activity.class.getName(), open.getComponent().getClassName());
		// The screen is built from the intent the list actually sent, so whatever that intent
		// carries reaches Player_activity.
		screen = Robolectric.buildActivity(Player_activity.class, open).setup();
		player = screen.get();
	}

	private String text(int id) {
		return ((TextView) player.findViewById(id)).getText().toString();
	}

	/** The lyric line drawn at the middle of LrcView, checked to be in a colour of its own. */
	private static String highlighted() {
		final LrcView view = Player_activity.lrcView;
		final List<String> middle = new ArrayList<String>();
		final List<Integer> middleColour = new ArrayList<Integer>();
		final List<Integer> otherColours = new ArrayList<Integer>();
		// This Canvas records drawText calls instead of painting them. The middle line is found by
		// its y equalling half the view height, which is where LrcView draws the line at index.
		view.onDraw(new Canvas() {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				if (y == view.getHeight() / 2f) {
					middle.add(text);
					middleColour.add(paint.getColor());
				} else {
					otherColours.add(paint.getColor());
				}
			}
		});
		assertEquals(1, middle.size());
		// This needs at least one other line and a middle colour unlike every other, so the
		// highlight is told apart by colour as well as by position.
		assertTrue(!otherColours.isEmpty() && !otherColours.contains(middleColour.get(0)));
		return middle.get(0);
	}

	@Test
	public void albumImageOpensTheCurrentSong() {
		assertEquals("Alpha", text(R.id.title));
		assertEquals("Ann", text(R.id.artist));
		// 12000 ms formats as "00:12", and the seek bar's maximum equals the duration in
		// milliseconds.
		assertEquals("00:12", text(R.id.final_progress));
		assertEquals(12000, ((SeekBar) player.findViewById(R.id.audioTrack)).getMax());
	}

	@Test
	public void progressFollowsTheServiceBroadcast() {
		// Advancing the clock 3000 ms lets the player move on and the service broadcast its
		// position; 3000 ms reads as "00:03".
		Host.idle(3000);
		assertEquals("00:03", text(R.id.current_progress));
		assertEquals(3000, ((SeekBar) player.findViewById(R.id.audioTrack)).getProgress());
	}

	@Test
	public void highlightedLyricFollowsPlayback() {
		// The clock totals are 500, 6000 and 9500 ms. At 500 ms, before the first line's 1000 ms
		// start, "one" is still expected in the middle.
		Host.idle(500);
		assertEquals("one", highlighted());
		Host.idle(5500);
		assertEquals("two", highlighted());
		Host.idle(3500);
		assertEquals("three", highlighted());
	}

	@Test
	public void draggingTheSeekBarRestartsTheSongThere() {
		SeekBar bar = player.findViewById(R.id.audioTrack);
		// The true fromUser flag makes the screen send PROGRESS_CHANGE. The service must then play
		// from 4000 ms, with up to 500 ms allowed past that point.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 4000, true);
		Intent sent = host.serve(player);
		assertEquals(AppConstant.PROGRESS_CHANGE, sent.getIntExtra("MSG", 0));
		assertTrue(PlayerServie.mediaplayer.isPlaying());
		int position = PlayerServie.mediaplayer.getCurrentPosition();
		assertTrue(position >= 4000 && position < 4500);
	}

	@Test
	public void adjustMovesTheHighlightOnWhilePaused() {
		// At 6000 ms "two" is current. The song is then paused from the list screen, and a further
		// 1000 ms must not move the highlight.
		Host.idle(6000);
		list.findViewById(R.id.btn_play).performClick();
		host.serve(list);
		Host.idle(1000);
		assertEquals("two", highlighted());
		player.findViewById(R.id.btn_adjust).performClick();
		// Within 100 ms of the adjust click, the highlight must have moved on to the next line
		// even though playback is paused.
		Host.idle(100);
		assertEquals("three", highlighted());
	}

	@Test
	public void leavingTheScreenStopsItsReceiverAndLyricLoop() {
		// After destroy, no receiver may remain for MUSIC_CURRENT and the handler may hold no
		// pending mRunnable.
		screen.pause().stop().destroy();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent(Player_activity.MUSIC_CURRENT)).isEmpty());
		assertFalse(player.handler.hasCallbacks(player.mRunnable));
	}
}
