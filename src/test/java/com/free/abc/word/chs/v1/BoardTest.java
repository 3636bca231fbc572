/*
 * Checks the drawing boards by reading pixels of frames that Launcher draws. open starts the app
 * and taps a start-menu row. Steps then draw strokes or press buttons, and count tallies pixels of
 * one exact colour inside a box. flag reads the activity's fields through reflection.
 */
package com.free.abc.word.chs.v1;

import static com.free.abc.word.chs.v1.KMOActivityTest.flag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The drawing boards: capital strokes (start row 2), lowercase strokes (row 7), painter (row 1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h500dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoardTest
{
	/**
	 * Layout points of the start-menu buttons; Launcher.step adds the 20-pixel shift.
	 */
	static final String CAPITAL = "tap:75,360", LOWERCASE = "tap:75,440", PAINTER = "tap:225,280";

	/**
	 * Each call builds a new activity, so no two checks share board state.
	 */
	static KMOActivity open(String row) throws Exception
	{
		KMOActivity activity = Launcher.start();
		Launcher.step(activity, row);
		return activity;
	}

	/**
	 * Pixels of colour inside a board box given in layout units.
	 */
	static int count(Bitmap frame, int color, int left, int up, int right, int down)
	{
		// The box is half-open (x runs from left up to right - 1), and only exact ARGB matches
		// count, so blended edge pixels are left out.
		int found = 0;
		for(int x = left; x < right; x++)
			for(int y = up; y < down; y++)
				found += (frame.getPixel(x, y + 20) == color) ? 1 : 0;
		return found;
	}

	@Test
	public void aDragOnEachBoardLeavesThePenColourAndOneFromOutsideNone() throws Exception
	{
		// Each row holds the board's start button, a drag that starts inside the counted box, and
		// a drag that starts above it (y 30 is above the box top of 78 or 79).
		String[][] boards = {{CAPITAL, "drag:550,100,700,300", "drag:400,30,650,250"},
			{LOWERCASE, "drag:550,100,700,300", "drag:400,30,650,250"},
			{PAINTER, "drag:100,150,600,300", "drag:500,30,300,300"}};
		int[] colors = {Color.BLUE, Color.BLUE, Color.WHITE};
		for(int b = 0; b < boards.length; b++)
		{
			KMOActivity activity = open(boards[b][0]);
			// The stroke boards' box is x 508-780, y 78-360; the painter's is x 16-783, y 79-403.
			int left = (b < 2) ? 508 : 16, up = (b < 2) ? 78 : 79, right = (b < 2) ? 781 : 784, down = (b < 2) ? 361 : 404;
			// The outside drag runs first on a clean board, so its zero count does not depend on
			// the inside stroke, which must then leave more than 100 pixels.
			assertEquals(0, count(Launcher.step(activity, boards[b][2]), colors[b], left, up, right, down));
			assertTrue(count(Launcher.step(activity, boards[b][1]), colors[b], left, up, right, down) > 100);
		}
	}

	@Test
	public void clearAndANewLetterWipeTheStrokes() throws Exception
	{
		KMOActivity activity = open(CAPITAL);
		Launcher.step(activity, "drag:550,100,700,300");
		// The tap at 650,430 must erase the stroke drawn just before it.
		assertEquals(0, count(Launcher.step(activity, "tap:650,430"), Color.BLUE, 508, 78, 781, 361));
		Launcher.step(activity, "drag:550,100,700,300");
		// The tap at 100,100 must also wipe the stroke and set operate_background_index to 1.
		assertEquals(0, count(Launcher.step(activity, "tap:100,100"), Color.BLUE, 508, 78, 781, 361));
		assertEquals(1, flag(activity, "operate_background_index"));
	}

	@Test
	public void nextFromZIsAAndPreviousFromAIsZ() throws Exception
	{
		KMOActivity activity = open(LOWERCASE);
		// From index 0 the tap at 300,340 gives 25 and the tap at 450,340 gives 0 again, so both
		// ends wrap. The tap at 380,340 is then checked to go from 0 to 25 as well.
		Launcher.step(activity, "tap:300,340");
		assertEquals(25, flag(activity, "chapter_background_index"));
		Launcher.step(activity, "tap:450,340");
		assertEquals(0, flag(activity, "chapter_background_index"));
		Launcher.step(activity, "tap:380,340");
		assertEquals(25, flag(activity, "chapter_background_index"));
	}

	@Test
	public void theGuidePicksTheBTemplateAndHidingItTheA() throws Exception
	{
		KMOActivity activity = open(CAPITAL);
		Launcher.step(activity, "tap:330,430");
		// getPixel takes screen pixels here, so 515,105 is layout 515,85, near the board box's
		// top-left corner.
		assertEquals(0xFFFFF4C8, Launcher.step(activity, "wait:1200").getPixel(515, 105));
		assertEquals(Color.WHITE, Launcher.step(activity, "tap:460,430").getPixel(515, 105));
	}

	@Test
	public void onlyTheColourInForceIsLit() throws Exception
	{
		// Screen y 490 is layout y 470, under the colour buttons at x 45, 135 and 225. After 135
		// is chosen, only its pixel differs, and the other two stay equal.
		Bitmap frame = Launcher.step(open(CAPITAL), "tap:135,430");
		assertEquals(frame.getPixel(225, 490), frame.getPixel(45, 490));
		assertTrue(frame.getPixel(135, 490) != frame.getPixel(45, 490));
	}

	@Test
	public void theEraserPaintsTheBoardBack() throws Exception
	{
		KMOActivity activity = open(PAINTER);
		Launcher.step(activity, "drag:100,150,600,300");
		Launcher.step(activity, "tap:550,450");
		Bitmap frame = Launcher.step(activity, "drag:100,150,600,300");
		assertEquals(0, count(frame, Color.WHITE, 16, 79, 784, 404));
		// The drag passes layout 350,225 halfway along (t = 0.5 from 100,150 to 600,300), which is
		// screen 350,245; the board colour must be back there.
		assertEquals(0xFF1E3C28, frame.getPixel(350, 245));
	}
}
