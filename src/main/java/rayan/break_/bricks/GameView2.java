/*
 * A custom View that serves as a settings and level-picker screen. It draws a background, the
 * current option values and a preview of the selected level's brick grid. Taps inside fixed
 * rectangles of a 320x480 layout step the level, flip toggles, press START or show an ad. The run
 * method calls initGame, which waits for onDraw to record the canvas size, then derives scale
 * factors and brick geometry, copies saved settings into the shared OptionsActivity instance and
 * loads the level. After that the loop calls tick and requests a redraw every 20 ms, while
 * onTouchEvent changes the same shared state from the UI thread. After START, tick waits more than
 * 10 ticks, then writes the settings to MainActivity, saves them and exits the process.
 */
package rayan.break_.bricks;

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

/**
 * Holds its own bitmaps, paints and sprites, but keeps positions, flags and counters in the shared
 * options object, which both the touch handler and the run loop read and write.
 */
public class GameView2 extends View implements Runnable {

	/**
	 * Canvas size, scale factors, brick geometry, selected level and every option flag live here
	 * rather than in this view.
	 */
	final OptionsActivity options;
	/**
	 * One bitmap per drawn brick look; onDraw maps several type codes onto the same bitmap, for
	 * example types 31 to 36 all use brick31Bitmap.
	 */
	Bitmap background, brick1Bitmap,
			brick2Bitmap, brick3Bitmap, brick4Bitmap, brick5Bitmap,
			brick6Bitmap, brick7Bitmap, brick8Bitmap, brick9Bitmap,
			brick10Bitmap, brick11Bitmap, brick12Bitmap, brick13Bitmap, 
			bonusBitmap20, bonusBitmap22,
			brick25Bitmap, brick27Bitmap, brick26Bitmap, bonusEmptyBitmap,
			brick31Bitmap, bonusBitmap37;
	/**
	 * Reused every frame to stretch the background over the whole canvas.
	 */
	Rect screenRect;
	/**
	 * brickRects[i] is the on-screen box of bricks[i], recomputed in every onDraw.
	 */
	Rect[] brickRects;
	Sprite[] bricks;
	/**
	 * Configured in initGame rather than here, because their text sizes scale with posX, which
	 * needs the canvas size.
	 */
	Paint textPaint, rightTextPaint, scorePaint, labelPaint;

