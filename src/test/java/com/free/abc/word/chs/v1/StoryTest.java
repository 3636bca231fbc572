/*
 * Drives the letter reading screen through its buttons along layout y 430. It checks the
 * activity's reading fields and listens on the SoundPool shadow for each letter's voice resource.
 * Reading goes on over time, so the long check keeps drawing frames until read_state leaves 1.
 */
package com.free.abc.word.chs.v1;

import static com.free.abc.word.chs.v1.KMOActivityTest.flag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The letter reading screen: start menu row 0.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h500dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoryTest
{
	static KMOActivity story() throws Exception
	{
		KMOActivity activity = Launcher.start();
		Launcher.step(activity, "tap:75,280");
		return activity;
	}

	static void press(KMOActivity activity, int row) throws Exception
	{
		// Button n sits at x 100n + 50, so button 6 is at 650,430.
		Launcher.step(activity, "tap:" + (row * 100 + 50) + ",430");
	}

	@Test
	public void startReadsEveryLetterInOrderAndStopsAfterZ() throws Exception
	{
		KMOActivity activity = story();
		// After four presses of button 6, multiple_time must be 1 and read_state_count 2; the 9 s
		// window below depends on this faster pace.
		for(int less = 0; less < 4; less++)
			press(activity, 6);
		assertEquals(1, activity.multiple_time);
		assertEquals(2, activity.read_state_count);
		press(activity, 0);
		ShadowSoundPool pool = shadowOf(activity.sound_pool01);
		List<Integer> heard = new ArrayList<>();
		for(long end = System.currentTimeMillis() + 9000; (activity.read_state == 1) && (System.currentTimeMillis() < end); Thread.sleep(20))
		{
			Launcher.frame(activity);
			for(int letter = 0; letter < 26; letter++)
				if(!heard.contains(letter) && pool.wasResourcePlayed(activity.getResources().getIdentifier(String.format("number_voc_a%02d", letter), "raw", activity.getPackageName())))
					heard.add(letter);
		}
		for(int letter = 0; letter < 26; letter++)
			assertEquals(letter, (int) heard.get(letter));
		// After the last letter, reading must stop and read_count must be reset to 0.
		assertEquals(0, activity.read_state);
		assertEquals(0, flag(activity, "read_count"));
	}

	@Test
	public void stopHaltsTheReading() throws Exception
	{
		KMOActivity activity = story();
		press(activity, 0);
		// Button 1 right after start stops the reading, so number_voc_a01, letter 1, must not play
		// within the next second.
		press(activity, 1);
		Launcher.step(activity, "wait:1000");
		assertEquals(0, activity.read_state);
		assertFalse(shadowOf(activity.sound_pool01).wasResourcePlayed(R.raw.number_voc_a01));
	}

	@Test
	public void theShownCaseFollowsItsButtons() throws Exception
	{
		KMOActivity activity = story();
		// Buttons 3 and 4 each set one flag, and button 2 clears both.
		press(activity, 3);
		assertEquals(1, flag(activity, "en_word_select"));
		press(activity, 4);
		assertEquals(1, flag(activity, "en_word_together"));
		press(activity, 2);
		assertEquals(0, flag(activity, "en_word_select"));
		assertEquals(0, flag(activity, "en_word_together"));
	}

	@Test
	public void moreSlowsThePace() throws Exception
	{
		KMOActivity activity = story();
		// One press of button 5 must set multiple_time to 5 and read_state_count to 10.
		press(activity, 5);
		assertEquals(5, activity.multiple_time);
		assertEquals(10, activity.read_state_count);
	}
}
