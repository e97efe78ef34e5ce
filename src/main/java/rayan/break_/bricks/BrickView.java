/*
 * Draws a paged help screen laid out on a 320 by 480 design grid and scaled to the real canvas,
 * and turns taps on three bottom buttons into page changes or process exit. The order matters:
 * run() starts layout(), which spins until the first onDraw reports the canvas size, then derives
 * the scale factors, button edges, sprite sizes and text paint from it. After that run() calls
 * updateTimers and postInvalidate on each tick, while onTouchEvent only raises press flags that
 * updateTimers later acts on. Each onDraw rebuilds the thirteen text lines through loadHelpTexts
 * and then places the page's images, so a change to currentPage or languageIndex shows on the next
 * frame.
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
 * Help screen view that draws one of fourteen pages, chosen by activity.currentPage in the range 0
 * to 13, plus three touch buttons along the bottom. The left button steps the page back, the right
 * steps it forward and the middle one ends the process. It is driven by its own thread through
 * run(), and the hosting activity holds all shared state.
 */
public class BrickView extends View implements Runnable {
    /**
     * Every value the view reads or writes between frames goes through this reference: scale
     * factors, button edges, press flags, tick counter, page index and text arrays.
     */
    final HelpActivity activity;
    /**
     * Fifty reusable sprite slots per size. Each slot stays null until layout() fills it, and
     * onDraw reads at most the first nine short slots and the first five tall ones. Short sprites
     * are 48 by 16 design units and tall ones are 60 by 20.
     */
    Sprite[] shortSprites = new Sprite[50];
    Sprite[] tallSprites = new Sprite[50];
    /**
     * The two large centred images for pages 2 and 3. Their size and position are fixed once in
     * layout(), so their rectangles are not rebuilt per frame the way the short and tall ones are.
     */
    Sprite primarySprite = new Sprite(1);

