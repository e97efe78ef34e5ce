/*
 * Drives the game screen by hand. start() opens it from the Play button with saved level values,
 * frame() calls GameView's per-frame steps, and helpers place the ball, send touches or render one
 * frame to read a pixel. The tests cover play, pause and quit, level loading, collisions and
 * bounce nudges, hard bricks, powerups, lives and retry, level advance, the pause menu and brick
 * colours. Each test pins the default time zone to New York and restores it afterwards, and the
 * preferences file datos carries level state between the test and the game.
 */
package rayan.break_.bricks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
 * The game screen, driven on the test thread in GameView.run()'s order; its own loop thread is
 * never started.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
	/**
	 * setUp saves this so tearDown can restore the JVM-wide default time zone for later tests.
	 */
	TimeZone zone;
	ActivityController<ViewActivity> controller;
	ViewActivity a;
	GameView v;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		zone = TimeZone.getDefault();
		// MainMenuTest shows that a European zone makes the main menu show a consent dialog. New
		// York keeps that dialog out of these runs.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	SharedPreferences prefs() {
		// Mode 0 is Context.MODE_PRIVATE. The keys nivel, maxnivel and marcador used below live in
		// this file.
		return RuntimeEnvironment.getApplication().getSharedPreferences("datos", 0);
	}

	/** Opens the game from the main menu's Play button, as the app does, and starts the level. */
	void start(int level, int maxLevel) {
		// commit rather than apply, so the values are written before MainActivity reads them
		// during setup.
		prefs().edit().putInt("nivel", level).putInt("maxnivel", maxLevel).commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Under Robolectric the click only records an intent. That intent is read back and used to
		// build ViewActivity, so the game gets exactly what the menu sent.
		main.playButton.performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		controller = Robolectric.buildActivity(ViewActivity.class, intent).create();
		// Replaced before start and resume so no loop thread runs beside the test. frame() and
		// tick() take its place.
		controller.get().gameThread = new Thread();
		a = controller.start().resume().get();
		v = a.gameView;
		// Lays the view out at 320 by 480 before initLayout and startLevel, matching the bitmaps
		// pixelAt draws into.
		v.layout(0, 0, 320, 480);
		v.initLayout();
		v.startLevel();
	}

	/**
	 * One frame moves balls, shots, effects and moving bricks, then handles powerup catches and
	 * texts, then collisions, then tick(). The tests show tick() handles lost balls, pause
	 * countdowns and level changes.
	 */
	void frame() {
		v.updateBalls();
		v.updateBullets();
		v.updateLasers();
		v.updateEffects();
		v.updateMovingBricks();
		v.collectPowerups();
		v.updateBonusTexts();
		v.checkCollisions();
		v.tick();
	}

	void touch(int action, float x, float y) {
		// Down time, event time and meta state are all 0. The event is recycled after use because
		// obtain takes it from a shared pool.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		v.onTouchEvent(event);
		event.recycle();
	}

	/** Puts ball 0 just into brick j from below (side 1) or above (side -1), heading into it. */
	void hit(int j, int side) {
		// Side 1 puts the ball below the brick moving up with vy -3; side -1 puts it above moving
		// down with vy 3. For a brick at y 100 with half heights 7 and 5, side 1 gives ball y 111,
		// one pixel into the brick, and a last y of 114.
		Brick2 ball = v.balls[0];
		Brick2 brick = v.bricks[j];
		ball.setX(brick.getX());
		ball.setY(brick.getY() + side * (brick.getHalfHeight() + ball.getHalfHeight() - 1));
		ball.setVx(1);
		ball.setVy(-3 * side);
		// The last position is one step of vy back, outside the brick on the approach side.
		// checkCollisions reads it together with the current position.
		a.lastBallX[0] = ball.getX();
		a.lastBallY[0] = ball.getY() + 3 * side;
		v.checkCollisions();
	}

	int pixelAt(int x, int y) {
		// A fresh bitmap each call, so the pixel reflects only the draw just made.
		Bitmap bitmap = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
		v.onDraw(new Canvas(bitmap));
		return bitmap.getPixel(x, y);
	}

	@Test
	public void playPauseAndQuit() throws InterruptedException {
		// Level 0 with furthest level 0 loads 90 bricks.
		start(0, 0);
		assertEquals(90, a.bricksLeft);
		// Deactivating brick 20 changes this pixel, so the pixel lies on that brick. The brick is
		// reactivated before play.
		int withBrick = pixelAt(20, 103);
		v.bricks[20].deactivate();
		assertNotEquals(withBrick, pixelAt(20, 103));
		v.bricks[20].activate();

		// Holding a touch for 20 frames brings the paddle to within 5 of x 100. A move then sets
		// it exactly.
		touch(MotionEvent.ACTION_DOWN, 100, 420);
		for (int i = 0; i < 20; i++)
			frame();
		assertEquals(100, v.paddle.getX(), 5);
		// A move puts the paddle straight at the touch x, with no easing.
		touch(MotionEvent.ACTION_MOVE, 250, 420);
		assertEquals(250, v.paddle.getX(), 0);
		frame();
		// Release sets ballsMoving, and the next frame moves ball 0 upward, to a smaller y.
		touch(MotionEvent.ACTION_UP, 250, 420);
		assertTrue(a.ballsMoving);
		double y = v.balls[0].getY();
		frame();
		assertTrue(v.balls[0].getY() < y);
		// Allows up to 500 frames for the ball to break a brick and score.
		for (int i = 0; i < 500 && a.currentScore == 0; i++)
			frame();
		assertTrue(a.currentScore > 0);
		assertTrue(a.bricksLeft < 90);

		// Back pauses the game and captures pauseBitmap. After the resume touch at (160, 235),
		// paused stays true for 400 ticks and clears on the 401st.
		a.onBackPressed();
		assertTrue(LevelMapA.paused);
		assertNotNull(a.pauseBitmap);
		touch(MotionEvent.ACTION_DOWN, 160, 235); // resume
		for (int i = 0; i < 400; i++)
			v.tick();
		assertTrue(LevelMapA.paused);
		v.tick();
		assertFalse(LevelMapA.paused);

		a.onBackPressed();
		a.adRoll = 0;
		// The quit press finishes the activity and stores currentScore under marcador.
		touch(MotionEvent.ACTION_DOWN, 160, 275); // quit
		assertTrue(a.isFinishing());
		assertEquals(a.currentScore, prefs().getInt("marcador", -1));

		// Its loop thread ends when the screen is destroyed, and the sounds are freed after it.
		start(0, 0);
		// Here the loop runs on a real thread. A non-zero lastFrameTime shows it ran at least one
		// frame before the screen is torn down.
		a.gameThread = new Thread(v);
		a.gameThread.start();
		while (a.lastFrameTime == 0)
			Thread.sleep(1);
		controller.pause().stop().destroy();
		assertFalse(a.gameThread.isAlive());
		// END is the state MediaPlayer reaches after release.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(a.sndBrickHit).getState());
	}

	@Test
	public void levelLoading() {
		start(0, 0);
		// Counting active bricks over every slot up to maxBricks checks that bricksLeft agrees
		// with what is really active.
		int active = 0;
		for (int i = 0; i < a.maxBricks; i++)
			if (v.bricks[i].isActive())
				active++;
		assertEquals(90, active);
		assertEquals(90, a.bricksLeft);
		assertEquals(45, v.bricks[20].getValue());
		assertEquals(5, v.bricks[100].getValue());

		// Setting currentLevel and calling resetScene reloads a level without reopening the
		// screen. Level 1 has 59 bricks, and brick 100 is active with value 0.
		a.currentLevel = 1;
		v.resetScene();
		assertEquals(59, a.bricksLeft);
		assertEquals(5000, v.bricks[14].getValue());
		assertEquals(0, v.bricks[23].getValue());
		assertEquals(200, v.bricks[50].getValue());
		assertTrue(v.bricks[100].isActive());
		assertEquals(0, v.bricks[100].getValue());

		// Moving bricks start off their cell: 31 (row 1) a row up, 38 (row 13, column 0) a column
		// right and 13 rows up, 37 (row 14, column 9) a column left, 39 (row 10) right and 5 up.
		double x = a.brickStartX, y = a.brickStartY, w = a.brickWidth, h = a.brickHeight;
		// Index 10 is row 1, column 0 (10 / 10 and 10 % 10), so one row up lands exactly at
		// (brickStartX, brickStartY).
		a.currentLevel = 100;
		v.resetScene();
		assertEquals(x, v.bricks[10].getX(), 1e-6);
		assertEquals(y, v.bricks[10].getY(), 1e-6);
		// Index 130 is row 13, column 0: a column right and 13 rows up gives (x + w, y). Index 149
		// is row 14, column 9: a column left gives (x + 8w, y + 14h).
		a.currentLevel = 400;
		v.resetScene();
		assertEquals(x + w, v.bricks[130].getX(), 1e-6);
		assertEquals(y, v.bricks[130].getY(), 1e-6);
		assertEquals(x + 8 * w, v.bricks[149].getX(), 1e-6);
		assertEquals(y + 14 * h, v.bricks[149].getY(), 1e-6);
		// Index 100 is row 10, column 0: a column right and 5 rows up gives (x + w, y + 5h).
		a.currentLevel = 401;
		v.resetScene();
		assertEquals(x + w, v.bricks[100].getX(), 1e-6);
		assertEquals(y + 5 * h, v.bricks[100].getY(), 1e-6);

		// Guardians (below 0) from level 700: placed half a row up, counted among the bricks.
		a.currentLevel = 701;
		// Guardian 0 has 20 hit points and sits at column 2, row 2, giving x + 2w and y + 2h - h /
		// 2. Guardian 1 has 30 hit points. bricksLeft is 30 with both included.
		v.resetScene();
		assertEquals(2, a.enemyCount);
		assertEquals(30, a.bricksLeft);
		assertEquals(-2, v.enemies[0].getType());
		assertEquals(20, v.enemies[0].getHitPoints());
		assertEquals(x + 2 * w, v.enemies[0].getX(), 1e-6);
		assertEquals(y + 2 * h - h / 2, v.enemies[0].getY(), 1e-6);
		assertEquals(-3, v.enemies[1].getType());
		assertEquals(30, v.enemies[1].getHitPoints());

		// A level without guardians leaves none of the last level's active.
		a.currentLevel = 0;
		v.resetScene();
		for (int i = 0; i < a.maxEnemies; i++)
			assertFalse(v.enemies[i].isActive());
	}

	@Test
	public void collisions() {
		// Built by hand, outside any level: the brick has half size 15 by 7 at (100, 100), and the
		// ball has half size 5.
		Brick2 brick = new Brick2(1);
		brick.setHalfWidth(15);
		brick.setHalfHeight(7);
		brick.setX(100);
		brick.setY(100);
		Brick2 ball = new Brick2(1);
		ball.setHalfWidth(5);
		ball.setHalfHeight(5);
		ball.setY(100);
		ball.setX(100);
		// Centred, the ball spans 95 to 105 inside the brick's 85 to 115, so it both overlaps and
		// is contained. At x 110 it spans 105 to 115: its edge sits on the brick's, so it overlaps
		// but is not contained. At x 120 it spans 115 to 125: it only touches, so there is no
		// collision.
		assertTrue(ball.collides(brick) && ball.isStuckIn(brick));
		ball.setX(110);
		assertTrue(ball.collides(brick) && !ball.isStuckIn(brick));
		ball.setX(120);
		assertFalse(ball.collides(brick));

		// A ball whose last position lies inside a hard brick is pushed out below it.
		start(1, 1);
		// Level 1's brick 100, with the ball's last position at the brick's centre. The result
		// moves the ball to brick y plus brickHeight and turns vy -3 into 3.3, reversed and scaled
		// by 1.1.
		ball = v.balls[0];
		brick = v.bricks[100];
		ball.setX(brick.getX());
		ball.setY(brick.getY() + 10);
		ball.setVx(1);
		ball.setVy(-3);
		a.lastBallX[0] = brick.getX();
		a.lastBallY[0] = brick.getY();
		v.checkCollisions();
		assertEquals(brick.getY() + a.brickHeight, ball.getY(), 1e-6);
		assertEquals(3.3, ball.getVy(), 1e-6);
		assertFalse(ball.isStuckIn(brick));

		// Bounces off hard bricks nudge the ball on the 10th, unless a paddle hit starts again.
		for (int i = 0; i < 8; i++)
			v.updateBall(0, 100);
		// Eight bounces are counted first. The paddle hit must reset the count: otherwise the 10th
		// bounce would come two calls after it. With the reset, calls 1 to 9 keep the angle and
		// the 10th turns it by 0.08 radians.
		a.ballsMoving = true;
		ball.setX(v.paddle.getX());
		// Just above paddleHitY and moving down, so updateBalls bounces the ball up off the
		// paddle.
		ball.setY(a.paddleHitY - 2);
		ball.setVy(3.3);
		v.updateBalls();
		assertTrue(ball.getVy() < 0);
		double angle = Math.atan2(ball.getVy(), ball.getVx());
		for (int i = 0; i < 9; i++)
			v.updateBall(0, 100);
		assertEquals(angle, Math.atan2(ball.getVy(), ball.getVx()), 1e-9);
		v.updateBall(0, 100);
		assertEquals(angle + 0.08, Math.atan2(ball.getVy(), ball.getVx()), 1e-9);
	}

	@Test
	public void hardBrickTakesTwoHits() {
		// Brick 23 on level 1 is type 11. The first hit from above leaves it active with no score.
		// The second removes it, drops bricksLeft from 59 to 58 and scores 200.
		start(1, 1);
		hit(23, -1);
		assertTrue(v.bricks[23].isActive());
		assertEquals(11, v.bricks[23].getType());
		assertEquals(59, a.bricksLeft);
		assertEquals(0, a.currentScore);
		hit(23, -1);
		assertFalse(v.bricks[23].isActive());
		assertEquals(58, a.bricksLeft);
		assertEquals(200, a.currentScore);
	}

	@Test
	public void powerupSpawnAndCatch() {
		// Bonuses 8, 0 and 12 on bricks 100, 101 and 109. The hits show that bonus 0 drops nothing
		// and the others drop one falling powerup each. Brick 100 scores its value, 5.
		start(0, 0);
		v.bricks[100].setBonus(8);
		v.bricks[101].setBonus(0);
		v.bricks[109].setBonus(12);
		hit(100, 1);
		assertFalse(v.bricks[100].isActive());
		assertEquals(5, a.currentScore);
		assertEquals(1, a.powerupsFalling);
		hit(101, 1);
		assertEquals(1, a.powerupsFalling);
		hit(109, 1);
		assertEquals(2, a.powerupsFalling);

		// The paddle at the left wall catches the extra life; the joker at the right falls past.
		touch(MotionEvent.ACTION_MOVE, 0, 420);
		// collectPowerups alone moves the powerups down. The loop stops as soon as none are
		// falling, with a cap of 400 calls. Lives end at 4 and ViewActivity.jokers at 3.
		for (int i = 0; i < 400 && a.powerupsFalling > 0; i++)
			v.collectPowerups();
		assertEquals(0, a.powerupsFalling);
		assertEquals(4, a.lives);
		assertEquals(3, ViewActivity.jokers);

		// A ball that fell frees its slot for the next split.
		v.splitBalls();
		// After the tick removes ball 1, the second split brings ballsInPlay back to 2.
		v.balls[1].setY(a.bottomLimit + 1);
		v.tick();
		v.splitBalls();
		assertEquals(2, a.ballsInPlay);
	}

	@Test
	public void livesGameOverAndRetry() {
		start(0, 0);
		// Each pass drops ball 0 below bottomLimit and ticks, so lives go 2, 1, 0. At 0 gameOver
		// is set and the ball stays inactive. Otherwise the ball is put back resting on the
		// paddle, its centre one ball half height above the paddle's top.
		for (int lives = 2; lives >= 0; lives--) {
			v.balls[0].setY(a.bottomLimit + 1);
			v.tick();
			assertEquals(lives, a.lives);
			assertEquals(lives == 0, a.gameOver);
			assertEquals(lives > 0, v.balls[0].isActive());
			if (lives > 0)
				assertEquals(v.paddle.getY() - v.paddle.getHalfHeight() - v.balls[0].getHalfHeight(), v.balls[0].getY(), 1e-6);
		}

		// Retry shows an interstitial through the ad stand-in, then restarts the level.
		int[] shown = {0};
		// The subclass counts onAdClosed and still calls the parent handler, so the restart path
		// runs as it normally would.
		a.interstitial.setAdListener(new ViewAdListener(a) {
			@Override
			public void onAdClosed() {
				shown[0]++;
				super.onAdClosed();
			}
		});
		// After retry, the 50 set here is found under marcador while currentScore is back to 0.
		a.fps = 61;
		a.currentScore = 50;
		// Retry takes effect on touch up at (160, 290). The next tick restores 3 lives and 90
		// bricks.
		touch(MotionEvent.ACTION_UP, 160, 290); // retry
		assertFalse(a.ballsMoving);
		assertEquals(1, shown[0]);
		assertTrue(a.interstitial.isLoaded());
		v.tick();
		assertFalse(a.gameOver);
		assertEquals(3, a.lives);
		assertEquals(0, a.currentScore);
		assertEquals(90, a.bricksLeft);
		assertEquals(50, prefs().getInt("marcador", -1));
	}

	@Test
	public void clearedLevelAdvancesAndSavesFurthest() {
		start(0, 5);
		v.balls[0].setType(1); // held by the sticky paddle
		// With bricksLeft forced to 0, up to 200 ticks move the game to level 1. That frees the
		// held ball (type 0), loads 59 bricks and saves nivel 1. maxnivel stays 5 because 1 is
		// below it.
		a.bricksLeft = 0;
		for (int i = 0; i < 200 && a.currentLevel == 0; i++)
			v.tick();
		assertEquals(1, a.currentLevel);
		assertEquals(0, v.balls[0].getType());
		assertEquals(59, a.bricksLeft);
		assertEquals(1, prefs().getInt("nivel", -1));
		assertEquals(5, prefs().getInt("maxnivel", -1));

		// From level 5 with furthest level 5, clearing the level raises maxnivel to 6.
		start(5, 5);
		a.bricksLeft = 0;
		for (int i = 0; i < 200 && a.currentLevel == 5; i++)
			v.tick();
		assertEquals(6, a.currentLevel);
		assertEquals(6, prefs().getInt("maxnivel", -1));
	}

	@Test
	public void pauseMenuRelaunchAndJoker() {
		start(0, 0);
		a.onBackPressed();
		touch(MotionEvent.ACTION_DOWN, 160, 355); // relaunch
		// The relaunch press at (160, 355) ends the pause after 401 ticks, with ball 0 back at y
		// 400.
		for (int i = 0; i < 401; i++)
			v.tick();
		assertFalse(LevelMapA.paused);
		assertEquals(400, v.balls[0].getY(), 1e-6);

		// A joker takes two presses, then clears the level.
		a.onBackPressed();
		// The first joker press only sets confirmPending, and the game stays paused. The second
		// press empties bricksLeft, leaves jokers at 2 and unpauses. The following tick sets
		// levelComplete.
		touch(MotionEvent.ACTION_DOWN, 160, 315); // joker
		assertTrue(a.confirmPending);
		v.tick();
		assertTrue(LevelMapA.paused);
		touch(MotionEvent.ACTION_DOWN, 160, 315);
		v.tick();
		assertEquals(0, a.bricksLeft);
		assertEquals(2, ViewActivity.jokers);
		assertFalse(LevelMapA.paused);
		v.tick();
		assertTrue(a.levelComplete);

		// With no joker left the button does nothing.
		ViewActivity.jokers = 0;
		a.onBackPressed();
		touch(MotionEvent.ACTION_DOWN, 160, 315);
		assertFalse(a.confirmPending);
	}

	@Test
	public void brickColourByType() {
		// Expected RGB values for types 1 to 6. Type 7 has alpha 0, and type 9 shares type 6's red
		// and blue.
		int[][] colours = {{248, 246, 44}, {237, 20, 71}, {97, 237, 20}, {48, 238, 218}, {255, 126, 22}, {245, 49, 243}};
		Brick brick = new Brick(1);
		brick.setType(7);
		assertEquals(0, brick.getAlpha());
		for (int t = 1; t <= 6; t++) {
			brick.setType(t);
			assertEquals(255, brick.getAlpha());
			assertEquals(colours[t - 1][0], brick.getRed());
			assertEquals(colours[t - 1][1], brick.getGreen());
			assertEquals(colours[t - 1][2], brick.getBlue());
		}
		brick.setType(9);
		assertEquals(245, brick.getRed());
		assertEquals(243, brick.getBlue());
	}
}
