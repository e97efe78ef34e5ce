/*
 * Repeatedly locks the surface canvas, has the GameRenderer draw into it and posts it, until
 * setRunning(false) is seen at the top of a pass. The constructor leaves running false, so
 * setRunning(true) must come before start() or run returns at once.
 */
package rayan.break_.bricks;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class GameLoopThread extends Thread
{ 

	// The game instance
	private GameRenderer gameView;

	// Description of the Surface
	private SurfaceHolder surfaceHolder;

	// Flag to hold game state
	private volatile boolean running;

	public void setRunning(boolean run) 
	{
		running = run;
	}

	public GameLoopThread(SurfaceHolder surfaceHolder, GameRenderer gameView) 
	{
		super();

		this.surfaceHolder = surfaceHolder;
		this.gameView = gameView;
		running = false;
	}

	@Override
	public void run()
	{

		for (;;)
		{
			if (!running)
			{
				return;
			}

			Canvas canvas = null;

			try
			{

				canvas = surfaceHolder.lockCanvas(null);

				synchronized (surfaceHolder)
				{
					gameView.onDraw(canvas);

				}
			}
			finally 
			{
				// lockCanvas can return null, so only a locked canvas is posted, and the finally
				// block posts it even if onDraw throws.
				if (canvas != null)
				{
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			} 
		}
	}
}
