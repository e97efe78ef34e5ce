/*
 * Runs a real GameLoopThread against a SurfaceHolder fake that draws into one 320 by 480 bitmap.
 * It checks that the loop draws and posts at least three frames, stops when running is cleared,
 * posts every canvas it locks and leaves level pixels on the bitmap. An unstarted Thread replaces
 * the activity's own game thread before start and resume, so only this test's loop draws.
 */
package rayan.break_.bricks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameLoopThreadTest {
	/** Hands out a Canvas on one Bitmap and counts the canvases locked and posted. */
	static class Holder implements SurfaceHolder {
		/**
		 * The size matches the view's layout and getSurfaceFrame, so pixel (20, 103), which
		 * GameTest shows lies on brick 20, is on the bitmap.
		 */
		final Bitmap bitmap = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
		/**
		 * The test compares locked with posted at the end: every canvas locked must also be
		 * posted.
		 */
		int locked;
		int posted;

		/**
		 * This is synchronized because the loop thread calls it while the test thread polls. The
		 * dirty rect is ignored, and each call wraps the same bitmap, so frames draw over one
		 * another.
		 */
		public synchronized Canvas lockCanvas(Rect dirty) {
			locked++;
			return new Canvas(bitmap);
		}

		public Canvas lockCanvas() {
			return lockCanvas(null);
		}

		public synchronized void unlockCanvasAndPost(Canvas canvas) {
			posted++;
		}

		/**
		 * The test thread reads posted through this synchronized getter so it sees the loop
		 * thread's increments while the loop runs.
		 */
		synchronized int posted() {
			return posted;
		}

		public void addCallback(Callback callback) {}
		public void removeCallback(Callback callback) {}
		public boolean isCreating() { return false; }
		public void setType(int type) {}
		public void setFixedSize(int width, int height) {}
		public void setSizeFromLayout() {}
		public void setFormat(int format) {}
		public void setKeepScreenOn(boolean screenOn) {}
		public Rect getSurfaceFrame() { return new Rect(0, 0, 320, 480); }
		public Surface getSurface() { return null; }
	}

	@Test
	public void drawsFramesUntilStopped() throws InterruptedException {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		ActivityController<ViewActivity> controller = Robolectric.buildActivity(ViewActivity.class).create();
		// An unstarted Thread takes the activity's place, so only the loop built below draws on
		// the holder.
		controller.get().gameThread = new Thread();
		GameView view = controller.start().resume().get().gameView;
		view.layout(0, 0, 320, 480);
		view.initLayout();
		view.startLevel();

		Holder holder = new Holder();
		GameLoopThread loop = new GameLoopThread(holder, view);
		loop.setRunning(true);
		loop.start();
		// Waits up to ten seconds for three posted frames, polling every 5 ms, so a stalled loop
		// fails the assert instead of hanging the run.
		long end = System.currentTimeMillis() + 10000;
		while (holder.posted() < 3 && System.currentTimeMillis() < end)
			Thread.sleep(5);
		loop.setRunning(false);
		loop.join(10000);
		assertFalse(loop.isAlive());
		assertTrue(holder.posted() >= 3);
		// Reading locked directly is fine here: join has returned, which makes the loop thread's
		// writes visible to this thread.
		assertEquals(holder.locked, holder.posted());
		// A non-zero pixel where brick 20 sits shows the loop drew the level, not just an empty
		// canvas.
		assertNotEquals(0, holder.bitmap.getPixel(20, 103));
	}
}
