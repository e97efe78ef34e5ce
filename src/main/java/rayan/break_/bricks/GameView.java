/*
 * Runs and draws an Android brick-breaking game. run() is the game loop, executed on whatever
 * thread is given this Runnable, while onDraw and onTouchEvent run on the UI thread; they share
 * state through the owning ViewActivity's fields and the static LevelMapA.paused flag. run calls
 * initLayout, which waits until onSizeChanged has stored a width of at least 200, then startLevel;
 * after that each frame moves balls, bullets, laser shots, effects and moving bricks, collects
 * powerups, resolves collisions, and lets tick advance timers, lives and level flow before
 * postInvalidate and waitFrame. Game objects live in preallocated array slots switched with
 * activate and deactivate, and sizes come from a 320 by 480 reference layout scaled by scaleX and
 * scaleY.
 */
package rayan.break_.bricks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

/**
 * run() advances the game and onDraw renders it, though onDraw also changes shared state while it
 * counts down the loading screen. Both of them, and onTouchEvent, read and write the activity's
 * fields directly.
 */
class GameView extends View implements Runnable, GameRenderer{

	/////// Reference to the main Activity

	final ViewActivity activity ;

	/////// Game objects

	Brick2 paddle = new Brick2(1) ;
	/**
	 * Brick slots in loadLevel's grid order, slot = row * 10 + column for 15 rows of 10. Loops
	 * scan only the first maxBricks slots, and the doubled length keeps the bricks[j + 1]
	 * neighbour lookups made at the last scanned slot inside the array.
	 */
	Brick2[] bricks ;
	/**
	 * One explosion effect per brick slot, placed at that brick's grid cell by loadLevel and
	 * switched on by hitBrick, updateBullets and updateLasers.
	 */
	Brick2[] brickEffects ;
	/**
	 * Ball slots. Most loops cover only the first maxBalls entries, and the extra half gives
	 * splitBalls' free-slot search room beyond that. Balls put in play by resetBalls or splitBalls
	 * carry bonus 1, which splitBalls reads to skip claimed slots and to decide which balls to
	 * switch on.
	 */
	Brick2[] balls ;
	/**
	 * Falling powerup slots, moved and drawn only while active; the type picks the effect in
	 * collectPowerups and the image in onDraw.
	 */
	Brick2[] powerups ;
	/**
	 * Enemy slots filled by loadLevel from negative map cells; each carries hit points, the
	 * powerup type it drops in its slot field, and a frame counter in value for updateShooter.
	 */
	Brick2[] enemies ;
	/**
	 * Bullet slots written in pairs by fireBullets at the index held in activity.nextShotIndex.
	 */
	Brick2[] bullets ;
	/**
	 * Laser shot slots written in pairs by fireLaser; shot i owns row i of brickEffectGrid for its
	 * trail and shotEffects[i] for its explosion.
	 */
	Brick2[] shots ;
	/**
	 * Explosion shown where laser shot i ended: at the ceiling, a side wall, an indestructible
	 * brick or an enemy.
	 */
	Brick2[] shotEffects ;
	/**
	 * Explosion for enemy i, placed where the enemy died; while one of these runs, enemyCount
	 * stays above zero.
	 */
	Brick2[] enemyEffects ;
	/**
	 * Per-ball ring buffer of trail positions, trailLength slots per ball, written by updateBalls
	 * while the fireball powerup is active and aged by animateShotFrames.
	 */
	Brick2[][] ballEffectGrid ;
	/**
	 * Per-laser-shot ring buffer of trail positions, shotTrailLength slots per shot, written by
	 * updateLasers and aged by animateBrickEffects.
	 */
	Brick2[][] brickEffectGrid ;
	/**
	 * Floating score and message texts. collectPowerups writes them round-robin through slots 0 to
	 * 9 via activity.nextBonusText, and each slot has its own Paint in activity.bonusPaints so it
	 * can fade on its own.
	 */
	Brick[] bonusTexts ;

	/////// Images

	Bitmap hudTopImage ;
	/**
	 * Drawn twice per frame, once into each side HUD rect.
	 */
	Bitmap hudSideImage ;
	Bitmap bgIdleImage ;
	/**
	 * bgFlashImage1 to 4 are picked by activity.flashFrame 1 to 4 while activity.flashing is set;
	 * otherwise bgIdleImage fills playRect.
	 */
	Bitmap bgFlashImage1 ;
	Bitmap bgFlashImage2 ;
	Bitmap bgFlashImage3 ;
	Bitmap bgFlashImage4 ;
	/**
	 * Regular ball image; ballPoweredImage replaces it for every ball while the fireball powerup
	 * runs.
	 */
	Bitmap ballImage ;
	/**
	 * Icon drawn once per spare life in the bottom-left row.
	 */
	Bitmap ammoImage ;
	Bitmap ballPoweredImage ;
	Bitmap paddleImage ;
	/**
	 * Drawn across dangerLineRect while the barrier powerup is active, blinking near its end.
	 */
	Bitmap dangerLineImage ;
	Bitmap bulletImage ;
	/**
	 * Drawn over a pause menu button as its pressed marker, and blinking over the third button
	 * while a joker use awaits confirmation.
	 */
	Bitmap pauseIconImage ;
	/**
	 * brickImage1 to brickImage13 match brick types 1 to 13 one for one in onDraw.
	 */
	Bitmap brickImage1 ;
	Bitmap brickImage2 ;
	Bitmap brickImage3 ;
	Bitmap brickImage4 ;
	Bitmap brickImage5 ;
	Bitmap brickImage6 ;
	Bitmap brickImage7 ;
	Bitmap brickImage8 ;
	Bitmap brickImage9 ;
	Bitmap brickImage10 ;
	Bitmap brickImage11 ;
	Bitmap brickImage12 ;
	Bitmap brickImage13 ;
	/**
	 * Moving-brick images: A serves types 20 and 21, B types 22 and 23, C types 31 to 36 and D
	 * types 37 to 39; the numbered ones serve the brick type with the same number.
	 */
	Bitmap movingBrickImageA ;
	Bitmap movingBrickImageB ;
	Bitmap movingBrickImage25 ;
	Bitmap brickImage27 ;
	Bitmap movingBrickImage26 ;
	/**
	 * Type 24 bricks are drawn only while the invisible-bricks powerup runs, the reverse of types
	 * 1 to 10.
	 */
	Bitmap brickImage24 ;
	Bitmap movingBrickImageC ;
	Bitmap movingBrickImageD ;
	/**
	 * powerupImageN is drawn for powerup type N, N from 1 to 17.
	 */
	Bitmap powerupImage1 ;
	Bitmap powerupImage2 ;
	Bitmap powerupImage3 ;
	Bitmap powerupImage4 ;
	Bitmap powerupImage5 ;
	Bitmap powerupImage6 ;
	Bitmap powerupImage7 ;
	Bitmap powerupImage8 ;
	Bitmap powerupImage9 ;
	Bitmap powerupImage10 ;
	Bitmap powerupImage11 ;
	Bitmap powerupImage12 ;
	Bitmap powerupImage13 ;
	Bitmap powerupImage14 ;
	Bitmap powerupImage15 ;
	Bitmap powerupImage16 ;
	Bitmap powerupImage17 ;
	/**
	 * Seven explosion frames shared by brick, laser-shot and enemy explosions, chosen by the
	 * effect's frame number.
	 */
	Bitmap particleImage1 ;
	Bitmap particleImage2 ;
	Bitmap particleImage3 ;
	Bitmap particleImage4 ;
	Bitmap particleImage5 ;
	Bitmap particleImage6 ;
	Bitmap particleImage7 ;
	/**
	 * Ball trail frames 1 to 9, chosen by the age of each trail point.
	 */
	Bitmap shotFxImage1 ;
	Bitmap shotFxImage2 ;
	Bitmap shotFxImage3 ;
	Bitmap shotFxImage4 ;
	Bitmap shotFxImage5 ;
	Bitmap shotFxImage6 ;
	Bitmap shotFxImage7 ;
	Bitmap shotFxImage8 ;
	Bitmap shotFxImage9 ;
	/**
	 * Laser trail frames 1 to 18, chosen by the age of each trail point.
	 */
	Bitmap blastFxImage1 ;
	Bitmap blastFxImage2 ;
	Bitmap blastFxImage3 ;
	Bitmap blastFxImage4 ;
	Bitmap blastFxImage5 ;
	Bitmap blastFxImage6 ;
	Bitmap blastFxImage7 ;
	Bitmap blastFxImage8 ;
	Bitmap blastFxImage9 ;
	Bitmap blastFxImage10 ;
	Bitmap blastFxImage11 ;
	Bitmap blastFxImage12 ;
	Bitmap blastFxImage13 ;
	Bitmap blastFxImage14 ;
	Bitmap blastFxImage15 ;
	Bitmap blastFxImage16 ;
	Bitmap blastFxImage17 ;
	Bitmap blastFxImage18 ;
	/**
	 * Enemy images are chosen by enemy type -1, -2 or -3 and by the enemy's bonus value 0 to 2.
	 * For type -1, bonus 0 selects enemy1Frame2 and bonus 2 selects enemy1Frame0; for types -2 and
	 * -3, bonus n selects frame n.
	 */
	Bitmap enemy1Frame2 ;
	Bitmap enemy2Frame0 ;
	Bitmap enemy3Frame0 ;
	Bitmap enemy1Frame1 ;
	Bitmap enemy2Frame1 ;
	Bitmap enemy3Frame1 ;
	Bitmap enemy1Frame0 ;
	Bitmap enemy2Frame2 ;
	Bitmap enemy3Frame2 ;
	/**
	 * Drawn over the whole screen as the last layer of the pause menu.
	 */
	Bitmap pauseOverlayImage ;

	/////// Drawing rectangles

	Rect hudTopRect ;
	/**
	 * The object rects below are reused each frame: onDraw sets them from object centres and half
	 * sizes instead of allocating new ones while drawing.
	 */
	Rect[] ballRects ;
	Rect[] brickRects ;
	Rect[] brickEffectRects ;
	Rect[] shotRects ;
	Rect[] enemyEffectRects ;
	Rect[] powerupRects ;
	Rect[] bulletRects ;
	Rect[][] ballEffectRectGrid ;
	Rect[][] brickEffectRectGrid ;
	Rect[] enemyRects ;
	Rect paddleRect ;
	Rect leftHudRect ;
	Rect rightHudRect ;
	/**
	 * Whole-screen rect used for full-screen overlays.
	 */
	Rect fieldRect ;
	/**
	 * Area inside the side HUD strips and below the top HUD; the background is stretched into it.
	 */
	Rect playRect ;
	Rect dangerLineRect ;
	/**
	 * Pause menu buttons one to four, in the order onTouchEvent reads them: resume, quit, joker
	 * and relaunch.
	 */
	Rect menuButtonRect1 ;
	Rect menuButtonRect2 ;
	Rect menuButtonRect3 ;
	Rect menuButtonRect4 ;
	/**
	 * Room for ten life icons. The extra-ball powerup caps lives at 9, and onDraw draws lives - 1
	 * icons.
	 */
	Rect[] ammoRects ;

	///// Constructor

