/*
 * Forwards clicks to the MainActivity it was given. MainMenuTest checks that the click starts
 * ViewActivity and leaves bounceSound playing.
 */
package rayan.break_.bricks;

/** 
 * Click listener for a main menu button
 */
class PlayListener implements android.view.View.OnClickListener
{
	@Override
	/** 
	 * on button selection
	 *  starts the game
	 */
	public void onClick(android.view.View v) 
	{	
		// Play the click sound first, then open the game screen.
		activity.playEffectSound();
		 
		activity.startViewActivity();
	}

	PlayListener (MainActivity home)
	{
		activity = home;
	}
	
	final MainActivity activity;
}
