/*
 * Finds a song's lyric file by replacing the path's last extension with .lrc and reads it as
 * UTF-8. Each line of the form [minutes:seconds]text becomes an LrcContent holding its start in
 * milliseconds. Tag lines and untimed lines are skipped, and a missing or unreadable file adds
 * nothing. Callers call readLRC and then getLrcList.
 */
package com.example.mumusic;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the .lrc file that lies beside a song into LrcContent lines.
 */
public class LrcProcess {
	// [mm:ss.xx]歌词；[ti:...] 之类的标签行不匹配
	private static final Pattern LINE = Pattern.compile("^\\[(\\d+):(\\d+(?:\\.\\d+)?)\\](.*)$");
	/**
	 * The list is never cleared, so a second readLRC call appends its lines after the first file's
	 * lines; getLrcList hands out this same list.
	 */
	private List<LrcContent> lrcList = new ArrayList<LrcContent>();

	public void readLRC(String songPath) {
		// The extension is removed only if its dot comes after the last slash: "/music/a.mp3"
		// gives "/music/a.lrc", and "/dir.x/song" gives "/dir.x/song.lrc".
		File file = new File(songPath.replaceFirst("\\.[^./]*$", "") + ".lrc");
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				new FileInputStream(file), "UTF-8"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// Trimming lets lines with surrounding spaces still match the anchored pattern.
				Matcher m = LINE.matcher(line.trim());
				if (m.matches()) {
					LrcContent content = new LrcContent();
					// For [01:02.50] this is 1 * 60000 + round(2.5 * 1000) = 62500; rounding keeps
					// a double product that lands just under a whole millisecond from losing one.
					content.setLrcTime(Integer.parseInt(m.group(1)) * 60000
							+ (int) Math.round(Double.parseDouble(m.group(2)) * 1000));
					// The text is everything after the closing bracket and may be empty.
					content.setLrcStrig(m.group(3));
					lrcList.add(content);
				}
			}
		} catch (IOException e) {
			// 没有歌词文件：列表为空
		}
	}

	public List<LrcContent> getLrcList() {
		return lrcList;
	}
}