	public GameView(ViewActivity activity, Context context) {

		super(context) ;

		this.activity = activity ;

		// Pools are sized from the activity's limits. loadLevel fills 150 brick slots, so
		// maxBricks * 2 must be at least 150; bonusTexts has 15 entries, so maxBonusTexts must not
		// exceed 15 for the loop that fills it.
		bricks = new Brick2[activity.maxBricks * 2] ;
		brickEffects = new Brick2[activity.maxBricks * 2] ;
		balls = new Brick2[activity.maxBalls * 2] ;
		powerups = new Brick2[activity.maxPowerups * 2] ;
		enemies = new Brick2[activity.maxEnemies] ;
		bullets = new Brick2 [activity.maxBullets] ;
		shots = new Brick2[activity.maxShots] ;
		shotEffects = new Brick2[activity.maxShots] ;
		enemyEffects = new Brick2 [activity.maxEnemies] ;
		// The trail grids have maxBalls rows and maxShots rows; the shot trail grid is indexed by
		// laser shot, not by brick.
		ballEffectGrid = new Brick2 [activity.maxBalls][activity.trailLength] ;
		brickEffectGrid = new Brick2 [activity.maxShots][activity.shotTrailLength] ;
		bonusTexts = new Brick[15] ;

		/**
		 * Initializes the Bitmaps objects pointing to each image resource.
		 */
		hudTopImage = BitmapFactory.decodeResource(getResources(), R.drawable.hud_top) ;
		hudSideImage = BitmapFactory.decodeResource(getResources(), R.drawable.hud_side) ;
		bgIdleImage = BitmapFactory.decodeResource(getResources(), R.drawable.background) ;
		bgFlashImage1 = BitmapFactory.decodeResource(getResources(), R.drawable.background_flash1) ;
		bgFlashImage2 = BitmapFactory.decodeResource(getResources(), R.drawable.background_flash2) ;
		bgFlashImage3 = BitmapFactory.decodeResource(getResources(), R.drawable.background_flash3) ;
		bgFlashImage4 = BitmapFactory.decodeResource(getResources(), R.drawable.background_flash4) ;
		ballImage = BitmapFactory.decodeResource(getResources(), R.drawable.ball) ;
		ammoImage = BitmapFactory.decodeResource(getResources(), R.drawable.lives_icon) ;
		ballPoweredImage = BitmapFactory.decodeResource(getResources(), R.drawable.ball_fireball) ;
		paddleImage = BitmapFactory.decodeResource(getResources(), R.drawable.paddle) ;
		dangerLineImage = BitmapFactory.decodeResource(getResources(), R.drawable.barrier_line) ;
		bulletImage = BitmapFactory.decodeResource(getResources(), R.drawable.bullet) ;
		pauseIconImage = BitmapFactory.decodeResource(getResources(), R.drawable.button_pressed) ;
		brickImage1 = BitmapFactory.decodeResource(getResources(), R.drawable.brick1) ;
		brickImage2 = BitmapFactory.decodeResource(getResources(), R.drawable.brick2) ;
		brickImage3 = BitmapFactory.decodeResource(getResources(), R.drawable.brick3) ;
		brickImage4 = BitmapFactory.decodeResource(getResources(), R.drawable.brick4) ;
		brickImage5 = BitmapFactory.decodeResource(getResources(), R.drawable.brick5) ;
		brickImage6 = BitmapFactory.decodeResource(getResources(), R.drawable.brick6) ;
		brickImage7 = BitmapFactory.decodeResource(getResources(), R.drawable.brick7) ;
		brickImage8 = BitmapFactory.decodeResource(getResources(), R.drawable.brick8) ;
		brickImage9 = BitmapFactory.decodeResource(getResources(), R.drawable.brick9) ;
		brickImage10 = BitmapFactory.decodeResource(getResources(), R.drawable.brick10) ;
		brickImage11 = BitmapFactory.decodeResource(getResources(), R.drawable.brick11) ;
		brickImage12 = BitmapFactory.decodeResource(getResources(), R.drawable.brick12) ;
		brickImage13 = BitmapFactory.decodeResource(getResources(), R.drawable.brick13) ;
		movingBrickImageA = BitmapFactory.decodeResource(getResources(), R.drawable.bonus20) ;
		movingBrickImageB = BitmapFactory.decodeResource(getResources(), R.drawable.bonus22) ;
		movingBrickImage25 = BitmapFactory.decodeResource(getResources(), R.drawable.brick25) ;
		brickImage27 = BitmapFactory.decodeResource(getResources(), R.drawable.brick27) ;
		movingBrickImage26 = BitmapFactory.decodeResource(getResources(), R.drawable.brick26) ;
		brickImage24 = BitmapFactory.decodeResource(getResources(), R.drawable.brick24) ;
		movingBrickImageC = BitmapFactory.decodeResource(getResources(), R.drawable.brick31) ;
		movingBrickImageD = BitmapFactory.decodeResource(getResources(), R.drawable.bonus37) ;
		powerupImage1 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_split) ;
		powerupImage2 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_paddle_size) ;
		powerupImage3 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_barrier) ;
		powerupImage4 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_score) ;
		powerupImage5 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_fireball) ;
		powerupImage6 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_bullets) ;
		powerupImage7 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_sticky) ;
		powerupImage8 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_extra_ball) ;
		powerupImage9 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_speed) ;
		powerupImage10 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_gravity) ;
		powerupImage11 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_invisible) ;
		powerupImage12 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_joker) ;
		powerupImage13 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_death) ;
		powerupImage14 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_small_balls) ;
		powerupImage15 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_steer) ;
		powerupImage16 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_freeze) ;
		powerupImage17 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_laser) ;
		particleImage1 = BitmapFactory.decodeResource(getResources(), R.drawable.explosion1) ;
		particleImage2 = BitmapFactory.decodeResource(getResources(), R.drawable.explosion2) ;
		particleImage3 = BitmapFactory.decodeResource(getResources(), R.drawable.explosion3) ;
		particleImage4 = BitmapFactory.decodeResource(getResources(), R.drawable.explosion4) ;
		particleImage5 = BitmapFactory.decodeResource(getResources(), R.drawable.explosion5) ;
		particleImage6 = BitmapFactory.decodeResource(getResources(), R.drawable.explosion6) ;
		particleImage7 = BitmapFactory.decodeResource(getResources(), R.drawable.explosion7) ;
		shotFxImage1 = BitmapFactory.decodeResource(getResources(), R.drawable.fireball_trail1) ;
		shotFxImage2 = BitmapFactory.decodeResource(getResources(), R.drawable.fireball_trail2) ;
		shotFxImage3 = BitmapFactory.decodeResource(getResources(), R.drawable.fireball_trail3) ;
		shotFxImage4 = BitmapFactory.decodeResource(getResources(), R.drawable.fireball_trail4) ;
		shotFxImage5 = BitmapFactory.decodeResource(getResources(), R.drawable.fireball_trail5) ;
		shotFxImage6 = BitmapFactory.decodeResource(getResources(), R.drawable.fireball_trail6) ;
		shotFxImage7 = BitmapFactory.decodeResource(getResources(), R.drawable.fireball_trail7) ;
		shotFxImage8 = BitmapFactory.decodeResource(getResources(), R.drawable.fireball_trail8) ;
		shotFxImage9 = BitmapFactory.decodeResource(getResources(), R.drawable.fireball_trail9) ;
		blastFxImage1 = BitmapFactory.decodeResource(getResources(), R.drawable.laser_trail1) ;
		blastFxImage2 = BitmapFactory.decodeResource(getResources(), R.drawable.laser_trail2) ;
		blastFxImage3 = BitmapFactory.decodeResource(getResources(), R.drawable.laser_trail3) ;
		blastFxImage4 = BitmapFactory.decodeResource(getResources(), R.drawable.laser_trail4) ;
		blastFxImage5 = BitmapFactory.decodeResource(getResources(), R.drawable.laser_trail5) ;
		blastFxImage6 = BitmapFactory.decodeResource(getResources(), R.drawable.laser_trail6) ;
		blastFxImage7 = BitmapFactory.decodeResource(getResources(), R.drawable.laser_trail7) ;
		blastFxImage8 = BitmapFactory.decodeResource(getResources(), R.drawable.laser_trail8) ;
		blastFxImage9 = BitmapFactory.decodeResource(getResources(), R.drawable.laser_trail9) ;
		blastFxImage10 = BitmapFactory.decodeResource(getResources(), R.drawable.laser_trail10) ;
		blastFxImage11 = BitmapFactory.decodeResource(getResources(), R.drawable.laser_trail11) ;
		blastFxImage12 = BitmapFactory.decodeResource(getResources(), R.drawable.laser_trail12) ;
		blastFxImage13 = BitmapFactory.decodeResource(getResources(), R.drawable.laser_trail13) ;
		blastFxImage14 = BitmapFactory.decodeResource(getResources(), R.drawable.laser_trail14) ;
		blastFxImage15 = BitmapFactory.decodeResource(getResources(), R.drawable.laser_trail15) ;
		blastFxImage16 = BitmapFactory.decodeResource(getResources(), R.drawable.laser_trail16) ;
		blastFxImage17 = BitmapFactory.decodeResource(getResources(), R.drawable.laser_trail17) ;
		blastFxImage18 = BitmapFactory.decodeResource(getResources(), R.drawable.laser_trail18) ;
		enemy1Frame2 = BitmapFactory.decodeResource(getResources(), R.drawable.enemy1_frame2) ;
		enemy2Frame0 = BitmapFactory.decodeResource(getResources(), R.drawable.enemy2_frame0) ;
		enemy3Frame0 = BitmapFactory.decodeResource(getResources(), R.drawable.enemy3_frame0) ;
		enemy1Frame1 = BitmapFactory.decodeResource(getResources(), R.drawable.enemy1_frame1) ;
		enemy2Frame1 = BitmapFactory.decodeResource(getResources(), R.drawable.enemy2_frame1) ;
		enemy3Frame1 = BitmapFactory.decodeResource(getResources(), R.drawable.enemy3_frame1) ;
		enemy1Frame0 = BitmapFactory.decodeResource(getResources(), R.drawable.enemy1_frame0) ;
		enemy2Frame2 = BitmapFactory.decodeResource(getResources(), R.drawable.enemy2_frame2) ;
		enemy3Frame2 = BitmapFactory.decodeResource(getResources(), R.drawable.enemy3_frame2) ;
		pauseOverlayImage = BitmapFactory.decodeResource(getResources(), R.drawable.pause_overlay) ;

		/**
		 * Initializes Rect objects.
		 */
		hudTopRect = new Rect (0, 0, 2, 2) ;
		// Every Rect starts as a placeholder. initLayout gives the layout rects their real bounds
		// once the screen size is known, and onDraw resets the object rects every frame.
		ballRects = new Rect[activity.maxBalls * 2] ;
		brickRects = new Rect[activity.maxBricks * 2] ;
		brickEffectRects = new Rect[activity.maxBricks * 2] ;
		shotRects = new Rect[activity.maxShots] ;
		enemyEffectRects = new Rect[activity.maxEnemies] ;
		powerupRects = new Rect [activity.maxPowerups * 2] ;
		bulletRects = new Rect [activity.maxBullets] ;
		ballEffectRectGrid = new Rect [activity.maxBalls][activity.trailLength] ;
		brickEffectRectGrid = new Rect [activity.maxShots][activity.shotTrailLength] ;
		enemyRects = new Rect[activity.maxEnemies] ;
		paddleRect = new Rect (0, 0, 2, 2) ;
		leftHudRect = new Rect (0, 0, 2, 2) ;
		rightHudRect = new Rect (0, 0, 2, 2) ;
		fieldRect = new Rect (0, 0, 2, 2) ;
		playRect = new Rect (0, 0, 2, 2) ;
		dangerLineRect = new Rect (0, 0, 2, 2) ;
		menuButtonRect1 = new Rect (0, 0, 2, 2) ;
		menuButtonRect2 = new Rect (0, 0, 2, 2) ;
		menuButtonRect3 = new Rect (0, 0, 2, 2) ;
		menuButtonRect4 = new Rect (0, 0, 2, 2) ;
		ammoRects = new Rect [10] ;

		/**
		 * Paint objects used on text and shape drawings.
		 */
		activity.scorePaint = new Paint() ;
		activity.scorePaint = new Paint() ;
		// Paints are only created here. initLayout sets their colours, sizes and typefaces,
		// because text sizes depend on scaleX, which needs the measured screen size.
		activity.blackPaint = new Paint () ;
		activity.debrisPaint1 = new Paint () ;
		activity.debrisPaint2 = new Paint () ;
		activity.debrisPaint3 = new Paint () ;
		activity.debrisPaint4 = new Paint () ;
		activity.debrisPaint5 = new Paint () ;
		activity.titlePaint = new Paint () ;
		activity.jokerPaint = new Paint () ;
		activity.bigPaint = new Paint () ;
		activity.waitPaint = new Paint () ;
		activity.shotPaint = new Paint () ;
		activity.outlinePaint = new Paint () ;

		//////// Initializes balls

		for (int i=0; i<activity.maxBalls*2; i++) {

			// Each slot is created up front so the update and draw loops can call methods on any
			// index without a null check.
			balls[i]= new Brick2(1) ;
			ballRects[i] = new Rect(0,0,10,10) ;

		}

		//////// Initializes bricks

		for (int i=0; i<activity.maxBricks*2; i++) {

			bricks[i]= new Brick2(1) ;
			brickEffects[i]= new Brick2(1) ;
			brickRects[i] = new Rect(0,0,10,10) ;
			brickEffectRects[i] = new Rect(0,0,10,10) ;

		}

		//////// Initializes powerups

		for (int i=0; i<activity.maxPowerups*2; i++) {

			powerups[i]= new Brick2(1) ;
			powerupRects[i] = new Rect(0,0,10,10) ;

		}

		//////// Initializes bullets

		for (int i=0; i<activity.maxBullets; i++) {

			bullets[i]= new Brick2(1) ;
			bulletRects[i] = new Rect(0,0,10,10) ;

		}

		//////// Initializes paddle shots

		for (int i=0; i<activity.maxShots; i++) {

			shots[i]= new Brick2(1) ;
			shotEffects[i]= new Brick2(1) ;
			shotRects[i] = new Rect(0,0,10,10) ;

		}

		//////// Initializes shot trail grid

		for (int i=0; i<activity.maxShots; i++) {

			for (int j=0; j<activity.shotTrailLength; j++) {

				brickEffectGrid[i][j] = new Brick2(1) ;
				brickEffectRectGrid[i][j] = new Rect (0, 0, 10, 10) ;

			}

		}

		//////// Initializes ball trail grid

		for (int i=0; i<activity.maxBalls; i++) {

			for (int j=0; j<activity.trailLength; j++) {

				ballEffectGrid[i][j] = new Brick2(1) ;
				ballEffectRectGrid[i][j] = new Rect (0, 0, 10, 10) ;

			}

		}

		//////// Initializes bonus texts

		for (int i=0; i<activity.maxBonusTexts; i++) {

			// activity.bonusPaints must already hold at least maxBonusTexts entries; this loop
			// fills them but does not create the array.
			activity.bonusPaints[i] = new Paint() ;
			bonusTexts[i] = new Brick(1) ;

		}

		//////// Initializes lives icons

		for (int i=0; i<10; i++) {

			ammoRects[i] = new Rect(0,0,10,10) ;

		}

		//////// Initializes enemies list

		for (int i=0; i<activity.maxEnemies; i++) {

			enemies[i]= new Brick2(1) ;
			// Each enemy has an explosion effect and two draw rects at the same index.
			enemyEffects[i]= new Brick2(1) ;
			enemyRects[i] = new Rect(0,0,10,10) ;
			enemyEffectRects[i] = new Rect(0,0,10,10) ;

		}

	}

	/**
	 * Steps the first maxBalls balls by one frame while activity.ballsMoving is set. Free balls
	 * (type 0) move by their velocity and stuck balls (type 1) ride the paddle; wall, ceiling,
	 * barrier and paddle contacts are then resolved in that order. Angles come from atan2 in
	 * screen coordinates, where y grows downward, so angles between π and 2π point upward and
	 * 4.712, about 3π/2, points straight up.
	 */
	public void updateBalls () {

		if (activity.ballsMoving) {

			for (int i=0; i < activity.maxBalls; i++) {

				// With gravity on, vy gains 0.045 * scaleX * gravityDirection each frame before
				// the move. At scaleX 2 and direction 1 that adds 0.09 px per frame and curves the
				// ball downward; direction -1 curves it upward.
				if (balls[i].isActive()) {

					//////// Keeps moving or sticking to paddle depending on its current state (0 = moving, 1 = sticky)

					if (balls[i].getType()==0) {

						//////// Affected by gravity

						if (activity.gravityActive) balls[i].setVy(balls[i].getVy() + 0.045f * activity.scaleX * activity.gravityDirection) ;

						balls[i].setX(balls[i].getX() + balls[i].getVx()) ;
						balls[i].setY(balls[i].getY() + balls[i].getVy()) ;

					}else {

						// A stuck ball tracks the paddle only horizontally, at the offset saved on
						// contact; its y stays where the paddle test put it.
						balls[i].setX(paddle.getX()+ balls[i].getStickOffset()) ;

					}

					//////// Updates ball trail circularly

					if (activity.fireballActive) {

						// The slot counter runs from 1 to trailLength and then wraps. With
						// trailLength 5 it goes 1, 2, 3, 4, 5, 1, so slot - 1 indexes 0 to 4, and
						// each frame overwrites the oldest trail point with the ball's position at
						// frame 1.
						balls[i].setSlot((balls[i].getSlot() > activity.trailLength - 1)? 1: balls[i].getSlot() + 1) ;
						ballEffectGrid[i][balls[i].getSlot()-1].setX(balls[i].getX()) ;
						ballEffectGrid[i][balls[i].getSlot()-1].setY(balls[i].getY()) ;
						ballEffectGrid[i][balls[i].getSlot()-1].setFrame(1) ;
						ballEffectGrid[i][balls[i].getSlot()-1].activate() ;

					}

					/////// Bounces off left wall

					if (balls[i].getX()<=activity.ballMinX) {

						// The wall sound plays only while the ball is still above the bottom edge
						// of the screen.
						if (balls[i].getY()<activity.screenHeight) playSound(4) ;

						// Clamping to ballMinX before flipping vx keeps a ball that went past the
						// wall from still being beyond it on the next frame and flipping back.
						balls[i].setX(activity.ballMinX) ;
						balls[i].setVx(balls[i].getVx()*-1.0) ;
						// Adding 2π to a non-positive angle leaves cos and sin unchanged, so
						// re-projecting keeps the same velocity; the step only leaves
						// activity.bounceAngle in (0, 2π] for whatever reads it later.
						activity.bounceSpeed = magnitude(balls[i].getVx(), balls[i].getVy()) ;
						activity.bounceAngle = angle (balls[i].getVx(), balls[i].getVy()) ;

						if (activity.bounceAngle <= 0) activity.bounceAngle = activity.bounceAngle + 6.28318530717 ;

						balls[i].setVx(projectX (activity.bounceSpeed, activity.bounceAngle )) ;
						balls[i].setVy(projectY (activity.bounceSpeed, activity.bounceAngle )) ;

					}

					/////// Bounces off right wall

					if (balls[i].getX()>=activity.ballMaxX){

						if (balls[i].getY()<activity.screenHeight) playSound(4) ;

						balls[i].setX(activity.ballMaxX) ;

						// Before mirroring, the angle is pushed away from horizontal. The first
						// condition reduces to angle > -0.2, so angles in (-0.2, 0] drop by 0.1
						// and angles in (0, 0.2) rise by 0.1. Example: a ball heading right at
						// 0.05 rad turns to 0.15 rad before vx is negated.
						activity.bounceSpeed = magnitude(balls[i].getVx(), balls[i].getVy()) ;
						activity.bounceAngle = angle (balls[i].getVx(), balls[i].getVy()) ;

						// Keeps the angle away from completely horizontal

						if (activity.bounceAngle > -0.2 || activity.bounceAngle > 6.4) if (activity.bounceAngle <=0) activity.bounceAngle = activity.bounceAngle - 0.1 ;
						if (activity.bounceAngle > 0 && activity.bounceAngle < 0.2) activity.bounceAngle = activity.bounceAngle + 0.1 ;

						balls[i].setVx(projectX (activity.bounceSpeed, activity.bounceAngle )) ;
						balls[i].setVy(projectY (activity.bounceSpeed, activity.bounceAngle )) ;

						// The mirror is applied after the nudge, so the nudged direction is the
						// one reflected; speed does not change because only the angle moved.
						balls[i].setVx(balls[i].getVx()*-1.0) ;

						activity.bounceSpeed = magnitude(balls[i].getVx(), balls[i].getVy()) ;
						activity.bounceAngle = angle (balls[i].getVx(), balls[i].getVy()) ;

						//////// Keep ball angle positive

						if (activity.bounceAngle <= 0) activity.bounceAngle = activity.bounceAngle + 6.28318530717 ;

						balls[i].setVx(projectX (activity.bounceSpeed, activity.bounceAngle )) ;
						balls[i].setVy(projectY (activity.bounceSpeed, activity.bounceAngle )) ;

					}

					/////// Bounces off top screen ceiling

					if (balls[i].getY()<=activity.ballMinY) {

						// The ceiling is ballMinY, the bottom of the top HUD plus one ball radius.
						playSound(4) ;

						balls[i].setY(activity.ballMinY);
						balls[i].setVy(balls[i].getVy()*-1.0);

						activity.bounceSpeed = magnitude(balls[i].getVx(), balls[i].getVy()) ;
						activity.bounceAngle = angle (balls[i].getVx(), balls[i].getVy()) ;

						if (activity.bounceAngle <= 0) activity.bounceAngle = activity.bounceAngle + 6.28318530717 ;

						balls[i].setVx(projectX (activity.bounceSpeed, activity.bounceAngle )) ;
						balls[i].setVy(projectY (activity.bounceSpeed, activity.bounceAngle )) ;

					}

					/////// Bounces off the barrier below the paddle

					if (balls[i].getY()>=activity.barrierY && balls[i].getY()<activity.barrierY+7.0f*activity.scaleY && activity.barrierActive) {

						// The barrier band is 7 * scaleY deep starting at barrierY, which is 10
						// reference pixels below the paddle centre. Placing the ball 1 px above
						// barrierY lets it leave the band on the next frame instead of reflecting
						// again.
						balls[i].setY(activity.barrierY-1.0f);
						balls[i].setVy(balls[i].getVy()*-1.0);

						activity.bounceSpeed = magnitude(balls[i].getVx(), balls[i].getVy()) ;
						activity.bounceAngle = angle (balls[i].getVx(), balls[i].getVy()) ;

						if (activity.bounceAngle <= 0) activity.bounceAngle = activity.bounceAngle + 6.28318530717 ;

						balls[i].setVx(projectX (activity.bounceSpeed, activity.bounceAngle )) ;
						balls[i].setVy(projectY (activity.bounceSpeed, activity.bounceAngle )) ;

					}

					/////// Ball hits paddle

					if (balls[i].getY()>=activity.paddleHitY && balls[i].getY()<=activity.paddleHitY+7.0f*activity.scaleY && balls[i].getX()>paddle.getX()-paddle.getHalfWidth() && balls[i].getX() < paddle.getX()+paddle.getHalfWidth()) {

						// The catch test accepts a ball centre from paddleHitY down to 7 * scaleY
						// below it and strictly inside the paddle's half width. That depth exceeds
						// fastSpeed (5.3 * scaleY per frame), so without gravity a ball falling
						// straight down at top speed cannot step over the band in one frame.
						if (!activity.stickyActive) playSound(3) ;

						// Clears both nudge requests that updateBall would otherwise apply after
						// an indestructible brick hit.
						balls[i].clearDownNudge() ;
						balls[i].clearUpNudge() ;

						// Snapping y to paddleHitY before reflecting starts the next frame from
						// the paddle top.
						balls[i].setY(activity.paddleHitY) ;
						balls[i].setVy(balls[i].getVy()*-1.0) ;

						activity.bounceSpeed = magnitude(balls[i].getVx(), balls[i].getVy()) ;
						activity.bounceAngle = angle (balls[i].getVx(), balls[i].getVy()) ;

						if (activity.bounceAngle <= 0) activity.bounceAngle = activity.bounceAngle + 6.28318530717 ;

						// Control mode 1 bends the reflected angle by the paddle's recent motion,
						// paddleVelocity / 100 radians, then clamps it to [3.291, 6.133], about
						// 0.15 rad short of horizontal on either side. Example: paddleVelocity 20
						// turns an angle of 4.0 into 4.2.
						if (ViewActivity.controlMode == 1) {

							//////// Changes ball direction slightly depending on paddle movement

							activity.bounceAngle = activity.bounceAngle + (activity.paddleVelocity/100.0f) ;

							if (activity.bounceAngle > 6.133) activity.bounceAngle = 6.133 ;
							if (activity.bounceAngle < 3.291) activity.bounceAngle = 3.291 ;

						}else {

							//////// Sets a new angle depending on which side of the paddle the ball hit

							if (balls[i].getX() > paddle.getX()) {

								// In the other modes the incoming direction is dropped and the hit
								// point alone sets the angle: 4.712 plus or minus up to 1.45 rad,
								// in proportion to the offset from the paddle centre. Example:
								// with halfWidth 40, a hit 20 px right of centre gives 4.712 +
								// 0.725 = 5.437, up and to the right; the paddle's very end gives
								// 6.162.
								activity.hitOffset = balls[i].getX()-paddle.getX() ;
								activity.hitAngleOffset = (activity.hitOffset*1.45) / paddle.getHalfWidth() ;
								activity.hitAngle = 4.712 + activity.hitAngleOffset ;

							}else {

								activity.hitOffset = paddle.getX()-balls[i].getX() ;
								activity.hitAngleOffset = (activity.hitOffset*1.45) / paddle.getHalfWidth() ;
								activity.hitAngle = 4.712 - activity.hitAngleOffset ;

							}

							activity.bounceAngle = activity.hitAngle ;

						}

						// The speed comes from the reflected velocity, so only the direction
						// changes.
						balls[i].setVx(projectX (activity.bounceSpeed, activity.bounceAngle )) ;
						balls[i].setVy(projectY (activity.bounceSpeed, activity.bounceAngle )) ;

						//////// Sticks ball to paddle

						if (activity.stickyActive) {

							// A stuck ball sits at paddleHitY inside the paddle's width, so it
							// meets this test again each frame and its stored velocity is
							// recomputed each time. launchBall resumes with whatever velocity it
							// last held, whereas releaseStuckBalls replaces it.
							balls[i].setType(1) ;
							balls[i].setStickOffset(balls[i].getX()-paddle.getX()) ;

						}

					}

				}

			}

		}

	}

	/**
	 * Paces the loop by spinning until frameDelay nanoseconds have passed since the previous
	 * stamp; initLayout sets that delay to 18 ms, about 55 frames per second. The stamp is taken
	 * after the wait, so the time spent updating counts toward the next frame's 18 ms.
	 */
	public void waitFrame () {

		// Waits until frame delay has passed

		while (System.nanoTime() - activity.lastFrameTime <= activity.frameDelay) ;

		activity.lastFrameTime = System.nanoTime() ;

	}

	/**
	 * Polar-to-Cartesian helper. The class changes a velocity's speed or direction by taking
	 * angle() and magnitude(), editing one of them, then writing projectX and projectY back.
	 * Example: length 5 at angle 4.712 gives x ≈ 0 and, from projectY, y ≈ -5, straight up the
	 * screen.
	 */
	public double projectX (double length, double angle) {

		return (Math.cos(angle) * length) ;

	}

	/**
	 * Euclidean distance, used by the nearest-brick and nearest-ball searches.
	 */
	public double distance (double x, double y, double xf, double yf){

		return Math.sqrt((xf - x) * (xf - x) + (yf - y) * (yf - y));

	}

	/**
	 * Sets up a whole new game: scale factors, paints, layout rects, object sizes and limits,
	 * lives, timers and flags. run calls it before the first level and tick calls it on retry. It
	 * must run after the view has a size, because almost every value below is derived from
	 * screenWidth and screenHeight.
	 */
	public void initLayout () {

		// Waits until the view has been measured

		while (activity.screenWidth < 200)  {

			// Blocks the calling thread until onSizeChanged stores a width of 200 or more,
			// requesting a redraw on each pass; the view must reach that width for this method to
			// return.
			postInvalidate() ;

		}

		// Code 1000 pauses the powerup and barrier sounds that may be left from a previous game.
		playSound(1000) ;

		activity.firstRun = false ;

		//////// Sets screen scale factors

		activity.scaleX = activity.screenWidth / 320f ;
		// The layout is designed for 320 by 480, so a 720 by 1280 view gives scaleX 2.25 and
		// scaleY about 2.667. Horizontal sizes use scaleX and vertical ones scaleY, though several
		// heights are scaled by scaleX as well.
		activity.scaleY = activity.screenHeight / 480f ;

		///////// Sets Paint objects properties

		activity.scorePaint.setColor(Color.rgb(255, 145, 38)) ;
		// Text sizes scale with width: 27 reference pixels become 60 at scaleX 2.25 after
		// truncation.
		activity.scorePaint.setTextSize((int)(27 * activity.scaleX)) ;
		activity.scorePaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Crysta.ttf")) ;

		activity.blackPaint.setColor(Color.rgb(0, 0, 0)) ;
		activity.debrisPaint1.setColor(Color.rgb(255, 27, 27)) ;
		activity.debrisPaint2.setColor(Color.rgb(255, 179, 27)) ;
		activity.debrisPaint3.setColor(Color.rgb(255, 226, 27)) ;
		activity.debrisPaint4.setColor(Color.rgb(252, 255, 27)) ;
		activity.debrisPaint5.setColor(Color.rgb(249, 250, 191)) ;
		activity.shotPaint.setColor(Color.rgb(45, 45, 45)) ;
		activity.titlePaint.setTextAlign(Paint.Align.CENTER) ;
		activity.titlePaint.setColor(Color.rgb(233, 17, 17)) ;
		activity.titlePaint.setTextSize((int)(29 * activity.scaleX)) ;
		activity.titlePaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Crysta.ttf")) ;
		activity.jokerPaint.setColor(Color.rgb(233, 17, 17)) ;
		activity.jokerPaint.setTextSize((int)(16 * activity.scaleX)) ;
		activity.jokerPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Crysta.ttf")) ;

		activity.bigPaint.setTextAlign(Paint.Align.CENTER) ;
		activity.bigPaint.setColor(Color.rgb(233, 17, 17)) ;
		activity.bigPaint.setTextSize((int)(50 * activity.scaleX)) ;
		activity.bigPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "bnmachine.ttf")) ;

		// Sets "PLEASE WAIT" text attributes

		activity.waitPaint.setTextAlign(Paint.Align.CENTER) ;
		activity.waitPaint.setColor(Color.rgb(233, 17, 17)) ;
		activity.waitPaint.setTextSize((int)(25 * activity.scaleX)) ;
		activity.waitPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "bnmachine.ttf")) ;

		//////// Sets bonus text parameters

		for (int i=0; i<activity.maxBonusTexts-1; i++) {

			// Configures bonus paint slots 0 to maxBonusTexts - 2; onDraw reads only slots below
			// maxBonusTexts - 2.
			activity.bonusPaints[i].setTextSize((int)(21 * activity.scaleX)) ;
			activity.bonusPaints[i].setTypeface(Typeface.createFromAsset(getContext().getAssets(), "bnmachine.ttf")) ;

		}

		activity.outlinePaint.setColor(Color.rgb(216, 0, 198)) ;
		activity.outlinePaint.setStyle(Paint.Style.STROKE) ;

		//////// Defines screen limits

		activity.bounds[0] = 0 ;
		// bounds holds the layout edges. Entries 0 and 1 are the screen's left and right, 2 the
		// top, 3 the bottom of the top HUD, 4 the screen bottom, and 5 and 6 the inner walls 5
		// reference pixels in from each side. The HUD height follows the width: at 320 px, 320 *
		// 206 / 967 gives 68.
		activity.bounds[1] = activity.screenWidth ;
		activity.bounds[2] = 0 ;
		activity.bounds[3] = (int)(activity.screenWidth * 206.0f) / 967 ;
		activity.bounds[4] = activity.screenHeight ;
		activity.bounds[5] = (int)(5 * activity.scaleX) ;
		activity.bounds[6] = (int)(activity.screenWidth - 5 * activity.scaleX) ;

		hudTopRect.set(activity.bounds[0], activity.bounds[2], activity.bounds[1], activity.bounds[3]) ;
		leftHudRect.set(activity.bounds[0], activity.bounds[3], activity.bounds[5], activity.bounds[4]) ;
		rightHudRect.set(activity.bounds[6], activity.bounds[3], activity.bounds[1], activity.bounds[4]) ;
		fieldRect.set(activity.bounds[0], activity.bounds[2], activity.bounds[1], activity.bounds[4]) ;
		playRect.set(activity.bounds[5], activity.bounds[3], activity.bounds[6], activity.bounds[4]) ;
		// The barrier line spans 400 to 408 reference pixels, the same y where barrierY puts the
		// bounce band (paddle at 390 plus 10).
		dangerLineRect.set(0, (int)(400 * activity.scaleY), activity.screenWidth, (int)(408 * activity.scaleY)) ;
		// Pause menu button areas, each 176 reference pixels wide and about 28 or 29 tall, stacked
		// from 221 to 369.
		menuButtonRect1.set((int)(74 * activity.scaleX), (int)(221 * activity.scaleY), (int)(250 * activity.scaleX), (int)(249 * activity.scaleY)) ;
		menuButtonRect2.set((int)(74 * activity.scaleX), (int)(260 * activity.scaleY), (int)(250 * activity.scaleX), (int)(289 * activity.scaleY)) ;
		menuButtonRect3.set((int)(74 * activity.scaleX), (int)(301 * activity.scaleY), (int)(250 * activity.scaleX), (int)(329 * activity.scaleY)) ;
		menuButtonRect4.set((int)(74 * activity.scaleX), (int)(340 * activity.scaleY), (int)(250 * activity.scaleX), (int)(369 * activity.scaleY)) ;

		//////// Paddle defaults

		paddle.setX((activity.screenWidth / 2f));
		// The paddle centre starts mid-screen at 390 reference pixels; a half width of 40 makes it
		// 80 reference pixels wide.
		paddle.setY(390 * activity.scaleY);
		paddle.setHalfWidth((int) (40 * activity.scaleX));
		paddle.setHalfHeight((int) (6 * activity.scaleX));

		activity.barrierY = (float) (paddle.getY()+10 * activity.scaleY) ;

		//////// Ball defaults

		activity.ballRadius = (int) (5 * activity.scaleX) ;
		// The ball radius is 5 reference pixels; small balls use radius / 1.3 truncated, so radius
		// 10 at scaleX 2 gives 7.
		activity.smallBallRadius = (int) (activity.ballRadius/1.3) ;

		// Resets all maxBalls * 2 slots, then only balls[0] is switched on as the first ball.
		for (int i=0; i<activity.maxBalls*2; i++) {

			balls[i].setHalfWidth(activity.ballRadius);
			balls[i].setHalfHeight(activity.ballRadius);
			balls[i].setX(activity.screenWidth / 2f);
			balls[i].setY(paddle.getY() - (paddle.getHalfHeight() + balls[i].getHalfHeight()));
			balls[i].setType(0);
			balls[i].deactivate();

		}

		balls[0].activate();

		activity.livesX = 5*activity.scaleX ;

		////////// Brick defaults

		activity.brickWidth = (activity.bounds[6] - activity.bounds[5]) / 10 ;
		// Ten columns fill the inner width. brickWidth comes from integer division, so at 320 px
		// wide (315 - 5) / 10 = 31; the first column centre is 5 + 15.5 = 20.5, and the first row
		// centre sits a quarter brick width below the HUD.
		activity.brickStartX = activity.bounds[5] + (activity.brickWidth / 2f) ;
		activity.brickStartY = activity.bounds[3] + (activity.brickWidth / 4f) ;

		activity.brickSpeed = 1*activity.scaleX ;

		for (int i=0; i<activity.maxBricks; i++){

			// Bricks are half as tall as they are wide. The explosion effect covers three brick
			// widths and four brick heights around the brick centre.
			bricks[i].setHalfWidth((int) (activity.brickWidth / 2f));
			bricks[i].setHalfHeight((int) (activity.brickWidth / 4f));
			bricks[i].setVy(activity.scaleX);
			bricks[i].deactivate();
			brickEffects[i].setHalfWidth((int) (activity.brickWidth / 2f)*3) ;
			brickEffects[i].setHalfHeight((int) (activity.brickWidth / 4f)*4) ;
			brickEffects[i].deactivate() ;

		}

		// brickHeight is twice the truncated half height. brickTrackRange, a quarter brick width,
		// is the dead zone for type 27 tracking and the margin used by anyBallBelow and
		// nearestBallIndex.
		activity.brickHeight = bricks[0].getHalfHeight()*2 ;
		activity.brickTrackRange = bricks[0].getHalfWidth()/2 ;

		// Vertical limits for vertically moving bricks

		activity.brickMinY = activity.brickStartY ;
		// Type 25 bricks move vertically inside a 14-row band starting at the first row.
		activity.brickMaxY = activity.brickStartY + activity.brickHeight*14f ;

		//////// Powerup defaults

		for (int i=0; i<activity.maxPowerups ;i++){

			// Powerups are 3 reference pixels wider than a brick on each side and as tall as one.
			powerups[i].setHalfWidth((int) (activity.brickWidth / 2f + 3*activity.scaleX)) ;
			powerups[i].setHalfHeight((int) (activity.brickWidth / 4f)) ;
			powerups[i].deactivate() ;

		}

		//////// Bullet defaults

		for (int i=0; i<activity.maxBullets ;i++){

			// Bullets restart at a half height of 10 reference pixels and then grow each frame in
			// updateBullets.
			bullets[i].setHalfWidth((int)(3*activity.scaleX)) ;
			bullets[i].setHalfHeight((int)(10*activity.scaleY)) ;
			bullets[i].deactivate() ;

		}

		//////// Paddle shot defaults

		for (int i=0; i<activity.maxShots ;i++){

			shots[i].setHalfWidth((int)(3*activity.scaleX)) ;
			shots[i].setHalfHeight((int)(3*activity.scaleX)) ;
			// Shots get a downward vy here, but fireLaser overwrites both vx and vy when it fires
			// one.
			shots[i].setVy(5*activity.scaleX) ;
			shots[i].deactivate() ;
			shotEffects[i].setHalfWidth((int) (activity.brickWidth / 2f)*3) ;
			shotEffects[i].setHalfHeight((int) (activity.brickWidth / 4f)*4) ;
			shotEffects[i].deactivate() ;

		}

		//////// Resets all debris timers

		for (int i=0; i<activity.maxBricks; i++) activity.debrisTimer[i] = 0 ;

		//////// Ball trail defaults

		for (int i=0; i<activity.maxBalls; i++) {

			for (int j=0; j<activity.trailLength; j++) {

				ballEffectGrid[i][j].setHalfWidth((int)(6*activity.scaleX)) ;
				ballEffectGrid[i][j].setHalfHeight((int)(6*activity.scaleX)) ;
				ballEffectGrid[i][j].deactivate() ;

			}

		}

		//////// Shot trail defaults

		for (int i=0; i<activity.maxShots; i++) {

			for (int j=0; j<activity.shotTrailLength; j++) {

				brickEffectGrid[i][j].setHalfWidth((int)(5*activity.scaleX)) ;
				brickEffectGrid[i][j].setHalfHeight((int)(5*activity.scaleX)) ;
				brickEffectGrid[i][j].deactivate() ;

			}

		}

		//////// Bonus texts defaults

		for (int i=0; i<10; i++) {

			bonusTexts[i].deactivate() ;

		}

		//////// Enemies defaults

		for (int i=0; i<activity.maxEnemies;i++){

			// Enemies are 1.5 times a brick in each direction; reading bricks[i] requires
			// maxEnemies to be no larger than the bricks array.
			enemies[i].setHalfWidth((int)(bricks[i].getHalfWidth() * 1.5f));
			enemies[i].setHalfHeight((int)(bricks[i].getHalfHeight() * 1.5f));
			enemies[i].deactivate();
			enemyEffects[i].setHalfWidth((int) (activity.brickWidth / 2f)*4) ;
			enemyEffects[i].setHalfHeight((int) (activity.brickWidth / 4f)*5) ;
			enemyEffects[i].deactivate() ;

		}

		//////// Sets other variables

		activity.ballsInPlay = 1 ;

		// Three lives, so onDraw shows two spare-life icons beside the ball in play.
		activity.lives = 3 ;

		activity.paddleDragging = false ;
		// ballReady marks the pre-launch state until releaseFirstBall or launchBall clears it.
		activity.ballReady = true ;

		// Paddle movement speed while dragging

		activity.paddleStep = 7 * activity.scaleX ;

		// Falling powerup speed

		activity.fallSpeed = 1.2f * activity.scaleX ;

		// Paddle limits (half paddle from each wall)

		activity.paddleMinX = activity.bounds[5] + paddle.getHalfWidth() ;
		// These limits keep the whole paddle inside the inner walls; resetBalls, collectPowerups
		// and tick recompute them whenever the paddle width changes.
		activity.paddleMaxX = activity.bounds[6] - paddle.getHalfWidth() ;

		// Ball wall limits

		activity.ballMinX = activity.bounds[5] + balls[0].getHalfWidth() ;
		// Ball limits are measured from balls[0]'s normal radius, so small balls stop a little
		// short of the walls. ballMinY sits one radius below the HUD.
		activity.ballMaxX = activity.bounds[6] - balls[0].getHalfWidth() ;
		activity.ballMinY = activity.bounds[3] + balls[0].getHalfWidth() ;

		// Screen height lower limit

		activity.bottomLimit = activity.screenHeight + (20 * activity.scaleX) ;

		// Ball hit paddle limit

		activity.paddleHitY = (float) paddle.getY() - paddle.getHalfHeight() - balls[0].getHalfWidth() ;

		// Enemy limits

		activity.enemyMinX = activity.bounds[5] + enemies[0].getHalfWidth() ;
		// Enemies bounce inside the inner walls, below the HUD and above 300 reference pixels, the
		// same height as touchAreaTop, which keeps them clear of the paddle at 390.
		activity.enemyMaxX = activity.bounds[6] - enemies[0].getHalfWidth() ;
		activity.enemyMinY = activity.bounds[3] + enemies[0].getHalfHeight() ;
		activity.enemyMaxY = 300*activity.scaleY ;

		// Delay between frames in nanoseconds

		activity.frameDelay = 18000000L ;

		// Timing values are in nanoseconds: frames every 18 ms, paddle samples every 0.5 s, and
		// game-over seconds every 1 s.
		activity.paddleSampleDelay = 500000000L ;
		activity.gameOverTickDelay = 1000000000L ;
		activity.oneSecond = 1000000000L ;

		/////// Resets internal states

		activity.initCleared = false ;
		activity.initReset = false ;
		activity.gameOver = false ;
		activity.levelComplete = false ;
		activity.gameComplete = false ;
		activity.flashing = false ;
		activity.deathActive = false ;

		activity.frameCount = 0 ;
		activity.levelEndTimer = 0 ;
		activity.gameEndTimer = 0 ;

		activity.paddleSize = 2 ;
		activity.ballSpeedMode = 2 ;

		activity.barrierActive = false ;
		activity.fireballActive = false ;
		activity.paddleSizeActive = false ;
		activity.stickyActive = false ;
		activity.smallBallsActive = false ;
		activity.steerActive = false ;
		activity.startCleared = false ;
		activity.gravityDirection = 1 ;

		activity.slowDrift = (1) * activity.scaleX ;
		activity.fastDrift = (2) * activity.scaleX ;

		activity.ballRefillRate = 1 ;

		// Touches below this line control the paddle

		activity.touchAreaTop = 300*activity.scaleY ;

		// Below scaleX 1 a scaled growth would be under one pixel. updateBullets adds it to an
		// integer half height and truncates, which would leave the height unchanged, so using 1
		// keeps bullets growing.
		if (activity.scaleX >= 1) {

			activity.bulletGrowth = 1*activity.scaleX ;
			activity.bulletSpeed = 3*activity.scaleY ;
			activity.bulletAcceleration = 0.2f*activity.scaleY ;

		}else {

			activity.bulletGrowth = 1 ;
			activity.bulletSpeed = 3*activity.scaleY ;
			activity.bulletAcceleration = 0.2f ;

		}

		// Random value compared against the ad thresholds

		Random rand = new Random() ;

		// adRoll is one draw from 0 to 999 per game. The exit paths compare it against adThreshold
		// or quitAdThreshold to choose between activity.finish() and System.exit(0).
		activity.adRoll = Math.abs(rand.nextInt() % 1000) ;

		//////// Sets options based on preference values

		if (ViewActivity.backgroundId == 1) activity.showBackground = true ; else activity.showBackground = false ;

		if (ViewActivity.musicOn == 1) activity.musicEnabled = true ; else activity.musicEnabled = false ;

		if (ViewActivity.effectsOn == 1) activity.soundEnabled = true ; else activity.soundEnabled = false ;

		if (ViewActivity.backgroundId == 1) activity.backgroundFlash = true ; else activity.backgroundFlash = false ;

		// The level and best score come from ViewActivity's static fields, so a new game resumes
		// at ViewActivity.level.
		activity.currentLevel = ViewActivity.level ;
		activity.highScore = ViewActivity.score ;

		activity.showBackground = true ;
		activity.currentScore = 0 ;
		activity.retryRequested = false ;
		activity.exitAfterGameOver = false ;
		activity.frameCount = 0 ;
		activity.levelEndTimer = 0 ;
		activity.gameEndTimer = 0 ;
		activity.gameOverTimer = 0 ;
		activity.loadingTimer = 0 ;
		activity.barrierTimer = 0 ;
		activity.fireballTimer = 0 ;
		activity.speedTimer = 0 ;
		activity.bulletTimer = 0 ;
		activity.pauseMenuTimer = 0 ;
		activity.paddleSizeTimer = 0 ;
		activity.smallBallTimer = 0 ;
		activity.gravityTimer = 0 ;
		activity.invisibleTimer = 0 ;
		activity.stickyTimer = 0 ;
		activity.steerTimer = 0 ;
		activity.freezeTimer = 0 ;
		activity.laserTimer = 0 ;
		activity.flashFrame = 1 ;
		activity.resumeRequested = false ;
		activity.quitRequested = false ;
		activity.jokerUsed = false ;
		activity.gameOver = false ;
		// Clears the static pause flag shared with run's pause loop and onTouchEvent.
		LevelMapA.paused = false ;

	}

	/**
	 * Revives the inactive brick slot whose stored position is closest to (x, y) and gives it the
	 * requested type; the sliding bricks use this with type 12 to drop an indestructible brick.
	 * Inactive slots keep the centre loadLevel gave them, so the search finds the nearest empty
	 * grid cell. If no slot is inactive, slot 0 is retyped.
	 */
	public void hitNearestBrick (double x, double y, int type) {

		// Finds the inactive brick nearest to the given point and revives it with the given type

		int currentIndex = 0 ;
		// The starting distance is larger than any distance on screen, so the first inactive slot
		// checked replaces it.
		double dist = 10000*activity.scaleX ;

		for (int i=0; i<activity.maxBricks; i++) {

			if (bricks[i].isActive()) continue ;

			double currentDist = distance (x, y, bricks[i].getX(), bricks[i].getY()) ;

			if (currentDist < dist) {

				dist = currentDist ;
				currentIndex = i ;

			}

		}

		bricks[currentIndex].setType(type) ;
		bricks[currentIndex].activate() ;

	}

	/**
	 * Puts a stuck ball back into free flight with the velocity it held while stuck, and leaves
	 * the pre-launch state.
	 */
	public void launchBall (int ballIndex) {

		activity.ballReady = false ;
		activity.ballOnPaddle = false ;
		activity.ballsMoving = true ;

		balls[ballIndex].setType(0) ;

	}

	/**
	 * Each of the count picks retries random slots until it finds an active brick of type 1–11 or 13.
	 * At least one such brick must exist or this never returns. The same brick can be picked
	 * twice.
	 */
	public void setRandomBrickType (int count, int bonus) {

		boolean searching = true ;

		for (int i=0; i<count; i++) {

			while  (searching) {

				// Each try draws a fresh index from 0 to maxBricks - 1. The bonus is stored on the
				// brick and drops as a powerup of that type when the brick is destroyed.
				int indexBrick = Math.abs(new Random().nextInt() % activity.maxBricks) ;

				// Marks brick with given bonus

				if (bricks[indexBrick].isActive() && (bricks[indexBrick].getType()>0 && bricks[indexBrick].getType()<12 || bricks[indexBrick].getType()==13)) {

					bricks[indexBrick].setBonus(bonus) ;
					searching = false ;

				}

			}

			searching = true ;

		}

	}

	/**
	 * Places a powerup of the given type at (x, y) in a free slot. The index rises before the
	 * first check, so the search starts at slot 1 and stops at the first inactive slot or at
	 * maxPowerups - 1; if that last slot is busy too, nothing spawns. Type 0, a brick with no
	 * bonus, spawns nothing.
	 */
	public void spawnPowerup (int type, int x, int y) {

		int currentIndex = 0 ;

		do {

			currentIndex++ ;

		} while (powerups[currentIndex].isActive() && currentIndex<activity.maxPowerups-1) ;

		if (!powerups[currentIndex].isActive() && type>0) {

			powerups[currentIndex].setType(type) ;
			powerups[currentIndex].setX(x) ;
			powerups[currentIndex].setY(y) ;
			powerups[currentIndex].activate() ;

			// powerupsFalling lets collectPowerups skip its scan when nothing is falling.
			if (type>0) activity.powerupsFalling++ ;

		}

	}

	/**
	 * Moves one enemy by its velocity and bounces it off the enemy limits and off active bricks,
	 * restoring lastX or lastY, saved by tick before the frame, on the axis it reverses.
	 * updateEnemies calls it for each active enemy.
	 */
	public void moveBall (Brick2 enemy) {

		enemy.setX(enemy.getX()+enemy.getVx()) ;
		enemy.setY(enemy.getY()+enemy.getVy()) ;

		// Bounces off left and right limits

		if (enemy.getX() > activity.enemyMaxX) enemy.setVx(-enemy.getVx()) ;
		if (enemy.getX() < activity.enemyMinX) enemy.setVx(-enemy.getVx()) ;

		// Bounces off bottom and top limits

		if (enemy.getY() > activity.enemyMaxY) enemy.setVy(-enemy.getVy()) ;
		if (enemy.getY() < activity.enemyMinY) enemy.setVy(-enemy.getVy()) ;

		// Bounces off bricks

		for (int i=0; i<activity.maxBricks; i++) {

			// Side test: an enemy moving right whose centre is still left of the brick's left edge
			// hit the brick's side, so vx flips; any other contact counts as top or bottom and
			// flips vy.
			if (enemy.collides(bricks[i])&& bricks[i].isActive()) {

				//////// Travelling direction right

				if (enemy.getVx() > 0 && bricks[i].isActive()) {

					if (enemy.getX() < bricks[i].getX()-bricks[i].getHalfWidth()) {

						enemy.setX(enemy.getLastX()) ;
						enemy.setVx(enemy.getVx()*-1.0) ;

					}else {

						enemy.setY(enemy.getLastY()) ;
						enemy.setVy(enemy.getVy()*-1.0) ;

					}

				}else {

					//////// Travelling direction left

					if (enemy.getVx() < 0 && bricks[i].isActive()) {

						// Moving left, a contact right of the brick's right edge counts as a side
						// hit only if the enemy is not also touching the active brick in the next
						// slot, which is the cell to its right in loadLevel's row order; touching
						// both is treated as a top or bottom hit.
						if (enemy.getX() > bricks[i].getX()+bricks[i].getHalfWidth() && (enemy.collides(bricks[i+1]) && bricks[i+1].isActive())==false) {

							enemy.setX(enemy.getLastX()) ;
							enemy.setVx(enemy.getVx()*-1.0) ;

						}else {

							enemy.setY(enemy.getLastY()) ;
							enemy.setVy(enemy.getVy()*-1.0) ;

						}

					}

				}

			}

		}

	}

	/**
	 * Once ballBelow is true the loop keeps it. The result is true if any active ball's y plus
	 * brickTrackRange is below limitY.
	 */
	boolean anyBallBelow (double limitY) {

		boolean ballBelow = false ;

		for (int i=0; i<activity.maxBalls; i++) {

			if (ballBelow) continue ;

			if ((balls[i].isActive() && balls[i].getY()+activity.brickTrackRange > limitY)) ballBelow = true ; else ballBelow = false ;

		}

		return ballBelow ;

	}

	/**
	 * Hit test for pause button one, resume; touch coordinates are truncated to int.
	 */
	boolean inButtonOne (float x, float y) {

		return menuButtonRect1.contains((int)x, (int)y) ;

	}

	/**
	 * With y growing downward, a negative result points up the screen.
	 */
	public double projectY (double length, double angle) {

		return (Math.sin(angle) * length) ;

	}

	/**
	 * Decides whether a brick carries a bonus and which one: c decides the drop, and the type
	 * comes from a 300-entry table chosen by the current level's band.
	 */
	int randomBonus (int dropChance) {

		int bonus=0 ;

		Random rand = new Random() ;
		// c is in 0..99 and a drop happens when c ≤ dropChance, so dropChance 0 still gives a 1%
		// chance. Example: dropChance 30 gives 31%.
		int c = Math.abs(rand.nextInt() % 100) ;

		// Selects a random entry from the drop table of the current level range

		int r = Math.abs(rand.nextInt() % 300) ;

		// Levels of 1000 or more, or below 0, match no band and get no bonus; r, from 0 to 299,
		// indexes each table.
		if (c<=dropChance) {

			if (activity.currentLevel >= 0 && activity.currentLevel < 100 ) bonus=DropTables.table0To99[r] ;

			if (activity.currentLevel >= 100 && activity.currentLevel < 200 ) bonus=DropTables.table100To199[r] ;

			if (activity.currentLevel >= 200 && activity.currentLevel < 400 ) bonus=DropTables.table200To399[r] ;

			if (activity.currentLevel >= 400 && activity.currentLevel < 600 ) bonus=DropTables.table400To599[r] ;

			if (activity.currentLevel >= 600 && activity.currentLevel < 1000 ) bonus=DropTables.table600To999[r] ;

		}

		return bonus ;

	}

	/**
	 * Starts the level in activity.currentLevel after initLayout. It loads bricks and enemies,
	 * puts the ball on the paddle, clears every powerup flag and the falling-powerup count, and
	 * when autoMusic is on starts musicA on even levels or musicB on odd ones.
	 */
	public void startLevel () {

		playSound(1000) ;
		// loadLevel only switches bricks on; this relies on initLayout having switched every brick
		// slot off first.
		loadLevel(activity.currentLevel) ;

		activity.levelLoading = false ;

		activity.ballOnPaddle = true ;
		activity.ballsMoving = false ;

		activity.levelEndTimer = 0 ;
		activity.powerupsFalling = 0 ;

		// Starts the first paddle-velocity sampling window now.
		activity.lastPaddleSample = System.nanoTime() ;

		activity.levelsStarted++ ;

		activity.barrierActive = false ;
		activity.invisibleActive = false ;
		activity.paddleSizeActive = false ;
		activity.smallBallsActive = false ;
		activity.bulletsActive = false ;
		activity.steerActive = false ;
		activity.fireballActive = false ;
		activity.speedActive = false ;
		activity.stickyActive = false ;
		activity.gravityActive = false ;
		activity.paddleFrozen = false ;
		activity.laserActive = false ;

		// Centres the remembered touch x; tick keeps the waiting ball at touchX, so the ball
		// starts mid-screen.
		activity.touchX = (int) (160 * activity.scaleX) ;

		activity.pauseCount = 0 ;

		if (activity.musicEnabled && activity.autoMusic) {

			if (activity.currentLevel % 2 == 0) {

				if (!activity.musicA.isPlaying() && activity.musicEnabled) {

					activity.musicA.seekTo(0) ;
					activity.musicA.start() ;
					activity.musicA.setLooping(true) ;

				}

			}else {

				if (!activity.musicB.isPlaying() && activity.musicEnabled) {

					activity.musicB.seekTo(0) ;
					activity.musicB.start() ;
					activity.musicB.setLooping(true) ;

				}

			}

		}

	}

	/**
	 * Handles a ball that hit an indestructible brick. If the ball is inside the brick, it is
	 * pushed down one brick height and given a fixed down-right velocity of (1.8, 3.3) * scaleY,
	 * about 3.76 * scaleY. Any pending nudge request then turns its direction.
	 */
	public void updateBall(int ballIndex, int brickIndex) {

		balls[ballIndex].countBounce();

		if (balls[ballIndex].isStuckIn(bricks[brickIndex])) {

			balls[ballIndex].setY(balls[ballIndex].getY() + bricks[0].getHalfHeight()*2) ;

			balls[ballIndex].setVx(1.8 * activity.scaleY);
			balls[ballIndex].setVy(3.3 * activity.scaleY);

		}

		// aimBallDown adds 0.08 rad and aimBallUp 0.16 rad to the direction; each request is
		// cleared after use, so it acts once.
		if (balls[ballIndex].needsDownNudge()) {

			aimBallDown(ballIndex);
			balls[ballIndex].clearDownNudge();

		}

		if (balls[ballIndex].needsUpNudge()){

			aimBallUp (ballIndex) ;
			balls[ballIndex].clearUpNudge() ;

		}

	}

	/**
	 * Drops the enemy's powerup periodically while the paddle is near it.
	 */
	public void updateShooter(Brick2 enemy) {

		// Counts frames in value. Once the count passes enemyShotDelay and the paddle is within
		// enemyRange * scaleX horizontally, phase runs from 0 to 80, and a powerup of the enemy's
		// slot type drops at phases 0, 30 and 60. After phase 80 both counters restart, so each
		// cycle drops three powerups. If the paddle leaves the range, phase holds until it
		// returns.
		enemy.setValue(enemy.getValue() + 1);

		if (enemy.getValue() > activity.enemyShotDelay && Math.abs(paddle.getX() - enemy.getX()) < activity.enemyRange*activity.scaleX) {

			if (enemy.getPhase() % 30 == 0) {

				spawnPowerup(enemy.getSlot(), (int) enemy.getX(), (int) enemy.getY()) ;

				// Slot 10 is the gravity powerup; setting direction 1 makes its pull downward.
				if (enemy.getSlot() == 10) activity.gravityDirection = 1 ;

			}

			enemy.setPhase(enemy.getPhase() + 1);

			//////// Resets when done

			if (enemy.getPhase() > 80) {

				enemy.setPhase(0);
				enemy.setValue(0);

			}

		}

	}

	boolean inButtonTwo (float x, float y) {

		return menuButtonRect2.contains((int)x, (int)y) ;

	}

	public double magnitude (double x, double y) {

		return (Math.sqrt((x*x) + (y*y)));

	}

	/**
	 * Returns to one ball waiting on a normal-size paddle after a lost life or a level change, and
	 * cancels most timed powerups. The first maxBalls slots get normal size, bonus 0 and trail
	 * slot 1; then balls[0] is switched on with bonus 1, the in-play mark splitBalls relies on.
	 */
	public void resetBalls () {

		for (int i=0; i<activity.maxBalls; i++) {

			balls[i].setX(paddle.getX());
			balls[i].setY(paddle.getY() - (paddle.getHalfHeight() + balls[i].getHalfHeight()));
			balls[i].setVy(activity.bulletSpeed);
			balls[i].deactivate();
			balls[i].setType(0);
			balls[i].setHalfWidth(activity.ballRadius);
			balls[i].setHalfHeight(activity.ballRadius);
			balls[i].setBonus(0);
			balls[i].setFrame(1);
			balls[i].setSlot(1);

		}

		balls[0].activate() ;
		balls[0].setBonus(1);

		activity.ballsInPlay = 1 ;

		// The paddle limits depend on its width, so they are recomputed right after the width is
		// restored.
		paddle.setHalfWidth((int) (40 * activity.scaleX));

		activity.paddleMinX = activity.bounds[5] + paddle.getHalfWidth() ;
		activity.paddleMaxX = activity.bounds[6] - paddle.getHalfWidth() ;

		activity.paddleSize = 2 ;
		activity.ballSpeedMode = 2 ;

		activity.levelEndTimer = 0 ;

		activity.paddleDragging = false ;
		activity.ballReady = true ;
		activity.ballOnPaddle = true ;

		// Code 16 stops the barrier hum.
		playSound(16) ;

		activity.fireballActive = false ;
		activity.stickyActive = false ;
		activity.steerActive = false ;
		activity.bulletsActive = false ;
		activity.gravityActive = false ;
		activity.smallBallsActive = false ;
		activity.invisibleActive = false ;
		activity.paddleFrozen = false ;
		activity.laserActive = false ;

		//////// Resets all powerups frame counters

		activity.fireballTimer = 0 ;
		activity.bulletTimer = 0 ;
		activity.barrierTimer = 0 ;
		activity.stickyTimer = 0 ;
		activity.speedTimer = 0 ;
		activity.gravityTimer = 0 ;
		activity.invisibleTimer = 0 ;
		activity.smallBallTimer = 0 ;
		activity.steerTimer = 0 ;
		activity.freezeTimer = 0 ;
		activity.laserTimer = 0 ;

	}

	/**
	 * Builds a level from a 15 by 10 map, filling slots 0 to 149 row by row. Levels are grouped by
	 * hundreds, each hundred read from its own map class at level minus the band base. A positive
	 * cell becomes an active brick of that type, zero stays inactive, and a negative cell, read
	 * only for levels 700 to 899, becomes an enemy. Bricks are never switched off here, so callers
	 * clear them first through initLayout or resetBricks.
	 */
	public void loadLevel(int level) {

		//////// Places bricks and enemies of the given level

		int brickCounter = 0 ;
		int enemyCounter = 0 ;
		double cellX = activity.brickStartX ;
		double cellY = activity.brickStartY ;
		activity.bricksLeft = 0 ;
		activity.enemyCount = 0 ;
		// Enemies are cleared because each level assigns them again from enemy slot 0.
		for (int i=0; i<activity.maxEnemies; i++) enemies[i].deactivate() ;

		// Cells are visited row by row, with cellX moving one brickWidth per column and cellY one
		// brickHeight per row.
		for (int j=0; j<15; j++) {

			for (int i=0; i<10; i++) {

				// The effect slot shares the brick's cell, so its explosion appears there.
				bricks[brickCounter].setX(cellX) ;
				bricks[brickCounter].setY(cellY) ;
				brickEffects[brickCounter].setX(cellX) ;
				brickEffects[brickCounter].setY(cellY) ;

				if (level < 100) {

					bricks[brickCounter].setType(LevelMapA.levels[level-0][j][i]) ;
					if (LevelMapA.levels[level-0][j][i]>0) bricks[brickCounter].activate() ;

				}

				if (level >= 100 && level < 200) {

					bricks[brickCounter].setType(LevelMapB.levels[level-100][j][i]) ;
					if (LevelMapB.levels[level-100][j][i]>0) bricks[brickCounter].activate() ;

				}

				if (level >= 200 && level < 300) {

					bricks[brickCounter].setType(LevelMapC.levels[level-200][j][i]) ;
					if (LevelMapC.levels[level-200][j][i]>0) bricks[brickCounter].activate() ;

				}

				if (level >= 300 && level < 400) {

					bricks[brickCounter].setType(LevelMapD.levels[level-300][j][i]) ;
					if (LevelMapD.levels[level-300][j][i]>0) bricks[brickCounter].activate() ;

				}

				if (level >= 400 && level < 500) {

					bricks[brickCounter].setType(LevelMapE.levels[level-400][j][i]) ;
					if (LevelMapE.levels[level-400][j][i]>0) bricks[brickCounter].activate() ;

				}

				if (level >= 500 && level < 600) {

					bricks[brickCounter].setType(LevelMapF.levels[level-500][j][i]) ;
					if (LevelMapF.levels[level-500][j][i]>0) bricks[brickCounter].activate() ;

				}

				if (level >= 600 && level < 700) {

					bricks[brickCounter].setType(LevelMapG.levels[level-600][j][i]) ;
					if (LevelMapG.levels[level-600][j][i]>0) bricks[brickCounter].activate() ;

				}

				if (level >= 700 && level < 800) {

					bricks[brickCounter].setType(LevelMapH.levels[level-700][j][i]) ;
					if (LevelMapH.levels[level-700][j][i]>0) bricks[brickCounter].activate() ;
					// A negative cell becomes an enemy in the next enemy slot, centred half a
					// brick height above the cell; a map must hold no more negative cells than
					// maxEnemies.
					if (LevelMapH.levels[level-700][j][i]<0) {

						enemies[enemyCounter].activate() ;
						// A random starting count from 0 to enemyShotDelay - 2 staggers when each
						// enemy first reaches its shot delay in updateShooter.
						enemies[enemyCounter].setValue(randomIndex(activity.enemyShotDelay-1)) ;
						enemies[enemyCounter].setX(cellX) ;
						enemies[enemyCounter].setY(cellY - activity.brickHeight/2f) ;
						enemies[enemyCounter].setType(LevelMapH.levels[level-700][j][i]) ;
						if (enemies[enemyCounter].isActive()) {

							enemies[enemyCounter].setLastX(enemies[enemyCounter].getX()) ;
							enemies[enemyCounter].setLastY(enemies[enemyCounter].getY()) ;

						}
						enemyCounter++ ;
						activity.enemyCount++ ;

					}

				}

				if (level >= 800 && level < 900) {

					bricks[brickCounter].setType(LevelMapI.levels[level-800][j][i]) ;
					if (LevelMapI.levels[level-800][j][i]>0) bricks[brickCounter].activate() ;
					if (LevelMapI.levels[level-800][j][i]<0) {

						enemies[enemyCounter].activate() ;
						enemies[enemyCounter].setValue(randomIndex(activity.enemyShotDelay-1)) ;
						enemies[enemyCounter].setX(cellX) ;
						enemies[enemyCounter].setY(cellY - activity.brickHeight/2f) ;
						enemies[enemyCounter].setType(LevelMapI.levels[level-800][j][i]) ;
						if (enemies[enemyCounter].isActive()) {

							enemies[enemyCounter].setLastX(enemies[enemyCounter].getX()) ;
							enemies[enemyCounter].setLastY(enemies[enemyCounter].getY()) ;

						}
						enemyCounter++ ;
						activity.enemyCount++ ;

					}

				}

				// Sets hidden bonus inside bricks and counts destructible bricks

				if (bricks[brickCounter].getType()!=12 && bricks[brickCounter].getType()!=0) bricks[brickCounter].setBonus(randomBonus(activity.dropChance)) ;

				// Counts what must be destroyed to finish the level: every nonzero type below 20
				// except 12. Negative enemy cells pass this test too, which matches the decrement
				// of bricksLeft when each enemy dies.
				if (bricks[brickCounter].getType()!=12 && bricks[brickCounter].getType()!=0 && bricks[brickCounter].getType()<20) activity.bricksLeft++ ;

				// Adjusts moving bricks start coordinates

				if (bricks[brickCounter].getType()>30&&bricks[brickCounter].getType()<=36) bricks[brickCounter].setY(bricks[brickCounter].getY()-activity.brickHeight) ;
				// Moving bricks start offset from their map cell: types 31 to 36 one row up, 37
				// one column left, 38 one column right and 13 rows up, and 39 one column right and
				// 5 rows up. updateMovingBricks then moves 37 up to the first row and 38 and 39
				// down to row 13.
				if (bricks[brickCounter].getType()==37) bricks[brickCounter].setX(bricks[brickCounter].getX()-activity.brickWidth) ;

				if (bricks[brickCounter].getType()==38) {

					bricks[brickCounter].setX(bricks[brickCounter].getX()+activity.brickWidth) ;
					bricks[brickCounter].setY(bricks[brickCounter].getY()-activity.brickHeight*13f) ;

				}

				if (bricks[brickCounter].getType()==39) {

					bricks[brickCounter].setX(bricks[brickCounter].getX()+activity.brickWidth) ;
					bricks[brickCounter].setY(bricks[brickCounter].getY()-activity.brickHeight*5f) ;

				}

				///////////// Sets brick score values

				switch (bricks[brickCounter].getType()){
				// Score per hit: types 1 to 9 give 5 to 45 in steps of 5, 11 gives 200 and 13
				// gives 5000. Every other type, including 10 and the indestructible ones, gives 0;
				// hitBrick turns a type 10 into a type 11 worth 200 on its first hit.
				case 1:
					bricks[brickCounter].setValue(5) ;
					break;
				case 2:
					bricks[brickCounter].setValue(10) ;
					break;
				case 3:
					bricks[brickCounter].setValue(15) ;
					break;
				case 4:
					bricks[brickCounter].setValue(20) ;
					break;
				case 5:
					bricks[brickCounter].setValue(25) ;
					break;
				case 6:
					bricks[brickCounter].setValue(30) ;
					break;
				case 7:
					bricks[brickCounter].setValue(35) ;
					break;
				case 8:
					bricks[brickCounter].setValue(40) ;
					break;
				case 9:
					bricks[brickCounter].setValue(45) ;
					break;
				case 11:
					bricks[brickCounter].setValue(200) ;
					break;
				case 13:
					bricks[brickCounter].setValue(5000) ;
					break;

				default:
					bricks[brickCounter].setValue(0) ;
					break;
				}

				brickCounter++ ;
				cellX = cellX + activity.brickWidth ;

			}

			// At the end of a row, x returns to the first column.
			cellX = activity.brickStartX ;
			// applyLevelEvents must follow the loop because it searches the active bricks, and
			// resetEnemies needs the enemy types that the loop set.
			cellY = activity.brickHeight + cellY ;

		}

		// Applies post loading brick modifiers

		applyLevelEvents();

		// Sets enemies properties

		resetEnemies();

	}

	boolean inButtonThree (float x, float y) {

		return menuButtonRect3.contains((int)x, (int)y) ;

	}

	/**
	 * atan2 returns values in (-π, π]; the bounce code adds 2π to non-positive results.
	 */
	public double angle (double x, double y) {

		return (Math.atan2(y,x)) ;

	}

	/**
	 * Launches the waiting ball up and to the right at (1.8, -3.3) * scaleY, about 3.76 * scaleY,
	 * and records that speed as normalSpeed. slowSpeed (2.3 * scaleY) and fastSpeed (5.3 * scaleY)
	 * are the other speeds the speed and steering powerups select.
	 */
	public void releaseFirstBall() {

		balls[0].setVx(1.8*activity.scaleY) ;
		balls[0].setVy(-3.3*activity.scaleY) ;

		// Switches game from pre-start to normal state

		activity.ballReady = false ;
		activity.ballOnPaddle = false ;
		activity.ballsMoving = true ;

		// Ball speeds

		activity.normalSpeed = magnitude (balls[0].getVx(), balls[0].getVy()) ;
		activity.slowSpeed = (2.3) * activity.scaleY ;
		activity.fastSpeed = (5.3) * activity.scaleY ;

		// Starts the level's track when autoMusic is off, the case startLevel leaves to this first
		// launch; tick turns autoMusic off once a game is over.
		if (!activity.autoMusic && activity.musicEnabled) {

			if (activity.currentLevel % 2 == 0) {

				if (!activity.musicA.isPlaying()) {

					activity.musicA.seekTo(0) ;
					activity.musicA.start() ;
					activity.musicA.setLooping(true) ;

				}

			}else {

				if (!activity.musicB.isPlaying()) {

					activity.musicB.seekTo(0) ;
					activity.musicB.start() ;
					activity.musicB.setLooping(true) ;

				}

			}

		}

	}

	boolean inButtonFour (float x, float y) {

		return menuButtonRect4.contains((int)x, (int)y) ;

	}

	/**
	 * Indestructible types are 12 and 20 to 39, which covers every moving brick type.
	 */
	boolean isIndestructible (int brickId) {

		return (bricks[brickId].getType()==12 || (bricks[brickId].getType()>=20 && bricks[brickId].getType()<40)) ;

	}

	/**
	 * Picks the ball a type 27 brick follows, from active balls more than brickTrackRange below
	 * ty. It prefers the upward-moving ball nearest (tx, ty), then the downward-moving ball
	 * nearest the paddle, and otherwise returns index 0. The value 1000 marks "none found", and
	 * the 1000 * scaleX starting distances exceed any distance on screen.
	 */
	int nearestBallIndex (double tx, double ty) {

		// Picks an upward moving ball below the point, else a downward moving one, else the first ball

		int currentIndex = 1000 ;
		int currentIndex2 = 1000 ;
		double dist = 1000*activity.scaleX ;
		double dist2 = 1000*activity.scaleX ;

		for (int i=0; i<activity.maxBalls; i++) {

			if (!balls[i].isActive()||balls[i].getY() <= activity.brickTrackRange+ty) continue ;

			if (distance (balls[i].getX(), balls[i].getY(), tx, ty) < dist && balls[i].getVy() < 0) { currentIndex = i ; dist = distance (balls[i].getX(), balls[i].getY(), tx, ty) ; }

			if (distance (balls[i].getX(), balls[i].getY(), paddle.getX(), paddle.getY()) < dist2 && balls[i].getVy() > 0) { currentIndex2 = i ; dist2 = distance (balls[i].getX(), balls[i].getY(), paddle.getX(), paddle.getY()) ; }

		}

		if (currentIndex >= 1000) {

			if (currentIndex2 < 1000) {

				currentIndex = currentIndex2 ;

			}else currentIndex = 0 ;

		}

		return currentIndex ;

	}

	/**
	 * On touch-up during sticky, each type 1 slot among the first maxBalls is freed with the same
	 * up-right launch velocity as releaseFirstBall, whatever the current speed mode, and lifted 2
	 * px.
	 */
	public void releaseStuckBalls () {

		for (int i=0; i<activity.maxBalls; i++) {

			if (balls[i].getType()==1) {

				balls[i].setType(0) ;
				balls[i].setVx(1.8*activity.scaleY) ;
				balls[i].setVy(-3.3*activity.scaleY) ;
				balls[i].setY(balls[i].getY()-2.0) ;

			}

		}

	}

	/**
	 * Retry button on the game-over overlay; it shares its area with button seven, and each is
	 * gated by its own state flag.
	 */
	boolean inButtonFive (float x, float y) {

		return y>256*activity.scaleY && y<334*activity.scaleY && x>45*activity.scaleX && x<275*activity.scaleX && activity.gameOver ;

	}

	/**
	 * Brick types that reverse their vy when a ball bounces off them: 20 to 39 except 24 and 26.
	 * Only the type 25 branch of updateMovingBricks moves bricks by vy.
	 */
	boolean isTravelingBrick (int brickId) {

		return (bricks[brickId].getType()>=20 && bricks[brickId].getType()<40 && bricks[brickId].getType()!=26 && bricks[brickId].getType()!=24) ;

	}

	/**
	 * Doubles the balls. Each active ball turns 0.3 rad one way, a copy in a free slot leaves 0.3
	 * rad the other way at the same speed, and both are marked with bonus 1. Copies are switched
	 * on only in the second loop, so the first loop does not split them again. The caller checks
	 * that ballsInPlay * 2 fits within maxBalls.
	 */
	public void splitBalls () {

		for (int i=0; i<activity.maxBalls; i++ ) {

			if (balls[i].isActive()) {

				// Finds a free balls array slot

				int findBallIndex = 0 ;

				// The search starts at slot 1 and skips slots already marked with bonus 1, so two
				// copies made in one call never share a slot; it may run past maxBalls into the
				// upper half of the array.
				do {

					findBallIndex++ ;

				} while (balls[findBallIndex].isActive() || balls[findBallIndex].getBonus() == 1) ;

				activity.splitAngle = angle (balls[i].getVx(), balls[i].getVy()) ;

				activity.splitSpeed = magnitude(balls[i].getVx(), balls[i].getVy()) ;

				// Example: a ball heading at 4.5 rad continues at 4.2 while its copy leaves at
				// 4.8.
				activity.splitAngleLeft = activity.splitAngle - 0.3 ;
				activity.splitAngleRight = activity.splitAngle + 0.3 ;

				balls[i].setVx(projectX (activity.splitSpeed, activity.splitAngleLeft )) ;
				balls[i].setVy(projectY (activity.splitSpeed, activity.splitAngleLeft )) ;

				balls[findBallIndex].setVx(projectX (activity.splitSpeed, activity.splitAngleRight)) ;
				balls[findBallIndex].setVy(projectY (activity.splitSpeed, activity.splitAngleRight)) ;

				balls[findBallIndex].setX(balls[i].getX()) ;
				balls[findBallIndex].setY(balls[i].getY()) ;

				balls[i].setBonus(1) ;
				balls[findBallIndex].setBonus(1) ;

			}

		}

		// Activates every marked ball and counts them

		activity.ballsInPlay = 0 ;

		// ballsInPlay is rebuilt from the bonus marks rather than incremented.
		for (int i=0; i<activity.maxBalls; i++) {

			if (balls[i].getBonus() == 1) {

				balls[i].activate() ;
				activity.ballsInPlay++ ;

			}

		}

	}

	/**
	 * Applies a hit to a destructible brick. Type 10 takes two hits: the first turns it into type
	 * 11, worth 200 and drawn even while bricks are invisible; any other type is removed. With
	 * fireball active, a removal also plays the break sound, flashes the background, starts the
	 * explosion and, on every fifth frame, spawns debris. Score, bricksLeft and powerup drops are
	 * left to the caller.
	 */
	public void hitBrick (int brickId) {

		if (bricks[brickId].getType()!=10) {

			bricks[brickId].deactivate() ;

			if (activity.fireballActive) {

				playSound(5) ;

				activity.flashing = true ;
				brickEffects[brickId].activate() ;

				if (activity.frameCount % 5 == 0) spawnBrickDebris (brickId) ;

			}

		}else {

			bricks[brickId].setType(11) ;
			bricks[brickId].setValue(200) ;

		}

	}

	boolean inButtonSix (float x, float y) {

		return y>347*activity.scaleY && y<422*activity.scaleY && x>45*activity.scaleX && x<275*activity.scaleX && activity.gameOver ;

	}

	/**
	 * Rebuilds the current level: clears effects and bricks, restores the normal background and
	 * paddle images that the barrier powerup swaps, reloads the map and removes falling powerups.
	 * Balls are not touched; callers follow with resetBalls.
	 */
	public void resetScene () {

		resetEffects() ;
		resetBricks();
		bgIdleImage = BitmapFactory.decodeResource(getResources(), R.drawable.background) ;
		paddleImage = BitmapFactory.decodeResource(getResources(), R.drawable.paddle) ;

		// Reloads level

		loadLevel(activity.currentLevel) ;

		for (int i=0; i<activity.maxPowerups; i++) powerups[i].deactivate() ;

		activity.ballOnPaddle = true ;
		activity.ballsMoving = false ;

		activity.barrierActive = false ;
		activity.fireballActive = false ;
		activity.stickyActive = false ;
		activity.bulletsActive = false ;
		activity.gravityActive = false ;
		activity.invisibleActive = false ;

		activity.playTicks = 0 ;
		activity.fireballTimer = 0 ;
		activity.bulletTimer = 0 ;
		activity.barrierTimer = 0 ;
		activity.stickyTimer = 0 ;
		activity.speedTimer = 0 ;
		activity.gravityTimer = 0 ;
		activity.invisibleTimer = 0 ;

		//////// Resumes music

		if (activity.autoMusic && activity.musicEnabled) {

			// Codes 6 and 66 restart musicA or musicB only when music is enabled; see playSound.
			if (activity.currentLevel % 2 == 0) {

				playSound(6) ;

			}else {

				playSound(66) ;

			}

		}

	}

	/**
	 * Spawns 19 debris particles at the brick's centre, each with a random speed up to 2.4 *
	 * scaleX and a random direction, stored as debris[particle][field][brick] with fields x, y, vx
	 * and vy. Setting debrisTimer to 1 starts the 200-tick lifetime counted in updateEffects.
	 */
	public void spawnBrickDebris (int brickIndex) {

		double debrisX = bricks[brickIndex].getX() ;
		double debrisY = bricks[brickIndex].getY() ;

		activity.debrisTimer[brickIndex] = 1 ;

		for (int i=0; i<19; i++) {

			double debrisSpeed = Math.random() * 2.4 * activity.scaleX ;
			double debrisAngle = Math.random() * 6.3 ;

			//////// Sets position and random speed

			activity.debris[i][0][brickIndex] = debrisX ;
			activity.debris[i][1][brickIndex] = debrisY ;

			activity.debris[i][2][brickIndex] = projectX (debrisSpeed, debrisAngle) ;
			activity.debris[i][3][brickIndex] = projectY (debrisSpeed, debrisAngle) ;

		}

	}

	boolean inButtonSeven (float x, float y) {

		return y>256*activity.scaleY && y<334*activity.scaleY && x>45*activity.scaleX && x<275*activity.scaleX && activity.levelComplete && ViewActivity.mode == 2;

	}

	/**
	 * Sets per-type stats. Type -3 has 30 hit points, drops powerup 10 (gravity) and moves
	 * slowest; -2 has 20, drops 13 (death) and moves fastest; -1 has 25 and drops 16 (freeze).
	 * Slots of any other type keep their old velocity and hit points. Bonus 0 selects the first
	 * animation frame in onDraw.
	 */
	public void resetEnemies () {

		for (int i=0; i<activity.maxEnemies; i++) {

			switch (enemies[i].getType()) {

			case -3:
				enemies[i].setHitPoints(30);
				enemies[i].setSlot(10);
				enemies[i].setVx(0.65f*activity.scaleX) ;
				enemies[i].setVy(0.35f*activity.scaleX) ;
				break;

			case -2:
				enemies[i].setHitPoints(20);
				enemies[i].setSlot(13);
				enemies[i].setVx(1.0f*activity.scaleX) ;
				enemies[i].setVy(0.55f*activity.scaleX) ;
				break;

			case -1:
				enemies[i].setHitPoints(25);
				enemies[i].setSlot(16);
				enemies[i].setVx(0.8f*activity.scaleX) ;
				enemies[i].setVy(0.5f*activity.scaleX) ;
				break;

			}

			enemies[i].setBonus(0);

		}

	}

	/**
	 * Flips the brick's vertical velocity, which moves only type 25 bricks.
	 */
	public void reverseBrickDirection (int currentBrick) {

		bricks[currentBrick].setVy(-bricks[currentBrick].getVy()) ;

	}

	/**
	 * Save-and-quit button on the level-complete overlay in mode 2.
	 */
	boolean inButtonEight (float x, float y) {

		return y>347*activity.scaleY && y<422*activity.scaleY && x>45*activity.scaleX && x<275*activity.scaleX && activity.levelComplete && ViewActivity.mode == 2;

	}

	/**
	 * Places jokers inside random bricks on certain levels when played as the furthest level.
	 */
	public void applyLevelEvents () {

		// Runs only when ViewActivity.level equals ViewActivity.maxLevel. The first argument is
		// the number of random picks; the second is the bonus placed: 6 (bullets) on level 0 and
		// 12 (joker) on the others.
		if (ViewActivity.level == ViewActivity.maxLevel) {

			switch (activity.currentLevel) {

			case 0:
				setRandomBrickType(1, 6);
				break;

			case 4:
				setRandomBrickType(1, 12);
				break;

			case 198:
				setRandomBrickType(1, 12);
				break;

			case 261:
				setRandomBrickType(1, 12);
				break;

			case 341:
				setRandomBrickType(1, 12);
				break;

			case 500:
				setRandomBrickType(3, 12);
				break;

			case 589:
				setRandomBrickType(2, 12);
				break;

			case 715:
				setRandomBrickType(2, 12);
				break;

			}

		}

	}

	/**
	 * Turns the ball's direction by +0.08 rad at the same speed.
	 */
	public void aimBallDown (int ballIndex) {

		activity.bounceSpeed = magnitude(balls[ballIndex].getVx(), balls[ballIndex].getVy()) ;
		activity.bounceAngle = angle (balls[ballIndex].getVx(), balls[ballIndex].getVy()) ;
		activity.bounceAngle = activity.bounceAngle+0.08 ;
		balls[ballIndex].setVx(projectX (activity.bounceSpeed, activity.bounceAngle )) ;
		balls[ballIndex].setVy(projectY (activity.bounceSpeed, activity.bounceAngle )) ;

	}

	/**
	 * Moves every active powerup down by fallSpeed, applies the one the paddle touches, and drops
	 * any that pass bottomLimit. After any catch, every ball's speed is reset to the current speed
	 * mode and the paddle width to paddleSize, so a catch of any type re-applies those two
	 * settings.
	 */
	public void collectPowerups () {

		if (activity.powerupsFalling>0) {

			for (int i=0; i<activity.maxPowerups; i++) {

				if (powerups[i].isActive()) {

					// Moves power-up down

					powerups[i].setY(powerups[i].getY() + activity.fallSpeed);

					// Collects power-up with paddle

					if (powerups[i].collides(paddle)) {

						powerups[i].deactivate() ;
						activity.powerupsFalling-- ;

						switch (powerups[i].getType()) {

						// Splits balls
						case 1:

							// Splitting is skipped when the doubled count would exceed maxBalls.
							if (activity.ballsInPlay * 2 <= activity.maxBalls) splitBalls();
							break;

						// Random paddle size
						case 2:

							// Paddle size toggles. A small or large paddle returns to normal; a
							// normal one becomes small when r, Math.abs of a random int modulo
							// 100, is above 50, and large otherwise.
							if (activity.paddleSize==1 || activity.paddleSize==3) {

								activity.paddleSize = 2 ;

							}else {

								if (Math.abs(new Random().nextInt() % 100) > 50) activity.paddleSize = 1 ; else activity.paddleSize = 3 ;
								activity.paddleSizeActive = true ;

							}

							break;

						// Activates barrier
						case 3:

							activity.barrierTimer = 0;
							activity.barrierActive = true;

							// Code 13 plays the barrier start sound and code 15 starts the looping
							// hum.
							playSound(13) ;
							playSound(15) ;

							break;

						// Random score bonus
						case 4:
							int r = Math.abs(new Random().nextInt() % 100) ;
							int c = 1 ;

							// r below 2 gives 10000, r from 2 to 19 gives 2000, and higher values
							// give 1000.
							if (r < 20) c = 2 ;
							if (r < 2) c = 3 ;

							switch (c) {

							case 1:
								activity.currentScore += 1000 ;
								break;

							case 2:
								activity.currentScore += 2000 ;
								break;

							case 3:
								activity.currentScore += 10000 ;
								break;

							}

							if (activity.currentScore >= activity.highScore) activity.highScore = activity.currentScore ;
							// The text is placed where the powerup was caught, with x capped at
							// 245 reference pixels. Its type picks the lines onDraw prints: 1 to 3
							// are the score amounts, 4 extra ball, 5 joker and 6 death.
							if (powerups[i].getX() < activity.scaleX*245) bonusTexts[activity.nextBonusText].setX(powerups[i].getX()) ; else bonusTexts[activity.nextBonusText].setX(activity.scaleX*245) ;
							bonusTexts[activity.nextBonusText].setY(powerups[i].getY()) ;
							bonusTexts[activity.nextBonusText].setType(c) ;
							activity.nextBonusText++ ;

							if (activity.nextBonusText > 9) activity.nextBonusText = 0 ;

							break;

						// Activates fireball
						case 5:

							activity.fireballTimer = 0;
							activity.fireballActive = true;

							playSound(12) ;

							break;

						// Activates bullet shooter
						case 6:
							// tick fires the volleys while bulletTimer counts.
							activity.bulletsActive = true;
							activity.bulletTimer = 0;
							break;

						// Sticky paddle
						case 7:
							activity.stickyTimer = 0;
							activity.stickyActive = true;
							break;

						// Extra ball
						case 8:
							// Lives are capped at 9, which the ten ammoRects can show.
							if (activity.lives<9) activity.lives++ ;
							if (powerups[i].getX() < activity.scaleX*245) bonusTexts[activity.nextBonusText].setX(powerups[i].getX()) ; else bonusTexts[activity.nextBonusText].setX(activity.scaleX*245) ;
							bonusTexts[activity.nextBonusText].setY(powerups[i].getY()) ;
							bonusTexts[activity.nextBonusText].setType(4) ;
							activity.nextBonusText++ ;

							if (activity.nextBonusText > 9) activity.nextBonusText = 0 ;

							break;

						// Random ball speed
						case 9:

							activity.speedActive = true;

							// Same toggle as the paddle size: slow or fast returns to normal, and
							// normal becomes slow or fast at random. The loop after the switch
							// applies the speed.
							if (activity.ballSpeedMode==1 || activity.ballSpeedMode==3) {

								activity.ballSpeedMode = 2 ;

							}else {

								if (Math.abs(new Random().nextInt() % 100) > 50) {

									activity.ballSpeedMode = 1 ;

								} else {

									activity.ballSpeedMode = 3 ;

								}

							}

							break;

						// Ball gravity
						case 10:

							activity.gravityTimer = 0 ;

							// Frame parity picks the direction: even frames give 1, pulling balls
							// down, and odd frames give -1, pulling them up.
							if ((activity.frameCount % 2) == 0) {

								activity.gravityDirection = 1 ;

							}else {

								activity.gravityDirection = -1 ;

							}

							activity.gravityActive = true ;

							break;

						// Invisible bricks
						case 11:

							activity.invisibleTimer = 0 ;
							activity.invisibleActive = true ;

							break;

						// Joker
						case 12:
							// The joker count is a static field and carries across games.
							ViewActivity.jokers++ ;
							if (powerups[i].getX() < activity.scaleX*245) bonusTexts[activity.nextBonusText].setX(powerups[i].getX()) ; else bonusTexts[activity.nextBonusText].setX(activity.scaleX*245) ;
							bonusTexts[activity.nextBonusText].setY(powerups[i].getY()) ;
							bonusTexts[activity.nextBonusText].setType(5) ;
							activity.nextBonusText++ ;

							if (activity.nextBonusText > 9) activity.nextBonusText = 0 ;

							break;

						// Death
						case 13:
							// Death sets its text but does not advance nextBonusText; deathActive
							// makes tick save progress and end the process 200 ticks later.
							if (powerups[i].getX() < activity.scaleX*245) bonusTexts[activity.nextBonusText].setX(powerups[i].getX()) ; else bonusTexts[activity.nextBonusText].setX(activity.scaleX*245) ;
							bonusTexts[activity.nextBonusText].setY(powerups[i].getY()) ;
							bonusTexts[activity.nextBonusText].setType(6) ;
							activity.deathActive = true ;
							break;

						// Small balls
						case 14:

							activity.smallBallTimer = 0 ;
							activity.smallBallsActive = true ;

							// Shrinks the first maxBalls balls; tick restores the normal radius
							// after 1200 ticks.
							for (int j=0; j<activity.maxBalls; j++) {

								balls[j].setHalfWidth(activity.smallBallRadius) ;
								balls[j].setHalfHeight(activity.smallBallRadius) ;

							}

							break;

						// Ball steering
						case 15:

							// Steering also forces the slow speed mode; for 1200 ticks, tick turns
							// the balls with paddle motion.
							activity.enemyShotParams[0] = 100 ;
							activity.enemyShotParams[1] = 50 ;
							activity.enemyShotParams[2] = 0 ;

							activity.ballSpeedMode = 1 ;
							activity.steerTimer = 0 ;
							activity.steerActive = true ;

							break;

						// Freezes paddle dragging
						case 16:

							// While frozen, ACTION_MOVE no longer places the paddle; tick lifts
							// the freeze after 150 ticks.
							activity.paddleFrozen = true ;

							break;

						// Activates paddle laser
						case 17:
							activity.laserTimer = 0 ;
							activity.laserActive = true ;
							break;

						}

						//////// Updates balls speed

						for (int j=0; j<activity.maxBalls; j++) {

							// Keeps each ball's direction and replaces its speed with the mode's
							// value; mode 3, for example, sets every ball to 5.3 * scaleY.
							activity.angleValue = angle (balls[j].getVx(), balls[j].getVy()) ;
							activity.speedValue = magnitude (balls[j].getVx(), balls[j].getVy()) ;

							switch (activity.ballSpeedMode) {

							case 1:
								activity.speedValue = activity.slowSpeed ;
								break;

							case 2:
								activity.speedValue = activity.normalSpeed ;
								break;

							case 3:
								activity.speedValue = activity.fastSpeed ;
								break;

							}

							balls[j].setVx(projectX (activity.speedValue, activity.angleValue )) ;
							balls[j].setVy(projectY (activity.speedValue, activity.angleValue )) ;

						}

						//////// Updates paddle size

						switch (activity.paddleSize) {

						// Half widths of 25, 40 and 60 reference pixels give paddles 50, 80 and
						// 120 wide.
						case 1:
							paddle.setHalfWidth((int)((25)*activity.scaleX));
							break;

						case 2:
							paddle.setHalfWidth((int)((40)*activity.scaleX));
							break;

						case 3:
							paddle.setHalfWidth((int)((60)*activity.scaleX));
							break;

						}

						//////// Readjusts paddle side limits

						activity.paddleMinX = activity.bounds[5] + paddle.getHalfWidth() ;
						// The limits follow the new width so the paddle stays inside the walls.
						activity.paddleMaxX = activity.bounds[6] - paddle.getHalfWidth() ;

					}

					//// Destroys falling power-up if it reaches the bottom of the play field

					if (powerups[i].getY() > activity.bottomLimit) {

						// A powerup that passes bottomLimit, 20 reference pixels below the screen,
						// is lost.
						powerups[i].deactivate() ;
						activity.powerupsFalling-- ;

					}

				}

			}

		}

	}

	/**
	 * Turns the ball's direction by +0.16 rad at the same speed.
	 */
	public void aimBallUp (int ballIndex) {

		activity.bounceSpeed = magnitude(balls[ballIndex].getVx(), balls[ballIndex].getVy()) ;
		activity.bounceAngle = angle (balls[ballIndex].getVx(), balls[ballIndex].getVy()) ;
		activity.bounceAngle = activity.bounceAngle+0.16 ;

		balls[ballIndex].setVx(projectX (activity.bounceSpeed, activity.bounceAngle )) ;
		balls[ballIndex].setVy(projectY (activity.bounceSpeed, activity.bounceAngle )) ;

	}

	/**
	 * Returns a value from 0 to indexMax - 1; indexMax 0 makes the modulo throw
	 * ArithmeticException.
	 */
	int randomIndex (int indexMax) {

		return Math.abs(new Random().nextInt() % indexMax) ;

	}

	/**
	 * Moves active bonus texts up by fallSpeed per frame. After frame 22 each loses 2 alpha per
	 * frame and is switched off at alpha 2 or below. Example: starting from alpha 255, a text is
	 * gone 127 frames after it starts fading, about 2.3 s at 18 ms per frame.
	 */
	public void updateBonusTexts () {

		for (int i=0; i<activity.maxPowerups; i++) {

			if (bonusTexts[i].isActive()) {

				bonusTexts[i].nextFrame() ;
				bonusTexts[i].setY(bonusTexts[i].getY()-activity.fallSpeed) ;
				if (bonusTexts[i].getFrame() > 22) bonusTexts[i].setAlpha(bonusTexts[i].getAlpha()-2) ;

				if (bonusTexts[i].getAlpha() <= 2) {

					bonusTexts[i].deactivate() ;

				}

			}

		}

	}

	/**
	 * Empties the first maxBricks slots and zeroes their type, so loadLevel refills from a clean
	 * grid.
	 */
	public void resetBricks () {

		for (int i=0; i<activity.maxBricks; i++) {

			bricks[i].deactivate() ;
			bricks[i].setType(0) ;

		}

	}

	/**
	 * Plays or stops sounds by code. Effect codes (1 to 18 and 1000) act only while soundEnabled,
	 * and music codes 6, 7, 66, 77 and 88 only while musicEnabled; the two sets do not overlap, so
	 * a call matches at most one switch. One-shot effects seek to 0 first, so repeating a code
	 * restarts its clip.
	 */
	void playSound (int soundEffect) {

		if (activity.soundEnabled) switch (soundEffect) {

		case 1:
		    activity.sndStart.seekTo(0);
		    activity.sndStart.start() ;
			break;

		case 2:
		    activity.sndBrickHit.seekTo(0);
		    activity.sndBrickHit.start() ;
			break;

		case 3:
		    activity.sndPaddleHit.seekTo(0);
		    activity.sndPaddleHit.start() ;
			break;

		case 4:
		    activity.sndWallBounce.seekTo(0);
		    activity.sndWallBounce.start();
			break;

		case 5:
		    activity.sndBrickDestroyed.seekTo(0);
		    activity.sndBrickDestroyed.start() ;
			break;

		case 8:
			if (activity.sndBrickDestroyed.isPlaying()) activity.sndBrickDestroyed.pause() ;
			break;

		// Code 10 starts the level-cleared sound and pauses the powerup and barrier sounds.
		case 10:
			activity.sndLevelCleared.start() ;
			if (activity.sndPowerupEnding.isPlaying()) activity.sndPowerupEnding.pause() ;
			if (activity.sndBarrierOn.isPlaying()) activity.sndBarrierOn.pause() ;
			if (activity.sndBarrierHum.isPlaying()) activity.sndBarrierHum.pause() ;
			if (activity.sndBarrierEnding.isPlaying()) activity.sndBarrierEnding.pause() ;
			if (activity.sndFireballOn.isPlaying()) activity.sndFireballOn.pause() ;
			if (activity.sndBulletsFired.isPlaying()) activity.sndBulletsFired.pause() ;
			break;

		case 11:
		    activity.sndPowerupEnding.seekTo(0);
		    activity.sndPowerupEnding.start();
			break;

		case 12:
			activity.sndFireballOn.seekTo(0);
			activity.sndFireballOn.start() ;
			break;

		case 13:
			activity.sndBarrierOn.seekTo(0);
			activity.sndBarrierOn.start() ;
			break;

		case 14:
			activity.sndBarrierEnding.seekTo(0);
			activity.sndBarrierEnding.start() ;
			break;

		case 15:
			// The barrier hum loops until code 16 stops it.
			if (!activity.sndBarrierHum.isPlaying()) { activity.sndBarrierHum.start() ; activity.sndBarrierHum.setLooping(true) ; }
			break;

		// Code 16 pauses the hum that code 15 loops.
		case 16:
			if (activity.sndBarrierHum.isPlaying()) activity.sndBarrierHum.pause() ;
			break;

		case 17:
			activity.sndBulletsFired.seekTo(0);
			activity.sndBulletsFired.start() ;
			break;

		case 18:
			activity.sndLaserFired.seekTo(0);
			activity.sndLaserFired.start() ;
			break;

		// Code 1000 pauses every lingering powerup and barrier sound; it is used when a game or
		// level starts and on exits.
		case 1000:
		    if (activity.sndPowerupEnding.isPlaying()) activity.sndPowerupEnding.pause() ;
		    if (activity.sndBarrierOn.isPlaying()) activity.sndBarrierOn.pause() ;
		    if (activity.sndBarrierHum.isPlaying()) activity.sndBarrierHum.pause() ;
		    if (activity.sndBarrierEnding.isPlaying()) activity.sndBarrierEnding.pause() ;
		    if (activity.sndFireballOn.isPlaying()) activity.sndFireballOn.pause() ;
		    if (activity.sndBulletsFired.isPlaying()) activity.sndBulletsFired.pause() ;
		    if (activity.sndLaserFired.isPlaying()) activity.sndLaserFired.pause() ;
			break;

		}

		// Codes 6 and 66 start musicA or musicB from the beginning, looped, only when it is not
		// already playing; 7 and 77 pause them so a later start resumes; 88 stops both.
		if (activity.musicEnabled) switch (soundEffect) {

		case 6:
			if (!activity.musicA.isPlaying() && activity.musicEnabled) { activity.musicA.seekTo(0) ; activity.musicA.start() ; activity.musicA.setLooping(true) ; }
			break;

		case 7:
			if (activity.musicA.isPlaying()) activity.musicA.pause() ;
			break;

		case 66:
			if (!activity.musicB.isPlaying() && activity.musicEnabled) { activity.musicB.seekTo(0) ; activity.musicB.start() ; activity.musicB.setLooping(true) ; }
			break;

		case 77:
			if (activity.musicB.isPlaying()) activity.musicB.pause() ;
			break;

		case 88:
			activity.musicA.stop() ;
			activity.musicB.stop() ;
			break;

		}

	}

	/**
	 * Glides the paddle toward touchX by paddleStep per frame while paddleDragging is set. Once
	 * within 5 * scaleX it clears paddleDragging, and from then on ACTION_MOVE places the paddle
	 * directly under the finger. Example: 100 reference pixels away, the paddle arrives in about
	 * 14 frames at 7 reference pixels per step. The waiting ball moves with it, and the final
	 * clamps undo any step past the limits.
	 */
	public void movePaddle () {

		// If paddle is outside 5 px free displacement area

		if (Math.abs(activity.touchX-paddle.getX()) > 5 * activity.scaleX) {

			// Leftward paddle movement

			if (activity.touchX < paddle.getX() && paddle.getX() > activity.paddleMinX) paddle.setX(paddle.getX() - activity.paddleStep) ;

			// Rightward paddle movement

			if (activity.touchX > paddle.getX() && paddle.getX() < activity.paddleMaxX) paddle.setX(paddle.getX() + activity.paddleStep) ;

			// Keeps the waiting ball on the paddle

			if (activity.ballOnPaddle) balls[0].setX(paddle.getX()) ;

		}else activity.paddleDragging = false ;

		// Keeps paddle inside its limits

		if (paddle.getX() > activity.paddleMaxX) paddle.setX(activity.paddleMaxX) ;
		if (paddle.getX() < activity.paddleMinX) paddle.setX(activity.paddleMinX) ;

	}

	/**
	 * Fires a pair of laser shots from the paddle's two ends, 10 reference pixels above its
	 * centre, moving straight up at 4 * scaleX per frame.
	 */
	public void fireLaser () {

		playSound(18) ;

		shots[activity.nextShotIndex].setX((int) paddle.getX() - paddle.getHalfWidth()) ;
		shots[activity.nextShotIndex+1].setX((int) paddle.getX() + paddle.getHalfWidth()) ;

		shots[activity.nextShotIndex].setY((int) paddle.getY() - activity.scaleY * 10.0f);
		shots[activity.nextShotIndex+1].setY((int) paddle.getY() - activity.scaleY * 10.0f) ;

		shots[activity.nextShotIndex].setVx(0.0) ;
		shots[activity.nextShotIndex+1].setVx(0.0) ;

		shots[activity.nextShotIndex].setVy(activity.scaleX * -4.0f) ;
		shots[activity.nextShotIndex+1].setVy(activity.scaleX * -4.0f) ;

		// Resetting the frame to 0 holds off tick's steering until the shot is more than 20 frames
		// old.
		shots[activity.nextShotIndex].setFrame(0) ;
		shots[activity.nextShotIndex+1].setFrame(0) ;

		shots[activity.nextShotIndex].activate() ;
		shots[activity.nextShotIndex+1].activate() ;

		// nextShotIndex advances by two per volley and restarts at 0 when it reaches maxShots - 2;
		// fireBullets shares the same index.
		activity.nextShotIndex = activity.nextShotIndex + 2 ;

		//////// Resets counter if needed

		if (activity.nextShotIndex == activity.maxShots-2) activity.nextShotIndex = 0 ;

	}

	/**
	 * For each active laser shot: ages it, records its trail, moves it, and ends it at the ceiling
	 * or a side wall, on a brick or on an enemy. Destructible bricks, type 10 included, go in one
	 * hit with the same score, powerup, sound, flash, explosion and debris as for bullets; an
	 * indestructible brick stops the shot with an explosion.
	 */
	public void updateLasers (){

		if (activity.laserActive) {

			for (int i=0; i<activity.maxShots; i++) {

				if (shots[i].isActive()) {

					shots[i].nextFrame() ;

					// Updates laser trail circularly

					shots[i].setSlot((shots[i].getSlot() > activity.shotTrailLength-1)? 1: shots[i].getSlot() + 1) ;
					// Same ring-buffer scheme as the ball trail, over shotTrailLength slots in
					// this shot's row.
					brickEffectGrid[i][shots[i].getSlot()-1].setX(shots[i].getX()) ;
					brickEffectGrid[i][shots[i].getSlot()-1].setY(shots[i].getY()) ;
					brickEffectGrid[i][shots[i].getSlot()-1].setFrame(1) ;
					brickEffectGrid[i][shots[i].getSlot()-1].activate() ;

					// Moves the laser shot

					shots[i].setX(shots[i].getX()+shots[i].getVx()) ;
					shots[i].setY(shots[i].getY()+shots[i].getVy()) ;

					// Clears laser shots once they reach either the ceiling or any of the side walls

					if (shots[i].getY() <= activity.ballMinY || shots[i].getX() <= activity.ballMinX || shots[i].getX() >= activity.ballMaxX) {

						// A shot that leaves the field explodes where it stopped.
						shotEffects[i].setX(shots[i].getX()) ;
						shotEffects[i].setY(shots[i].getY()) ;
						shots[i].deactivate() ;
						shots[i].setFrame(0) ;
						shotEffects[i].activate() ;

					}

					for (int j=0; j<activity.maxBricks; j++) {

						// If shot touches a brick

						if ((shots[i].collides(bricks[j])) && shots[i].isActive() && bricks[j].isActive()) {

							// The check on the shot being active stops it from hitting anything
							// else after its first contact in this frame. Score is added before
							// the indestructible test, but indestructible bricks are worth 0.
							activity.currentScore += bricks[j].getValue() ;

							if (activity.currentScore >= activity.highScore) activity.highScore = activity.currentScore ;

							if (!isIndestructible(j)) {

								spawnPowerup (bricks[j].getBonus(), (int)bricks[j].getX(), (int)bricks[j].getY()) ;
								playSound(5) ;

								// The background flash starts only on even frames.
								if (activity.frameCount % 2 == 0) activity.flashing = true ;

								shots[i].deactivate() ;

								bricks[j].deactivate() ;
								brickEffects[j].activate() ;

								if (activity.frameCount % 5 == 0) spawnBrickDebris (j) ;

								activity.bricksLeft-- ;

								// Type 10 is worth 0, so adding 200 gives it the same total as its
								// two-hit path through hitBrick.
								if (bricks[j].getType()==10) activity.currentScore += 200 ;

							}else {

								// Shot explodes on indestructible brick

								shotEffects[i].setX(shots[i].getX()) ;
								shotEffects[i].setY(shots[i].getY()) ;
								shots[i].deactivate() ;
								shots[i].setFrame(0) ;
								shotEffects[i].activate() ;

							}

						}

					}

					// If at least one enemy is present

					if (activity.enemyCount > 0) for (int j=0; j<activity.maxEnemies; j++) {

						if ((shots[i].collides(enemies[j])) && shots[i].isActive() && enemies[j].isActive()) {

							// Each laser contact costs the enemy one hit point. At zero the enemy
							// dies, counts down bricksLeft and scores by type: 20000 for -3, 50000
							// for -2 and 30000 for -1.
							enemies[j].loseHitPoint() ;

							shotEffects[i].setX(shots[i].getX()) ;
							shotEffects[i].setY(shots[i].getY()) ;
							shots[i].deactivate() ;
							shots[i].setFrame(0) ;
							shotEffects[i].activate() ;

							playSound(5) ;

							if (activity.frameCount % 2 == 0) activity.flashing = true ;

							if (enemies[j].getHitPoints() <= 0) {

								activity.bricksLeft-- ;

								enemyEffects[j].setX(enemies[j].getX()) ;
								enemyEffects[j].setY(enemies[j].getY()) ;

								enemies[j].deactivate() ;

								playSound(5) ;

								enemyEffects[j].activate() ;

								if (activity.frameCount % 2 == 0) activity.flashing = true ;

								//////// Adds points depending on enemy type

								switch (enemies[j].getType()) {

								case -3:
									activity.currentScore += 20000 ;
									break;

								case -2:
									activity.currentScore += 50000 ;
									break;

								case -1:
									activity.currentScore += 30000 ;
									break;

								}

								if (activity.currentScore >= activity.highScore) activity.highScore = activity.currentScore ;

							}

						}

					}

				}

			}

		}

	}

	/**
	 * Draws one frame in layers: background, bricks, bonus texts, fireball trails, laser shots and
	 * trails, balls, lives, powerups, paddle, bullets, enemies, barrier and counters, then the HUD
	 * frame, explosions and debris, and finally the overlays, pause menu and loading screen.
	 * Bitmaps are drawn with a null source rect, so each whole image is scaled into its
	 * destination rect.
	 */
	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawColor(Color.BLACK);

		// Draws background, flashing if required

		if (activity.backgroundFlash) if (!activity.flashing) {

			// The background is drawn only when backgroundFlash is set; during a flash, tick
			// advances flashFrame through 1 to 4, one step every third frame.
			canvas.drawBitmap(bgIdleImage, null, playRect, null) ;

		}else {

			switch (activity.flashFrame) {
			case 1 :
				canvas.drawBitmap(bgFlashImage1, null, playRect, null) ;
				break;
			case 2 :
				canvas.drawBitmap(bgFlashImage2, null, playRect, null) ;
				break;
			case 3 :
				canvas.drawBitmap(bgFlashImage3, null, playRect, null) ;
				break;
			case 4 :
				canvas.drawBitmap(bgFlashImage4, null, playRect, null) ;
				break;
			}

		}

		/////// Draws bricks

		for (int i=0; i < activity.maxBricks; i++) {

			if (bricks[i].isActive()) {

				// Rects are built from the brick centre and half sizes, truncated to whole pixels.
				brickRects[i].set ((int)(bricks[i].getX()-bricks[i].getHalfWidth()), (int)(bricks[i].getY())-bricks[i].getHalfHeight(), (int)(bricks[i].getX()+bricks[i].getHalfWidth()), (int)(bricks[i].getY())+bricks[i].getHalfHeight());

				switch (bricks[i].getType()){

				case 1:
					// While the invisible powerup runs, types 1 to 10 are hidden and types 11 to
					// 13 stay visible.
					if (!activity.invisibleActive) canvas.drawBitmap(brickImage1, null, brickRects[i], null) ;
					break;

				case 2:
					if (!activity.invisibleActive) canvas.drawBitmap(brickImage2, null, brickRects[i], null) ;
					break;

				case 3:
					if (!activity.invisibleActive) canvas.drawBitmap(brickImage3, null, brickRects[i], null) ;
					break;

				case 4:
					if (!activity.invisibleActive) canvas.drawBitmap(brickImage4, null, brickRects[i], null) ;
					break;

				case 5:
					if (!activity.invisibleActive) canvas.drawBitmap(brickImage5, null, brickRects[i], null) ;
					break;

				case 6:
					if (!activity.invisibleActive) canvas.drawBitmap(brickImage6, null, brickRects[i], null) ;
					break;

				case 7:
					if (!activity.invisibleActive) canvas.drawBitmap(brickImage7, null, brickRects[i], null) ;
					break;

				case 8:
					if (!activity.invisibleActive) canvas.drawBitmap(brickImage8, null, brickRects[i], null) ;
					break;

				case 9:
					if (!activity.invisibleActive) canvas.drawBitmap(brickImage9, null, brickRects[i], null) ;
					break;

				case 10:
					if (!activity.invisibleActive) canvas.drawBitmap(brickImage10, null, brickRects[i], null) ;
					break;

				case 11:
					canvas.drawBitmap(brickImage11, null, brickRects[i], null) ;
					break;

				case 12:
					canvas.drawBitmap(brickImage12, null, brickRects[i], null) ;
					break;

				case 13:
					canvas.drawBitmap(brickImage13, null, brickRects[i], null) ;
					break;

					/////// Special bricks

				case 20:
					// Types 28 to 30, and any other type without a case, are not drawn.
					canvas.drawBitmap(movingBrickImageA, null, brickRects[i], null) ;
					break;

				case 21:
					canvas.drawBitmap(movingBrickImageA, null, brickRects[i], null) ;
					break;

				case 22:
					canvas.drawBitmap(movingBrickImageB, null, brickRects[i], null) ;
					break;

				case 23:
					canvas.drawBitmap(movingBrickImageB, null, brickRects[i], null) ;
					break;

				case 24:
					if (activity.invisibleActive) canvas.drawBitmap(brickImage24, null, brickRects[i], null) ;
					break;

				case 25:
					canvas.drawBitmap(movingBrickImage25, null, brickRects[i], null) ;
					break;

				case 26:
					canvas.drawBitmap(movingBrickImage26, null, brickRects[i], null) ;
					break;

				case 27:
					canvas.drawBitmap(brickImage27, null, brickRects[i], null) ;
					break;

				case 31:
					canvas.drawBitmap(movingBrickImageC, null, brickRects[i], null) ;
					break;

				case 32:
					canvas.drawBitmap(movingBrickImageC, null, brickRects[i], null) ;
					break;

				case 33:
					canvas.drawBitmap(movingBrickImageC, null, brickRects[i], null) ;
					break;

				case 34:
					canvas.drawBitmap(movingBrickImageC, null, brickRects[i], null) ;
					break;

				case 35:
					canvas.drawBitmap(movingBrickImageC, null, brickRects[i], null) ;
					break;

				case 36:
					canvas.drawBitmap(movingBrickImageC, null, brickRects[i], null) ;
					break;

				case 37:
					canvas.drawBitmap(movingBrickImageD, null, brickRects[i], null) ;
					break;

				case 38:
					canvas.drawBitmap(movingBrickImageD, null, brickRects[i], null) ;
					break;

				case 39:
					canvas.drawBitmap(movingBrickImageD, null, brickRects[i], null) ;
					break;

				}

			}

		}

		/////// Draws bonus texts

		for (int i=0; i<activity.maxBonusTexts - 2; i++) {

			if (bonusTexts[i].isActive()) {

				// Each text's colour and alpha are read from its own record every frame, which
				// makes the fade from updateBonusTexts visible.
				activity.bonusPaints[i].setARGB(bonusTexts[i].getAlpha(), bonusTexts[i].getRed(), bonusTexts[i].getGreen(), bonusTexts[i].getBlue()) ;

				// Types 1 to 6 match collectPowerups: score bonuses of 1000, 2000 and 10000, extra
				// ball, extra joker and death. The second line sits 15 reference pixels lower.
				switch (bonusTexts[i].getType()) {

				case 1:
					canvas.drawText("BONUS", (float) bonusTexts[i].getX(), (float) bonusTexts[i].getY(), activity.bonusPaints[i]);
					canvas.drawText("+ 1.000", (float) bonusTexts[i].getX(), (float) bonusTexts[i].getY()+15*activity.scaleY, activity.bonusPaints[i]);
					break;

				case 2:
					canvas.drawText("BONUS", (float) bonusTexts[i].getX(), (float) bonusTexts[i].getY(), activity.bonusPaints[i]);
					canvas.drawText("+ 2.000", (float) bonusTexts[i].getX(), (float) bonusTexts[i].getY()+15*activity.scaleY, activity.bonusPaints[i]);
					break;

				case 3:
					canvas.drawText("BONUS", (float) bonusTexts[i].getX(), (float) bonusTexts[i].getY(), activity.bonusPaints[i]);
					canvas.drawText("+ 10.000", (float) bonusTexts[i].getX(), (float) bonusTexts[i].getY()+15*activity.scaleY, activity.bonusPaints[i]);
					break;

				case 4:
					canvas.drawText("EXTRA", (float) bonusTexts[i].getX(), (float) bonusTexts[i].getY(), activity.bonusPaints[i]);
					canvas.drawText("BALL", (float) bonusTexts[i].getX(), (float) bonusTexts[i].getY()+15*activity.scaleY, activity.bonusPaints[i]);
					break;

				case 5:
					canvas.drawText("EXTRA", (float) bonusTexts[i].getX(), (float) bonusTexts[i].getY(), activity.bonusPaints[i]);
					canvas.drawText("JOKER", (float) bonusTexts[i].getX(), (float) bonusTexts[i].getY()+15*activity.scaleY, activity.bonusPaints[i]);
					break;

				case 6:
					canvas.drawText("DEATH", (float) bonusTexts[i].getX(), (float) bonusTexts[i].getY(), activity.bonusPaints[i]);
					break;

				}

			}

		}

		/////// Draws ball trail effect

		if (activity.fireballActive) for (int i=0; i<activity.maxBalls; i++) {

			// Only frames 1 to 9 have images, so trail points past frame 9 are not drawn.
			for (int j=0; j<activity.trailLength; j++) {

				if (ballEffectGrid[i][j].isActive()) {

					ballEffectRectGrid[i][j].set ((int)(ballEffectGrid[i][j].getX()-ballEffectGrid[i][j].getHalfWidth()), (int)(ballEffectGrid[i][j].getY())-ballEffectGrid[i][j].getHalfHeight(), (int)(ballEffectGrid[i][j].getX()+ballEffectGrid[i][j].getHalfWidth()), (int)(ballEffectGrid[i][j].getY())+ballEffectGrid[i][j].getHalfHeight());

					switch (ballEffectGrid[i][j].getFrame()) {

					case 1:
						canvas.drawBitmap(shotFxImage1, null, ballEffectRectGrid[i][j], null) ;
						break;

					case 2:
						canvas.drawBitmap(shotFxImage2, null, ballEffectRectGrid[i][j], null) ;
						break;

					case 3:
						canvas.drawBitmap(shotFxImage3, null, ballEffectRectGrid[i][j], null) ;
						break;

					case 4:
						canvas.drawBitmap(shotFxImage4, null, ballEffectRectGrid[i][j], null) ;
						break;

					case 5:
						canvas.drawBitmap(shotFxImage5, null, ballEffectRectGrid[i][j], null) ;
						break;

					case 6:
						canvas.drawBitmap(shotFxImage6, null, ballEffectRectGrid[i][j], null) ;
						break;

					case 7:
						canvas.drawBitmap(shotFxImage7, null, ballEffectRectGrid[i][j], null) ;
						break;

					case 8:
						canvas.drawBitmap(shotFxImage8, null, ballEffectRectGrid[i][j], null) ;
						break;

					case 9:
						canvas.drawBitmap(shotFxImage9, null, ballEffectRectGrid[i][j], null) ;
						break;

					}

				}

			}

		}

		/////// Draws paddle shots and their trails

		if (activity.laserActive) {

			for (int i=0; i<activity.maxShots; i++) {

				// Laser shots are drawn as 4 by 4 reference-pixel squares in shotPaint.
				if (shots[i].isActive()) canvas.drawRect((int)(shots[i].getX() - (2 * activity.scaleX)), (int)(shots[i].getY() - (2 * activity.scaleX)), (int)(shots[i].getX() + (2 * activity.scaleX)), (int)(shots[i].getY() + (2 * activity.scaleX)), activity.shotPaint);

				for (int j=0; j<activity.shotTrailLength; j++) {

					if (brickEffectGrid[i][j].isActive()) {

						brickEffectRectGrid[i][j].set ((int)(brickEffectGrid[i][j].getX()-brickEffectGrid[i][j].getHalfWidth()), (int)(brickEffectGrid[i][j].getY())-brickEffectGrid[i][j].getHalfHeight(), (int)(brickEffectGrid[i][j].getX()+brickEffectGrid[i][j].getHalfWidth()), (int)(brickEffectGrid[i][j].getY())+brickEffectGrid[i][j].getHalfHeight());

						switch (brickEffectGrid[i][j].getFrame()) {

						case 1:
							canvas.drawBitmap(blastFxImage1, null, brickEffectRectGrid[i][j], null) ;
							break;

						case 2:
							canvas.drawBitmap(blastFxImage2, null, brickEffectRectGrid[i][j], null) ;
							break;

						case 3:
							canvas.drawBitmap(blastFxImage3, null, brickEffectRectGrid[i][j], null) ;
							break;

						case 4:
							canvas.drawBitmap(blastFxImage4, null, brickEffectRectGrid[i][j], null) ;
							break;

						case 5:
							canvas.drawBitmap(blastFxImage5, null, brickEffectRectGrid[i][j], null) ;
							break;

						case 6:
							canvas.drawBitmap(blastFxImage6, null, brickEffectRectGrid[i][j], null) ;
							break;

						case 7:
							canvas.drawBitmap(blastFxImage7, null, brickEffectRectGrid[i][j], null) ;
							break;

						case 8:
							canvas.drawBitmap(blastFxImage8, null, brickEffectRectGrid[i][j], null) ;
							break;

						case 9:
							canvas.drawBitmap(blastFxImage9, null, brickEffectRectGrid[i][j], null) ;
							break;

						case 10:
							canvas.drawBitmap(blastFxImage10, null, brickEffectRectGrid[i][j], null) ;
							break;

						case 11:
							canvas.drawBitmap(blastFxImage11, null, brickEffectRectGrid[i][j], null) ;
							break;

						case 12:
							canvas.drawBitmap(blastFxImage12, null, brickEffectRectGrid[i][j], null) ;
							break;

						case 13:
							canvas.drawBitmap(blastFxImage13, null, brickEffectRectGrid[i][j], null) ;
							break;

						case 14:
							canvas.drawBitmap(blastFxImage14, null, brickEffectRectGrid[i][j], null) ;
							break;

						case 15:
							canvas.drawBitmap(blastFxImage15, null, brickEffectRectGrid[i][j], null) ;
							break;

						case 16:
							canvas.drawBitmap(blastFxImage16, null, brickEffectRectGrid[i][j], null) ;
							break;

						case 17:
							canvas.drawBitmap(blastFxImage17, null, brickEffectRectGrid[i][j], null) ;
							break;

						case 18:
							canvas.drawBitmap(blastFxImage18, null, brickEffectRectGrid[i][j], null) ;
							break;

						}

					}

				}

			}

		}

		/////// Draws balls, unless the level is complete

		if (!activity.levelComplete) for (int i=0; i<activity.maxBalls; i++) {

			// Balls are hidden once the level is complete.
			if (balls[i].isActive()) {

				ballRects[i].set ((int)(balls[i].getX()-balls[i].getHalfWidth()), (int)(balls[i].getY())-balls[i].getHalfHeight(), (int)(balls[i].getX()+balls[i].getHalfWidth()), (int)(balls[i].getY())+balls[i].getHalfHeight());
				if (activity.fireballActive) canvas.drawBitmap(ballPoweredImage, null, ballRects[i], null) ; else canvas.drawBitmap(ballImage, null, ballRects[i], null) ;

			}

		}

		/////// Draws remaining lives

		activity.livesX = 15 * activity.scaleX ;

		// One icon per spare life, lives - 1 in all, starting 15 reference pixels from the left
		// and spaced 15 apart, between 25 and 15 reference pixels above the bottom. Example: 3
		// lives draws icons at x 15 and 30.
		for (int i=0; i<activity.lives-1; i++) {

			ammoRects[i].set ((int) activity.livesX, (int) (activity.screenHeight - 25 * activity.scaleX), (int) (activity.livesX + 10 * activity.scaleX), (int) (activity.screenHeight - 15 * activity.scaleX)) ;
			canvas.drawBitmap(ammoImage, null, ammoRects[i], null) ;

			activity.livesX = activity.livesX + (15 * activity.scaleX) ;

		}

		/////// Draws powerups

		for (int i=0; i<activity.maxPowerups; i++) {

			if (powerups[i].isActive()) {

				powerupRects[i].set ((int)(powerups[i].getX()-powerups[i].getHalfWidth()), (int)(powerups[i].getY())-powerups[i].getHalfHeight(), (int)(powerups[i].getX()+powerups[i].getHalfWidth()), (int)(powerups[i].getY())+powerups[i].getHalfHeight());

				switch (powerups[i].getType()) {

				case 1:
					canvas.drawBitmap(powerupImage1, null, powerupRects[i], null) ;
					break;

				case 2:
					canvas.drawBitmap(powerupImage2, null, powerupRects[i], null) ;
					break;

				case 3:
					canvas.drawBitmap(powerupImage3, null, powerupRects[i], null) ;
					break;

				case 4:
					canvas.drawBitmap(powerupImage4, null, powerupRects[i], null) ;
					break;

				case 5:
					canvas.drawBitmap(powerupImage5, null, powerupRects[i], null) ;
					break;

				case 6:
					canvas.drawBitmap(powerupImage6, null, powerupRects[i], null) ;
					break;

				case 7:
					canvas.drawBitmap(powerupImage7, null, powerupRects[i], null) ;
					break;

				case 8:
					canvas.drawBitmap(powerupImage8, null, powerupRects[i], null) ;
					break;

				case 9:
					canvas.drawBitmap(powerupImage9, null, powerupRects[i], null) ;
					break;

				case 10:
					canvas.drawBitmap(powerupImage10, null, powerupRects[i], null) ;
					break;

				case 11:
					canvas.drawBitmap(powerupImage11, null, powerupRects[i], null) ;
					break;

				case 12:
					canvas.drawBitmap(powerupImage12, null, powerupRects[i], null) ;
					break;

				case 13:
					canvas.drawBitmap(powerupImage13, null, powerupRects[i], null) ;
					break;

				case 14:
					canvas.drawBitmap(powerupImage14, null, powerupRects[i], null) ;
					break;

				case 15:
					canvas.drawBitmap(powerupImage15, null, powerupRects[i], null) ;
					break;

				case 16:
					canvas.drawBitmap(powerupImage16, null, powerupRects[i], null) ;
					break;

				case 17:
					canvas.drawBitmap(powerupImage17, null, powerupRects[i], null) ;
					break;

				}

			}

		}

		/////// Draws paddle

		paddleRect.set ((int)(paddle.getX()-paddle.getHalfWidth()), (int)(paddle.getY())-paddle.getHalfHeight(), (int)(paddle.getX()+paddle.getHalfWidth()), (int)(paddle.getY())+paddle.getHalfHeight());
		canvas.drawBitmap(paddleImage, null, paddleRect, null) ;

		/////// Draws bullets, if they're active

		if (activity.bulletsActive) for (int i=0; i < activity.maxBullets; i++) {

			if (bullets[i].isActive()) {

				bulletRects[i].set ((int)(bullets[i].getX()-bullets[i].getHalfWidth()), (int)(bullets[i].getY())-bullets[i].getHalfHeight(), (int)(bullets[i].getX()+bullets[i].getHalfWidth()), (int)(bullets[i].getY())+bullets[i].getHalfHeight());
				canvas.drawBitmap(bulletImage, null, bulletRects[i], null) ;

			}

		}

		// Draws enemies

		for (int i=0; i < this.activity.maxEnemies; i++) {

			if (this.enemies[i].isActive()) {

				enemyRects[i].set ((int)(enemies[i].getX()-enemies[i].getHalfWidth()), (int)(enemies[i].getY()-enemies[i].getHalfHeight()), (int)(enemies[i].getX()+enemies[i].getHalfWidth()), (int)(enemies[i].getY()+enemies[i].getHalfHeight()));

				switch (enemies[i].getType()) {

				case -1:
					// The enemy's bonus value picks its animation frame.
					switch (enemies[i].getBonus()) {

					case 0:
						canvas.drawBitmap(enemy1Frame2, null, enemyRects[i], null) ;
						break;

					case 1:
						canvas.drawBitmap(enemy1Frame1, null, enemyRects[i], null) ;
						break;

					case 2:
						canvas.drawBitmap(enemy1Frame0, null, enemyRects[i], null) ;
						break;

					}

					break;

				case -2:
					switch (enemies[i].getBonus()) {

					case 0:
						canvas.drawBitmap(enemy2Frame0, null, enemyRects[i], null) ;
						break;

					case 1:
						canvas.drawBitmap(enemy2Frame1, null, enemyRects[i], null) ;
						break;

					case 2:
						canvas.drawBitmap(enemy2Frame2, null, enemyRects[i], null) ;
						break;

					}

					break;

				case -3:
					switch (enemies[i].getBonus()) {

					case 0:
						canvas.drawBitmap(enemy3Frame0, null, enemyRects[i], null) ;
						break;

					case 1:
						canvas.drawBitmap(enemy3Frame1, null, enemyRects[i], null) ;
						break;

					case 2:
						canvas.drawBitmap(enemy3Frame2, null, enemyRects[i], null) ;
						break;

					}

					break;

				}

			}

		}

		/////// Draws barrier line, blinking near its end

		if (activity.barrierActive)if (activity.barrierTimer<activity.barrierBlinkStart) { canvas.drawBitmap(dangerLineImage, null, dangerLineRect, null) ; } else {

			// After barrierBlinkStart the line shows only on every third barrier tick, so it
			// blinks before the barrier ends.
			if (activity.barrierTimer % 3 == 0) canvas.drawBitmap(dangerLineImage, null, dangerLineRect, null) ;

		}

		/////// Draws score, level and top score counters

		if (activity.currentScore<10000000 && activity.currentScore>=1000000) canvas.drawText("" + activity.currentScore, (int)(18*activity.scaleX), (int)(52*activity.scaleX), activity.scorePaint);
		// The score is zero-padded to seven digits by testing which range it falls in, so 4520
		// prints as 0004520; values of 10,000,000 or more, or below 0, print nothing. The level is
		// padded to three digits, and the best score uses the same seven-digit ladder.
		if (activity.currentScore<1000000 && activity.currentScore>=100000) canvas.drawText("0" + activity.currentScore, (int)(18*activity.scaleX), (int)(52*activity.scaleX), activity.scorePaint);
		if (activity.currentScore<100000 && activity.currentScore>=10000) canvas.drawText("00" + activity.currentScore, (int)(18*activity.scaleX), (int)(52*activity.scaleX), activity.scorePaint);
		if (activity.currentScore<10000 && activity.currentScore>=1000) canvas.drawText("000" + activity.currentScore, (int)(18*activity.scaleX), (int)(52*activity.scaleX), activity.scorePaint);
		if (activity.currentScore<1000 && activity.currentScore>=100) canvas.drawText("0000" + activity.currentScore, (int)(18*activity.scaleX), (int)(52*activity.scaleX), activity.scorePaint);
		if (activity.currentScore<100 && activity.currentScore>=10) canvas.drawText("00000" + activity.currentScore, (int)(18*activity.scaleX), (int)(52*activity.scaleX), activity.scorePaint);
		if (activity.currentScore<10 && activity.currentScore>=0) canvas.drawText("000000" + activity.currentScore, (int)(18*activity.scaleX), (int)(52*activity.scaleX), activity.scorePaint);
		if (activity.currentLevel<1000 && activity.currentLevel>=100) canvas.drawText("" + activity.currentLevel, (int)(140*activity.scaleX), (int)(52*activity.scaleX), activity.scorePaint);
		if (activity.currentLevel<100 && activity.currentLevel>=10) canvas.drawText("0" + activity.currentLevel, (int)(140*activity.scaleX), (int)(52*activity.scaleX), activity.scorePaint);
		if (activity.currentLevel<10) canvas.drawText("00" + activity.currentLevel, (int)(140*activity.scaleX), (int)(52*activity.scaleX), activity.scorePaint);
		if (activity.highScore<10000000 && activity.highScore>=1000000) canvas.drawText("" + activity.highScore, (int)(208*activity.scaleX), (int)(52*activity.scaleX), activity.scorePaint);
		if (activity.highScore<1000000 && activity.highScore>=100000) canvas.drawText("0" + activity.highScore, (int)(208*activity.scaleX), (int)(52*activity.scaleX), activity.scorePaint);
		if (activity.highScore<100000 && activity.highScore>=10000) canvas.drawText("00" + activity.highScore, (int)(208*activity.scaleX), (int)(52*activity.scaleX), activity.scorePaint);
		if (activity.highScore<10000 && activity.highScore>=1000) canvas.drawText("000" + activity.highScore, (int)(208*activity.scaleX), (int)(52*activity.scaleX), activity.scorePaint);
		if (activity.highScore<1000 && activity.highScore>=100) canvas.drawText("0000" + activity.highScore, (int)(208*activity.scaleX), (int)(52*activity.scaleX), activity.scorePaint);
		if (activity.highScore<100 && activity.highScore>=10) canvas.drawText("00000" + activity.highScore, (int)(208*activity.scaleX), (int)(52*activity.scaleX), activity.scorePaint);
		if (activity.highScore<10 && activity.highScore>=0) canvas.drawText("000000" + activity.highScore, (int)(208*activity.scaleX), (int)(52*activity.scaleX), activity.scorePaint);

		/////// Draws hud frame

		canvas.drawBitmap(hudTopImage, null, hudTopRect, null) ;
		// The HUD frame is drawn after the play objects, so it covers anything overlapping its
		// area.
		canvas.drawBitmap(hudSideImage, null, leftHudRect, null) ;
		canvas.drawBitmap(hudSideImage, null, rightHudRect, null) ;

		/////// Draws brick effects and debris

		if (activity.bulletsActive || activity.fireballActive || activity.laserActive) {

			// Brick explosions and debris are drawn only while bullets, fireball or laser are
			// active, the same condition under which updateEffects advances them.
			for (int i=0; i<activity.maxBricks; i++) {

				if (brickEffects[i].isActive()) {

					brickEffectRects[i].set ((int)(brickEffects[i].getX()-brickEffects[i].getHalfWidth()), (int)(brickEffects[i].getY())-brickEffects[i].getHalfHeight(), (int)(brickEffects[i].getX()+brickEffects[i].getHalfWidth()), (int)(brickEffects[i].getY())+brickEffects[i].getHalfHeight());

					switch (brickEffects[i].getFrame()) {

					case 1:
						canvas.drawBitmap(particleImage1, null, brickEffectRects[i], null) ;
						break;

					case 2:
						canvas.drawBitmap(particleImage2, null, brickEffectRects[i], null) ;
						break;

					case 3:
						canvas.drawBitmap(particleImage3, null, brickEffectRects[i], null) ;
						break;

					case 4:
						canvas.drawBitmap(particleImage4, null, brickEffectRects[i], null) ;
						break;

					case 5:
						canvas.drawBitmap(particleImage5, null, brickEffectRects[i], null) ;
						break;

					case 6:
						canvas.drawBitmap(particleImage6, null, brickEffectRects[i], null) ;
						break;

					case 7:
						canvas.drawBitmap(particleImage7, null, brickEffectRects[i], null) ;
						break;

					}

				}

			}

			for (int i=0; i < activity.maxBricks; i++) {

				for (int j=0; j < 19; j++) {

					// Debris colour depends on the brick index, tested for 5, 4, 3 and 2 in turn:
					// index 10 uses debrisPaint1, 8 debrisPaint2, 9 debrisPaint3, 14 debrisPaint4
					// and 7 debrisPaint5. Each particle is a square scaleX wide.
					if (activity.debrisTimer[i] > 0) {

						// Debris color depends on brick index

						if (i % 5 == 0) canvas.drawRect((float)activity.debris[j][0][i], (float)activity.debris[j][1][i], (float)activity.debris[j][0][i] + activity.scaleX, (float)activity.debris[j][1][i] + activity.scaleX, activity.debrisPaint1) ; else {

							if (i % 4 == 0) canvas.drawRect((float)activity.debris[j][0][i], (float)activity.debris[j][1][i], (float)activity.debris[j][0][i] + activity.scaleX, (float)activity.debris[j][1][i] + activity.scaleX, activity.debrisPaint2) ; else {

								if (i % 3 == 0) canvas.drawRect((float)activity.debris[j][0][i], (float)activity.debris[j][1][i], (float)activity.debris[j][0][i] + activity.scaleX, (float)activity.debris[j][1][i] + activity.scaleX, activity.debrisPaint3) ; else {

									if (i % 2 == 0) canvas.drawRect((float)activity.debris[j][0][i], (float)activity.debris[j][1][i], (float)activity.debris[j][0][i] + activity.scaleX, (float)activity.debris[j][1][i] + activity.scaleX, activity.debrisPaint4) ; else canvas.drawRect((float)activity.debris[j][0][i], (float)activity.debris[j][1][i], (float)activity.debris[j][0][i] + activity.scaleX, (float)activity.debris[j][1][i] + activity.scaleX, activity.debrisPaint5) ;

								}

							}

						}

					}

				}

			}

		}

		/////// Draws laser shot explosions

		if (activity.laserActive) for (int i=0; i<activity.maxShots; i++) {

			// Laser explosions are drawn only while the laser powerup runs.
			if (shotEffects[i].isActive()) {

				shotRects[i].set ((int)(shotEffects[i].getX()-shotEffects[i].getHalfWidth()), (int)(shotEffects[i].getY())-shotEffects[i].getHalfHeight(), (int)(shotEffects[i].getX()+shotEffects[i].getHalfWidth()), (int)(shotEffects[i].getY())+shotEffects[i].getHalfHeight());

				switch (shotEffects[i].getFrame()) {

				case 1:
					canvas.drawBitmap(particleImage1, null, shotRects[i], null) ;
					break;

				case 2:
					canvas.drawBitmap(particleImage2, null, shotRects[i], null) ;
					break;

				case 3:
					canvas.drawBitmap(particleImage3, null, shotRects[i], null) ;
					break;

				case 4:
					canvas.drawBitmap(particleImage4, null, shotRects[i], null) ;
					break;

				case 5:
					canvas.drawBitmap(particleImage5, null, shotRects[i], null) ;
					break;

				case 6:
					canvas.drawBitmap(particleImage6, null, shotRects[i], null) ;
					break;

				case 7:
					canvas.drawBitmap(particleImage7, null, shotRects[i], null) ;
					break;

				}

			}

		}

		/////// Draws enemy explosions

		if (activity.enemyCount > 0) for (int i=0; i < activity.maxEnemies; i++) {

			// enemyCount drops only when an explosion finishes, so the last enemy's explosion
			// still gets through this check.
			if (enemyEffects[i].isActive()) {

				enemyEffectRects[i].set ((int)(enemyEffects[i].getX()-enemyEffects[i].getHalfWidth()), (int)(enemyEffects[i].getY())-enemyEffects[i].getHalfHeight(), (int)(enemyEffects[i].getX()+enemyEffects[i].getHalfWidth()), (int)(enemyEffects[i].getY())+enemyEffects[i].getHalfHeight());

				switch (enemyEffects[i].getFrame()) {

				case 1:
					canvas.drawBitmap(particleImage1, null, enemyEffectRects[i], null) ;
					break;

				case 2:
					canvas.drawBitmap(particleImage2, null, enemyEffectRects[i], null) ;
					break;

				case 3:
					canvas.drawBitmap(particleImage3, null, enemyEffectRects[i], null) ;
					break;

				case 4:
					canvas.drawBitmap(particleImage4, null, enemyEffectRects[i], null) ;
					break;

				case 5:
					canvas.drawBitmap(particleImage5, null, enemyEffectRects[i], null) ;
					break;

				case 6:
					canvas.drawBitmap(particleImage6, null, enemyEffectRects[i], null) ;
					break;

				case 7:
					canvas.drawBitmap(particleImage7, null, enemyEffectRects[i], null) ;
					break;

				}

			}

		}

		/////// Draws level complete, game complete and game over overlays

		if (activity.levelComplete) if (activity.pauseBitmap != null) canvas.drawBitmap(activity.pauseBitmap, null, fieldRect, null) ;
		// pauseBitmap holds the overlay tick last loaded: level complete, game complete or game
		// over.
		if (activity.gameComplete) if (activity.pauseBitmap != null) canvas.drawBitmap(activity.pauseBitmap, null, fieldRect, null) ;
		if (activity.gameOver) if (activity.pauseBitmap != null) canvas.drawBitmap(activity.pauseBitmap, null, fieldRect, null) ;

		/////// Draws pause menu

		if (LevelMapA.paused && !activity.gameOver) {

			// Pause menu layers: pressed markers for resume and quit, then the confirmation prompt
			// with a blinking marker on the joker button while confirmPending is set, then the
			// joker count, with the overlay image on top.
			if (activity.pauseBitmap != null) canvas.drawBitmap(activity.pauseBitmap, null, fieldRect, null) ;
			if (activity.resumeRequested) canvas.drawBitmap(pauseIconImage, null, menuButtonRect1, null) ;
			if (activity.quitRequested) canvas.drawBitmap(pauseIconImage, null, menuButtonRect2, null) ;

			if (!activity.confirmPending) {

				canvas.drawText("GAME PAUSED", 160 * activity.scaleX, 145 * activity.scaleY, activity.titlePaint);

			}else {

				canvas.drawText("PRESS AGAIN", 160 * activity.scaleX, 145 * activity.scaleY, activity.titlePaint);
				canvas.drawText("TO CONFIRM", 160 * activity.scaleX, 175 * activity.scaleY, activity.titlePaint);

				if (activity.blink) canvas.drawBitmap(pauseIconImage, null, menuButtonRect3, null) ;

			}

			canvas.drawText("" + ViewActivity.jokers, 168 * activity.scaleX, 193 * activity.scaleY, activity.jokerPaint);
			canvas.drawBitmap(pauseOverlayImage, null, fieldRect, null) ;

		}

		// Draws loading screen, if required

		if (activity.loading) {

			// While loading is set, covers the screen with a wait message for 30 draws, then
			// clears loading and unpauses. The countdown runs in onDraw, so it counts drawn
			// frames, not game ticks.
			canvas.drawRect(0, 0, activity.screenWidth, activity.screenHeight, activity.blackPaint);

			// playTicks restarts on the first loading draw.
			if (activity.loadingTimer == 1) activity.playTicks = 0 ;

			if (activity.loadingTimer<30) canvas.drawText("PLEASE WAIT", 160 * activity.scaleX, 235 * activity.scaleY, activity.waitPaint);	else {

				activity.loadingTimer = 0 ;
				activity.loading = false ;
				LevelMapA.paused = false ;

			}

			activity.loadingTimer++ ;

		}

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)  {

		// The height goes first, since initLayout reads it as soon as the width arrives.
		activity.screenHeight = h ;
		activity.screenWidth = w ;

	}

	/**
	 * Stores every touch's x as touchX and then routes the event. When unpaused, ACTION_DOWN goes
	 * to the play area and to the end-of-level and game-over buttons; when paused, it goes to the
	 * pause menu buttons. ACTION_UP launches or frees balls and handles retry, and ACTION_MOVE
	 * drags the paddle. Most buttons only set request flags that tick acts on.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		float x = event.getX() ;
		float y = event.getY() ;

		activity.touchX = (int) x ;

		if (event.getAction() == MotionEvent.ACTION_DOWN) if (LevelMapA.paused==false) {

			// A press below touchAreaTop starts the glide in movePaddle; once the paddle has
			// caught up, it follows the finger directly.
			if (y > activity.touchAreaTop) {

				activity.paddleDragging = true ;

			}

			// Next level button on the level complete screen

			if (inButtonSeven(x,y) && ViewActivity.mode == 2) {

				// Every adClickLimit-th press of the next-level button calls cycleAds and restarts
				// the count; tick advances the level when it sees nextLevelRequested.
				activity.adClicks++ ;
				if (activity.adClicks == activity.adClickLimit) { activity.cycleAds(); activity.adClicks = 0 ; }
				activity.nextLevelRequested = true ;

			}

			// Save and quit button on the level complete screen

			if (inButtonEight(x,y) && ViewActivity.mode == 2) {

				// Save and quit: shows the loading screen, advances to the next level if there is
				// one, copies score, level, max level and jokers into the static fields of
				// MainActivity and ViewActivity, and calls saveSettings. It then ends with
				// activity.finish() when adRoll is at most adThreshold, and with System.exit(0)
				// otherwise.
				activity.loading = true ;

				playSound(1000) ;
				postInvalidate() ;

				// On the last level the game is marked complete instead of advancing.
				if (activity.currentLevel<activity.lastLevel) {

					activity.currentLevel++ ;

					if (activity.currentLevel >= ViewActivity.maxLevel) {

						ViewActivity.maxLevel = activity.currentLevel ;
						MainActivity.maxLevel = activity.currentLevel ;

					}

					ViewActivity.level = activity.currentLevel ;
					MainActivity.level = activity.currentLevel ;

					MainActivity.saveSettings(null) ;

					resetScene();

					resetBalls() ;

				}else {

					activity.gameComplete = true ;

				}

				if (activity.adRoll <= activity.adThreshold) activity.cycleAds() ;

				// Updates score / progress status on exit

				if (activity.currentScore >= activity.highScore) {

					MainActivity.score = activity.currentScore ;
					ViewActivity.score = activity.currentScore ;

				}

				if (activity.currentLevel >= ViewActivity.maxLevel) {

					MainActivity.maxLevel = activity.currentLevel ;
					ViewActivity.maxLevel = activity.currentLevel ;

				}

				MainActivity.level = activity.currentLevel ;
				MainActivity.jokers = ViewActivity.jokers ;
				ViewActivity.level = activity.currentLevel ;

				MainActivity.saveSettings(null);
				if (activity.musicEnabled) { playSound(7) ; playSound(77) ; }

				if (activity.adRoll <= activity.adThreshold) { activity.finish() ; }else System.exit(0);

			}

			// Quit button on the game over screen

			if (inButtonSix(x,y)) {

				// Game-over quit runs the same save-and-exit sequence without advancing the level.
				activity.loading = true ;

				playSound(1000) ;
				postInvalidate() ;

				if (activity.adRoll <= activity.adThreshold) activity.cycleAds() ;

				// Updates score / progress status on exit

				if (activity.currentScore >= activity.highScore) {

					MainActivity.score = activity.currentScore ;
					ViewActivity.score = activity.currentScore ;

				}

				if (activity.currentLevel >= ViewActivity.maxLevel) {

					MainActivity.maxLevel = activity.currentLevel ;
					ViewActivity.maxLevel = activity.currentLevel ;

				}

				MainActivity.level = activity.currentLevel ;
				MainActivity.jokers = ViewActivity.jokers ;
				ViewActivity.level = activity.currentLevel ;

				MainActivity.saveSettings(null);
				if (activity.musicEnabled) { playSound(7) ; playSound(77) ; }

				if (activity.adRoll <= activity.adThreshold) { activity.finish() ; }else System.exit(0);

			}

		}else {

			///////////// Pause menu buttons

			if (inButtonOne(x,y) && !activity.gameOver) { activity.resumeRequested = true ; activity.confirmPending = false ; activity.pauseCount++ ; }
			// Quit from pause saves progress, then ends the activity or the process according to
			// quitAdThreshold. The joker count is copied to MainActivity except on levels 4, 198,
			// 261, 341, 500, 589 and 715, the levels where applyLevelEvents places jokers.
			if (inButtonTwo(x,y) && !activity.gameOver) {

				// Quits to main menu

				activity.confirmPending = false ;

				playSound(1000) ;
				postInvalidate() ;

				if (activity.adRoll <= activity.adThreshold) activity.cycleAds() ;

				// Updates score / progress status on exit

				if (activity.currentScore >= activity.highScore) MainActivity.score = activity.currentScore ;

				if (activity.currentLevel >= ViewActivity.maxLevel) {

					MainActivity.maxLevel = activity.currentLevel ;
					ViewActivity.maxLevel = activity.currentLevel ;

				}

				MainActivity.level = activity.currentLevel ;
				if (activity.currentLevel!=4 && activity.currentLevel !=198 && activity.currentLevel !=261 && activity.currentLevel !=341 && activity.currentLevel !=500 && activity.currentLevel !=589 && activity.currentLevel !=715) MainActivity.jokers = ViewActivity.jokers ;

				if (activity.currentScore >= activity.highScore) { ViewActivity.score = activity.currentScore ; MainActivity.score = activity.currentScore ; }

				if (activity.currentLevel >= ViewActivity.maxLevel) {

					ViewActivity.maxLevel = activity.currentLevel ;
					MainActivity.maxLevel = activity.currentLevel ;

				}

				ViewActivity.level = activity.currentLevel ;
				MainActivity.level = activity.currentLevel ;

				ViewActivity.auxValue = 2 ;
				MainActivity.auxiliary01 = 2 ;

				MainActivity.saveSettings(null);
				activity.pauseMs(5) ;

				playSound(7) ; playSound(77) ;

				activity.soundEnabled = false ;
				activity.running = false ;

				if (activity.adRoll <= activity.quitAdThreshold) { activity.finish() ; }else System.exit(0);

			}

			// Using a joker takes two presses. The first sets confirmPending, which shows the
			// confirmation text, and calls cycleAds; the second sets jokerUsed, which tick's
			// paused branch turns into an immediate level completion.
			if (inButtonThree(x,y) && !activity.gameOver && ViewActivity.jokers > 0) {

				if (!activity.confirmPending) {

					activity.confirmPending = true ;
					activity.cycleAds() ;

				}else {

					// Uses joker

					activity.jokerUsed = true ;
					activity.confirmPending = false ;

				}

			}
			// Relaunch asks tick to drop the active balls in again from the paddle after the
			// pause-menu delay.
			if (inButtonFour(x,y) && !activity.gameOver) { activity.relaunchRequested = true ;  activity.confirmPending = false ; activity.cycleAds() ; }

		}

		if (event.getAction() == MotionEvent.ACTION_UP) {

			// Launches the ball on first release

			if (activity.ballOnPaddle) if (y > activity.touchAreaTop) {

				// Only a release inside the paddle area launches the waiting ball.
				releaseFirstBall() ;

			}

			// Any touch-up frees stuck balls while sticky is active.
			if (activity.stickyActive) releaseStuckBalls() ;

			// tick's game-over branch handles the retry request and restarts the game through
			// initLayout and startLevel.
			if (inButtonFive(x,y)) { activity.retryRequested = true ; activity.cycleAds() ; }

			// tick recomputes paddleVelocity on the next unpaused frame.
			activity.paddleVelocity = 0 ;

		}

		// Drags paddle

		if (event.getAction() == MotionEvent.ACTION_MOVE) if (!activity.paddleDragging && !activity.paddleFrozen) if (y > activity.touchAreaTop) {

			// Direct drag centres the paddle on the finger and clamps it to the paddle limits; it
			// is skipped while gliding, while frozen and above touchAreaTop.
			paddle.setX(x) ;

			if (paddle.getX() > activity.paddleMaxX) paddle.setX(activity.paddleMaxX) ;
			if (paddle.getX() < activity.paddleMinX) paddle.setX(activity.paddleMinX) ;

		}

		// Returning true tells Android the view consumed the event, so it keeps receiving the rest
		// of the gesture.
		return true ;

	}

	/**
	 * Fires a pair of bullets from the paddle's two ends, 10 reference pixels above its centre. vy
	 * holds the upward speed as a positive number because updateBullets subtracts it from y. The
	 * half height is reset because bullets grow while flying. nextShotIndex is shared with
	 * fireLaser and wraps at maxBullets - 2.
	 */
	public void fireBullets()
	{
		playSound(17) ;

		bullets[activity.nextShotIndex].setX((int) paddle.getX() - paddle.getHalfWidth());
		bullets[activity.nextShotIndex+1].setX((int) paddle.getX() + paddle.getHalfWidth());

		bullets[activity.nextShotIndex].setY((int) paddle.getY() - activity.scaleY * 10.0f);
		bullets[activity.nextShotIndex+1].setY((int) paddle.getY() - activity.scaleY * 10.0f) ;

		bullets[activity.nextShotIndex].setVy(activity.bulletSpeed) ;
		bullets[activity.nextShotIndex+1].setVy(activity.bulletSpeed) ;

		bullets[activity.nextShotIndex].setHalfHeight((int) (activity.scaleY * 10.0f)) ;
		bullets[activity.nextShotIndex+1].setHalfHeight((int) (activity.scaleY * 10.0f)) ;

		bullets[activity.nextShotIndex].activate() ;
		bullets[activity.nextShotIndex+1].activate() ;

		activity.nextShotIndex = activity.nextShotIndex + 2 ;

		//////// Resets counter if needed

		if (activity.nextShotIndex == activity.maxBullets-2) activity.nextShotIndex = 0 ;

	}

	/**
	 * For each active bullet: speeds it up by bulletAcceleration, lengthens it by bulletGrowth,
	 * moves it up, removes it at the ceiling, and resolves brick and enemy hits as updateLasers
	 * does. Example at scaleY 1: speed 3 becomes 3.2, 3.4 and 3.6 on the following frames. A
	 * bullet that touches an indestructible brick simply disappears.
	 */
	public void updateBullets () {

		if (activity.bulletsActive) for (int i=0; i<activity.maxBullets; i++) {

			if (bullets[i].isActive()) {

				//////// Applies gradual growing and movement

				bullets[i].setVy(bullets[i].getVy() + activity.bulletAcceleration) ;
				bullets[i].setHalfHeight((int)(bullets[i].getHalfHeight() + activity.bulletGrowth)) ;

				bullets[i].setY(bullets[i].getY()-bullets[i].getVy()) ;

				// Clears bullet once it reaches the ceiling

				if (bullets[i].getY() <= activity.ballMinY) bullets[i].deactivate() ;

				for (int j=0; j<activity.maxBricks; j++) {

					// If bullet touches a brick

					if ((bullets[i].collides(bricks[j])) && bullets[i].isActive() && bricks[j].isActive()) {

						activity.currentScore += bricks[j].getValue() ;

						if (activity.currentScore >= activity.highScore) activity.highScore = activity.currentScore ;

						if (!isIndestructible(j)) {

							spawnPowerup (bricks[j].getBonus(), (int)bricks[j].getX(), (int)bricks[j].getY()) ;
							playSound(5) ;

							if (activity.frameCount % 2 == 0) activity.flashing = true ;

							bullets[i].deactivate() ;

							bricks[j].deactivate() ;
							brickEffects[j].activate() ;

							if (activity.frameCount % 5 == 0) spawnBrickDebris (j) ;

							activity.bricksLeft-- ;

							if (bricks[j].getType()==10) activity.currentScore += 200 ;

						}else {

							bullets[i].deactivate() ;

						}

					}

				}

				// If at least one enemy is present

				if (activity.enemyCount > 0) for (int j=0; j<activity.maxEnemies; j++) {

					if ((bullets[i].collides(enemies[j])) && bullets[i].isActive() && enemies[j].isActive()) {

						enemies[j].loseHitPoint() ;

						bullets[i].deactivate() ;

						if (enemies[j].getHitPoints() <= 0) {

							activity.bricksLeft-- ;

							enemyEffects[j].setX(enemies[j].getX()) ;
							enemyEffects[j].setY(enemies[j].getY()) ;

							enemies[j].deactivate() ;

							playSound(5) ;

							enemyEffects[j].activate() ;

							//////// Adds points depending on enemy type

							switch (enemies[j].getType()) {

							case -3:
								activity.currentScore += 20000 ;
								break;

							case -2:
								activity.currentScore += 50000 ;
								break;

							case -1:
								activity.currentScore += 30000 ;
								break;

							}

							if (activity.currentScore >= activity.highScore) activity.highScore = activity.currentScore ;

						}

					}

				}

			}

		}

	}

	/**
	 * Resolves ball contacts with bricks, then with enemies. For each brick contact it plays the
	 * hit sound unless fireball is on, adds the brick's value, and for destructible bricks other
	 * than type 10 counts down bricksLeft and drops the powerup. It then bounces the ball and
	 * calls hitBrick or updateBall. lastBallX and lastBallY, saved by tick before this frame's
	 * move, are the positions restored on the reflected axis.
	 */
	public void checkCollisions() {

		// Checks balls against bricks

		for (int i=0; i<activity.maxBalls ;i++) {

			if (!balls[i].isActive()) continue ;

			for (int j=0; j<activity.maxBricks; j++) {

				if ((balls[i].collides(bricks[j])) && bricks[j].isActive() && !balls[i].isStuckIn(bricks[j])) {

					if (!activity.fireballActive) playSound(2) ;

					activity.currentScore += bricks[j].getValue() ;

					if (activity.currentScore >= activity.highScore) activity.highScore = activity.currentScore ;

					// Type 10 is skipped because its first hit turns it into type 11, which is
					// counted and drops its powerup when hit again, so each such cell counts once.
					if (!isIndestructible(j)) if (bricks[j].getType()!=10) 	activity.bricksLeft-- ;

					// Spawns powerup at brick location

					if (bricks[j].getType()!=0 && bricks[j].getType()!=10) if (!isIndestructible(j)) spawnPowerup (bricks[j].getBonus(), (int)bricks[j].getX(), (int)bricks[j].getY()) ;

					//////// Bounces off bricks

					if (balls[i].getVx() > 0 && bricks[j].isActive()) {

						// Without fireball the ball bounces off every brick: side hits flip vx,
						// other hits flip vy, using the same edge test as moveBall. A traveling
						// brick also reverses its own vy.
						if (!activity.fireballActive) {

							if (balls[i].getX() < bricks[j].getX()-bricks[j].getHalfWidth()) {

								balls[i].setX(activity.lastBallX[i]) ;
								balls[i].setVx(balls[i].getVx()*-1.0) ;

							}else {

								balls[i].setY(activity.lastBallY[i]) ;
								balls[i].setVy(balls[i].getVy()*-1.0) ;

							}

							if (isTravelingBrick(j)) reverseBrickDirection(j) ;

						}else {

							// With fireball the ball passes through ordinary destructible bricks
							// and bounces only off indestructible ones and type 10. On a side hit,
							// a traveling brick reverses instead of the ball's x being restored.
							if (isIndestructible(j) || bricks[j].getType()==10) {

								if (balls[i].getX() < bricks[j].getX()-bricks[j].getHalfWidth()) {

									if (isTravelingBrick(j)) reverseBrickDirection(j) ; else balls[i].setX(activity.lastBallX[i]) ;
									balls[i].setVx(balls[i].getVx()*-1.0) ;

								}else {

									balls[i].setY(activity.lastBallY[i]) ;
									balls[i].setVy(balls[i].getVy()*-1.0) ;

								}

							}

						}

					}else {

						if (balls[i].getVx() < 0 && bricks[j].isActive()) {

							if (!activity.fireballActive) {

								// The extra test on the next slot treats a contact that also
								// touches the active brick to the right as a top or bottom hit, as
								// in moveBall.
								if (balls[i].getX() > bricks[j].getX()+bricks[j].getHalfWidth() && (balls[i].collides(bricks[j+1]) && bricks[j+1].isActive())==false) {

									balls[i].setX(activity.lastBallX[i]) ;
									balls[i].setVx(balls[i].getVx()*-1.0) ;

								}else {

									balls[i].setY(activity.lastBallY[i]) ;
									balls[i].setVy(balls[i].getVy()*-1.0) ;

								}

							}else {

								if (isIndestructible(j) || bricks[j].getType()==10) {

									if (balls[i].getX() > bricks[j].getX()+bricks[j].getHalfWidth() && (balls[i].collides(bricks[j+1]) && bricks[j+1].isActive())==false) {

										if (isTravelingBrick(j)) reverseBrickDirection(j) ; else balls[i].setX(activity.lastBallX[i]) ;
										balls[i].setVx(balls[i].getVx()*-1.0) ;

									}else {

										balls[i].setY(activity.lastBallY[i]) ;
										balls[i].setVy(balls[i].getVy()*-1.0) ;

									}

								}

							}

						}

					}

					// hitBrick removes or converts destructible bricks; updateBall unsticks and
					// nudges balls on indestructible ones.
					if (!isIndestructible(j)) hitBrick(j) ; else updateBall (i, j) ;

				}

			}

		}

		collideBallsWithEnemies();

	}

	/**
	 * Main game loop.
	 */
	@Override
	public void run() {

		// The loop returns once the activity is destroyed, after finish() from tick() or the touch
		// handlers. System.exit(0) ends the process at once.
		if (activity.running) {

			// Builds the game once and starts the level before entering the loop.
			initLayout() ;
			startLevel() ;

			// The step order matters: movement first, then collisions using the positions tick
			// saved on the previous frame, then tick, which saves positions for the next frame and
			// advances timers, lives and level flow. postInvalidate asks the UI thread to call
			// onDraw, and waitFrame paces each frame to 18 ms.
			while (!activity.isDestroyed()) {

				updateBalls() ;
				updateBullets() ;
				updateLasers() ;
				updateEffects() ;
				updateMovingBricks() ;
				collectPowerups() ;
				updateBonusTexts() ;
				checkCollisions() ;
				tick() ;
				postInvalidate() ;
				waitFrame() ;

				//////// Pause loop

				while (LevelMapA.paused && !activity.isDestroyed()) {

					// While paused, the loop keeps stopping the barrier hum, pausing the break
					// sound and both music tracks, and calling tick so the pause-menu requests are
					// processed; after unpausing it restarts the hum if the barrier is on.
					if (activity.barrierActive) playSound(16) ;
					if (activity.musicEnabled) { playSound(8) ; playSound(7) ; playSound(77) ; }
					tick() ;
					postInvalidate() ;
					if (!LevelMapA.paused && activity.barrierActive) playSound(15) ;

				}

			}

		}

	}

	/**
	 * Each contact costs the enemy one hit point and plays the hit sound. At zero the enemy dies,
	 * counts down bricksLeft, starts its explosion and scores 20000, 50000 or 30000 for types -3,
	 * -2 and -1. The bounce tests require the enemy to still be active, so a ball that lands the
	 * killing hit keeps going.
	 */
	public void collideBallsWithEnemies () {

		for (int i=0; i<activity.maxBalls;i++) {

			if (balls[i].isActive()) for (int j=0; j<activity.maxEnemies; j++) {

				if ((balls[i].collides(enemies[j])) && enemies[j].isActive()) {

					playSound(2) ;
					enemies[j].loseHitPoint() ;

					//////// If enemy is destroyed...

					if (enemies[j].getHitPoints() <= 0) {

						activity.bricksLeft-- ;

						enemyEffects[j].setX(enemies[j].getX()) ;
						enemyEffects[j].setY(enemies[j].getY()) ;

						enemies[j].deactivate() ;

						playSound(5) ;

						enemyEffects[j].activate() ;

						//////// Adds points depending on enemy type

						switch (enemies[j].getType()) {

						case -3:
							activity.currentScore += 20000 ;
							break;

						case -2:
							activity.currentScore += 50000 ;
							break;

						case -1:
							activity.currentScore += 30000 ;
							break;

						}

						if (activity.currentScore >= activity.highScore) activity.highScore = activity.currentScore ;

					}

					//////// Bounces off enemy

					if (balls[i].getVx() > 0 && enemies[j].isActive()) {

						if (balls[i].getX() < enemies[j].getX()-enemies[j].getHalfWidth()) {

							balls[i].setX(activity.lastBallX[i]) ;
							balls[i].setVx(balls[i].getVx()*-1.0) ;

						}else {

							balls[i].setY(activity.lastBallY[i]) ;
							balls[i].setVy(balls[i].getVy()*-1.0) ;

						}

					}else {

						if (balls[i].getVx() < 0 && enemies[j].isActive()) {

							if (balls[i].getX() > enemies[j].getX()+enemies[j].getHalfWidth()) {

								balls[i].setX(activity.lastBallX[i]) ;
								balls[i].setVx(balls[i].getVx()*-1.0) ;

							}else {

								balls[i].setY(activity.lastBallY[i]) ;
								balls[i].setVy(balls[i].getVy()*-1.0) ;

							}

						}

					}

				}

			}

		}

	}

	/**
	 * tick calls this only from level 700 on, and the enemyCount check skips the scan when no
	 * enemies or explosions remain.
	 */
	public void updateEnemies(){

		if (activity.enemyCount > 0) for (int i=0; i<activity.maxEnemies; i++) {

			if (enemies[i].isActive()){

				moveBall(enemies[i]);
				updateShooter(enemies[i]) ;

			}

		}

	}

	/**
	 * Advances effect animations. Laser, brick and enemy explosions step one frame every fifth
	 * tick and switch off after frame 6, so one that starts at frame 0 lasts 7 steps, about 35
	 * ticks. Debris moves every tick while its brick's timer runs.
	 */
	public void updateEffects () {

		// Advances laser shot explosion frames

		if (activity.laserActive) {

			for (int i=0; i<activity.maxShots; i++) {

				if (activity.frameCount % 5 == 0 && shotEffects[i].isActive()) {

					shotEffects[i].nextFrame() ;

					if (shotEffects[i].getFrame() > 6) {

						shotEffects[i].setFrame(0) ;
						shotEffects[i].deactivate() ;

					}

				}

			}

		}

		// Advances brick effect frames and debris positions

		if (activity.bulletsActive || activity.fireballActive || activity.laserActive) {

			for (int i=0; i<activity.maxBricks; i++) {

				if (activity.frameCount % 5 == 0 && brickEffects[i].isActive()) {

					brickEffects[i].nextFrame() ;

					if (brickEffects[i].getFrame() > 6) {

						brickEffects[i].setFrame(0) ;
						brickEffects[i].deactivate() ;

					}

				}

			}

			for (int i=0; i<activity.maxBricks; i++) {

				if (activity.debrisTimer[i] > 0) {

					activity.debrisTimer[i]++ ;

					for (int j=0; j<19; j++) {

						activity.debris[j][0][i] = activity.debris[j][0][i] + activity.debris[j][2][i] ;
						activity.debris[j][1][i] = activity.debris[j][1][i] + activity.debris[j][3][i] ;
						// Each tick moves each particle by its velocity and adds 0.06 * scaleY to
						// vy as gravity.
						activity.debris[j][3][i] = activity.debris[j][3][i] + 0.06 * activity.scaleY ;

					}

					// After 200 ticks, about 3.6 s, the particles are moved far off screen and the
					// timer returns to 0, which stops onDraw from drawing that brick's debris.
					if (activity.debrisTimer[i] > 200) {

						for (int j=0; j<15; j++) {

							activity.debris[j][0][i] = 10000.0 ;
							activity.debris[j][1][i] = 10000.0 ;
							activity.debris[j][3][i] = 10000.0 ;

						}

						activity.debrisTimer[i] = 0 ;

					}

				}

			}

		}

		// Advances enemy explosion frames

		if (activity.enemyCount > 0) {

			for (int i=0; i<activity.maxEnemies; i++) {

				if (activity.frameCount % 5 == 0 && enemyEffects[i].isActive()) {

					enemyEffects[i].nextFrame() ;

					if (enemyEffects[i].getFrame() > 6) {

						enemyEffects[i].setFrame(0) ;
						enemyEffects[i].deactivate() ;

						// Ending an enemy explosion is what decrements enemyCount, so the count
						// covers living enemies plus running explosions.
						if (activity.enemyCount > 0) activity.enemyCount-- ;

					}

				}

			}

		}

	}

	/**
	 * While fireball runs, ages every ball trail point by one frame per tick; a point older than
	 * trailLength is reset to frame 1 and switched off.
	 */
	public void animateShotFrames() {

		// Advances ball trail frames

		for (int i=0; i < activity.maxBalls; i++) {

			for (int j=0; j < activity.trailLength; j++) {

				ballEffectGrid[i][j].setFrame(ballEffectGrid[i][j].getFrame()+1) ;

				if (ballEffectGrid[i][j].getFrame() > activity.trailLength) {

					ballEffectGrid[i][j].setFrame(1) ;
					ballEffectGrid[i][j].deactivate() ;

				}

			}

		}

	}

	/**
	 * Same ageing for laser trails over shotTrailLength frames, called by tick while the laser
	 * runs.
	 */
	public void animateBrickEffects() {

		// Advances laser shot trail frames

		for (int i=0; i < activity.maxShots; i++) {

			for (int j=0; j < activity.shotTrailLength; j++) {

				brickEffectGrid[i][j].setFrame(brickEffectGrid[i][j].getFrame()+1) ;

				if (brickEffectGrid[i][j].getFrame() > activity.shotTrailLength) {

					brickEffectGrid[i][j].setFrame(1) ;
					brickEffectGrid[i][j].deactivate() ;

				}

			}

		}

	}

	/**
	 * Clears transient visuals and projectiles: debris returns to (-2, -2) with zero velocity,
	 * ball and laser trails reset, bullets and laser shots are removed, and brick and shot
	 * explosions stop. The fireball and bullet powerups call this when they end, so their ending
	 * also removes any laser shots in flight.
	 */
	public void resetEffects () {

		for (int i=0; i<activity.maxBricks; i++) {

			// Resets debris data

			activity.debrisTimer[i] = 0 ;

			for (int j=0; j<19; j++) {

				activity.debris[j][0][i] = -2.0 ;
				activity.debris[j][1][i] = -2.0 ;
				// projectX(0, 0) and projectY(0, 0) are both 0.
				activity.debris[j][2][i] =	projectX(0.0, 0.0) ;
				activity.debris[j][3][i] =	projectY(0.0, 0.0) ;

			}

		}

		// Resets ball trails

		for (int i=0; i<activity.maxBalls; i++) {

			for (int j=0; j<activity.trailLength; j++) {

				ballEffectGrid[i][j].setFrame(1) ;
				ballEffectGrid[i][j].deactivate() ;

			}

		}

		// Removes bullets

		for (int i=0; i<activity.maxBullets; i++) {

			bullets[i].deactivate() ;

		}

		// Resets brick effects

		for (int i=0; i<activity.maxBricks; i++) {

			brickEffects[i].setFrame(0) ;
			brickEffects[i].deactivate() ;

		}

		// Resets shot effects

		for (int i=0; i<activity.maxShots; i++) {

			shotEffects[i].setFrame(0) ;
			shotEffects[i].deactivate() ;

		}

		// Resets shots and their trails

		for (int i=0; i<activity.maxShots; i++) {

			shots[i].deactivate() ;

			for (int j=0; j<activity.shotTrailLength; j++) {

				brickEffectGrid[i][j].setFrame(1) ;
				brickEffectGrid[i][j].deactivate() ;

			}

		}

	}

	/**
	 * Advances the game by one tick. Unpaused, it saves positions, samples paddle velocity,
	 * handles lost balls and lives, death, game over, level and game completion, counts down each
	 * timed powerup, and moves enemies, the flash and type 26 bricks. Paused, it waits out the
	 * pause-menu delay before acting on resume, relaunch or quit, blinks the joker marker and
	 * applies a confirmed joker.
	 */
	public void tick () {

		// frameCount advances even while paused; the modulo checks throughout the class read it.
		activity.frameCount++;

		//////// Increments FPS counter every second

		if (System.nanoTime() - activity.lastFpsTime >= 1000000000L) {

			// fps rises by one per elapsed second, so it counts seconds rather than frames.
			activity.fps++ ;
			activity.lastFpsTime = System.nanoTime() ;

		}

		if (!LevelMapA.paused) {

			// playTicks counts unpaused play outside game over; the sliding bricks time their
			// drops on it.
			if (!activity.gameOver) activity.playTicks++ ;

			// Saves balls coordinates before collisions

			for (int i=0; i<activity.maxBalls; i++) {

				if (balls[i].isActive()) {

					// Saved before the next frame's updateBalls, these are the positions
					// checkCollisions restores.
					activity.lastBallX[i] =balls[i].getX() ;
					activity.lastBallY[i] =balls[i].getY() ;

				}

			}

			// Saves enemies coordinates before collisions

			for (int i=0; i < activity.maxEnemies; i++) {

				if (enemies[i].isActive()) {

					enemies[i].setLastX(enemies[i].getX()) ;
					enemies[i].setLastY(enemies[i].getY()) ;

				}

			}

			// Samples paddle position periodically to estimate its velocity

			if (System.nanoTime() - activity.lastPaddleSample >= activity.paddleSampleDelay)  {

				// The reference x is refreshed once every paddleSampleDelay, 0.5 s.
				activity.lastPaddleSample = System.nanoTime();
				activity.lastPaddleX = paddle.getX() ;

			}

			// A positive pauseCount pauses the game.
			if (activity.pauseCount > 0) LevelMapA.paused = true ;

			// paddleVelocity is the paddle's displacement since the last sample, in reference
			// pixels: moving 60 px at scaleX 2 gives 30. Steering reacts to values beyond 1.5
			// either way, and control mode 1 bends paddle bounces by it.
			activity.paddleVelocity = (float)((paddle.getX()-activity.lastPaddleX)/activity.scaleX);

			// While gliding, movePaddle steps the paddle; otherwise a waiting ball follows touchX
			// as long as the paddle is not at a limit.
			if (activity.paddleDragging) movePaddle() ;

			// Keeps the waiting ball on the touch position

			if (activity.ballOnPaddle) if (activity.touchX != 0) if (!activity.paddleDragging) if (paddle.getX() > activity.paddleMinX && paddle.getX() < activity.paddleMaxX) balls[0].setX(activity.touchX) ;

			//////// Removes balls that fell below the screen

			for (int i=0; i<activity.maxBalls; i++) {

				// A ball below bottomLimit is lost; losing one also restarts the sticky,
				// paddle-size and freeze timers.
				if (balls[i].isActive()) if (balls[i].getY() > activity.bottomLimit){

					balls[i].deactivate() ;
					balls[i].setBonus(0) ;

					activity.ballsInPlay-- ;
					activity.stickyTimer = 0 ;
					activity.paddleSizeTimer = 0 ;
					activity.freezeTimer = 0 ;

				}

			}

			// With no ball left, a life is lost. If lives remain, effects and balls reset for a
			// new serve; otherwise the game-over overlay is loaded.
			if (activity.ballsInPlay == 0 && !activity.gameOver) {

				activity.ballsMoving = false ;

				activity.lives-- ;

				if (activity.lives>0) {

					resetEffects() ;
					resetBalls() ;

				}

				if (activity.lives<=0) {

					activity.gameOver = true ;
					activity.pauseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.game_over) ;

				}

			}

			if (activity.deathActive) {

				activity.deathTimer++ ;

				// About 3.6 s after the death powerup is caught, progress is copied and saved and
				// the process ends.
				if (activity.deathTimer > 200) {

					// Updates score / progress status on exit

					if (activity.currentScore >= activity.highScore) { MainActivity.score = activity.currentScore ; ViewActivity.score = activity.currentScore ; }
					if (activity.currentLevel >= ViewActivity.maxLevel) { MainActivity.maxLevel = activity.currentLevel ; ViewActivity.maxLevel = activity.currentLevel ; }

					MainActivity.level = activity.currentLevel ;
					MainActivity.jokers = ViewActivity.jokers ;
					ViewActivity.level = activity.currentLevel ;

					MainActivity.saveSettings(null) ;

					System.exit(0) ;

				}

			}

			if (activity.gameOver) {

				activity.gameOverTimer++ ;

				if (System.nanoTime () - activity.lastGameOverTick >= activity.gameOverTickDelay) {

					activity.lastGameOverTick = System.nanoTime() ;

					activity.gameOverSeconds++ ;

				}

				// Turning autoMusic off makes releaseFirstBall start the music after a retry.
				activity.autoMusic = false ;

				if (activity.exitAfterGameOver) {

					activity.gameOverExitTimer++ ;

					if (activity.gameOverExitTimer>5) {

						activity.exitAfterGameOver = false ;

						// Updates score / progress status on exit

						if (activity.currentScore >= activity.highScore) { MainActivity.score = activity.currentScore ; ViewActivity.score = activity.currentScore ; }
						if (activity.currentLevel >= ViewActivity.maxLevel) { MainActivity.maxLevel = activity.currentLevel ; ViewActivity.maxLevel = activity.currentLevel ; }

						MainActivity.level = activity.currentLevel ;
						MainActivity.jokers = ViewActivity.jokers ;
						ViewActivity.level = activity.currentLevel ;

						MainActivity.saveSettings(null) ;

						if (activity.musicEnabled) { playSound(7) ; playSound(77) ; }

						if (activity.adRoll <= activity.adThreshold) { activity.finish() ; } else System.exit(0);

					}

				}

				if (activity.retryRequested) {

					// Updates score / progress status and restarts

					if (activity.currentScore >= activity.highScore) { MainActivity.score = activity.currentScore ; ViewActivity.score = activity.currentScore ; }
					if (activity.currentLevel >= ViewActivity.maxLevel) { MainActivity.maxLevel = activity.currentLevel ; ViewActivity.maxLevel = activity.currentLevel ; }

					MainActivity.level = activity.currentLevel ;
					MainActivity.jokers = ViewActivity.jokers ;
					ViewActivity.level = activity.currentLevel ;

					MainActivity.saveSettings(null) ;

					activity.retryRequested = false ;
					activity.gameOver = false ;
					activity.gameOverSeconds = 0 ;

					initLayout() ;
					startLevel() ;

				}

			}

			// Ends level when no destructible bricks are left

			if (activity.bricksLeft <= 0 && !activity.levelComplete) {

				if (!activity.gameComplete) if (ViewActivity.mode==1) activity.pauseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.level_complete) ;
				if (!activity.gameComplete) if (ViewActivity.mode==2) activity.pauseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.level_complete_menu) ;

				if (activity.currentLevel < activity.lastLevel) activity.levelComplete = true ;
				if (activity.currentLevel >= activity.lastLevel) activity.gameComplete = true ;

				activity.ballsMoving = false ;

				resetEffects() ;

				playSound(7) ; playSound(77) ;

			}

			if (activity.levelComplete) {

				// Mode 1 moves on automatically after a delay

				if (ViewActivity.mode==1) {

					activity.levelEndTimer++ ;

					playSound (10) ;

					if (activity.levelEndTimer>130) {

						activity.levelEndTimer = 0 ;
						activity.levelComplete = false ;

						if (activity.currentLevel < activity.lastLevel) {

							activity.currentLevel++ ;

							if (activity.currentLevel >= ViewActivity.maxLevel) { ViewActivity.maxLevel = activity.currentLevel ; MainActivity.maxLevel = activity.currentLevel ; }

							ViewActivity.level = activity.currentLevel ;
							MainActivity.level = activity.currentLevel ;

							MainActivity.saveSettings(null) ;

							resetScene() ;
							resetBalls() ;

						}else {

							activity.gameComplete = true ;

						}

					}

				}

				// Mode 2 waits for the next level button

				if (ViewActivity.mode==2 &&  activity.nextLevelRequested) {

					activity.nextLevelRequested = false ;
					activity.levelEndTimer = 0 ;
					activity.levelComplete = false ;

					if (activity.currentLevel < activity.lastLevel) {

						activity.currentLevel++ ;

						if (activity.currentLevel >= ViewActivity.maxLevel) { ViewActivity.maxLevel = activity.currentLevel ; MainActivity.maxLevel = activity.currentLevel ; }

						ViewActivity.level = activity.currentLevel ;
						MainActivity.level = activity.currentLevel ;

						MainActivity.saveSettings(null) ;

						resetScene() ;
						resetBalls() ;

					}else {

						activity.gameComplete = true ;

					}

				}

			}

			// Finishes game

			if (activity.gameComplete) {

				activity.pauseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.game_complete) ;

				activity.gameEndTimer++ ;

				if (activity.gameEndTimer>200) {

					activity.gameEndTimer = 0 ;
					ViewActivity.maxLevel = activity.lastLevel + 1 ;

					activity.gameComplete = false ;
					activity.levelComplete = false ;

					activity.currentLevel =0 ;

					resetScene() ;
					resetBalls() ;

				}

			}

			// Counts down to end paddle size powerup

			if (activity.paddleSizeActive) {

				activity.paddleSizeTimer++;

				if (activity.paddleSizeTimer == 700 && activity.paddleSize == 3) playSound(11) ;

				if (activity.paddleSizeTimer > 800) {

					activity.paddleSize = 2;

					paddle.setHalfWidth((int) (40 * activity.scaleX));

					activity.paddleMinX = activity.bounds[5] + paddle.getHalfWidth() ;
					activity.paddleMaxX = activity.bounds[6] - paddle.getHalfWidth() ;

					activity.paddleSizeTimer = 0;
					activity.paddleSizeActive = false;

				}

			}

			// Counts down to end small balls powerup

			if (activity.smallBallsActive) {

				activity.smallBallTimer++;

				if (activity.smallBallTimer > 1200) {

					activity.smallBallTimer = 0;
					activity.smallBallsActive = false;

					for (int i=0; i<activity.maxBalls; i++) {

						balls[i].setHalfWidth(activity.ballRadius);
						balls[i].setHalfHeight(activity.ballRadius);
					}

				}

			}

			// Steers balls with paddle movement until the powerup ends

			if (activity.steerActive) {

				activity.steerTimer++;

				for (int i=0; i<activity.maxBalls; i++) {

					activity.angleValue = angle (balls[i].getVx(), balls[i].getVy()) ;
					activity.speedValue = magnitude (balls[i].getVx(), balls[i].getVy()) ;

					if (activity.paddleVelocity > 1.5f) activity.angleValue = activity.angleValue + 0.05f ;
					if (activity.paddleVelocity < -1.5f) activity.angleValue = activity.angleValue - 0.05f ;

					balls[i].setVx(projectX (activity.speedValue, activity.angleValue )) ;
					balls[i].setVy(projectY (activity.speedValue, activity.angleValue )) ;

				}

				if (activity.steerTimer == 1100) playSound(11) ;

				if (activity.steerTimer > 1200) {

					for (int i=0; i<activity.maxBalls; i++) {

						activity.angleValue = angle (balls[i].getVx(), balls[i].getVy()) ;
						activity.speedValue = activity.normalSpeed ;

						balls[i].setVx(projectX (activity.speedValue, activity.angleValue )) ;
						balls[i].setVy(projectY (activity.speedValue, activity.angleValue )) ;

					}

					activity.steerActive = false;

				}

			}

			// Counts down to end barrier powerup

			if (activity.barrierActive) {

				if (activity.barrierTimer < 1) {

					bgIdleImage = BitmapFactory.decodeResource(getResources(), R.drawable.background_barrier) ;
					paddleImage = BitmapFactory.decodeResource(getResources(), R.drawable.paddle_barrier) ;

				}

				activity.barrierTimer++ ;

				if (activity.barrierTimer == activity.barrierBlinkStart) {

					playSound(14) ;
					playSound(16) ;

				}

				if (activity.barrierTimer > 1200) {

					bgIdleImage = BitmapFactory.decodeResource(getResources(), R.drawable.background) ;
					paddleImage = BitmapFactory.decodeResource(getResources(), R.drawable.paddle) ;
					activity.barrierTimer = 0 ;
					activity.barrierActive = false ;

				}

			}

			// Counts down to end fireball powerup

			if (activity.fireballActive) {

				activity.fireballTimer++ ;

				animateShotFrames() ;

				if (activity.fireballTimer > 3500) {

					for (int i=0; i<activity.maxBricks; i++) {

						brickEffects[i].deactivate() ;
						brickEffects[i].setFrame(0) ;

					}

					resetEffects() ;

					activity.fireballTimer = 0 ;
					activity.fireballActive = false;

				}

			}

			// Counts down to restore normal ball speed

			if (activity.speedActive) {

				activity.speedTimer++ ;

				if (activity.speedTimer > 800) {

					for (int i=0; i<activity.maxBalls; i++) {

						activity.angleValue = angle (balls[i].getVx(), balls[i].getVy()) ;
						activity.speedValue = activity.normalSpeed ;

						balls[i].setVx(projectX (activity.speedValue, activity.angleValue )) ;
						balls[i].setVy(projectY (activity.speedValue, activity.angleValue )) ;

					}

					activity.speedTimer = 0 ;
					activity.ballSpeedMode = 2 ;
					activity.speedActive = false ;

				}

			}

			// Fires bullet volleys until the powerup ends

			if (activity.bulletsActive) {

				activity.bulletTimer++ ;

				if (activity.frameCount % 15 == 0 && activity.bulletTimer < 200) {

					fireBullets() ;

				}

				if (activity.bulletTimer > 250) {

					for (int i=0; i<activity.maxBullets; i++) {

						bullets[i].deactivate() ;

						bullets[i].setHalfHeight(0) ;
						bullets[i].setX(paddle.getY()) ;

					}

					resetEffects() ;
					activity.bulletTimer = 0 ;
					activity.bulletsActive = false ;

				}

			}

			// Counts down to end paddle stickiness powerup

			if (activity.stickyActive) {

				activity.stickyTimer++ ;

				if (activity.stickyTimer == 700) playSound(11) ;

				if (activity.stickyTimer > 800) {

					activity.stickyTimer = 0 ;
					activity.stickyActive = false ;

					for (int i=0; i<activity.maxBalls; i++) {

						if (balls[i].getType() == 1) launchBall(i) ;

					}

				}

			}

			// Counts down to end gravity powerup

			if (activity.gravityActive) {

				activity.gravityTimer++ ;

				if (activity.gravityTimer == 700) playSound(11) ;

				if (activity.gravityTimer > 800) {

					for (int i=0; i<activity.maxBalls; i++) {

						activity.angleValue = angle (balls[i].getVx(), balls[i].getVy()) ;
						activity.speedValue = activity.normalSpeed ;

						balls[i].setVx(projectX (activity.speedValue, activity.angleValue )) ;
						balls[i].setVy(projectY (activity.speedValue, activity.angleValue )) ;

					}

					activity.gravityTimer = 0 ;
					activity.gravityActive = false ;

				}

			}

			// Counts down to end invisible bricks

			if (activity.invisibleActive) {

				activity.invisibleTimer++ ;

				if (activity.invisibleTimer > 1500) {

					activity.invisibleTimer = 0 ;
					activity.invisibleActive = false ;

				}

			}

			// Counts down to unfreeze paddle dragging

			if (activity.paddleFrozen) {

				activity.freezeTimer++ ;

				if (activity.freezeTimer > 150) {

					activity.freezeTimer = 0 ;
					activity.paddleFrozen = false ;

				}

			}

			// Counts down to end laser paddle powerup

			if (activity.laserActive) {

				activity.laserTimer++ ;

				animateBrickEffects() ;

				if (activity.laserTimer % 40 == 0 && activity.laserTimer < 600) {

					fireLaser() ;

				}

				if (activity.laserTimer > 500) {

					for (int i=0; i<activity.maxShots; i++) {

						shots[i].deactivate() ;

					}

					activity.laserTimer = 0 ;
					activity.laserActive = false ;

				}else {

					// Steers laser shots with paddle movement

					for (int i=0; i<activity.maxShots; i++) {

						activity.angleValue = angle (shots[i].getVx(), shots[i].getVy()) ;
						activity.speedValue = magnitude (shots[i].getVx(), shots[i].getVy()) ;

						if (shots[i].getFrame() > 20) {

							if (activity.paddleVelocity > 1.5f) activity.angleValue = activity.angleValue+0.035f ;
							if (activity.paddleVelocity < -1.5f) activity.angleValue = activity.angleValue-0.035f ;

						}

						shots[i].setVx(projectX (activity.speedValue, activity.angleValue )) ;
						shots[i].setVy(projectY (activity.speedValue, activity.angleValue )) ;

					}

				}

			}

			// Enemies appear from level 700 onwards

			if (activity.currentLevel > 699) updateEnemies() ;

			// Advances background flash animation

			if (activity.frameCount % 3 == 0) {

				if (activity.flashing) {

					activity.flashFrame++ ;

					if (activity.flashFrame > 4) {

						activity.flashFrame = 1 ;
						activity.flashing = false ;

					}

				}

			}

			// Toggles type 26 bricks, reappearing only where no ball overlaps them

			if (activity.frameCount % activity.portalInterval == 0) {

				for (int i=0; i<activity.maxBricks; i++) {

					if (bricks[i].getType()==26) {

						if (!bricks[i].isActive()) {

							boolean canReappear = true ;

							for (int j=0; j<activity.maxBalls; j++) {

								if (canReappear && !bricks[i].collides(balls[j])) { canReappear = true ; }else canReappear = false ;

							}

							if (canReappear) bricks[i].activate() ;

						}else bricks[i].deactivate() ;

					}

				}

			}

		}else {

			if (activity.resumeRequested || activity.quitRequested || activity.relaunchRequested) {

				activity.pauseMenuTimer++ ;

				if (activity.pauseMenuTimer>400) {

					if (activity.relaunchRequested) {

						for (int i=0; i<activity.maxBalls; i++) {

							if (balls[i].isActive()) {

								balls[i].setX(paddle.getX()) ;
								balls[i].setY(400*activity.scaleY) ;
								balls[i].setVy(3.7*activity.scaleY) ;

							}

						}

						LevelMapA.paused = false ;

						activity.resumeRequested = false ;
						activity.quitRequested = false ;
						activity.relaunchRequested = false ;
						activity.pauseMenuTimer = 0 ;

					}

					if (activity.resumeRequested) {

						LevelMapA.paused = false ;

						activity.resumeRequested = false ;
						activity.quitRequested = false ;
						activity.pauseMenuTimer = 0 ;

						activity.pauseCount = 0 ;
						activity.resumeCountdown = 55 ;
						activity.resumeCountdownSecond = 55 ;

						if (activity.musicEnabled) {

							if (!activity.musicA.isPlaying() && activity.musicEnabled && activity.currentLevel % 2 == 0) {

								activity.musicA.start() ;
								activity.musicA.setLooping(true) ;

							}

							if (!activity.musicB.isPlaying() && activity.musicEnabled && activity.currentLevel % 2 != 0) {

								activity.musicB.start() ;
								activity.musicB.setLooping(true) ;

							}

						}

					}

					if (activity.quitRequested) {

						if (activity.currentScore >= activity.highScore) MainActivity.score = activity.currentScore ;

						if (activity.currentLevel >= ViewActivity.maxLevel) { MainActivity.maxLevel = activity.currentLevel ; ViewActivity.maxLevel = activity.currentLevel ; }

						MainActivity.level = activity.currentLevel ;

						if (activity.currentLevel !=4 && activity.currentLevel !=55 && activity.currentLevel !=198 && activity.currentLevel !=261 && activity.currentLevel !=341 && activity.currentLevel !=403) MainActivity.jokers = ViewActivity.jokers ;

						if (activity.currentScore >= activity.highScore) { ViewActivity.score = activity.currentScore ; MainActivity.score = activity.currentScore ; }

						if (activity.currentLevel >= ViewActivity.maxLevel) { ViewActivity.maxLevel = activity.currentLevel ; MainActivity.maxLevel = activity.currentLevel ; }

						ViewActivity.level = activity.currentLevel ;
						MainActivity.level = activity.currentLevel ;

						ViewActivity.auxValue = 2 ;
						MainActivity.auxiliary01 = 2 ;

						MainActivity.saveSettings(null);
						activity.pauseMs(5) ;

						if (activity.pauseMenuTimer > 100) { playSound(7) ; playSound(77) ; activity.soundEnabled = false ; activity.running = false ; if (activity.adRoll <= activity.quitAdThreshold) { activity.finish() ; } else System.exit(0); }

					}

				}

			}

			// Blinks the joker confirmation marker

			if (activity.confirmPending) if (activity.frameCount % 1000 == 0) activity.blink = (activity.blink) ? false : true ;

			if (activity.jokerUsed) {

				activity.bricksLeft = 0 ;
				ViewActivity.jokers-- ;
				activity.jokerUsed = false ;
				activity.confirmPending = false ;
				LevelMapA.paused = false ;

			}

		}

	}

	public void updateMovingBricks () {

		if (activity.currentLevel > 99 && !activity.gameOver) for (int i=0; i<activity.maxBricks; i++) {

			if (bricks[i].isActive()) {

				if (bricks[i].getType()>19) {

					//////// Moves brick horizontally, wrapping around the screen

					if (bricks[i].getType()==20) {

						bricks[i].setX(bricks[i].getX()+ activity.fastDrift) ;

						if (bricks[i].getX() < activity.scaleX*-50f && activity.fastDrift < 0) bricks[i].setX(activity.screenWidth+(activity.scaleX*50f)) ;
						if (bricks[i].getX() > activity.screenWidth+activity.scaleX*50f && activity.fastDrift > 0) bricks[i].setX(activity.scaleX * -50f) ;

					}

					//////// Moves brick horizontally in reverse

					if (bricks[i].getType()==21) {

						bricks[i].setX(bricks[i].getX() - activity.fastDrift) ;

						if (bricks[i].getX() < activity.scaleX*-50f && activity.fastDrift > 0) bricks[i].setX(activity.screenWidth+(activity.scaleX*50f)) ;
						if (bricks[i].getX() > activity.screenWidth+activity.scaleX*50f && activity.fastDrift < 0) bricks[i].setX(activity.scaleX * -50f) ;

					}

					//////// Moves brick horizontally at slow speed

					if (bricks[i].getType()==22) {

						bricks[i].setX(bricks[i].getX()+ activity.slowDrift) ;

						if (bricks[i].getX() > activity.screenWidth + activity.scaleX*50f && activity.slowDrift > 0) bricks[i].setX(activity.scaleX * -50f) ;
						if (bricks[i].getX() < activity.scaleX*-50f && activity.slowDrift < 0) bricks[i].setX(activity.screenWidth + 50f) ;

					}

					//////// Moves brick horizontally in reverse at slow speed

					if (bricks[i].getType()==23) {

						bricks[i].setX(bricks[i].getX() - activity.slowDrift) ;

						if (bricks[i].getX() < activity.scaleX*-50f && activity.slowDrift > 0) bricks[i].setX(activity.screenWidth + 50f) ;
						if (bricks[i].getX() > activity.screenWidth+activity.scaleX*50f && activity.slowDrift < 0) bricks[i].setX(activity.scaleX * -50f) ;

					}

					//////// Moves brick vertically between limits

					if (bricks[i].getType()==25) {

						bricks[i].setY(bricks[i].getY() + bricks[i].getVy()) ;

						if (bricks[i].getY() <= activity.brickMinY) {

							bricks[i].setY(activity.brickMinY+1f) ;
							bricks[i].setVy(-bricks[i].getVy()) ;

						}

						if (bricks[i].getY() >= activity.brickMaxY) {

							bricks[i].setY(activity.brickMaxY-1f) ;
							bricks[i].setVy(-bricks[i].getVy()) ;

						}

					}

					//////// Brick follows the tracked ball horizontally while a ball is below it

					if (bricks[i].getType()==27 && anyBallBelow(bricks[i].getY()+activity.brickTrackRange)) {

						if(balls[nearestBallIndex(bricks[i].getX(),bricks[i].getY())].getX()> bricks[i].getX()+activity.brickTrackRange) bricks[i].setX(bricks[i].getX() + 2.5f * activity.scaleX) ;
						if(balls[nearestBallIndex(bricks[i].getX(),bricks[i].getY())].getX()< bricks[i].getX()-activity.brickTrackRange) bricks[i].setX(bricks[i].getX() - 2.5f * activity.scaleX) ;

					}

					//////// Sliding bricks that periodically place indestructible bricks nearby

					if (bricks[i].getType()==31 && bricks[i].getX() < activity.brickWidth * 9f + activity.brickStartX) {

						bricks[i].setX(bricks[i].getX() + 0.02f * activity.scaleX) ;
						if (activity.playTicks % 1546 == 0) hitNearestBrick (bricks[i].getX(), bricks[i].getY(), 12) ;

					}

					if (bricks[i].getType()==32 && bricks[i].getX() > activity.brickStartX) {

						bricks[i].setX(bricks[i].getX() - 0.02f * activity.scaleX) ;
						if (activity.playTicks % 1546 == 0) hitNearestBrick (bricks[i].getX(), bricks[i].getY(), 12) ;

					}

					if (bricks[i].getType()==33 && bricks[i].getX() < activity.brickWidth * 9f + activity.brickStartX) {

						bricks[i].setX(bricks[i].getX() + 0.012f * activity.scaleX) ;
						if (activity.playTicks % 2577 == 0) hitNearestBrick (bricks[i].getX(), bricks[i].getY(), 12) ;

					}

					if (bricks[i].getType()==34 && bricks[i].getX() > activity.brickStartX) {

						bricks[i].setX(bricks[i].getX() - 0.012f * activity.scaleX) ;
						if (activity.playTicks % 2577 == 0) hitNearestBrick (bricks[i].getX(), bricks[i].getY(), 12) ;

					}

					if (bricks[i].getType()==35 && bricks[i].getX() < activity.brickWidth * 9f + activity.brickStartX) {

						bricks[i].setX(bricks[i].getX() + 0.036f * activity.scaleX) ;
						if (activity.playTicks % 858 == 0) hitNearestBrick (bricks[i].getX(), bricks[i].getY(), 12) ;

					}

					if (bricks[i].getType()==36 && bricks[i].getX() > activity.brickStartX) {

						bricks[i].setX(bricks[i].getX() - 0.036f * activity.scaleX) ;
						if (activity.playTicks % 858 == 0) hitNearestBrick (bricks[i].getX(), bricks[i].getY(), 12) ;

					}

					if (bricks[i].getType()==37) {

						if (bricks[i].getY() > activity.brickStartY) {

							bricks[i].setY(bricks[i].getY() - 0.018f * activity.scaleX) ;
							if (activity.playTicks % 858 == 0) hitNearestBrick (bricks[i].getX(), bricks[i].getY(), 12) ;

						}else activity.playTicks-- ;

					}

					if ((bricks[i].getType()==38 || bricks[i].getType()==39) && bricks[i].getY() < activity.brickHeight * 13f + activity.brickStartY) {

						bricks[i].setY(bricks[i].getY() + 0.018f * activity.scaleX) ;
						if (activity.playTicks % 858 == 0) hitNearestBrick (bricks[i].getX(), bricks[i].getY(), 12) ;

					}

				}

			}

		}

	}

}
