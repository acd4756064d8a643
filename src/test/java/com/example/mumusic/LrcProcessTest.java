/*
 * Writes lyric files into a temporary folder and checks three things: readLRC finds the .lrc
 * beside a song path, keeps only timed lines in file order with their times in milliseconds, and
 * gives an empty list when no lyric file exists.
 */
package com.example.mumusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LrcProcessTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void readsTimedLinesBesideTheSongAndLeavesTagsOut() throws Exception {
		// Two tag lines and one untimed line must be dropped. The lines that remain keep their
		// file order, not time order, so the 62500 ms line stays ahead of the 3070 ms line.
		Files.write(dir.newFile("song.lrc").toPath(),
				"[ti:Song]\n[ar:Ann]\n[01:02.50]first\nno time here\n[00:03.07]second\n"
						.getBytes(StandardCharsets.UTF_8));
		LrcProcess process = new LrcProcess();
		// The path names an .mp3 that was never written; only the .lrc beside it exists.
		process.readLRC(new File(dir.getRoot(), "song.mp3").getPath());
		List<LrcContent> lines = process.getLrcList();
		assertEquals(2, lines.size());
		assertEquals("first", lines.get(0).getLrcStrig());
		assertEquals(62500, lines.get(0).getLrcTime());
		assertEquals("second", lines.get(1).getLrcStrig());
		assertEquals(3070, lines.get(1).getLrcTime());
	}

	@Test
	public void songWithoutLyricFileGivesNoLines() {
		LrcProcess process = new LrcProcess();
		// No none.lrc is created, so the IOException branch leaves the list empty.
		process.readLRC(new File(dir.getRoot(), "none.mp3").getPath());
		assertTrue(process.getLrcList().isEmpty());
	}
}