    Sprite secondarySprite = new Sprite(1);
    /**
     * Destination rectangles that are reused across frames instead of being allocated inside
     * onDraw. Each index pairs with the sprite of the same index in the matching array.
     */
    Rect[] shortSpriteRects = new Rect[50];
    Rect[] tallSpriteRects = new Rect[50];
    Rect primarySpriteRect = new Rect(0, 0, 0, 0);
    Rect secondarySpriteRect = new Rect(0, 0, 0, 0);
    /**
     * Field initializers run after the View constructor returns, so getResources() already works
     * here. All bitmaps are decoded once, when the view is built.
     */
    Bitmap backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.help_background);

    Bitmap pressedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.button_pressed);

    Bitmap primaryBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.help_demolition_mode);
    Bitmap secondaryBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.help_classic_mode);
    /**
     * In the stageNTileM fields, N is the page number whose case in onDraw draws the bitmap and M
     * is its draw order on that page. On most pages M also equals the rectangle slot, but page 13
     * draws them into slots 1 to 3.
     */
    Bitmap stage4Tile0 = BitmapFactory.decodeResource(getResources(), R.drawable.brick1);
    Bitmap stage4Tile1 = BitmapFactory.decodeResource(getResources(), R.drawable.brick2);
    Bitmap stage4Tile2 = BitmapFactory.decodeResource(getResources(), R.drawable.brick3);
    Bitmap stage4Tile3 = BitmapFactory.decodeResource(getResources(), R.drawable.brick4);
    Bitmap stage4Tile4 = BitmapFactory.decodeResource(getResources(), R.drawable.brick5);
    Bitmap stage4Tile5 = BitmapFactory.decodeResource(getResources(), R.drawable.brick6);
    Bitmap stage4Tile6 = BitmapFactory.decodeResource(getResources(), R.drawable.brick7);
    Bitmap stage4Tile7 = BitmapFactory.decodeResource(getResources(), R.drawable.brick8);
    Bitmap stage4Tile8 = BitmapFactory.decodeResource(getResources(), R.drawable.brick9);
    Bitmap stage5Tile1 = BitmapFactory.decodeResource(getResources(), R.drawable.brick10);
    Bitmap stage2Tile0 = BitmapFactory.decodeResource(getResources(), R.drawable.brick11);
    Bitmap stage6Tile0 = BitmapFactory.decodeResource(getResources(), R.drawable.brick12);
    Bitmap stage5Tile0 = BitmapFactory.decodeResource(getResources(), R.drawable.brick13);
    Bitmap stage7Tile0 = BitmapFactory.decodeResource(getResources(), R.drawable.bonus20);
    Bitmap stage7Tile1 = BitmapFactory.decodeResource(getResources(), R.drawable.bonus22);
    Bitmap stage7Tile2 = BitmapFactory.decodeResource(getResources(), R.drawable.brick25);
    Bitmap stage7Tile3 = BitmapFactory.decodeResource(getResources(), R.drawable.brick27);
    Bitmap stage6Tile1 = BitmapFactory.decodeResource(getResources(), R.drawable.brick26);
    Bitmap stage6Tile2 = BitmapFactory.decodeResource(getResources(), R.drawable.brick24);
    Bitmap stage7Tile4 = BitmapFactory.decodeResource(getResources(), R.drawable.brick31);
    Bitmap stage9Tile3 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_split);
    Bitmap stage8Tile0 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_paddle_size);
    Bitmap stage9Tile0 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_barrier);
    Bitmap stage9Tile2 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_score);
    Bitmap stage10Tile1 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_fireball);
    Bitmap stage10Tile0 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_bullets);
    Bitmap stage9Tile1 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_sticky);
    Bitmap stage8Tile2 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_extra_ball);
    Bitmap stage8Tile1 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_speed);
    Bitmap stage10Tile3 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_gravity);
    Bitmap stage10Tile2 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_invisible);
    Bitmap stage11Tile0 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_joker);
    Bitmap stage11Tile3 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_death);
    Bitmap stage11Tile1 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_small_balls);
    Bitmap stage11Tile2 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_steer);
    Bitmap stage12Tile1 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_freeze);
    Bitmap stage12Tile0 = BitmapFactory.decodeResource(getResources(), R.drawable.powerup_laser);
    Bitmap stage13Tile0 = BitmapFactory.decodeResource(getResources(), R.drawable.enemy1_frame2);
    Bitmap stage13Tile2 = BitmapFactory.decodeResource(getResources(), R.drawable.enemy2_frame0);
    Bitmap stage13Tile1 = BitmapFactory.decodeResource(getResources(), R.drawable.enemy3_frame0);
    /**
     * Covers the whole canvas and is reset from the canvas size on every onDraw, so the background
     * stretches to fill it.
     */
    Rect screenRect = new Rect(0, 0, 0, 0);
    /**
     * The three button rectangles are zero-sized until layout() or the first onDraw fills them
     * from buttonEdges.
     */
    Rect leftButtonRect = new Rect(0, 0, 0, 0);
    Rect middleButtonRect = new Rect(0, 0, 0, 0);
    Rect rightButtonRect = new Rect(0, 0, 0, 0);
    /**
     * Configured in layout() for centred text with a size scaled to the screen, so text drawn
     * before layout() finishes uses the default paint settings.
     */
    Paint textPaint = new Paint();

    /**
     * The activity reference and the application context are used separately: the context goes to
     * View, and the activity carries the shared state.
     */
    public BrickView(HelpActivity activity, Context applicationContext) {
        super(applicationContext);
        this.activity = activity;
    }

    /**
     * Must run off the UI thread, because the wait below can end only after onDraw runs on the UI
     * thread and stores the canvas size. After it returns, touchX and touchY hold the
     * design-to-pixel scale factors that the other methods multiply every coordinate by.
     */
    public void layout() {
        // onDraw writes the canvas width and height into canvasWidth and canvasHeight. Each
        // postInvalidate asks for another frame until those values arrive.
        while (this.activity.canvasWidth < 200) {
            this.postInvalidate();
        }
        // Scale factors come from the 320 by 480 design grid. For example, a 640 by 960 canvas
        // gives touchX = 2.0 and touchY = 2.0.
        this.activity.touchX = this.activity.canvasWidth / 320.0f;
        this.activity.touchY = this.activity.canvasHeight / 480.0f;
        // Indices 0 to 5 are the left and right x edges of the left, middle and right buttons, and
        // indices 6 and 7 are the shared top and bottom y edges. At scale 2.0 they come to 70,
        // 156, 216, 426, 482, 566, 794 and 870.
        this.activity.buttonEdges[0] = (int) (35.0f * this.activity.touchX);
        this.activity.buttonEdges[1] = (int) (78.0f * this.activity.touchX);
        this.activity.buttonEdges[2] = (int) (108.0f * this.activity.touchX);
        this.activity.buttonEdges[3] = (int) (213.0f * this.activity.touchX);
        this.activity.buttonEdges[4] = (int) (241.0f * this.activity.touchX);
        this.activity.buttonEdges[5] = (int) (283.0f * this.activity.touchX);
        this.activity.buttonEdges[6] = (int) (397.0f * this.activity.touchY);
        this.activity.buttonEdges[7] = (int) (435.0f * this.activity.touchY);
        // Clearing the flags discards any tap recorded before the buttons had real edges, so it
        // can't trigger a page change through updateTimers.
        this.activity.rightPressed = false;
        this.activity.leftPressed = this.activity.middlePressed = false;
        leftButtonRect.set(this.activity.buttonEdges[0], this.activity.buttonEdges[6], this.activity.buttonEdges[1], this.activity.buttonEdges[7]);
        this.middleButtonRect.set(this.activity.buttonEdges[2], this.activity.buttonEdges[6], this.activity.buttonEdges[3], this.activity.buttonEdges[7]);
        this.rightButtonRect.set(this.activity.buttonEdges[4], this.activity.buttonEdges[6], this.activity.buttonEdges[5], this.activity.buttonEdges[7]);
        // Every slot gets a fresh sprite and rectangle. The heights scale with touchX, the same
        // factor as the widths, so each image keeps its design aspect ratio on screens that
        // stretch unevenly. At scale 2.0 a short sprite has half sizes 48 by 16.
        for (int i = 0; i < 50; ++i) {
            this.shortSprites[i] = new Sprite(1);
            this.tallSprites[i] = new Sprite(1);
            this.shortSpriteRects[i] = new Rect(0, 0, 10, 10);
            this.tallSpriteRects[i] = new Rect(0, 0, 10, 10);
            this.shortSprites[i].setHalfWidth((int) (24.0f * this.activity.touchX));
            this.shortSprites[i].setHalfHeight((int) (8.0f * this.activity.touchX));
            this.tallSprites[i].setHalfWidth((int) (30.0f * this.activity.touchX));
            this.tallSprites[i].setHalfHeight((int) (10.0f * this.activity.touchX));
        }
        // The primary sprite is 200 by 90 design units and the secondary one is 120 by 120. Both
        // are centred at design point (160, 250), which is below the four text lines that pages 2
        // and 3 fill.
        this.primarySprite.setHalfWidth((int) (100.0f * this.activity.touchX));
        this.primarySprite.setHalfHeight((int) (45.0f * this.activity.touchX));
        this.secondarySprite.setHalfWidth((int) (60.0f * this.activity.touchX));
        this.secondarySprite.setHalfHeight((int) (60.0f * this.activity.touchX));
        this.primarySprite.setPosX((int) (160.0f * this.activity.touchX));
        this.primarySprite.setPosY((int) (250.0f * this.activity.touchY));
        this.secondarySprite.setPosX((int) (160.0f * this.activity.touchX));
        this.secondarySprite.setPosY((int) (250.0f * this.activity.touchY));
        // Each rectangle spans the centre plus or minus the half sizes. At scale 2.0 the primary
        // centre is (320, 500) and the rectangle is (120, 410, 520, 590).
        this.primarySpriteRect.set((int) (this.primarySprite.getPosX() - this.primarySprite.getHalfWidth()), (int) this.primarySprite.getPosY() - this.primarySprite.getHalfHeight(), (int) (this.primarySprite.getPosX() + this.primarySprite.getHalfWidth()), (int) this.primarySprite.getPosY() + this.primarySprite.getHalfHeight());
        this.secondarySpriteRect.set((int) (this.secondarySprite.getPosX() - this.secondarySprite.getHalfWidth()), (int) this.secondarySprite.getPosY() - this.secondarySprite.getHalfHeight(), (int) (this.secondarySprite.getPosX() + this.secondarySprite.getHalfWidth()), (int) this.secondarySprite.getPosY() + this.secondarySprite.getHalfHeight());
        // With CENTER alignment, the x passed to drawText is the middle of the line. onDraw passes
        // 160 design units, the middle of the 320-wide grid.
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setColor(Color.rgb(0, 0, 0));
        this.textPaint.setTextSize((int) (15.0f * this.activity.touchX));
        // Index 2 is the same language index that loadHelpTexts maps to the frenchTexts table, and
        // it gets a smaller text size of 12 design units instead of 15.
        if (this.activity.languageIndex == 2) {
            this.textPaint.setTextSize((int) (12.0f * this.activity.touchX));
        }
        // The font is loaded from the app assets each time layout() runs.
        this.textPaint.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "wel.ttf"));
    }

    /**
     * Does nothing unless effectsSetting is 1. Id 1 plays the click sound, id 2 plays the bounce
     * sound, and any other id plays nothing. The seekTo(0) before start() rewinds the shared
     * player, so a quick second tap replays the sound from its beginning.
     */
    void playSound(int soundId) {
        if (HelpActivity.effectsSetting == 1) {
            switch (soundId) {
                case 1:
                    HelpActivity.clickSound.seekTo(0);
                    HelpActivity.clickSound.start();
                    return;
                case 2:
                    HelpActivity.bounceSound.seekTo(0);
                    HelpActivity.bounceSound.start();
                default:
                    return;
            }
        }
    }

    /**
     * The comparisons are strict, so a touch exactly on a button edge does not count. For example,
     * with buttonEdges[0] at 70, x = 70 misses and x = 71 hits.
     */
    boolean isLeftButtonHit(float x, float y) {
        // All three buttons share the vertical band between buttonEdges[6] and buttonEdges[7], so
        // only the x range tells them apart.
        if (y > activity.buttonEdges[6]) {
            if (y < activity.buttonEdges[7]) {
                if (x > activity.buttonEdges[0]) {
                    if (x < activity.buttonEdges[1]) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Runs on each tick of run(). It is synchronized on this view, like onTouchEvent, so a tap
     * can't set a flag while this method is part way through reading and clearing the flags.
     */
    public synchronized void updateTimers() {
        if (!this.activity.leftPressed) {
            if (!this.activity.middlePressed) {
                if (!this.activity.rightPressed) {
                    return;
                }
            }
        }
        // pressTicks counts ticks after a press is seen. The action fires on the eleventh tick,
        // roughly 220 ms at 20 ms per tick, which leaves time for onDraw to show the pressed
        // button image before the page changes.
        this.activity.pressTicks++;
        if (this.activity.pressTicks > 10) {
            if (this.activity.leftPressed) {
                // The page index is clamped to the range 0 to 13, so pressing left on page 0 or
                // right on page 13 only clears the press.
                if (this.activity.currentPage > 0) {
                    this.activity.currentPage--;
                }
            }
            if (this.activity.middlePressed) {
                // Ends the whole process at once, so the flag reset below does not run for this
                // button.
                System.exit(0);
            }
            if (this.activity.rightPressed) {
                if (this.activity.currentPage < 13) {
                    this.activity.currentPage++;
                }
            }
            // Resetting all flags and the counter makes one press give one step. Flags are set
            // only on ACTION_DOWN, so holding a finger down does not repeat the step.
            this.activity.rightPressed = false;
            this.activity.leftPressed = this.activity.middlePressed = false;
            this.activity.pressTicks = 0;
        }
    }

    /**
     * Uses the same strict test as isLeftButtonHit, but with buttonEdges[2] and [3]. At scale 2.0
     * it matches 216 < x < 426 and 794 < y < 870.
     */
    boolean isMiddleButtonHit(float x, float y) {
        if (y > activity.buttonEdges[6]) {
            if (y < activity.buttonEdges[7]) {
                if (x > activity.buttonEdges[2]) {
                    if (x < activity.buttonEdges[3]) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Runs on every onDraw. It first copies entries 0 to 80 of the chosen language table into
     * helpTexts, then fills titles from helpTexts for the current page. Both the source table and
     * helpTexts must hold at least 81 entries. languageIndex 1 selects Spanish, 2 selects French,
     * and any other value selects English.
     */
    void loadHelpTexts() {
        switch (this.activity.languageIndex) {
            case 1:
                for (int i = 0; i <= 80; ++i) {
                    this.activity.helpTexts[i] = GameStrings.spanishTexts[i];
                }
                break;
            case 2:
                for (int i = 0; i <= 80; ++i) {
                    this.activity.helpTexts[i] = GameStrings.frenchTexts[i];
                }
                break;
            default:
                for (int i = 0; i <= 80; ++i) {
                    this.activity.helpTexts[i] = GameStrings.englishTexts[i];
                }
                break;
        }
        // Every page case writes all thirteen slots. Empty strings are used as blank lines, which
        // keeps text from the previous page from showing through. A currentPage outside 0 to 13
        // leaves titles unchanged.
        switch (this.activity.currentPage) {
            // Each page takes the next consecutive block of helpTexts indices: page 0 uses 0 to 6,
            // page 1 uses 7 to 17, and so on up to page 13, which uses 69 to 73. Adding a line to
            // one page therefore shifts the indices of every later page.
            case 0:
                this.activity.titles[0] = "";
                this.activity.titles[1] = "";
                this.activity.titles[2] = this.activity.helpTexts[0];
                this.activity.titles[3] = this.activity.helpTexts[1];
                this.activity.titles[4] = this.activity.helpTexts[2];
                this.activity.titles[5] = "";
                this.activity.titles[6] = this.activity.helpTexts[3];
                this.activity.titles[7] = this.activity.helpTexts[4];
                this.activity.titles[8] = "";
                this.activity.titles[9] = this.activity.helpTexts[5];
                this.activity.titles[10] = this.activity.helpTexts[6];
                this.activity.titles[11] = "";
                this.activity.titles[12] = "";
                break;
            case 1:
                this.activity.titles[0] = this.activity.helpTexts[7];
                this.activity.titles[1] = this.activity.helpTexts[8];
                this.activity.titles[2] = this.activity.helpTexts[9];
                this.activity.titles[3] = this.activity.helpTexts[10];
                this.activity.titles[4] = "";
                this.activity.titles[5] = this.activity.helpTexts[11];
                this.activity.titles[6] = this.activity.helpTexts[12];
                this.activity.titles[7] = this.activity.helpTexts[13];
                this.activity.titles[8] = this.activity.helpTexts[14];
                this.activity.titles[9] = this.activity.helpTexts[15];
                this.activity.titles[10] = this.activity.helpTexts[16];
                this.activity.titles[11] = this.activity.helpTexts[17];
                this.activity.titles[12] = "";
                break;
            case 2:
                this.activity.titles[0] = "";
                this.activity.titles[1] = this.activity.helpTexts[18];
                this.activity.titles[2] = this.activity.helpTexts[19];
                this.activity.titles[3] = this.activity.helpTexts[20];
                this.activity.titles[4] = this.activity.helpTexts[21];
                this.activity.titles[5] = "";
                this.activity.titles[6] = "";
                this.activity.titles[7] = "";
                this.activity.titles[8] = "";
                this.activity.titles[9] = "";
                this.activity.titles[10] = "";
                this.activity.titles[11] = "";
                this.activity.titles[12] = "";
                break;
            case 3:
                this.activity.titles[0] = "";
                this.activity.titles[1] = this.activity.helpTexts[22];
                this.activity.titles[2] = this.activity.helpTexts[23];
                this.activity.titles[3] = this.activity.helpTexts[24];
                this.activity.titles[4] = this.activity.helpTexts[25];
                this.activity.titles[5] = "";
                this.activity.titles[6] = "";
                this.activity.titles[7] = "";
                this.activity.titles[8] = "";
                this.activity.titles[9] = "";
                this.activity.titles[10] = "";
                this.activity.titles[11] = "";
                this.activity.titles[12] = "";
                break;
            case 4:
                this.activity.titles[0] = this.activity.helpTexts[26];
                this.activity.titles[1] = this.activity.helpTexts[27];
                this.activity.titles[2] = "";
                this.activity.titles[3] = this.activity.helpTexts[28];
                this.activity.titles[4] = this.activity.helpTexts[29];
                this.activity.titles[5] = this.activity.helpTexts[30];
                this.activity.titles[6] = this.activity.helpTexts[31];
                this.activity.titles[7] = this.activity.helpTexts[32];
                this.activity.titles[8] = this.activity.helpTexts[33];
                this.activity.titles[9] = this.activity.helpTexts[34];
                this.activity.titles[10] = this.activity.helpTexts[35];
                this.activity.titles[11] = this.activity.helpTexts[36];
                this.activity.titles[12] = "";
                break;
            case 5:
                this.activity.titles[0] = "";
                this.activity.titles[1] = this.activity.helpTexts[37];
                this.activity.titles[2] = this.activity.helpTexts[38];
                this.activity.titles[3] = "";
                this.activity.titles[4] = "";
                this.activity.titles[5] = this.activity.helpTexts[39];
                this.activity.titles[6] = this.activity.helpTexts[40];
                this.activity.titles[7] = "";
                this.activity.titles[8] = "";
                this.activity.titles[9] = this.activity.helpTexts[41];
                this.activity.titles[10] = this.activity.helpTexts[42];
                this.activity.titles[11] = this.activity.helpTexts[43];
                this.activity.titles[12] = "";
                break;
            case 6:
                this.activity.titles[0] = "";
                this.activity.titles[1] = "";
                this.activity.titles[2] = "";
                this.activity.titles[3] = this.activity.helpTexts[44];
                this.activity.titles[4] = "";
                this.activity.titles[5] = "";
                this.activity.titles[6] = this.activity.helpTexts[45];
                this.activity.titles[7] = this.activity.helpTexts[46];
                this.activity.titles[8] = "";
                this.activity.titles[9] = "";
                this.activity.titles[10] = this.activity.helpTexts[47];
                this.activity.titles[11] = "";
                this.activity.titles[12] = "";
                break;
            case 7:
                this.activity.titles[0] = "";
                this.activity.titles[1] = "";
                this.activity.titles[2] = "";
                this.activity.titles[3] = "";
                this.activity.titles[4] = "";
                this.activity.titles[5] = this.activity.helpTexts[48];
                this.activity.titles[6] = this.activity.helpTexts[49];
                this.activity.titles[7] = "";
                this.activity.titles[8] = "";
                this.activity.titles[9] = "";
                this.activity.titles[10] = "";
                this.activity.titles[11] = "";
                this.activity.titles[12] = "";
                break;
            case 8:
                this.activity.titles[0] = this.activity.helpTexts[50];
                this.activity.titles[1] = this.activity.helpTexts[51];
                this.activity.titles[2] = "";
                this.activity.titles[3] = "";
                this.activity.titles[4] = "";
                this.activity.titles[5] = this.activity.helpTexts[52];
                this.activity.titles[6] = "";
                this.activity.titles[7] = "";
                this.activity.titles[8] = this.activity.helpTexts[53];
                this.activity.titles[9] = "";
                this.activity.titles[10] = "";
                this.activity.titles[11] = this.activity.helpTexts[54];
                this.activity.titles[12] = "";
                break;
            case 9:
                this.activity.titles[0] = "";
                this.activity.titles[1] = "";
                this.activity.titles[2] = "";
                this.activity.titles[3] = this.activity.helpTexts[55];
                this.activity.titles[4] = "";
                this.activity.titles[5] = "";
                this.activity.titles[6] = this.activity.helpTexts[56];
                this.activity.titles[7] = "";
                this.activity.titles[8] = "";
                this.activity.titles[9] = this.activity.helpTexts[57];
                this.activity.titles[10] = "";
                this.activity.titles[11] = "";
                this.activity.titles[12] = this.activity.helpTexts[58];
                break;
            case 10:
                this.activity.titles[0] = "";
                this.activity.titles[1] = "";
                this.activity.titles[2] = "";
                this.activity.titles[3] = this.activity.helpTexts[59];
                this.activity.titles[4] = "";
                this.activity.titles[5] = "";
                this.activity.titles[6] = this.activity.helpTexts[60];
                this.activity.titles[7] = "";
                this.activity.titles[8] = "";
                this.activity.titles[9] = this.activity.helpTexts[61];
                this.activity.titles[10] = "";
                this.activity.titles[11] = "";
                this.activity.titles[12] = this.activity.helpTexts[62];
                break;
            case 11:
                this.activity.titles[0] = "";
                this.activity.titles[1] = "";
                this.activity.titles[2] = "";
                this.activity.titles[3] = this.activity.helpTexts[63];
                this.activity.titles[4] = "";
                this.activity.titles[5] = "";
                this.activity.titles[6] = this.activity.helpTexts[64];
                this.activity.titles[7] = "";
                this.activity.titles[8] = "";
                this.activity.titles[9] = this.activity.helpTexts[65];
                this.activity.titles[10] = "";
                this.activity.titles[11] = "";
                this.activity.titles[12] = this.activity.helpTexts[66];
                break;
            case 12:
                this.activity.titles[0] = "";
                this.activity.titles[1] = "";
                this.activity.titles[2] = "";
                this.activity.titles[3] = this.activity.helpTexts[67];
                this.activity.titles[4] = "";
                this.activity.titles[5] = "";
                this.activity.titles[6] = this.activity.helpTexts[68];
                this.activity.titles[7] = "";
                this.activity.titles[8] = "";
                this.activity.titles[9] = "";
                this.activity.titles[10] = "";
                this.activity.titles[11] = "";
                this.activity.titles[12] = "";
                break;
            case 13:
                this.activity.titles[0] = this.activity.helpTexts[69];
                this.activity.titles[1] = this.activity.helpTexts[70];
                this.activity.titles[2] = "";
                this.activity.titles[3] = "";
                this.activity.titles[4] = "";
                this.activity.titles[5] = this.activity.helpTexts[71];
                this.activity.titles[6] = "";
                this.activity.titles[7] = "";
                this.activity.titles[8] = this.activity.helpTexts[72];
                this.activity.titles[9] = "";
                this.activity.titles[10] = "";
                this.activity.titles[11] = this.activity.helpTexts[73];
                this.activity.titles[12] = "";
                break;
        }
    }

    /**
     * Uses the same strict test with buttonEdges[4] and [5]. At scale 2.0 it matches 482 < x < 566
     * inside the shared vertical band.
     */
    boolean isRightButtonHit(float x, float y) {
        if (y > activity.buttonEdges[6]) {
            if (y < activity.buttonEdges[7]) {
                if (x > activity.buttonEdges[4]) {
                    if (x < activity.buttonEdges[5]) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onDraw(final Canvas canvas) {
        // Recording the canvas size here is what lets layout() stop waiting. The height goes first,
        // since layout() reads it as soon as the width arrives.
        this.activity.canvasHeight = canvas.getHeight();
        this.activity.canvasWidth = canvas.getWidth();
        // screenRect is refreshed on every frame, so the background follows any change in canvas
        // size.
        this.screenRect.set(0, 0, this.activity.canvasWidth, this.activity.canvasHeight);
        // The button rectangles are rebuilt from buttonEdges on every frame, so they always match
        // the hit tests.
        this.leftButtonRect.set(this.activity.buttonEdges[0], this.activity.buttonEdges[6], this.activity.buttonEdges[1], this.activity.buttonEdges[7]);
        this.middleButtonRect.set(this.activity.buttonEdges[2], this.activity.buttonEdges[6], this.activity.buttonEdges[3], this.activity.buttonEdges[7]);
        this.rightButtonRect.set(this.activity.buttonEdges[4], this.activity.buttonEdges[6], this.activity.buttonEdges[5], this.activity.buttonEdges[7]);
        // The drawing order sets the layering: background first, then any pressed-button overlay,
        // then text, then the page images on top.
        canvas.drawBitmap(this.backgroundBitmap, null, this.screenRect, null);
        if (this.activity.leftPressed) {
            canvas.drawBitmap(this.pressedBitmap, null, this.leftButtonRect, null);
        }
        if (this.activity.middlePressed) {
            canvas.drawBitmap(this.pressedBitmap, null, this.middleButtonRect, null);
        }
        if (this.activity.rightPressed) {
            canvas.drawBitmap(this.pressedBitmap, null, this.rightButtonRect, null);
        }
        // Titles are rebuilt on every frame, which is how a page step made by updateTimers on the
        // worker thread shows up without any other notice.
        this.loadHelpTexts();
        canvas.drawText("" + this.activity.titles[0], this.activity.touchX * 160.0f, 80.0f * this.activity.touchY, this.textPaint);
        canvas.drawText("" + this.activity.titles[1], this.activity.touchX * 160.0f, 100.0f * this.activity.touchY, this.textPaint);
        canvas.drawText("" + this.activity.titles[2], this.activity.touchX * 160.0f, 120.0f * this.activity.touchY, this.textPaint);
        canvas.drawText("" + this.activity.titles[3], this.activity.touchX * 160.0f, 140.0f * this.activity.touchY, this.textPaint);
        canvas.drawText("" + this.activity.titles[4], this.activity.touchX * 160.0f, 160.0f * this.activity.touchY, this.textPaint);
        canvas.drawText("" + this.activity.titles[5], this.activity.touchX * 160.0f, 180.0f * this.activity.touchY, this.textPaint);
        canvas.drawText("" + this.activity.titles[6], this.activity.touchX * 160.0f, 200.0f * this.activity.touchY, this.textPaint);
        canvas.drawText("" + this.activity.titles[7], this.activity.touchX * 160.0f, 220.0f * this.activity.touchY, this.textPaint);
        canvas.drawText("" + this.activity.titles[8], this.activity.touchX * 160.0f, 240.0f * this.activity.touchY, this.textPaint);
        canvas.drawText("" + this.activity.titles[9], this.activity.touchX * 160.0f, 260.0f * this.activity.touchY, this.textPaint);
        canvas.drawText("" + this.activity.titles[10], this.activity.touchX * 160.0f, 280.0f * this.activity.touchY, this.textPaint);
        canvas.drawText("" + this.activity.titles[11], this.activity.touchX * 160.0f, 300.0f * this.activity.touchY, this.textPaint);
        canvas.drawText("" + this.activity.titles[12], this.activity.touchX * 160.0f, 320.0f * this.activity.touchY, this.textPaint);
        // Pages 0 and 1 draw no images. Pages 2 and 3 reuse rectangles fixed in layout(). Pages 4
        // to 13 set positions and rebuild rectangles on every frame, because they share the same
        // short and tall slots and each page moves those slots to its own places.
        switch (this.activity.currentPage) {
            case 2:
                canvas.drawBitmap(secondaryBitmap, null, secondarySpriteRect, null);
                break;
            case 3:
                canvas.drawBitmap(primaryBitmap, null, primarySpriteRect, null);
                break;
            case 4:
                // Nine bricks are stacked in a column at x 80 design units, 20 apart, starting at
                // y 135. At scale 2.0, slot 0 is centred at (160, 270) and its rectangle is (112,
                // 254, 208, 286).
                for (int i = 0; i <= 8; ++i) {
                    this.shortSprites[i].setPosX(80.0f * this.activity.touchX);
                }
                this.shortSprites[0].setPosY(135.0f * this.activity.touchY);
                this.shortSprites[1].setPosY(155.0f * this.activity.touchY);
                this.shortSprites[2].setPosY(175.0f * this.activity.touchY);
                this.shortSprites[3].setPosY(195.0f * this.activity.touchY);
                this.shortSprites[4].setPosY(215.0f * this.activity.touchY);
                this.shortSprites[5].setPosY(235.0f * this.activity.touchY);
                this.shortSprites[6].setPosY(255.0f * this.activity.touchY);
                this.shortSprites[7].setPosY(275.0f * this.activity.touchY);
                this.shortSprites[8].setPosY(295.0f * this.activity.touchY);
                for (int i = 0; i <= 8; ++i) {
                    // Rectangles are rebuilt from the positions just set, because drawBitmap reads
                    // only the rectangle and not the sprite.
                    this.shortSpriteRects[i].set((int) (this.shortSprites[i].getPosX() - this.shortSprites[i].getHalfWidth()), (int) this.shortSprites[i].getPosY() - this.shortSprites[i].getHalfHeight(), (int) (this.shortSprites[i].getPosX() + this.shortSprites[i].getHalfWidth()), (int) this.shortSprites[i].getPosY() + this.shortSprites[i].getHalfHeight());
                }
                canvas.drawBitmap(this.stage4Tile0, null, this.shortSpriteRects[0], null);
                canvas.drawBitmap(this.stage4Tile1, null, this.shortSpriteRects[1], null);
                canvas.drawBitmap(this.stage4Tile2, null, this.shortSpriteRects[2], null);
                canvas.drawBitmap(this.stage4Tile3, null, this.shortSpriteRects[3], null);
                canvas.drawBitmap(this.stage4Tile4, null, this.shortSpriteRects[4], null);
                canvas.drawBitmap(this.stage4Tile5, null, this.shortSpriteRects[5], null);
                canvas.drawBitmap(this.stage4Tile6, null, this.shortSpriteRects[6], null);
                canvas.drawBitmap(this.stage4Tile7, null, this.shortSpriteRects[7], null);
                canvas.drawBitmap(this.stage4Tile8, null, this.shortSpriteRects[8], null);
                break;
            case 5:
                // Two bricks are centred at x 160 and placed in the text gaps at y 150 and 230.
                for (int i = 0; i <= 1; ++i) {
                    this.shortSprites[i].setPosX(this.activity.touchX * 160.0f);
                }
                this.shortSprites[0].setPosY(150.0f * this.activity.touchY);
                this.shortSprites[1].setPosY(230.0f * this.activity.touchY);
                for (int i = 0; i <= 1; ++i) {
                    this.shortSpriteRects[i].set((int) (this.shortSprites[i].getPosX() - this.shortSprites[i].getHalfWidth()), (int) this.shortSprites[i].getPosY() - this.shortSprites[i].getHalfHeight(), (int) (this.shortSprites[i].getPosX() + this.shortSprites[i].getHalfWidth()), (int) this.shortSprites[i].getPosY() + this.shortSprites[i].getHalfHeight());
                }
                canvas.drawBitmap(this.stage5Tile0, null, this.shortSpriteRects[0], null);
                canvas.drawBitmap(this.stage5Tile1, null, this.shortSpriteRects[1], null);
                break;
            case 6:
                // Three bricks are centred at x 160 at y 115, 175 and 255, each 25 design units
                // above its text line.
                for (int i = 0; i <= 3; ++i) {
                    this.shortSprites[i].setPosX(this.activity.touchX * 160.0f);
                }
                this.shortSprites[0].setPosY(115.0f * this.activity.touchY);
                this.shortSprites[1].setPosY(175.0f * this.activity.touchY);
                this.shortSprites[2].setPosY(255.0f * this.activity.touchY);
                for (int i = 0; i <= 2; ++i) {
                    this.shortSpriteRects[i].set((int) (this.shortSprites[i].getPosX() - this.shortSprites[i].getHalfWidth()), (int) this.shortSprites[i].getPosY() - this.shortSprites[i].getHalfHeight(), (int) (this.shortSprites[i].getPosX() + this.shortSprites[i].getHalfWidth()), (int) this.shortSprites[i].getPosY() + this.shortSprites[i].getHalfHeight());
                }
                canvas.drawBitmap(this.stage6Tile0, null, this.shortSpriteRects[0], null);
                canvas.drawBitmap(this.stage6Tile1, null, this.shortSpriteRects[1], null);
                canvas.drawBitmap(this.stage6Tile2, null, this.shortSpriteRects[2], null);
                break;
            case 7:
                // Four bricks form a 2 by 2 grid at x 100 and 220, y 105 and 135, with a fifth at
                // (160, 120). Short bricks are 48 units wide, so the centre one spans x 136 to
                // 184, between the columns at 76 to 124 and 196 to 244, and the bricks do not
                // touch.
                this.shortSprites[0].setPosX(100.0f * this.activity.touchX);
                this.shortSprites[0].setPosY(105.0f * this.activity.touchY);
                this.shortSprites[1].setPosX(220.0f * this.activity.touchX);
                this.shortSprites[1].setPosY(105.0f * this.activity.touchY);
                this.shortSprites[2].setPosX(100.0f * this.activity.touchX);
                this.shortSprites[2].setPosY(135.0f * this.activity.touchY);
                this.shortSprites[3].setPosX(220.0f * this.activity.touchX);
                this.shortSprites[3].setPosY(135.0f * this.activity.touchY);
                this.shortSprites[4].setPosX(this.activity.touchX * 160.0f);
                this.shortSprites[4].setPosY(120.0f * this.activity.touchY);
                for (int i = 0; i <= 4; ++i) {
                    this.shortSpriteRects[i].set((int) (this.shortSprites[i].getPosX() - this.shortSprites[i].getHalfWidth()), (int) this.shortSprites[i].getPosY() - this.shortSprites[i].getHalfHeight(), (int) (this.shortSprites[i].getPosX() + this.shortSprites[i].getHalfWidth()), (int) this.shortSprites[i].getPosY() + this.shortSprites[i].getHalfHeight());
                }
                canvas.drawBitmap(this.stage7Tile0, null, this.shortSpriteRects[0], null);
                canvas.drawBitmap(this.stage7Tile1, null, this.shortSpriteRects[1], null);
                canvas.drawBitmap(this.stage7Tile2, null, this.shortSpriteRects[2], null);
                canvas.drawBitmap(this.stage7Tile3, null, this.shortSpriteRects[3], null);
                canvas.drawBitmap(this.stage7Tile4, null, this.shortSpriteRects[4], null);
                break;
            case 8:
                // Tall images are 60 by 20 design units. They are centred at x 160 and spaced 60
                // apart from y 150, so each lies 30 units above its text line.
                for (int i = 0; i <= 3; ++i) {
                    this.tallSprites[i].setPosX(this.activity.touchX * 160.0f);
                }
                this.tallSprites[0].setPosY(150.0f * this.activity.touchY);
                this.tallSprites[1].setPosY(210.0f * this.activity.touchY);
                this.tallSprites[2].setPosY(270.0f * this.activity.touchY);
                for (int i = 0; i <= 2; ++i) {
                    this.tallSpriteRects[i].set((int) (this.tallSprites[i].getPosX() - this.tallSprites[i].getHalfWidth()), (int) this.tallSprites[i].getPosY() - this.tallSprites[i].getHalfHeight(), (int) (this.tallSprites[i].getPosX() + this.tallSprites[i].getHalfWidth()), (int) this.tallSprites[i].getPosY() + this.tallSprites[i].getHalfHeight());
                }
                canvas.drawBitmap(this.stage8Tile0, null, this.tallSpriteRects[0], null);
                canvas.drawBitmap(this.stage8Tile1, null, this.tallSpriteRects[1], null);
                canvas.drawBitmap(this.stage8Tile2, null, this.tallSpriteRects[2], null);
                break;
            case 9:
                // Pages 9 to 11 use four tall slots at y 110 to 290, 60 apart.
                for (int i = 0; i <= 4; ++i) {
                    this.tallSprites[i].setPosX(this.activity.touchX * 160.0f);
                }
                this.tallSprites[0].setPosY(110.0f * this.activity.touchY);
                this.tallSprites[1].setPosY(170.0f * this.activity.touchY);
                this.tallSprites[2].setPosY(230.0f * this.activity.touchY);
                this.tallSprites[3].setPosY(290.0f * this.activity.touchY);
                for (int i = 0; i <= 3; ++i) {
                    this.tallSpriteRects[i].set((int) (this.tallSprites[i].getPosX() - this.tallSprites[i].getHalfWidth()), (int) this.tallSprites[i].getPosY() - this.tallSprites[i].getHalfHeight(), (int) (this.tallSprites[i].getPosX() + this.tallSprites[i].getHalfWidth()), (int) this.tallSprites[i].getPosY() + this.tallSprites[i].getHalfHeight());
                }
                canvas.drawBitmap(this.stage9Tile0, null, this.tallSpriteRects[0], null);
                canvas.drawBitmap(this.stage9Tile1, null, this.tallSpriteRects[1], null);
                canvas.drawBitmap(this.stage9Tile2, null, this.tallSpriteRects[2], null);
                canvas.drawBitmap(this.stage9Tile3, null, this.tallSpriteRects[3], null);
                break;
            case 10:
                for (int i = 0; i <= 4; ++i) {
                    this.tallSprites[i].setPosX(this.activity.touchX * 160.0f);
                }
                this.tallSprites[0].setPosY(110.0f * this.activity.touchY);
                this.tallSprites[1].setPosY(170.0f * this.activity.touchY);
                this.tallSprites[2].setPosY(230.0f * this.activity.touchY);
                this.tallSprites[3].setPosY(290.0f * this.activity.touchY);
                for (int i = 0; i <= 3; ++i) {
                    this.tallSpriteRects[i].set((int) (this.tallSprites[i].getPosX() - this.tallSprites[i].getHalfWidth()), (int) this.tallSprites[i].getPosY() - this.tallSprites[i].getHalfHeight(), (int) (this.tallSprites[i].getPosX() + this.tallSprites[i].getHalfWidth()), (int) this.tallSprites[i].getPosY() + this.tallSprites[i].getHalfHeight());
                }
                canvas.drawBitmap(this.stage10Tile0, null, this.tallSpriteRects[0], null);
                canvas.drawBitmap(this.stage10Tile1, null, this.tallSpriteRects[1], null);
                canvas.drawBitmap(this.stage10Tile2, null, this.tallSpriteRects[2], null);
                canvas.drawBitmap(this.stage10Tile3, null, this.tallSpriteRects[3], null);
                break;
            case 11:
                for (int i = 0; i <= 4; ++i) {
                    this.tallSprites[i].setPosX(this.activity.touchX * 160.0f);
                }
                this.tallSprites[0].setPosY(110.0f * this.activity.touchY);
                this.tallSprites[1].setPosY(170.0f * this.activity.touchY);
                this.tallSprites[2].setPosY(230.0f * this.activity.touchY);
                this.tallSprites[3].setPosY(290.0f * this.activity.touchY);
                for (int i = 0; i <= 3; ++i) {
                    this.tallSpriteRects[i].set((int) (this.tallSprites[i].getPosX() - this.tallSprites[i].getHalfWidth()), (int) this.tallSprites[i].getPosY() - this.tallSprites[i].getHalfHeight(), (int) (this.tallSprites[i].getPosX() + this.tallSprites[i].getHalfWidth()), (int) this.tallSprites[i].getPosY() + this.tallSprites[i].getHalfHeight());
                }
                canvas.drawBitmap(this.stage11Tile0, null, this.tallSpriteRects[0], null);
                canvas.drawBitmap(this.stage11Tile1, null, this.tallSpriteRects[1], null);
                canvas.drawBitmap(this.stage11Tile2, null, this.tallSpriteRects[2], null);
                canvas.drawBitmap(this.stage11Tile3, null, this.tallSpriteRects[3], null);
                break;
            case 12:
                // Only the first two of the four positions are drawn on this page.
                for (int i = 0; i <= 4; ++i) {
                    this.tallSprites[i].setPosX(this.activity.touchX * 160.0f);
                }
                this.tallSprites[0].setPosY(110.0f * this.activity.touchY);
                this.tallSprites[1].setPosY(170.0f * this.activity.touchY);
                this.tallSprites[2].setPosY(230.0f * this.activity.touchY);
                this.tallSprites[3].setPosY(290.0f * this.activity.touchY);
                for (int i = 0; i <= 3; ++i) {
                    this.tallSpriteRects[i].set((int) (this.tallSprites[i].getPosX() - this.tallSprites[i].getHalfWidth()), (int) this.tallSprites[i].getPosY() - this.tallSprites[i].getHalfHeight(), (int) (this.tallSprites[i].getPosX() + this.tallSprites[i].getHalfWidth()), (int) this.tallSprites[i].getPosY() + this.tallSprites[i].getHalfHeight());
                }
                canvas.drawBitmap(this.stage12Tile0, null, this.tallSpriteRects[0], null);
                canvas.drawBitmap(this.stage12Tile1, null, this.tallSpriteRects[1], null);
                break;
            case 13:
                // This page works with slots 1 to 4 and grows each rectangle by a factor of 1.2
                // around its centre, truncated by the int casts; a half-width of 60 becomes about
                // 72. Slot 1 has y 150, so the first enemy image lands at y 150, with the others
                // at 210 and 270.
                for (int i = 1; i <= 4; ++i) {
                    this.tallSprites[i].setPosX(this.activity.touchX * 160.0f);
                }
                this.tallSprites[0].setPosY(90.0f * this.activity.touchY);
                this.tallSprites[1].setPosY(150.0f * this.activity.touchY);
                this.tallSprites[2].setPosY(210.0f * this.activity.touchY);
                this.tallSprites[3].setPosY(270.0f * this.activity.touchY);
                for (int i = 1; i <= 4; ++i) {
                    this.tallSpriteRects[i].set((int) (this.tallSprites[i].getPosX() - (int) (1.2 * this.tallSprites[i].getHalfWidth())), (int) this.tallSprites[i].getPosY() - (int) (1.2 * this.tallSprites[i].getHalfHeight()), (int) (this.tallSprites[i].getPosX() + (int) (1.2 * this.tallSprites[i].getHalfWidth())), (int) this.tallSprites[i].getPosY() + (int) (1.2 * this.tallSprites[i].getHalfHeight()));
                }
                canvas.drawBitmap(this.stage13Tile0, null, this.tallSpriteRects[1], null);
                canvas.drawBitmap(this.stage13Tile1, null, this.tallSpriteRects[2], null);
                canvas.drawBitmap(this.stage13Tile2, null, this.tallSpriteRects[3], null);
                break;
        }
    }

    /**
     * Synchronized on this view together with updateTimers, so flags raised here can't interleave
     * with the check-and-clear on the worker thread.
     */
    @Override
    public synchronized boolean onTouchEvent(final MotionEvent motionEvent) {
        // Touch coordinates are in view pixels, the same space as buttonEdges, so no scaling is
        // needed before hit testing.
        final float x = motionEvent.getX();
        final float y = motionEvent.getY();
        // Only the raw ACTION_DOWN value is matched. A second finger reports ACTION_POINTER_DOWN,
        // which has a different value, so only the first finger of a gesture can press a button.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // The three tests are checked independently. Their x ranges are strict and run in
            // ascending order, so a single touch matches at most one button.
            if (this.isLeftButtonHit(x, y)) {
                this.activity.leftPressed = true;
                this.playSound(2);
            }
            if (this.isMiddleButtonHit(x, y)) {
                this.activity.middlePressed = true;
                this.playSound(2);
            }
            if (this.isRightButtonHit(x, y)) {
                this.activity.rightPressed = true;
                this.playSound(2);
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {

        }
        // The redraw is requested at once on the UI thread, so the pressed image appears without
        // waiting for the next tick.
        this.invalidate();
        // Returning true consumes the gesture, so the view keeps receiving its later events.
        return true;
    }

    @Override
    public void run() {
        // If running is false when the thread starts, the method returns without laying out or
        // ticking, and no page change or exit can then happen.
        if (this.activity.running) {
            // Blocks until onDraw has reported the canvas size, so the loop below never ticks
            // before the button edges exist.
            this.layout();
            // Ticks about fifty times a second until the activity is destroyed, which interrupts
            // the thread. The middle button in updateTimers ends the whole process instead.
            while (true) {
                this.updateTimers();
                // The UI-thread redraw is requested with postInvalidate, because this code runs on
                // the worker thread.
                this.postInvalidate();
                try {
                    Thread.sleep(20L);
                } catch (InterruptedException ex) {
                    // An interrupt during the sleep ends the loop by returning from run(), which
                    // lets the thread finish.
                    return;
                }
            }
        }
    }
}
