package rayan.break_.bricks;

/** 
 * Click listener for a main menu button
 */
class FirstActionListener implements android.view.View.OnClickListener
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

	FirstActionListener (MainActivity home)
	{
		activity = home;
	}
	
	final MainActivity activity;
}
