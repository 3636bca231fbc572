/*
 * Drives the app without a device. start builds the activity. step turns one text step into touch
 * or key events or a timed wait. frame runs pending main-looper work and paints the activity's
 * content view into an 800x500 bitmap. run chains these over the "steps" property. The other test
 * classes reuse start, step and frame, so the step syntax and the 20-pixel shift in touch hold for
 * all of them.
 */
package com.free.abc.word.chs.v1;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's start here: Robolectric hosts KMOActivity on an 800x500 mdpi landscape screen, the
 * steps in the property "steps" are sent as the system would send them, a frame is drawn through
 * the activity's own SurfaceView after each, and the last frame is written to the PNG "shot".
 * The 800x480 layout then sits 20 pixels down, at scale 1, so layout point X,Y is pixel X,Y+20.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h500dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher
{
	/**
	 * The media provider is set before buildActivity, so every MediaPlayer made during setup
	 * (create, start, resume, visible) already gets its duration.
	 */
	static KMOActivity start()
	{
		// A device's decoder would read each track; here each lasts a second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		return Robolectric.buildActivity(KMOActivity.class).setup().get();
	}

	static Bitmap frame(KMOActivity activity)
	{
		// Runs the main looper's tasks that are due before drawing, so the frame shows the effect
		// of the latest events.
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap bitmap = Bitmap.createBitmap(800, 500, Bitmap.Config.ARGB_8888);
		// Child 0 of android.R.id.content is the view the activity set as its content; drawing it
		// onto a Canvas over the bitmap gives real pixels under NATIVE graphics mode.
		View surface = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		surface.draw(new Canvas(bitmap));
		return bitmap;
	}

	static void touch(KMOActivity activity, int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		// y + 20 turns a layout point into a screen pixel, so tap:75,360 lands at pixel 75,380.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y + 20, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * Applies one step: tap:X,Y drag:X1,Y1,X2,Y2 key:back key:menu wait:MS.
	 */
	static Bitmap step(KMOActivity activity, String step) throws Exception
	{
		// Splitting on both ':' and ',' turns drag:550,100,700,300 into drag, 550, 100, 700, 300;
		// a step with too few fields throws ArrayIndexOutOfBoundsException.
		String[] p = step.split("[:,]");
		if(p[0].equals("tap") || p[0].equals("drag"))
		{
			float x1 = Float.parseFloat(p[1]), y1 = Float.parseFloat(p[2]);
			float x2 = p[0].equals("tap") ? x1 : Float.parseFloat(p[3]);
			float y2 = p[0].equals("tap") ? y1 : Float.parseFloat(p[4]);
			touch(activity, MotionEvent.ACTION_DOWN, x1, y1);
			// A drag sends ten evenly spaced moves, the last one on the end point: from 550,100 to
			// 700,300 the first move is 565,120. A tap skips the loop, so down and up share one
			// point.
			for(int s = 1; p[0].equals("drag") && (s <= 10); s++)
				touch(activity, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * s / 10, y1 + (y2 - y1) * s / 10);
			touch(activity, MotionEvent.ACTION_UP, x2, y2);
		}
		else if(p[0].equals("key"))
		{
			// Any key name other than back becomes the menu key.
			int code = p[1].equals("back") ? KeyEvent.KEYCODE_BACK : KeyEvent.KEYCODE_MENU;
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		}
		else if(p[0].equals("wait"))
			for(long end = System.currentTimeMillis() + Long.parseLong(p[1]); System.currentTimeMillis() < end; frame(activity))
				Thread.sleep(70);
		else
			throw new IllegalArgumentException("unknown step " + step);
		// Every branch ends with a fresh frame. A wait has already drawn a frame every 70 ms or so
		// until MS of wall-clock time passed, so timers on other threads get real time to run.
		return frame(activity);
	}

	@Test
	public void run() throws Exception
	{
		KMOActivity activity = start();
		// Drawn before any step, so an empty steps property still writes the launch frame.
		Bitmap shot = frame(activity);
		// An unset property splits to one empty string, which the isEmpty check skips.
		for(String step : System.getProperty("steps", "").trim().split("\\s+"))
			if(!step.isEmpty())
			{
				System.out.println("step " + step);
				shot = step(activity, step);
				// This only reports the finish; later steps are still sent to the activity.
				if(activity.isFinishing())
					System.out.println("the activity finished");
			}
		// The default path is target/screen.png. The file is overwritten, and a missing folder
		// makes FileOutputStream throw.
		try(FileOutputStream out = new FileOutputStream(System.getProperty("shot", "target/screen.png")))
		{
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