	/**
	 * Decodes every bitmap and allocates the sprite and rect arrays once; sizes and positions come
	 * later from initGame and loadLevel, since the canvas size is not known yet.
	 */
	public GameView2(OptionsActivity opt, Context ctx) {
		super(ctx);
		this.options = opt;
		// Both arrays hold brickCount * 2 entries. loadLevel writes 150 sprites (15 rows of 10),
		// so brickCount * 2 must be at least 150. initGame and onDraw only walk the first
		// brickCount entries.
		bricks = new Sprite[opt.brickCount * 2];
		background = BitmapFactory.decodeResource(getResources(), rayan.break_.bricks.R.drawable.options_bc);
		brick1Bitmap = BitmapFactory.decodeResource(getResources(), rayan.break_.bricks.R.drawable.brick1);
		brick2Bitmap = BitmapFactory.decodeResource(getResources(), rayan.break_.bricks.R.drawable.brick2);
		brick3Bitmap = BitmapFactory.decodeResource(getResources(), rayan.break_.bricks.R.drawable.brick3);
		brick4Bitmap = BitmapFactory.decodeResource(getResources(), rayan.break_.bricks.R.drawable.brick4);
		brick5Bitmap = BitmapFactory.decodeResource(getResources(), rayan.break_.bricks.R.drawable.brick5);
		brick6Bitmap = BitmapFactory.decodeResource(getResources(), rayan.break_.bricks.R.drawable.brick6);
		brick7Bitmap = BitmapFactory.decodeResource(getResources(), rayan.break_.bricks.R.drawable.brick7);
		brick8Bitmap = BitmapFactory.decodeResource(getResources(), rayan.break_.bricks.R.drawable.brick8);
		brick9Bitmap = BitmapFactory.decodeResource(getResources(), rayan.break_.bricks.R.drawable.brick9);
		brick10Bitmap = BitmapFactory.decodeResource(getResources(), rayan.break_.bricks.R.drawable.brick10);
		brick11Bitmap = BitmapFactory.decodeResource(getResources(), rayan.break_.bricks.R.drawable.brick11);
		brick12Bitmap = BitmapFactory.decodeResource(getResources(), rayan.break_.bricks.R.drawable.brick12);
		brick13Bitmap = BitmapFactory.decodeResource(getResources(), rayan.break_.bricks.R.drawable.brick13);
		bonusBitmap20 = BitmapFactory.decodeResource(getResources(), rayan.break_.bricks.R.drawable.bonus20);
		bonusBitmap22 = BitmapFactory.decodeResource(getResources(), rayan.break_.bricks.R.drawable.bonus22);
		brick25Bitmap = BitmapFactory.decodeResource(getResources(), rayan.break_.bricks.R.drawable.brick25);
		brick27Bitmap = BitmapFactory.decodeResource(getResources(), rayan.break_.bricks.R.drawable.brick27);
		brick26Bitmap = BitmapFactory.decodeResource(getResources(), rayan.break_.bricks.R.drawable.brick26);
		bonusEmptyBitmap = BitmapFactory.decodeResource(getResources(), rayan.break_.bricks.R.drawable.bonus_empty);
		brick31Bitmap = BitmapFactory.decodeResource(getResources(), rayan.break_.bricks.R.drawable.brick31);
		bonusBitmap37 = BitmapFactory.decodeResource(getResources(), rayan.break_.bricks.R.drawable.bonus37);
		screenRect = new Rect(0, 0, 0, 0);
		brickRects = new Rect[opt.brickCount * 2];
		textPaint = new Paint();
		rightTextPaint = new Paint();
		scorePaint = new Paint();
		labelPaint = new Paint();
		// Every slot is filled, so loadLevel and onDraw never meet a null sprite or rect.
		for (int i = 0; i < opt.brickCount * 2; i++) {
			bricks[i] = new Sprite(1);
			brickRects[i] = new Rect(0, 0, 0, 0);
		}
	}

	
    /**
     * Must run after onDraw has stored a canvas width of at least 200, and before the hit tests,
     * tick or brick drawing rely on posX, posY and the brick geometry.
     */
    public void initGame() {
   
        // wait until the view has been measured by a first draw
        while (options.canvasWidth < 200)
        	postInvalidate();


        // Scale factors against the 320x480 layout. A 480x800 canvas gives posX = 1.5 and posY ≈
        // 1.667, from the canvas size recorded in onDraw.
        options.posX = options.canvasWidth / (float)320;
        options.posY = options.canvasHeight / (float)480;
        // set text paint
        textPaint.setColor(Color.rgb(233, 17, 17));
        // Text sizes scale with posX only: at posX = 1.5 the 12, 40 and 10 sizes become 18, 60 and
        // 15.
        textPaint.setTextSize((int) (12 * options.posX));
        textPaint.setTypeface(Typeface.createFromAsset(getContext()
                .getAssets(), "wel.ttf"));
        rightTextPaint.setColor(Color.rgb(233, 17, 17));
        rightTextPaint.setTextSize((int) (12 * options.posX));
        // Right alignment makes the ball-control value drawn at x = 270 end at that column,
        // matching the right edge of the buttons.
        rightTextPaint.setTextAlign(Paint.Align.RIGHT);
        rightTextPaint.setTypeface(Typeface.createFromAsset(getContext()
                .getAssets(), "wel.ttf"));
        scorePaint.setColor(Color.rgb(233, 17, 17));
        scorePaint.setTextSize((int) (40 * options.posX));
        scorePaint.setTypeface(Typeface.createFromAsset(getContext()
                .getAssets(), "wel.ttf"));
        labelPaint.setColor(Color.rgb(233, 17, 17));
        labelPaint.setTextSize((int) (10 * options.posX));
        labelPaint.setTypeface(Typeface.createFromAsset(getContext()
                .getAssets(), "wel.ttf"));
        


        // set initial values
        options.controlOn = options.speedOn = options.jokersOn = options.backgroundOn = false;

        // set brick dimensions according to device resolution
        options.brickWidth = (260 * options.posX - 190 * options.posX) / 10;
        // brickWidth is 7 * posX (10.5 at posX = 1.5). firstBrickX and firstBrickY give the centre
        // of the first brick: half a brick right of x = 190 and a quarter brick width below
        // y = 45, in layout units.
        options.firstBrickX = 190 * options.posX + options.brickWidth / 2;
        // Matches the quarter-brick half height set below, so the first row's top edge falls close
        // to y = 45 in layout units.
        options.firstBrickY = 45 * options.posY + options.brickWidth / 4;
        // Only the first brickCount sprites are sized here, and this is the only place in this
        // view that sets sprites inactive; loadLevel only ever activates.
        for (int i = 0; i < options.brickCount; i++) {
            // Half sizes are truncated to int. At brickWidth = 10.5 they become 5 and 2, so a brick
            // draws 10x4 while columns are spaced 10.5 apart.
            bricks[i].setHalfWidth((int) (options.brickWidth / 2));
            bricks[i].setHalfHeight((int) (options.brickWidth / 4));
            bricks[i].deactivate();
        }
        // Row spacing equals the truncated drawn height, so rows touch with no gap: halfHeight 2
        // gives rowHeight 4. It is read from bricks[0], so brickCount must be at least 1.
        options.rowHeight = bricks[0].getHalfHeight() * 2;

        // set initial options setting
        if (OptionsActivity.background == 1)
            options.maxLevelOn = true;
        else
            options.maxLevelOn = false;
        if (OptionsActivity.musicVolume == 1)
            options.musicOn = true;
        else
            options.musicOn = false;
        if (OptionsActivity.effectsVolume == 1)
            options.effectsOn = true;
        else
            options.effectsOn = false;
        // control == 1 selects demolition; any other value gives classic, which is how onDraw
        // labels it.
        if (OptionsActivity.control == 1)
            options.demolition = true;
        else
            options.demolition = false;
        // The stored score is copied into touchStartX; nothing else in this view reads it.
        options.touchStartX = OptionsActivity.score;
        // The saved level becomes the starting selection without clamping, so it must fall inside
        // the level maps for loadLevel to index it.
        options.selectedLevel = OptionsActivity.level;
        // Sets a shared flag in OptionsActivity that this view never reads back.
        OptionsActivity.auxiliary02 = 1;

        // load level
        loadLevel(options.selectedLevel);
    }

