/*
 * A plain mutable record for one game object: a centre position, half sizes, speeds, a type code,
 * hit data and several counters, plus axis-aligned box tests between two sprites. Positions are
 * centres, so a sprite covers posX ± halfWidth by posY ± halfHeight. GameView2 uses only the
 * position, half sizes, type and active flag.
 */
package rayan.break_.bricks;

public class Sprite
{
	public double posX;
	public double posY;
	public double baseX;
	public double baseY;
	public double speedX;
	public double speedY;
	public double speed;

	public int type, hitState, hitPoints;
	public boolean active = false;
	public int count;
	private int timer, delay, variant, extra, totalTicks;
	public int halfWidth, halfHeight;

	/**
	 * Counters start at zero; active starts false from its field initializer.
	 */
	public Sprite(int x)
	{
		count = 0;
		timer = 0;
		totalTicks = 0;
		variant = 0;
		extra = 0;
		delay = 0;
	}

	int getVariant() { return variant; }
	int getType() { return type; }
	double getPosX() { return posX; }
	double getBaseX() { return baseX; }
	double getBaseY() { return baseY; }
	double getPosY() { return posY; }
	double getSpeedX() { return speedX; }
	double getSpeedY() { return speedY; }
	double getSpeed() { return speed; }
	int getHitState() { return hitState; }
	int getHitPoints() { return hitPoints; }
	int getHalfWidth() { return halfWidth; }
	int getHalfHeight() { return halfHeight; }
	int getCount() { return count; }
	int getTimer() { return timer; }
	int getDelay() { return delay; }
	boolean isTimerAtLeast20() { return timer >= 20; }
	boolean isTimerAtLeast100() { return timer >= 100; }

	/**
	 * GameView's names for the centre and the frame. The frame is count, so a Brick's frame is
	 * its hits, which setType clears.
	 */
	double getX() { return posX; }
	double getY() { return posY; }
	int getFrame() { return getCount(); }
	public void setX(double x) { posX = x; }
	public void setY(double y) { posY = y; }
	public void setFrame(int frame) { setCount(frame); }
	public void nextFrame() { incrementCount(); }

	public boolean isActive() { return active; }

	public void setType(int t) { type = t; }
	public void setPosX(double x) { posX = x; }
	public void setPosY(double y) { posY = y; }
	public void setSpeedX(double x) { speedX = x; }
	public void setSpeedY(double y) { speedY = y; }
	public void setSpeed(double speed) { this.speed = speed; }
	public void setHitState(int hitState) { this.hitState = hitState; }
	public void setHitPoints(int hitPoints) { this.hitPoints = hitPoints; }
	public void setHalfWidth(int halfWidth) { this.halfWidth = halfWidth; }
	public void setHalfHeight(int halfHeight) { this.halfHeight = halfHeight; }
	public void setCount(int c) { count = c; }
	public void setBaseX(double x) { baseX = x; }
	public void setBaseY(double y) { baseY = y; }
	public void setTimer(int timer) { this.timer = timer; }
	public void setVariant(int variant) { this.variant = variant; }
	public void setDelay(int delay) { this.delay = delay; }

	public void activate() { active = true; }
	public void deactivate() { active = false; }
	public void incrementCount() { count++; }
	/**
	 * timer and totalTicks rise together here, but countDown and resetTimer change only timer.
	 */
	public void advance() { timer++; totalTicks++; }
	/**
	 * hitState follows the falling timer: counting down from 10, it becomes 1 when timer reaches 7
	 * and 2 when it reaches 3. Nothing here sets it back to 0.
	 */
	public void countDown() 
	{
		timer--;
		if(timer < 8)
			hitState = 1;
		if(timer < 4)
			hitState = 2; 
	}
	public void resetTimer() { timer = 0; }
	public void resetTotalTicks() { totalTicks = 0; }

	/**
	 * Strict comparisons, so boxes that only share an edge do not overlap: centres 10 apart with
	 * half widths 5 and 5 give 5 > 5, which is false.
	 */
	boolean overlaps(Sprite s)
	{
		double tw = getHalfWidth();
		double th = getHalfHeight();
		double rw = s.getHalfWidth();
		double rh = s.getHalfHeight();

		double tx = getPosX();
		double ty = getPosY();
		double rx = s.getPosX();
		double ry = s.getPosY();

		return (rw + rx > tx - tw &&
				ry - rh < ty + th &&
				tw + tx > rx - rw &&
				ty - th < rh + ry);
	}

	/**
	 * True only when this sprite's box lies strictly inside s's box on all four sides; an equal
	 * edge fails.
	 */
	boolean isContainedIn(Sprite s)
	{
		double tw = getHalfWidth();
		double th = getHalfHeight();
		double rw = s.getHalfWidth();
		double rh = s.getHalfHeight();

		double tx = getPosX();
		double ty = getPosY();
		double rx = s.getPosX();
		double ry = s.getPosY();
		return (rw + rx > tx + tw &&
				ry - rh < ty - th &&
				rx - rw < tx - tw &&
				ry + rh > th + ty);
	}
}
