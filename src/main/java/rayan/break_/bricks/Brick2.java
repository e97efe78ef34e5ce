/*
 * Gives GameView's game objects accessors over Sprite's speedX/speedY and baseX/baseY fields, plus
 * plain per-object fields kept beside them. It also counts bounces in a row and raises two nudge
 * flags from that count. The flags are lowered separately, and only clearUpNudge resets the count,
 * so the count keeps rising past 20 until that call.
 */
package rayan.break_.bricks;

/**
 * GameView's game object: a Sprite under GameView's names, plus the state a paddle, ball, brick,
 * powerup, guardian, shot or effect needs beyond it. The velocity is speedX/speedY and the last
 * position is baseX/baseY.
 */
public class Brick2 extends Sprite
{
	/**
	 * bounces counts countBounce calls since the last clearUpNudge. value, slot, bonus and phase
	 * are only stored and returned here.
	 */
	private int value, slot, bonus, phase, bounces;
	private double stickOffset;
	private boolean downNudge, upNudge;

	public Brick2(int x)
	{
		super(x);
	}

	double getVx() { return speedX; }
	double getVy() { return speedY; }
	double getLastX() { return baseX; }
	double getLastY() { return baseY; }
	int getValue() { return value; }
	int getSlot() { return slot; }
	int getBonus() { return bonus; }
	int getPhase() { return phase; }
	double getStickOffset() { return stickOffset; }
	boolean needsDownNudge() { return downNudge; }
	boolean needsUpNudge() { return upNudge; }

	public void setVx(double x) { speedX = x; }
	public void setVy(double y) { speedY = y; }
	public void setLastX(double x) { baseX = x; }
	public void setLastY(double y) { baseY = y; }
	public void setValue(int value) { this.value = value; }
	public void setSlot(int slot) { this.slot = slot; }
	public void setBonus(int bonus) { this.bonus = bonus; }
	public void setPhase(int phase) { this.phase = phase; }
	public void setStickOffset(double stickOffset) { this.stickOffset = stickOffset; }
	public void loseHitPoint() { hitPoints--; }

	/**
	 * Counts a bounce off an indestructible brick. The 10th bounce in a row asks for a down nudge
	 * and the 20th for an up nudge.
	 */
	public void countBounce()
	{
		bounces++;
		// The tests use ==, not >=, so each flag is raised once per run: bounces 11 to 19 and 21
		// onward change nothing. clearDownNudge leaves the count as it is, so the down flag is not
		// raised again before clearUpNudge.
		if(bounces == 10)
			downNudge = true;
		if(bounces == 20)
			upNudge = true;
	}
	public void clearDownNudge() { downNudge = false; }
	/**
	 * The up nudge ends the run, so clearing it also starts the count again. A paddle hit clears
	 * both nudges.
	 */
	public void clearUpNudge() { upNudge = false; bounces = 0; }

	/**
	 * These wrap Sprite's overlaps and isContainedIn. GameTest shows both checks are strict at the
	 * edges: a ball whose edge lies on a brick's edge is not contained, and one that only touches
	 * it does not collide.
	 */
	boolean collides(Sprite s) { return overlaps(s); }
	boolean isStuckIn(Sprite s) { return isContainedIn(s); }
}
