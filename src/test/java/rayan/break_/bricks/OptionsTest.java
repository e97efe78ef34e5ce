/*
 * Drives the options screen opened from the main menu with given saved levels. Four buttons on y
 * 250 step the selected level, and a preview shows that level's bricks. Taps toggle music, effects
 * and demolition, a joker button adds jokers, and pausing saves the sound settings. The loop
 * thread from onCreate is stopped before it runs, and the test calls the view directly.
 */
package rayan.break_.bricks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The options screen, its loop driven on the test thread: initGame() after the first draw. START
 * is never pressed: it ends the process.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptionsTest {
	/**
	 * These are the x positions of the four level buttons, all pressed at y 250.
	 */
	static final int MINUS_TEN = 68, MINUS_ONE = 129, PLUS_ONE = 190, PLUS_TEN = 250;
	TimeZone zone;
	ActivityController<OptionsActivity> controller;
	OptionsActivity o;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("datos", 0);
	}

	/** Opens the options from the main menu, draws once and sets the screen up. */
	void open(int level, int maxLevel) throws InterruptedException {
		// jokers is saved as 0, so the press at (220, 330) is seen to bring it to 3.
		prefs().edit().putInt("nivel", level).putInt("maxnivel", maxLevel).putInt("jokers", 0).commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.optionsButton.performClick();
		controller = Robolectric.buildActivity(OptionsActivity.class, shadowOf(main).getNextStartedActivity());
		o = controller.get();
		// The loop thread started by onCreate ends at once; onResume sets running again.
		o.running = false;
		controller.create();
		o.gameThread.join();
		controller.start().resume();
		o.optionsView.draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
		o.optionsView.initGame();
	}

	/**
	 * Sends a down then an up at the same point, as a tap, recycling each event.
	 */
	void press(float x, float y) {
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
			o.optionsView.onTouchEvent(event);
			event.recycle();
		}
	}

	void assertPreview(int level) {
		// Preview brick i must carry the type at row i / 10, column i % 10 of LevelMapA.levels.
		// For example, brick 37 reads levels[level][3][7].
		for (int i = 0; i < 150; i++)
			assertEquals(LevelMapA.levels[level][i / 10][i % 10], o.optionsView.bricks[i].getType());
	}

	@Test
	public void optionsScreen() throws InterruptedException {
		open(3, 25);
		assertEquals(3, o.selectedLevel);
		assertPreview(3);
		press(PLUS_ONE, 250);
		assertEquals(4, o.selectedLevel);
		assertPreview(4);

		assertTrue(o.musicOn && o.effectsOn && !o.demolition);
		// Taps at y 310, 357 and 408 toggle music, effects and demolition, one each.
		press(100, 310);
		press(100, 357);
		press(100, 408);
		assertTrue(!o.musicOn && !o.effectsOn && o.demolition);

		press(220, 330);
		assertEquals(3, OptionsActivity.jokers);
		assertEquals(3, prefs().getInt("jokers", -1));

		// Pausing writes musica and efectos as 0, since both were turned off.
		controller.pause();
		assertEquals(0, prefs().getInt("musica", -1));
		assertEquals(0, prefs().getInt("efectos", -1));

		// Leaving the screen ends its loop thread.
		controller.resume();
		// Resume comes first so running is set again, then a real thread runs the view. Waiting
		// for TIMED_WAITING means it is in a timed wait when destroy comes.
		o.gameThread = new Thread(o.optionsView);
		o.gameThread.start();
		while (o.gameThread.getState() != Thread.State.TIMED_WAITING)
			Thread.sleep(1);
		controller.pause().stop().destroy();
		o.gameThread.join(1000);
		assertFalse(o.gameThread.isAlive());
	}

	@Test
	public void levelButtonsHeldWithinZeroAndFurthest() throws InterruptedException {
		open(3, 25);
		// From 3 with furthest level 25, a ten-step that would leave 0 to 25 moves by one instead.
		// So 3 - 10 gives 2 and 20 + 10 gives 21, while at 0 or 25 a step that would leave the
		// range does nothing.
		int[][] steps = {{MINUS_TEN, 2}, {MINUS_ONE, 1}, {MINUS_ONE, 0}, {MINUS_ONE, 0}, {MINUS_TEN, 0},
				{PLUS_TEN, 10}, {PLUS_TEN, 20}, {PLUS_TEN, 21}, {PLUS_ONE, 22}, {PLUS_ONE, 23},
				{PLUS_ONE, 24}, {PLUS_ONE, 25}, {PLUS_ONE, 25}, {PLUS_TEN, 25}, {MINUS_TEN, 15}};
		for (int[] step : steps) {
			press(step[0], 250);
			assertEquals(step[1], o.selectedLevel);
		}
		// None of these presses pauses the screen.
		assertFalse(o.paused);
	}
}
