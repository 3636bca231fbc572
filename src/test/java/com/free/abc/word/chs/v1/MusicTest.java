/*
 * Opens the music, recommend and support screens from their start-menu taps. It checks MediaPlayer
 * and SoundPool state, the icons' moving positions, the recommend list, and the ACTION_VIEW
 * intents that downloads and support rows start, all through Robolectric shadows. Its helpers come
 * from BoardTest, KMOActivityTest, QuizTest and Launcher.
 */
package com.free.abc.word.chs.v1;

import static com.free.abc.word.chs.v1.KMOActivityTest.flag;
import static com.free.abc.word.chs.v1.KMOActivityTest.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Music and sound (start row 10), recommend (row 6) and support (row 5).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h500dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicTest
{
	@Test
	public void musicOffStopsTheTrackAndOnPlaysItAgain() throws Exception
	{
		KMOActivity activity = BoardTest.open("tap:575,440");
		// The same tap toggles the music: the first turns it off, the second plays it again.
		Launcher.step(activity, "tap:440,430");
		assertFalse(((MediaPlayer) get(activity, "music_mp01")).isPlaying());
		Launcher.step(activity, "tap:440,430");
		assertTrue(((MediaPlayer) get(activity, "music_mp01")).isPlaying());
	}

	@Test
	public void soundOffPlaysNothingOnAPress() throws Exception
	{
		KMOActivity activity = BoardTest.open("tap:575,440");
		// Turns sound off. clearPlayed then drops the sounds heard so far, so only the next press
		// counts.
		Launcher.step(activity, "tap:540,430");
		shadowOf(activity.sound_pool01).clearPlayed();
		// The tap at 640,430 must still return to the start menu while playing no touch sound.
		Launcher.step(activity, "tap:640,430");
		assertEquals(1, flag(activity, "start_menu_flag"));
		assertFalse(shadowOf(activity.sound_pool01).wasResourcePlayed(R.raw.touch_sound02));
	}

	@Test
	public void theIconsMoveInsideTheirBoxes() throws Exception
	{
		KMOActivity activity = BoardTest.open("tap:575,440");
		int moved = 0;
		// Samples 60 frames about 40 ms apart, at least 2.4 s, giving both icons time to move;
		// every sample must stay inside its box.
		for(int frame = 0; frame < 60; frame++, Thread.sleep(40))
		{
			Launcher.frame(activity);
			int mx = flag(activity, "music_addr_x"), my = flag(activity, "music_addr_y");
			int sx = flag(activity, "sound_addr_x"), sy = flag(activity, "sound_addr_y");
			assertTrue(mx >= 80 && mx <= 708 && my >= 250 && my <= 310);
			assertTrue(sx >= 300 && sx <= 730 && sy >= 69 && sy <= 232);
			// Counts the frames where music_addr_x differs from 510; one such frame is enough to
			// pass.
			moved += (mx != 510) ? 1 : 0;
		}
		assertTrue(moved > 0);
	}

	@Test
	public void aCategoryListsItsGamesWhoseChoiceWrapsAndDownloads() throws Exception
	{
		KMOActivity activity = BoardTest.open("tap:725,360");
		Launcher.step(activity, "wait:1100");
		// After the category tap, the first list band (layout y 35-69) has ink and the next one (y
		// 70-104) has none.
		assertTrue(QuizTest.ink(Launcher.step(activity, "tap:80,220"), 170, 35, 790, 70) > 0);
		assertEquals(0, QuizTest.ink(Launcher.frame(activity), 170, 70, 790, 105));
		Launcher.step(activity, "tap:400,50");
		// Choosing the listed game sets recommend_light_item[0] to 31. The tap at 600,450 moves it
		// to 30 and the tap at 440,450 moves it back to 31.
		assertEquals(31, ((int[]) get(activity, "recommend_light_item"))[0]);
		Launcher.step(activity, "tap:600,450");
		assertEquals(30, ((int[]) get(activity, "recommend_light_item"))[0]);
		Launcher.step(activity, "tap:440,450");
		assertEquals(31, ((int[]) get(activity, "recommend_light_item"))[0]);
		Launcher.step(activity, "tap:260,450");
		// getNextStartedActivity takes the oldest unread started intent, which must view
		// software_url[31].
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(((String[]) get(activity, "software_url"))[31], intent.getDataString());
	}

	@Test
	public void eachSupportRowOpensItsAddress() throws Exception
	{
		KMOActivity activity = BoardTest.open("tap:575,360");
		for(int row = 0; row < 3; row++)
		{
			// Rows sit at x 100, 300 and 500 on y 450 and map to support_url 0-2. Each intent is
			// taken in turn, so a row cannot match an earlier row's intent.
			Launcher.step(activity, "tap:" + (row * 200 + 100) + ",450");
			assertEquals(((String[]) get(activity, "support_url"))[row], shadowOf(activity).getNextStartedActivity().getDataString());
		}
	}
}