    /**
     * Lays out the 15x10 grid of the given level over bricks[0..149], row by row from
     * (firstBrickX, firstBrickY). The hundreds digit picks the map class and the rest indexes into
     * it, so level 215 reads LevelMapC.levels[15]. From 900 on no branch matches, so each sprite is
     * moved but keeps its previous type.
     */
    public void loadLevel(int level) {
        // load level depending on level value

        // initial brick/sprite coordinates
        double currentX = options.firstBrickX;
        double currentY = options.firstBrickY;
        int i = 0; // counting bricks

        // i advances once per cell, so cell (r, c) always lands in bricks[r * 10 + c]; row 2,
        // column 3 is bricks[23].
        for (int r = 0; r < 15; r++) {
            for (int c = 0; c < 10; c++) {
                {
                    bricks[i].setPosX(currentX); // set current brick X
                    bricks[i].setPosY(currentY); // set current brick Y
                    // The ranges do not overlap, so for 0 to 899 exactly one branch sets the type.
                    // A zero cell only skips activate and leaves the active flag as it was. A
                    // negative level enters this first branch and indexes the map below zero.
                    if (level < 100) {
                        bricks[i].setType(LevelMapA.levels[level - 0][r][c]); // set
                        // current
                        // brick
                        // type
                        if (LevelMapA.levels[level - 0][r][c] > 0) // activate brick
                            bricks[i].activate(); // if it's not 0
                    }
                    if (level >= 100 && level < 200) {
                        bricks[i].setType(LevelMapB.levels[level - 100][r][c]);
                        if (LevelMapB.levels[level - 100][r][c] > 0)
                            bricks[i].activate();
                    }
                    if (level >= 200 && level < 300) {
                        bricks[i].setType(LevelMapC.levels[level - 200][r][c]);
                        if (LevelMapC.levels[level - 200][r][c] > 0)
                            bricks[i].activate();
                    }
                    if (level >= 300 && level < 400) {
                        bricks[i].setType(LevelMapD.levels[level - 300][r][c]);
                        if (LevelMapD.levels[level - 300][r][c] > 0)
                            bricks[i].activate();
                    }
                    if (level >= 400 && level < 500) {
                        bricks[i].setType(LevelMapE.levels[level - 400][r][c]);
                        if (LevelMapE.levels[level - 400][r][c] > 0)
                            bricks[i].activate();
                    }
                    if (level >= 500 && level < 600) {
                        bricks[i].setType(LevelMapF.levels[level - 500][r][c]);
                        if (LevelMapF.levels[level - 500][r][c] > 0)
                            bricks[i].activate();
                    }
                    if (level >= 600 && level < 700) {
                        bricks[i].setType(LevelMapG.levels[level - 600][r][c]);
                        if (LevelMapG.levels[level - 600][r][c] > 0)
                            bricks[i].activate();
                    }
                    if (level >= 700 && level < 800) {
                        bricks[i].setType(LevelMapH.levels[level - 700][r][c]);
                        if (LevelMapH.levels[level - 700][r][c] > 0)
                            bricks[i].activate();
                    }
                    if (level >= 800 && level < 900) {
                        bricks[i].setType(LevelMapI.levels[level - 800][r][c]);
                        if (LevelMapI.levels[level - 800][r][c] > 0)
                            bricks[i].activate();
                    }

                }
                // Once the grid position is set, some types are shifted. Types 31 to 36 move up
                // one row: at rowHeight 4, a type-33 brick in row 5 ends at firstBrickY + 16, the
                // height of row 4.
                if (bricks[i].getType() > 30
                        && bricks[i].getType() <= 36)
                    bricks[i]
                            .setPosY(bricks[i].getPosY() - options.rowHeight); 																			
                // Type 37 moves one column left, onto the previous cell's position.
                if (bricks[i].getType() == 37)
                    bricks[i]
                            .setPosX(bricks[i].getPosX() - options.brickWidth); 		
                
                // Type 38 moves one column right and 13 rows up; from row 14 that gives row 1's
                // height.
                if (bricks[i].getType() == 38) {
                    bricks[i]
                            .setPosX(bricks[i].getPosX() + options.brickWidth);
                    bricks[i].setPosY(bricks[i].getPosY() - options.rowHeight
                            * 13);
                }
                // Type 39 moves one column right and 5 rows up; from row 7 it ends at firstBrickY
                // + 2 * rowHeight, the height of row 2.
                if (bricks[i].getType() == 39) {
                    bricks[i]
                            .setPosX(bricks[i].getPosX() + options.brickWidth);
                    bricks[i]
                            .setPosY(bricks[i].getPosY() - options.rowHeight
                                    * 5);
                }
                i++;
                currentX = currentX + options.brickWidth; // move X to the next
                // brick
            }
            // Each row restarts at firstBrickX, so every row is left-aligned and 10 brick widths
            // wide.
            currentX = options.firstBrickX;
            currentY = currentY + options.rowHeight; // move Y to the next row
        }

    }

