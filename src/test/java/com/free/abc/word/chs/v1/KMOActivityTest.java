/*
 * Checks the start menu, its twelve rows, the back and menu keys, the exit screen, recreation and
 * a press outside every row. It reads KMOActivity's private fields by reflection through get and
 * flag. Most checks start from Launcher.start. The other test classes reuse get and flag, so the
 * field names here must match the activity's.
 */
package com.free.abc.word.chs.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.media.MediaPlayer;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The frame, touch, start menu and exit screen, through the activity as the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h500dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KMOActivityTest
{
	static Object get(KMOActivity activity, String name) throws Exception
	{
		// getDeclaredField sees only fields declared on KMOActivity itself; a renamed field throws
		// NoSuchFieldException and fails the test.
		Field field = KMOActivity.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(activity);
	}

	static int flag(KMOActivity activity, String name) throws Exception
	{
		// The cast unboxes, so a field that holds no Integer throws ClassCastException.
		return (Integer) get(activity, name);
	}

	@Test
	public void launchShowsTheStartMenuAndPlaysTheMusic() throws Exception
	{
		KMOActivity activity = Launcher.start();
		// Screen pixel 75,300 is layout 75,280 on the first start row; a non-white pixel there
		// shows the menu was drawn.
		int pixel = Launcher.step(activity, "wait:100").getPixel(75, 300);
		assertEquals(1, flag(activity, "start_menu_flag"));
		assertNotEquals(Color.WHITE, pixel);
		assertTrue(((MediaPlayer) get(activity, "music_mp01")).isPlaying());
	}

	@Test
	public void eachStartRowOpensItsScreenAndMenuReturns() throws Exception
	{
		String[] flags = {"story_menu_flag", "marker_menu_flag", "operate_menu_flag", "say_menu_flag",
			"talk_menu_flag", "support_menu_flag", "recommend_menu_flag", "chapter_menu_flag", "ask_menu_flag",
			"guess_menu_flag", "music_menu_flag", "game_exit_flag"};
		// The flags array follows the order of start_item01's rows. Each tap lands 5 units inside
		// a row's top-left corner, taken from [0] and [1].
		int[][] rows = (int[][]) get(Launcher.start(), "start_item01");
		for(int row = 0; row < flags.length; row++)
		{
			// A new activity for each row, so every row is opened from a fresh start menu.
			KMOActivity activity = Launcher.start();
			Launcher.step(activity, "tap:" + (rows[row][0] + 5) + "," + (rows[row][1] + 5));
			assertEquals(flags[row], 1, flag(activity, flags[row]));
			assertEquals(0, flag(activity, "start_menu_flag"));
			// The menu key must clear the row's flag and bring the start menu back.
			Launcher.step(activity, "key:menu");
			assertEquals(0, flag(activity, flags[row]));
			assertEquals(1, flag(activity, "start_menu_flag"));
		}
	}

	@Test
	public void backOpensTheExitScreenAndBackReturns() throws Exception
	{
		KMOActivity activity = Launcher.start();
		// A first back opens the exit screen, and a second back returns to the menu without
		// finishing.
		Launcher.step(activity, "key:back");
		assertEquals(1, flag(activity, "game_exit_flag"));
		Launcher.step(activity, "key:back");
		assertEquals(0, flag(activity, "game_exit_flag"));
		assertEquals(1, flag(activity, "start_menu_flag"));
	}

	@Test
	public void theExitScreensLeaveFinishesAndStopsTheMusic() throws Exception
	{
		KMOActivity activity = Launcher.start();
		Launcher.step(activity, "key:back");
		// The tap at 640,170 on the exit screen must finish the activity and stop music_mp01.
		Launcher.step(activity, "tap:640,170");
		assertTrue(activity.isFinishing());
		assertFalse(((MediaPlayer) get(activity, "music_mp01")).isPlaying());
	}

	@Test
	public void recreatingCancelsTheOldTimersAndReleasesItsPlayer() throws Exception
	{
		// Built by hand instead of through Launcher.start to keep the controller for recreate, so
		// the media provider must be set here first.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<KMOActivity> controller = Robolectric.buildActivity(KMOActivity.class).setup();
		KMOActivity old = controller.get();
		MediaPlayer player = (MediaPlayer) get(old, "music_mp01");
		// recreate destroys the old instance, so its player must reach END, the released state.
		controller.recreate();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		// Timer.schedule throws IllegalStateException once a timer is cancelled, which is how each
		// old timer's cancellation shows.
		for(Timer timer : new Timer[] {old.timer01, old.timer02, old.timer03, old.timer04})
			assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask()
			{
				public void run()
				{
				}
			}, 10));
	}

	@Test
	public void aPressOutsideEveryItemChangesNothing() throws Exception
	{
		KMOActivity activity = Launcher.start();
		Launcher.step(activity, "tap:400,100");
		assertEquals(1, flag(activity, "start_menu_flag"));
		// After the press at 400,100, which hits no row, start_item_select01 must still be 255 and
		// touch_sound02 must not play.
		assertEquals(255, flag(activity, "start_item_select01"));
		assertFalse(shadowOf(activity.sound_pool01).wasResourcePlayed(R.raw.touch_sound02));
	}
}
