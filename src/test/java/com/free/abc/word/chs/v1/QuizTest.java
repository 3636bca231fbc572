/*
 * Plays the guess, say, ask and talk quizzes by tapping the boxes the activity holds in
 * <prefix>_item01. It waits on the activity's counters with until and measures non-white pixels
 * with ink. press reads box positions at run time, so the taps follow any change to the layout.
 * until keeps drawing frames, because the counters move on only while time passes.
 */
package com.free.abc.word.chs.v1;

import static com.free.abc.word.chs.v1.KMOActivityTest.flag;
import static com.free.abc.word.chs.v1.KMOActivityTest.get;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The four quizzes: the shared rules once, then each kind's own part.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h500dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuizTest
{
	static void press(KMOActivity activity, String prefix, int row) throws Exception
	{
		// Each row is left, top, width and height, and the tap goes to the box's centre: a box at
		// 100,200 sized 60 by 40 is tapped at 130,220.
		int[] item = ((int[][]) get(activity, prefix + "_item01"))[row];
		Launcher.step(activity, "tap:" + (item[0] + item[2] / 2) + "," + (item[1] + item[3] / 2));
	}

	static void until(KMOActivity activity, String name, int value) throws Exception
	{
		// Draws a frame every 50 ms until the field equals value or 10 s pass; on a timeout the
		// assert names the field.
		for(long end = System.currentTimeMillis() + 10000; (flag(activity, name) != value) && (System.currentTimeMillis() < end); Thread.sleep(50))
			Launcher.frame(activity);
		assertEquals(name, value, flag(activity, name));
	}

	static int ink(Bitmap frame, int left, int up, int right, int down)
	{
		int found = 0;
		for(int x = left; x < right; x++)
			for(int y = up; y < down; y++)
				found += (frame.getPixel(x, y + 20) != Color.WHITE) ? 1 : 0;
		return found;
	}

	@Test
	public void aRoundScoresRightWrongAndTimedOutAnswers() throws Exception
	{
		KMOActivity activity = BoardTest.open("tap:400,440");
		press(activity, "guess", 0);
		int first = flag(activity, "guess_word_index");
		// Row 0 starts the round. Answer rows begin at 6, one per letter, so 6 + guess_word_index
		// is the right letter, and row 5 is pressed after each answer.
		press(activity, "guess", 6 + first);
		press(activity, "guess", 5);
		until(activity, "guess_ex_count", 1);
		int second = flag(activity, "guess_word_index");
		// (second + 1) % 26 picks a wrong letter, so 25 wraps to 0.
		press(activity, "guess", 6 + (second + 1) % 26);
		press(activity, "guess", 5);
		until(activity, "guess_ex_count", 2);
		int third = flag(activity, "guess_word_index");
		// The third word gets no answer and times out, so the error count reaches 2.
		until(activity, "guess_ex_count", 3);
		assertEquals(1, flag(activity, "guess_ex_score01"));
		assertEquals(2, flag(activity, "guess_ex_error_count"));
		// Only the first two error entries are compared: the wrongly answered word, then the one
		// that timed out.
		assertArrayEquals(new int[] {second, third}, Arrays.copyOf((int[]) get(activity, "guess_ex_error_record"), 2));
	}

	@Test
	public void aRoundAsksEachLetterOnceAndEndsAfterTheLast() throws Exception
	{
		KMOActivity activity = BoardTest.open("tap:225,360");
		press(activity, "say", 0);
		// Cloned before sorting, so the activity's own order is untouched; once sorted, the order
		// must be 0 to 25 with each letter once.
		int[] order = ((int[]) get(activity, "say_ex_index")).clone();
		Arrays.sort(order);
		for(int w = 0; w < 26; w++)
			assertEquals(w, order[w]);
		press(activity, "say", 3);
		// Row 3 pressed before any answer must leave say_ex_respond_flag at 0.
		assertEquals(0, flag(activity, "say_ex_respond_flag"));
		for(int count = 0; count < 25; count++)
		{
			// Here the answer rows start at row 4, not at 6 as in guess.
			press(activity, "say", 4 + flag(activity, "say_word_index"));
			press(activity, "say", 3);
			until(activity, "say_ex_count", count + 1);
		}
		// One more frame after the 25th counted answer lets the round end: say_ex_start must
		// return to 0, and good01 must have played.
		Launcher.frame(activity);
		assertEquals(0, flag(activity, "say_ex_start"));
		assertEquals(25, flag(activity, "say_ex_score01"));
		assertTrue(shadowOf(activity.sound_pool01).wasResourcePlayed(R.raw.good01));
	}

	@Test
	public void theHintShowsAndHidesTheAlphabetWhileAQuestionIsUp() throws Exception
	{
		KMOActivity activity = BoardTest.open("tap:225,440");
		// Row 1 does nothing before row 0 puts up a question. Afterwards it toggles the alphabet
		// in the top box (layout x 0-479, y 0-129) on and then off.
		press(activity, "ask", 1);
		assertEquals(0, flag(activity, "ask_prompt_flag"));
		press(activity, "ask", 0);
		press(activity, "ask", 1);
		assertTrue(ink(Launcher.frame(activity), 0, 0, 480, 130) > 0);
		press(activity, "ask", 1);
		assertEquals(0, ink(Launcher.frame(activity), 0, 0, 480, 130));
	}

	@Test
	public void theReviewShowsAndHidesTheWrongLettersAndTheCellsWrap() throws Exception
	{
		KMOActivity activity = BoardTest.open("tap:400,360");
		press(activity, "talk", 0);
		press(activity, "talk", 3);
		// Row 3 from the first cell wraps to 25, and row 4 from 25 wraps back to 0.
		assertEquals(25, flag(activity, "talk_ex_select"));
		press(activity, "talk", 4);
		assertEquals(0, flag(activity, "talk_ex_select"));
		// A wrong answer gives the review at row 1 a letter to show in layout y 20-59.
		press(activity, "talk", 6 + (flag(activity, "talk_word_index") + 1) % 26);
		press(activity, "talk", 5);
		until(activity, "talk_ex_count", 1);
		press(activity, "talk", 1);
		assertTrue(ink(Launcher.frame(activity), 0, 20, 370, 60) > 0);
		press(activity, "talk", 1);
		assertEquals(0, ink(Launcher.frame(activity), 0, 20, 370, 60));
	}
}