	/**
	 * Hit boxes are 320x480 layout coordinates scaled by posX and posY. The bounds are strict, so
	 * a touch exactly on an edge misses; at posX = 1.5 this box spans x 70.5 to 226.5.
	 */
	boolean isMusicToggleHit(float x, float y) {
		return x > 47 * options.posX && x < 151 * options.posX && y > 291 * options.posY && y < 328 * options.posY;
	}

	/**
	 * Called every 20 ms by run. While a tens button is held (paused), frameCount climbs once per
	 * tick, and onTouchEvent compares it with frameDelay to repeat the step during a drag.
	 */
	public void tick() {
		if (options.paused)
			options.frameCount++;

        
		if (options.controlOn) // if START is pressed
        {
            // After START, startTicks counts ticks. Once it passes 10, the settings are
            // written back to MainActivity and the process ends.
            options.startTicks++;
            // That is the 11th tick after START, roughly 220 ms at 20 ms per tick plus drawing
            // time.
            if (options.startTicks > 10) {
                if (options.musicOn)
                    MainActivity.musicVolume = 1;
                else
                    MainActivity.musicVolume = 0;
                if (options.effectsOn)
                    MainActivity.effectsVolume = 1;
                else
                    MainActivity.effectsVolume = 0;
                if (options.maxLevelOn) {
                    MainActivity.background = 1;

                } else
                    MainActivity.background = 0;
                if (options.demolition)
                    MainActivity.control = 1;
                else
                    MainActivity.control = 0;
                // The level is written only when it does not exceed maxLevel; otherwise
                // MainActivity keeps the level it already had.
                if (options.selectedLevel <= OptionsActivity.maxLevel) {
                    MainActivity.level = options.selectedLevel;
                }
                // Must come before System.exit, which ends the whole process, not just this
                // thread, so nothing after it runs.
                MainActivity.saveSettings(null);
                background = null;
                System.exit(0);
            }
        }
		
		
		
	}

