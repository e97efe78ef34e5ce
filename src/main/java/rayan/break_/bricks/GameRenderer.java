/*
 * This is a single-method callback through which a frame's drawing reaches the canvas the caller
 * supplies.
 */
package rayan.break_.bricks;

import android.graphics.Canvas;

/**
 * A view that GameLoopThread draws on its surface once per frame.
 */
public interface GameRenderer
{
	void onDraw(Canvas canvas);
}
