/*
 * Checks the help screen's paging. Buttons at x 56 and 262 on y 415 turn pages, pages are held
 * between 0 and 13, titles follow the default locale in English, Spanish or French, and leaving
 * the screen stops its thread. open() changes the JVM default locale, so setUp saves it and
 * tearDown restores it.
 */
package rayan.break_.bricks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The help screen, its loop driven on the test thread: layout() after the first draw, then
 * updateTimers() per tick. The middle button is never pressed: it ends the process.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpTest {
	/**
	 * These are the x positions of the left and right buttons; press() uses them at y 415.
	 */
	static final int LEFT = 56, RIGHT = 262;
	Locale locale;
	ActivityController<HelpActivity> controller;
	HelpActivity h;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		locale = Locale.getDefault();
	}

	@After
	public void tearDown() {
		Locale.setDefault(locale);
	}

	void open(Locale language) throws InterruptedException {
		Locale.setDefault(language);
		controller = Robolectric.buildActivity(HelpActivity.class);
		// get() before create() exposes the activity early enough to clear running before onCreate
		// starts its thread.
		h = controller.get();
		// The loop thread started by onCreate ends at once; onResume sets running again.
		h.running = false;
		controller.create();
		// join waits for that thread to end, so nothing else draws or ticks while the test does.
		h.gameThread.join();
		controller.start().resume();
		// The first draw comes before layout() and the second renders the laid-out page.
		draw();
		h.view.layout();
		draw();
	}

	void draw() {
		h.view.draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
	}

	void press(float x) {
		MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 415, 0);
		h.view.onTouchEvent(event);
		event.recycle();
		// The press takes effect on the eleventh tick.
		for (int i = 0; i < 10; i++)
			h.view.updateTimers();
		// The flags stay set through ten updateTimers calls and clear on the next one, so the two
		// asserts pin the delay exactly.
		assertTrue(h.leftPressed || h.rightPressed);
		h.view.updateTimers();
		assertFalse(h.leftPressed || h.rightPressed);
		draw();
	}

	@Test
	public void helpScreen() throws InterruptedException {
		open(Locale.US);
		// Page 0 shows englishTexts[0] as titles[2]; page 1 shows englishTexts[7] as titles[0].
		assertEquals(GameStrings.englishTexts[0], h.titles[2]);
		press(RIGHT);
		assertEquals(1, h.currentPage);
		assertEquals(GameStrings.englishTexts[7], h.titles[0]);
		press(LEFT);
		assertEquals(0, h.currentPage);
		assertEquals(GameStrings.englishTexts[0], h.titles[2]);

		// Leaving the screen ends its timer thread.
		h.gameThread = new Thread(h.view);
		// This time the view runs on a real thread. Waiting for TIMED_WAITING means the thread is
		// in a timed wait when destroy comes.
		h.gameThread.start();
		while (h.gameThread.getState() != Thread.State.TIMED_WAITING)
			Thread.sleep(1);
		controller.pause().stop().destroy();
		h.gameThread.join(1000);
		assertFalse(h.gameThread.isAlive());
	}

	@Test
	public void pagesHeldWithinRangeAndLanguage() throws InterruptedException {
		open(new Locale("es", "ES"));
		assertEquals(GameStrings.spanishTexts[0], h.titles[2]);
		// Left on page 0 stays at 0, and right on page 13 stays at 13.
		press(LEFT);
		assertEquals(0, h.currentPage);
		h.currentPage = 13;
		press(RIGHT);
		assertEquals(13, h.currentPage);

		open(Locale.FRANCE);
		assertEquals(GameStrings.frenchTexts[0], h.titles[2]);
	}
}