	/**
	 * An interrupt ends the sleep early and stays set, so the caller's loop ends.
	 */
	void sleepFor(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException ex) {
			// Thread.sleep clears the interrupt flag when it throws, so restoring it lets the loop
			// condition in run see the interrupt.
			Thread.currentThread().interrupt();
		}
	}
	
	boolean isFxToggleHit(float x, float y) {
		// Same column as the music toggle, one row lower.
		return x > 47 * options.posX && x < 151 * options.posX && y > 340 * options.posY && y < 375 * options.posY;
	}
	/**
	 * Does nothing while effects are off. onTouchEvent toggles FX before calling this, so the
	 * click is heard when FX turns on and stays silent when it turns off. Id 2 starts the bounce
	 * sound looping until id 3 pauses it; other ids do nothing.
	 */
	void playSound(int id) {
		if (options.effectsOn) {
			switch (id) {
			case 1:
                // seekTo(0) rewinds a sound that may still be playing, so every tap plays it from
                // the start.
                OptionsActivity.clickSound.seekTo(0);
				OptionsActivity.clickSound.start();
				break;
			case 2:
                OptionsActivity.bounceSound.seekTo(0);
				OptionsActivity.bounceSound.start();
                OptionsActivity.bounceSound.setLooping(true);
				break;
			case 3:
                OptionsActivity.bounceSound.pause();
				break;
			case 4:
                OptionsActivity.selectSound.seekTo(0);
				OptionsActivity.selectSound.start();
				break;
			default:
				break;
			}
		}
	}
	boolean isDemolitionToggleHit(float x, float y) {
		return x > 47 * options.posX && x < 151 * options.posX && y > 391 * options.posY && y < 426 * options.posY;
	}
	
	boolean isStartHit(float x, float y) {
		// START sits bottom right, below the launch box, and overlaps no other box.
		return x > 212 * options.posX && x < 273 * options.posX && y > 417 * options.posY && y < 453 * options.posY;
	}
	boolean isLaunchHit(float x, float y) {
		// Covers the right column beside the music and FX toggles, from y 291 to 375.
		return x > 168 * options.posX && x < 272 * options.posX && y > 291 * options.posY && y < 375 * options.posY;
	}
	
	/**
	 * The four level buttons share the row y 233 to 270 and run left to right: minus ten, minus
	 * one, plus one, plus ten.
	 */
	boolean isDecreaseTensHit(float x, float y) {
		return x > 47 * options.posX && x < 90 * options.posX && y > 233*options.posY && y < 270 * options.posY;
	}
	boolean isDecreaseHit(float x, float y) {
		return x > 107 * options.posX && x < 151 * options.posX && y > 233 * options.posY && y < 270 * options.posY;
	}
	boolean isIncreaseHit(float x, float y) {
		return x > 168 * options.posX && x < 211 * options.posX && y > 233 * options.posY && y < 270 * options.posY;
	}
	boolean isIncreaseTensHit(float x, float y) {
		return x > 229 * options.posX && x < 272 * options.posX && y > 233 * options.posY && y < 270 * options.posY;
	}
	boolean isCornerHit(float x, float y) {
		return x > 0 && x < options.posX * 40 && y > 0 && y < options.posY * 40;
	}
    @Override
    public void onDraw(Canvas canvas) {
    	// initGame waits for the canvas size stored here. The height goes first, since initGame
    	// reads it as soon as the width arrives.
    	options.canvasHeight = canvas.getHeight();
    	options.canvasWidth = canvas.getWidth();
    	

        // Everything is redrawn from scratch each frame: the background stretched over the full
        // canvas, then the labels, then the brick preview.
        screenRect.set(0, 0, options.canvasWidth, options.canvasHeight);
        canvas.drawBitmap(background, null, screenRect, null);
        // Coordinates are layout units times posX or posY, truncated to int.
        canvas.drawText("CURRENT LEVEL: ", (int) (55 * options.posX), (int) (50 * options.posY),
                labelPaint);
        canvas.drawText("JOKERS LEFT: " + OptionsActivity.jokers,
                (int) (50 * options.posX), (int) (120 * options.posY), textPaint);
        if (options.musicOn)
            canvas.drawText("MUSIC: ON", (int) (50 * options.posX),
                    (int) (140 * options.posY), textPaint);
        else
            canvas.drawText("MUSIC: OFF", (int) (50 * options.posX),
                    (int) (140 * options.posY), textPaint);
        if (options.effectsOn)
            canvas.drawText("FX: ON", (int) (215 * options.posX),
                    (int) (140 * options.posY), textPaint);
        else
            canvas.drawText("FX: OFF", (int) (215 * options.posX),
                    (int) (140 * options.posY), textPaint);
        canvas.drawText("BALL CONTROL:", (int) (50 * options.posX),
                (int) (160 * options.posY), textPaint);
        if (options.demolition)
            canvas.drawText("DEMOLITION", (int) (270 * options.posX),
                    (int) (160 * options.posY), rightTextPaint);
        else
            canvas.drawText("CLASSIC", (int) (270 * options.posX),
                    (int) (160 * options.posY), rightTextPaint);
        // The three ranges pad the level to three digits: 7 draws 007, 42 draws 042, 215 draws
        // 215. A level of 1000 or more, or below 0, draws no number.
        if (options.selectedLevel < 1000 && options.selectedLevel >= 100)
            canvas.drawText("" + options.selectedLevel, (int) (55 * options.posX),
                    (int) (90 * options.posY), scorePaint);
        if (options.selectedLevel < 100 && options.selectedLevel >= 10)
            canvas.drawText("0" + options.selectedLevel, (int) (55 * options.posX),
                    (int) (90 * options.posY), scorePaint);
        if (options.selectedLevel < 10 && options.selectedLevel >= 0)
            canvas.drawText("00" + options.selectedLevel,
                    (int) (55 * options.posX), (int) (90 * options.posY),
                    scorePaint);

        // A brick's rect is its centre plus or minus its half sizes. Only the first brickCount
        // sprites are drawn.
        for (int i = 0; i < options.brickCount; i++) {
            // set brick rectangle
            brickRects[i]
                    .set((int) (bricks[i].getPosX() - bricks[i]
                            .getHalfWidth()), (int) (bricks[i].getPosY())
                            - bricks[i].getHalfHeight(),
                            (int) (bricks[i].getPosX() + bricks[i]
                                    .getHalfWidth()), (int) (bricks[i].getPosY())
                                    + bricks[i].getHalfHeight());

            // draw current brick
            switch (bricks[i].getType()) {
            // Drawing goes by type alone, without checking the active flag. Types with no case,
            // including 0, draw nothing, so empty cells stay blank.
            case 1:
                canvas.drawBitmap(brick1Bitmap, null, brickRects[i], null);
                break;
            case 2:
                canvas.drawBitmap(brick2Bitmap, null, brickRects[i], null);
                break;
            case 3:
                canvas.drawBitmap(brick3Bitmap, null, brickRects[i], null);
                break;
            case 4:
                canvas.drawBitmap(brick4Bitmap, null, brickRects[i], null);
                break;
            case 5:
                canvas.drawBitmap(brick5Bitmap, null, brickRects[i], null);
                break;
            case 6:
                canvas.drawBitmap(brick6Bitmap, null, brickRects[i], null);
                break;
            case 7:
                canvas.drawBitmap(brick7Bitmap, null, brickRects[i], null);
                break;
            case 8:
                canvas.drawBitmap(brick8Bitmap, null, brickRects[i], null);
                break;
            case 9:
                canvas.drawBitmap(brick9Bitmap, null, brickRects[i], null);
                break;
            case 10:
                canvas.drawBitmap(brick10Bitmap, null, brickRects[i], null);
                break;
            case 11:
                canvas.drawBitmap(brick11Bitmap, null, brickRects[i], null);
                break;
            case 12:
                canvas.drawBitmap(brick12Bitmap, null, brickRects[i], null);
                break;
            case 13:
                canvas.drawBitmap(brick13Bitmap, null, brickRects[i], null);
                break;
            // 20 and 21 share bonusBitmap20, and 22 and 23 share bonusBitmap22.
            case 20:
                canvas.drawBitmap(bonusBitmap20, null, brickRects[i], null);
                break;
            case 21:
                canvas.drawBitmap(bonusBitmap20, null, brickRects[i], null);
                break;
            case 22:
                canvas.drawBitmap(bonusBitmap22, null, brickRects[i], null);
                break;
            case 23:
                canvas.drawBitmap(bonusBitmap22, null, brickRects[i], null);
                break;
            case 25:
                canvas.drawBitmap(brick25Bitmap, null, brickRects[i], null);
                break;
            case 26:
                canvas.drawBitmap(brick26Bitmap, null, brickRects[i], null);
                break;
            case 27:
                canvas.drawBitmap(brick27Bitmap, null, brickRects[i], null);
                break;
            // 31 to 36 all draw brick31Bitmap; these are the types loadLevel lifts by one row.
            case 31:
                canvas.drawBitmap(brick31Bitmap, null, brickRects[i], null);
                break;
            case 32:
                canvas.drawBitmap(brick31Bitmap, null, brickRects[i], null);
                break;
            case 33:
                canvas.drawBitmap(brick31Bitmap, null, brickRects[i], null);
                break;
            case 34:
                canvas.drawBitmap(brick31Bitmap, null, brickRects[i], null);
                break;
            case 35:
                canvas.drawBitmap(brick31Bitmap, null, brickRects[i], null);
                break;
            case 36:
                canvas.drawBitmap(brick31Bitmap, null, brickRects[i], null);
                break;
            // 37 to 39 share bonusBitmap37; these are the types loadLevel shifts sideways.
            case 37:
                canvas.drawBitmap(bonusBitmap37, null, brickRects[i], null);
                break;
            case 38:
                canvas.drawBitmap(bonusBitmap37, null, brickRects[i], null);
                break;
            case 39:
                canvas.drawBitmap(bonusBitmap37, null, brickRects[i], null);
                break;

            }
        }
     
    }


    /**
     * Runs on the UI thread and changes options fields that the run loop also reads. Returns true
     * for every event so the view keeps getting the MOVE and UP events of a gesture it started.
     */
    @Override
    public boolean onTouchEvent(MotionEvent me) {
     
    	
        float x = me.getX(); // x coordinate of keypress
        float y = me.getY(); // y coordinate of keypress

        // *******
        // DOWN
        // *******
        if (me.getAction() == MotionEvent.ACTION_DOWN) {
            options.gameOver = false;

            // Minus ten steps by 10 while the level is above 9 and by one below that, so it never
            // goes under 0: 15 gives 5, 5 gives 4, 0 stays 0.
            if (isDecreaseTensHit(x, y)) {
                if(options.selectedLevel > 9)
                    options.selectedLevel -= 10;
                else
                if(options.selectedLevel > 0)
                    options.selectedLevel--;
                loadLevel(options.selectedLevel);
                // Starts the hold: paused stays true until the finger lifts, and tick counts
                // frameCount up from 0 meanwhile.
                options.frameCount = 0;
                options.paused = true;
            }
            if (isDecreaseHit(x, y)) {
                // Bounded at 0; loadLevel runs even when the level did not change.
                if(options.selectedLevel > 0)
                    options.selectedLevel--;
                loadLevel(options.selectedLevel);
            }
            if (isIncreaseHit(x, y)) {
            	if(options.selectedLevel < OptionsActivity.maxLevel)
                    options.selectedLevel++;
                loadLevel(options.selectedLevel);
            }
            if (isIncreaseTensHit(x, y)) {
                // Plus ten uses the same pattern at the top. With maxLevel 120, 109 gives 119 but
                // 110 gives 111, so the top is reached one step at a time.
                if(options.selectedLevel < OptionsActivity.maxLevel-10)
                    options.selectedLevel += 10;
                else
                if(options.selectedLevel < OptionsActivity.maxLevel)
                    options.selectedLevel++;
                loadLevel(options.selectedLevel);
                options.frameCount = 0;
                options.paused = true;
            }
            
            if (isMusicToggleHit(x, y)) {
                options.musicOn = !options.musicOn;
                playSound(1);
            }
            if (isFxToggleHit(x, y)) {
            	options.effectsOn = !options.effectsOn;
                playSound(1);
            }
            if (isDemolitionToggleHit(x, y)) {
            	options.demolition = !options.demolition;
                playSound(1);
            }
            if (isStartHit(x, y)) {
            	// Only raises the flag; tick counts from here and exits once the settings are
            	// saved.
            	options.controlOn = true;
                playSound(1);
            }
            
            if (isLaunchHit(x, y)) {
            	// Shows the ad only when isLoaded reports true; otherwise the tap does nothing.
            	if(options.adController.isLoaded())
            		options.adController.show();
            }

            if (isCornerHit(x, y)) {
                
            }

        }

        // ******
        // UP
        // ******
        if (me.getAction() == MotionEvent.ACTION_UP) {
        	// Lifting the finger ends the hold, so dragging no longer repeats the tens steps.
        	options.paused = false;
        }

        // **************
        // DRAG
        // **************
        if (me.getAction() == MotionEvent.ACTION_MOVE) {
            // decrease tens
            if (isDecreaseTensHit(x, y)
                    && options.paused && options.frameCount >= options.frameDelay) {
                // A repeat needs frameCount to reach frameDelay, and setting it to 17 afterwards
                // sets the gap to the next one: with a frameDelay of 20, the next step comes 3
                // ticks later.
                if(options.selectedLevel > 9)
                    options.selectedLevel -= 10;
                else
                if(options.selectedLevel > 0)
                    options.selectedLevel--;
                loadLevel(options.selectedLevel);
                options.frameCount = 17;
                postInvalidate();
            }
            // increase tens
            if (isIncreaseTensHit(x, y)
                    && options.paused && options.frameCount >= options.frameDelay) {
                if(options.selectedLevel < OptionsActivity.maxLevel-10)
                    options.selectedLevel += 10;
                else
                if(options.selectedLevel < OptionsActivity.maxLevel)
                    options.selectedLevel++;
                loadLevel(options.selectedLevel);
                options.frameCount = 17;
                postInvalidate();
            }
            if (!isIncreaseTensHit(x, y)
                    && isDecreaseTensHit(x, y));

        }

        // Redraws after every touch, so toggles and level changes show at once.
        invalidate();
        return true;
    }     

	/**
	 * Nothing happens unless options.running is set. The loop ends when the activity is destroyed,
	 * which interrupts it; START ends the process from tick(). postInvalidate is used because this
	 * runs off the UI thread.
	 */
	@Override
	public void run() {

        if (options.running)
        {

        	// initGame spins until onDraw, on the UI thread, records the canvas size, so this must
        	// not run on the UI thread.
        	initGame();
        	
        
	        while (!Thread.currentThread().isInterrupted()) 
	        {
	            tick();
	
	            postInvalidate();
	            // About 50 passes a second, so the START delay and the hold-repeat counts are
	            // measured in 20 ms steps.
	            sleepFor(20);
	        }
        }
    }
}
